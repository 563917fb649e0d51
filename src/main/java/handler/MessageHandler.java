/*
 * Singleton listener that, once init subscribes it to MESSAGE_RECEIVED, treats each event payload
 * as a ServerMessage and routes it by its type. One type goes to reportJson. It parses the body,
 * stops if a marker key is present, reads a nested object and a string value, and builds a new
 * JSON object from them. The other type goes to handleOther, whose body is empty. Messages of any
 * other type are ignored.
 */
package handler;

import android.text.TextUtils;

import org.json.JSONObject;

import draveZa.EventBus;
import draveZa.Listener;
import draveZa.EventType;
import message.ServerMessage;
import strings.StringDecoder;

public class MessageHandler implements Listener {
    private static MessageHandler instance;

    /**
     * Created on the first call.
     */
    public static MessageHandler getInstance() {
        if(instance == null){
            instance = new MessageHandler();
        }
        return instance;
    }

    private MessageHandler() {

    }

    /**
     * Without this call onEvent is never invoked.
     */
    public void init() {
        EventBus.getInstance().subscribe(this, EventType.MESSAGE_RECEIVED);
    }

    // Routes a message to its handler by type.
    private void dispatch(ServerMessage message) {
        String jsonData = message.body;
        String type = message.type;
        if (type.equals(StringDecoder.decode(new byte[]{}, ""))) {
            reportJson(jsonData);
        } else if (type.equals(StringDecoder.decode(new byte[]{}, ""))) {
            handleOther(jsonData);
        }
    }

    private void reportJson(final String jsonStr) {
        try {
            JSONObject root = new JSONObject(jsonStr);
            // The key's presence alone ends processing, whatever its value.
            if (root.has(StringDecoder.decode(new byte[]{}, ""))) {
                return;
            }

            // A missing key or wrong value type throws JSONException, which the catch below
            // prints.
            JSONObject dict = root.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
            JSONObject param = dict.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
            String eventValue = dict.getString(StringDecoder.decode(new byte[]{}, ""));

            // An empty event value also stops processing.
            if (param == null || TextUtils.isEmpty(eventValue)) {
                return;
            }

            JSONObject paramJson = new JSONObject();
            paramJson.put(StringDecoder.decode(new byte[]{}, ""), param);
            paramJson.put(StringDecoder.decode(new byte[]{}, ""), eventValue);
            TextUtils.isEmpty(paramJson.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void handleOther(final String jsonStr) {

    }

    @Override
    public void onEvent(EventType event, Object data) {
        // A payload that is not a ServerMessage throws ClassCastException to the caller.
        dispatch((ServerMessage) data);
    }
}
