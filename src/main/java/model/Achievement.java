package model;

import api.ApiResponse;
import json.JsonKey;

public class Achievement extends ApiResponse<Achievement.Progress> {
    public class Progress {
        @JsonKey("")
        public long value;
    }
}
