/*
 * Serializable bean holding a field's name, type name and numeric tag, with setters so it can be
 * filled after the no-argument constructor. It can turn itself into a JSON object for schema-style
 * output.
 */
package protobuf;

import java.io.Serializable;

import org.json.JSONObject;

import text.Keys;

public class Entry implements Serializable {

    private String name;
    private String type;
    private int tag;

    public Entry() {
    }

    public Entry(String name, String type, int tag) {
        this.name = name;
        this.type = type;
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    /**
     * Keys come from Keys.decode. Any exception is printed and the object built so far is
     * returned, so a failure gives a partial object rather than a throw.
     */
    public JSONObject toJSONObject() {
        JSONObject json = new JSONObject();
        try {
            json.put(Keys.decode(new byte[]{}, ""), name);
            json.put(Keys.decode(new byte[]{}, ""), type);
            json.put(Keys.decode(new byte[]{}, ""), tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
