/*
 * Response model whose payload is a Group holding featured and pinned lists of Badge, each with an
 * id and a Tag label, plus a list of Sections. A Section carries a title, id, type, weight, a list
 * of Score entries, badge items and a cover. Author and Range are declared here, but no other type
 * in this file refers to them.
 */
package model;

import java.util.List;

import api.BaseResponse;
import annotations.SerializedName;

public class Catalog extends BaseResponse<Catalog.Group> {
    public class Score {
        @SerializedName("")
        public float weight;
        @SerializedName("")
        public String type;
    }

    public class Author {
        @SerializedName("")
        public String name;
        @SerializedName("")
        public String firstName;
        @SerializedName("")
        public String lastName;
    }

    public class Tag {
        @SerializedName("")
        public String label;
    }

    public class Badge {
        @SerializedName("")
        public long id;
        @SerializedName("")
        public Tag tag;
    }

    public class Range {
        @SerializedName("")
        public int count;
        @SerializedName("")
        public long timestamp;
    }

    public class Section {
        @SerializedName("")
        public String title;
        @SerializedName("")
        public int id;
        @SerializedName("")
        public int type;

        @SerializedName("")
        public List<Score> scores;
        @SerializedName("")
        public float weight;
        /**
         * Element types come from the content package, not from the Badge class declared above.
         */
        @SerializedName("")
        public List<content.BadgeInfo.Item> badges;
        @SerializedName("")
        public content.MediaInfo.Cover cover;
    }

    public class Group {
        @SerializedName("")
        public List<Badge> featured;
        @SerializedName("")
        public List<Badge> pinned;
        @SerializedName("")
        public List<Catalog.Section> sections;
    }
}
