package response;

import api.BaseResponse;

/** The server's answer to a check request. */
public class CheckResponse extends BaseResponse<Object> {
}
