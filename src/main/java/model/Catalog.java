package model;

import java.util.List;

import api.ApiResponse;
import json.JsonKey;

public class Catalog extends ApiResponse<Catalog.Group> {
    public class Score {
        @JsonKey("")
        public float weight;
        @JsonKey("")
        public String type;
    }

    public class Author {
        @JsonKey("")
        public String name;
        @JsonKey("")
        public String firstName;
        @JsonKey("")
        public String lastName;
    }

    public class Tag {
        @JsonKey("")
        public String label;
    }

    public class Badge {
        @JsonKey("")
        public long id;
        @JsonKey("")
        public Tag tag;
    }

    public class Range {
        @JsonKey("")
        public int count;
        @JsonKey("")
        public long timestamp;
    }

    public class Section {
        @JsonKey("")
        public String title;
        @JsonKey("")
        public int id;
        @JsonKey("")
        public int type;

        @JsonKey("")
        public List<Score> scores;
        @JsonKey("")
        public float weight;
        @JsonKey("")
        public List<content.BadgeInfo.Item> badges;
        @JsonKey("")
        public content.MediaInfo.Cover cover;
    }

    public class Group {
        @JsonKey("")
        public List<Badge> featured;
        @JsonKey("")
        public List<Badge> pinned;
        @JsonKey("")
        public List<Catalog.Section> sections;
    }
}
