package model;

import api.ApiResponse;

public class Plan extends ApiResponse<Plan.Step> {
    public class Step {

    }
}
