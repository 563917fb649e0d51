package response;

import api.BaseResponse;

/** The server's answer to a pay request. */
public class PayResponse extends BaseResponse<Object> {
}
