package response;

import api.BaseResponse;

/** The server's answer to a consume request. */
public class ConsumeResponse extends BaseResponse<Object> {
}
