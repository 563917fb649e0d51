package model;

import java.util.List;

import api.ApiResponse;
import crypto.Cif;
import json.JsonKey;

public class Quiz extends ApiResponse<List<Quiz.Entry>> {
    public static final String KEY_NAME = Cif.decrypt(new byte[]{}, "");
    public static final String KEY_VALUE = Cif.decrypt(new byte[]{}, "");

    public class Owner {
        @JsonKey("")
        public String code;
    }

    public class Entry {
        @JsonKey("")
        public int id;
        @JsonKey("")
        public float weight;
        @JsonKey("")
        public Catalog.Section section;
        @JsonKey("")
        public int status;
        @JsonKey("")
        public Owner owner;
        @JsonKey("")
        public String title;
    }
}
