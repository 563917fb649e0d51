/*
 * Response type whose payload type, Perk, declares no fields of its own.
 */
package model;

import api.BaseResponse;

public class Tier extends BaseResponse<Tier.Perk> {
    public class Perk {

    }
}
