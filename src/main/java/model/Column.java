package model;

import annotation.FieldInfo;

public class Column {

    public Column() {
    }
    
    @FieldInfo("")
    public String keyName;
    @FieldInfo("")
    public int index;
    @FieldInfo("")
    public String tag;
    @FieldInfo("")
    public String valueType;
    @FieldInfo("")
    public int position;
    
}
