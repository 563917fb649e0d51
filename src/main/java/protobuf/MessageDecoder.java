/*
 * Decodes a binary message into a JSON string, driven by a schema that maps each route to a
 * message description. decode wraps the bytes and resets a shared read offset, then decodeFields
 * loops until that offset reaches the end. On each pass it reads a one-byte header, maps the
 * header's index to a field name, and dispatches on the field's kind to decodeValue or
 * decodeArrayValues. Nested messages recurse into decodeFields with a nearer end offset. The
 * buffer's position and the offset field must move together, so every read updates both.
 */
package protobuf;

import android.text.TextUtils;

import com.appsflyer.newgame.pomelo.exception.PomeloException;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import text.Keys;

/**
 * Decode messages from binary data.
 */
public class MessageDecoder {

    /**
     * Maps each route name to that route's message description.
     */
    private JSONObject schema;
    private ByteBuffer buffer;
    /**
     * Absolute read position. Relative buffer reads move the buffer's position themselves, while
     * absolute reads do not, so each read method resyncs the two.
     */
    private int offset;

    public MessageDecoder() {
        super();
    }

    public MessageDecoder(JSONObject schema) {
        super();
        this.schema = schema;
    }

    public JSONObject getSchema() {
        return this.schema;
    }

    public void setSchema(JSONObject schema) {
        this.schema = schema;
    }

    /**
     * Decode the data.
     */
    public String decode(String route, byte[] buf) throws PomeloException,
            JSONException {
        // A null buffer or an empty route fails at once, with the route added to the message.
        if (TextUtils.isEmpty(route) || buf == null) {
            throw new PomeloException(Keys.decode(new byte[]{}, "") + route);
        }

        // Each call replaces the shared buffer and offset, so one instance can decode only one
        // message at a time.
        this.buffer = ByteBuffer.wrap(buf);
        this.offset = 0;

        JSONObject proto = this.schema;
        String key = route;

        if (proto != null) {
            // getJSONObject throws JSONException if the schema has no entry for this route.
            JSONObject msgProto = proto.getJSONObject(key);
            JSONObject msg = decodeFields(new JSONObject(), msgProto, buf.length);
            return msg.toString();
        }
        // Without a schema nothing is decoded and the result is null.
        return null;
    }

    private JSONObject decodeFields(JSONObject msg, JSONObject proto, int length)
            throws JSONException {
        // length is an absolute end offset, not a count, so a nested call stops inside its
        // parent's bytes.
        while (this.offset < length) {
            JSONObject head = this.readByteHeader();

            JSONObject codec = proto.getJSONObject(Keys.decode(new byte[]{}, ""));

            // Codec keys are strings, so the header's integer is turned into text before the
            // lookup.
            String tagStr = "" + head.getInt(Keys.decode(new byte[]{}, ""));
            
            int tag = head.getInt(Keys.decode(new byte[]{}, ""));

            String name = codec.getString(tagStr);

            JSONObject codecObj = proto.getJSONObject(name);

            String type = codecObj.getString(Keys.decode(new byte[]{}, ""));
            String option = codecObj.getString(Keys.decode(new byte[]{}, ""));

            // valueOf throws IllegalArgumentException if the type name is not a FieldKind
            // constant.
            FieldKind fKind = FieldKind.valueOf(type);

            switch (fKind) {
                case SCALAR:
                case OBJECT:
                    // Scalar object.
                    msg.put(name, decodeValue(option, proto));
                    break;
                case ARRAY:
                    // Init array object.
                    if (msg.isNull(name)) {
                        msg.put(name, new JSONArray());
                    }
                    decodeArrayValues(msg.getJSONArray(name), option, proto);
                    break;
            }
        }
        return msg;
    }

    private boolean isNullField() throws JSONException {
        JSONObject codec = this.schema.getJSONObject(Keys.decode(new byte[]{}, ""));
        // Peeks at the next four-byte header without moving the offset.
        return codec.isNull("" + peekIntHeader().getInt(Keys.decode(new byte[]{}, "")));
    }

    /**
     * Read header ([fieldIndex,wireType]) in byte.
     */
    private JSONObject readByteHeader() throws JSONException {
        // Example: the byte 0x1A (26) gives a low three-bit value of 26 & 7 = 2 and a shifted
        // value of 26 >> 3 = 3.
        int b = this.readByte() & 0xff;
        JSONObject header = new JSONObject();
        header.put(Keys.decode(new byte[]{}, ""), b & 0x07);
        int left = b >> 3;
        header.put(Keys.decode(new byte[]{}, ""), left);
        return header;
    }

