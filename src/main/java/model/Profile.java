/*
 * Response type whose payload type, Detail, declares no fields of its own.
 */
package model;

import api.BaseResponse;

public class Profile extends BaseResponse<Profile.Detail> {
    public class Detail {
    }
}
