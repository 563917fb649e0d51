package response;

import api.BaseResponse;

/** The server's answer to a submit request. */
public class SubmitResponse extends BaseResponse<Object> {
}
