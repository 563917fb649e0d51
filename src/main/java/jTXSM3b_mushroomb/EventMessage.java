package jTXSM3b_mushroomb;

import org.json.JSONObject;

/** An event message queued for upload; it knows its own JSON form. */
public abstract class EventMessage {

    /**
     * Called when the message is serialized. Messages.Message puts kind and time before its own
     * fields.
     */
    public abstract JSONObject toJSONObject();
}
