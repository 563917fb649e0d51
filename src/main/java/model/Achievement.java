/*
 * Response model whose payload is a Progress holding one long value.
 */
package model;

import api.BaseResponse;
import annotations.SerializedName;

public class Achievement extends BaseResponse<Achievement.Progress> {
    public class Progress {
        @SerializedName("")
        public long value;
    }
}
