package protobuf;

/** How a message field occurs: once as a value, once as a message, or repeated. */
public enum FieldKind {
    /**
     * SCALAR is a single value, OBJECT a single nested message.
     */
    SCALAR,
    OBJECT,
    ARRAY
}
