package model;

import serialization.JsonName;

public class Response<T> {
    @JsonName("")
    public T data;
    @JsonName("")
    public String message;
    @JsonName("")
    public long timestamp;
}
