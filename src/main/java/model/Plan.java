/*
 * Response type whose payload type, Step, declares no fields of its own.
 */
package model;

import api.BaseResponse;

public class Plan extends BaseResponse<Plan.Step> {
    public class Step {

    }
}
