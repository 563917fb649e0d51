package protobuf;

/** How a field's value is laid out; a type that is not one of these is a message, read as BYTES. */
public enum WireType {
    BYTE,
    BOOL,
    UBYTE,
    FLOAT,
    DOUBLE,
    STRING,
    BYTES;

    public static WireType fromName(String name) {
        for (WireType type : values()) {
            // Case is ignored, so "string" and "STRING" both match; null or unknown names give
            // BYTES.
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return BYTES;
    }
}
