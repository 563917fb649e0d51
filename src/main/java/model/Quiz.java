/*
 * Response model whose payload is a list of Entry items, each with an id, weight, status, title,
 * an Owner code and a Catalog.Section. Two key-name constants are decrypted once, during class
 * initialization.
 */
package model;

import java.util.List;

import api.BaseResponse;
import crypto.Cif;
import annotations.SerializedName;

public class Quiz extends BaseResponse<List<Quiz.Entry>> {
    public static final String KEY_NAME = Cif.decrypt(new byte[]{}, "");
    public static final String KEY_VALUE = Cif.decrypt(new byte[]{}, "");

    public class Owner {
        @SerializedName("")
        public String code;
    }

    public class Entry {
        @SerializedName("")
        public int id;
        @SerializedName("")
        public float weight;
        @SerializedName("")
        public Catalog.Section section;
        @SerializedName("")
        public int status;
        @SerializedName("")
        public Owner owner;
        @SerializedName("")
        public String title;
    }
}
