/*
 * Models a feed reply as a tree: BaseResponse carries a Response, whose sections list holds
 * Sections, each with a Common.Header and a list of Categories. Keys come from the SerializedName
 * values, and unset lists are null rather than empty.
 */
package model;

import annotations.SerializedName;
import api.BaseResponse;
import java.util.List;

public class Feed extends BaseResponse<Feed.Response> {

    public static class Response {
        @SerializedName("0d176f7b3899a3c51470923487")
        public int status;
        @SerializedName("bd3a4161956973b0cede1aa440d8d02e1470923487")
        public List<Section> sections;
    }

    public static class Section {
        @SerializedName("f8214f9f2280cfd71470923487")
        public int id;
        @SerializedName("16779f87b3e2787382fa2ec822db49fc1470923487")
        public Common.Header header;
        @SerializedName("2416933f933860201470923487")
        public List<Category> categories;
    }

    public static class Category {
        @SerializedName("7cfd2543bc041ef21470923487")
        public String code;
        @SerializedName("6cb9984b1e48ab4d1470923487")
        public String name;
        @SerializedName("ac9c6074245bbe3e1470923487")
        public String key;
    }

}