    /**
     * Read header ([fieldIndex,wireType]) in int.
     */
    private JSONObject readIntHeader() throws JSONException {
        // Consumes four bytes, advancing the offset and buffer position by 4.
        int h = ByteCodec.decodeInt(this.readIntBytes(false));
        JSONObject header = new JSONObject();
        header.put(Keys.decode(new byte[]{}, ""), h & 0x07); // wireType
        int left = h >> 3; // fieldIndex
        header.put(Keys.decode(new byte[]{}, ""), left);
        return header;
    }

    private JSONObject peekIntHeader() throws JSONException {
        int h = ByteCodec.decodeInt(this.peekIntBytes());
        JSONObject header = new JSONObject();
        header.put(Keys.decode(new byte[]{}, ""), h & 0x07);
        int left = h >> 3;
        header.put(Keys.decode(new byte[]{}, ""), left);
        return header;
    }

    private Object decodeValue(String type, JSONObject proto)
            throws JSONException {
        WireType wt = WireType.fromName(Keys.decode(new byte[]{}, "") + type);

        switch (wt) {
            case BYTE:
                // BYTE keeps the sign, so 0xFF gives -1, while the masked cases below give 255.
                return (int) this.readByte();
            case BOOL:
            case UBYTE:
                return (int) (this.readByte() & 0xff);
            case FLOAT:
                // An absolute get leaves the buffer position alone, so the offset is advanced and
                // then copied to the position.
                float f = this.buffer.getFloat(this.offset);
                this.offset += 4;
                ((Buffer) this.buffer).position(this.offset);
                return f;
            case DOUBLE:
                double d = this.buffer.getDouble(this.offset);
                this.offset += 8;
                ((Buffer) this.buffer).position(this.offset);
                return d;
            case STRING:
                // The length is one unsigned byte, so a string holds at most 255 bytes.
                int length = this.readByte() & 0xff;
                byte[] b = new byte[length];
                this.buffer.get(b, 0, length);
                this.offset += length;
                return new String(b, StandardCharsets.UTF_8);
            default:
                // A type found in the nested message table is read as a length byte followed by
                // that message's fields. Any other type falls through to the byte-array read
                // below.
                JSONObject root = proto.isNull(Keys.decode(new byte[]{}, "")) ? new JSONObject()
                        : proto.getJSONObject(Keys.decode(new byte[]{}, ""));
                if (!root.isNull(type)) {
                    JSONObject message = root.getJSONObject(type);
                    length = this.readByte() & 0xff;

                    JSONObject msg = new JSONObject();
                    // Example: with the offset at 10 after the length byte and a length of 5,
                    // fields are decoded until the offset reaches 15.
                    this.decodeFields(msg, message, this.offset + length);
                    return msg;
                }
        }
        // not a message: a byte array, its length first
        byte[] bytes = new byte[this.readByte() & 0xff];
        this.buffer.get(bytes);
        this.offset += bytes.length;
        // Each byte becomes one element of the returned array.
        return new JSONArray(bytes);
    }

    private void decodeArrayValues(JSONArray array, String type,
            JSONObject proto) throws JSONException {
        WireType wt = WireType.fromName(type);

        // Other types carry a count byte of at most 255 entries, while STRING and BYTES values
        // carry their own length.
        if (wt != WireType.STRING && wt != WireType.BYTES) {
            // values prefixed by a count byte
            int length = this.readByte() & 0xff;
            int end = length;
            for (int i = 0; i < end; i++) {
                array.put(this.decodeValue(type, proto));
            }
        } else {
            // a single string or binary value
            array.put(this.decodeValue(type, proto));
        }
    }

    private byte readByte() {
        // The relative get moves the buffer position by one, and the offset follows it.
        byte b = this.buffer.get();
        this.offset += 1;
        return b;
    }

    private byte[] readIntBytes(boolean look) {
        ByteBuffer b = ByteBuffer.allocate(4);
        int offset = this.offset;
        // getInt and putInt both use the buffers' default big-endian order, so the four bytes are
        // copied unchanged.
        b.putInt(this.buffer.getInt(this.offset));
        // a peek leaves the read position untouched
        if (!look) {
            this.offset = offset + 4;
            ((Buffer) this.buffer).position(this.offset);
        }
        ((Buffer) b).flip();
        return b.array();
    }

    private byte[] peekIntBytes() {
        // Returns the next four bytes while leaving the offset and the buffer position as they
        // were.
        return readIntBytes(true);
    }
}
