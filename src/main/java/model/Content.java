/*
 * Describes one content record carried by BaseResponse. Item holds the record's text, number and
 * flag fields plus links to the nested Meta and Image objects and to types from Common and
 * Location. Each field's input and output key is the string in its SerializedName annotation, not
 * the Java name. A field can therefore be renamed without changing the key, but editing an
 * annotation value changes which key fills that field.
 */
package model;

import annotations.SerializedName;
import api.BaseResponse;
import java.util.Map;

/**
 * Item is the type argument given to BaseResponse; Content declares no fields of its own.
 */
public class Content extends BaseResponse<Content.Item> {

    /**
     * All members are public mutable fields with no accessors or checks, so callers read and write
     * them directly.
     */
    public static class Item {
        @SerializedName("b746f806b21f95057b679221fd1731611470923487")
        public String title;
        @SerializedName("4eb670fadd9d74e49ff6c715483d09771470923487")
        public int views;
        @SerializedName("719358bb4be357421470923487")
        public int likes;
        @SerializedName("a4a6e208e420c61f1470923487")
        public String summary;
        /**
         * extra, content and payload are typed Object, so their runtime type depends on whatever
         * fills them; check with instanceof before casting.
         */
        @SerializedName("8e37a27547a6058b6776e3667c4ac5381470923487")
        public Object extra;
        /**
         * Arbitrary key/value pairs; without an initializer this stays null, not an empty map,
         * until set.
         */
        @SerializedName("899872cee4c1fa761470923487")
        public Map<String, Object> attributes;
        @SerializedName("735f158c3354db1679ad71a2a4537b791470923487")
        public int rank;
        @SerializedName("e7bb636b7e6d60d2e0c42c882bcd4a1d7ac6c9eae42f9eff1470923487")
        public float score;
        @SerializedName("ea1dc105c48eabc11470923487")
        public boolean featured;
        @SerializedName("f0f656f80152c1131470923487")
        public int sortOrder;
        @SerializedName("59b0917529d29b031470923487")
        public String href;
        @SerializedName("40ee81969d9ef4c41470923487")
        public String tag;
        @SerializedName("735f158c3354db163840678dd5e2e8fb1470923487")
        public String author;
        @SerializedName("88e122af0a0e1cb245d45d32e5e5b7941470923487")
        public Object content;
        /**
         * The explicit null matches Java's default for reference fields. Primitive fields such as
         * rank or featured start at 0 or false, so an unset value looks the same as a real zero.
         */
        @SerializedName("64ee14f065a02f401470923487")
        public Location.Region region = null;
        @SerializedName("e010debc739ac28b1470923487")
        public String locale = null;
        @SerializedName("dc255991fe923de576e9d649dc7e2f371470923487")
        public Object payload;
        @SerializedName("2bdce9cf8b6c53f21470923487")
        public Image image;
        @SerializedName("1c417aad33b8dded4c1130a44b6495461470923487")
        public String caption;
        @SerializedName("01c524c83841bfadd3b4b346fda69d161470923487")
        public String slug;
        @SerializedName("0d426c211762cf2a3bb6ea49e27f31ee1470923487")
        public int index;
        @SerializedName("1cbe90bcfe9c0a4ecede1aa440d8d02e1470923487")
        public int position;
        @SerializedName("0a4d9670460ddd481891cc08bf71bb5162742b9f3a2092d61470923487")
        public Meta meta;
        @SerializedName("0a4d9670460ddd48e73551030b6d549f0b02fdb6455048ab1470923487")
        public String subtitle;
        @SerializedName("7fbb04f0295211cf1470923487")
        public Common.Badge badge;
        @SerializedName("cac7fcfb99bb2c35dd1bfe0c562bbe011470923487")
        public String thumbnail;
        @SerializedName("076c7ac7dcfcbca11470923487")
        public String type;
        @SerializedName("bf72f7643d8bdba76776e3667c4ac5381470923487")
        public int duration;
    }

    /**
     * Reached only through Item.meta, with no link back to its Item.
     */
    public static class Meta {
        @SerializedName("802ed9472795163f1470923487")
        public int count;
        @SerializedName("491feb6bef27dc501470923487")
        public String label;
        @SerializedName("10c4e35715e0fe061470923487")
        public String code;
        @SerializedName("92d1c079748e0646e1eb148c8bde861d1470923487")
        public int level;
    }

    /**
     * Reached through Item.image; url, path and md5 are plain strings, with no format checks here.
     */
    public static class Image {
        @SerializedName("345792c5680dc3321470923487")
        public String alt;
        @SerializedName("22283b9798ad17141470923487")
        public String path;
        @SerializedName("2a41e19dbc7d80941470923487")
        public String mime;
        @SerializedName("ddbce7ed29439b731470923487")
        public boolean cached;
        @SerializedName("0a7082c5b2fc4d1d1470923487")
        public String md5;
        @SerializedName("fe9b17868a60e3ba1470923487")
        public boolean visible;
        @SerializedName("e7531e65e7a4da751470923487")
        public boolean local;
        @SerializedName("08bfcdff8ff81d651470923487")
        public String url;
    }
}
