package model;

import api.ApiResponse;

public class Tier extends ApiResponse<Tier.Perk> {
    public class Perk {

    }
}
