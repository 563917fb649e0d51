/*
 * Plain data holder whose public fields carry a column's key name, index, tag, value type and
 * position.
 */
package model;

import annotations.SerializedName;

public class Column {

    public Column() {
    }
    
    @SerializedName("")
    public String keyName;
    @SerializedName("")
    public int index;
    @SerializedName("")
    public String tag;
    @SerializedName("")
    public String valueType;
    @SerializedName("")
    public int position;
    
}
