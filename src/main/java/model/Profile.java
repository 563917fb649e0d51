package model;

import api.ApiResponse;

public class Profile extends ApiResponse<Profile.Detail> {
    public class Detail {
    }
}
