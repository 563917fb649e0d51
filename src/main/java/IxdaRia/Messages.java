/*
 * Defines the event messages that are queued for upload and how each one turns itself into JSON.
 * Message writes the kind and the creation time, then calls the subclass's fill to add its own
 * fields. NamedEvent adds a name and value pair. AdEvent writes each non-null ad field under the
 * name at the same index, then the revenue value.
 */
package IxdaRia;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/** The messages EventLogger queues: each is its kind, its fields and the time it was made. */
final class Messages {

    private Messages() {
    }

    abstract static class Message extends jTXSM3b_mushroomb.EventMessage {
        private final String kind;
        /**
         * The time is taken when the message is built, not when it is serialised, so a queued
         * message keeps the moment it was made.
         */
        private final long time = System.currentTimeMillis();

        Message(String kind) {
            this.kind = kind;
        }

        abstract void fill(JSONObject json) throws JSONException;

        @Override
        public JSONObject toJSONObject() {
            JSONObject json = new JSONObject();
            // Kind and time are put before fill runs, so they are already set if fill throws. The
            // exception is printed and the partly filled object is still returned.
            try {
                json.put("kind", kind);
                json.put("time", time);
                fill(json);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return json;
        }
    }

    /** A named event with one value. */
    private static class NamedEvent extends Message {
        private final String name;
        private final Object value;

        NamedEvent(String kind, String name, Object value) {
            super(kind);
            this.name = name;
            this.value = value;
        }

        @Override
        void fill(JSONObject json) throws JSONException {
            json.put("name", name);
            // A null value is written as JSONObject.NULL so the "value" key is still present;
            // org.json's put with a null value removes the key instead.
            json.put("value", value == null ? JSONObject.NULL : value);
        }
    }

    static final class IntEvent extends NamedEvent {
        IntEvent(String name, int value) {
            super("int", name, value);
        }
    }

    static final class StringEvent extends NamedEvent {
        StringEvent(String name, String value) {
            super("string", name, value);
        }
    }

    static final class MapEvent extends NamedEvent {
        MapEvent(String name, Map<String, Object> values) {
            // The map is wrapped in a JSONObject here, so it serialises as a nested object. A null
            // map reaches NamedEvent as null and is written as JSON null.
            super("map", name, values == null ? null : new JSONObject(values));
        }
    }

    static final class JsonEvent extends NamedEvent {
        JsonEvent(String name, JSONObject values) {
            super("json", name, values);
        }
    }

    static final class FilteredEvent extends NamedEvent {
        FilteredEvent(String name, String value) {
            super("filtered", name, value);
        }
    }

    static final class TaggedEvent extends NamedEvent {
        TaggedEvent(String name, String value) {
            super("tagged", name, value);
        }
    }

    static final class LabelEvent extends NamedEvent {
        LabelEvent(String name, String label) {
            super("label", name, label);
        }
    }

    static final class PingEvent extends Message {
        PingEvent() {
            super("ping");
        }

        @Override
        void fill(JSONObject json) {
        }
    }

    /** An ad's impression and revenue. */
    static final class AdEvent extends Message {
        private final String[] fields;
        private final double value;

        AdEvent(String provider, String ad, String format, String app, String uid, double value,
                String domain, String key, String country, String subProvider) {
            // The short form passes null for network and placement, so fill leaves out those two
            // keys.
            this(provider, ad, format, app, uid, value, domain, key, country, subProvider, null, null);
        }

        AdEvent(String provider, String ad, String format, String app, String uid, double value,
                String domain, String key, String country, String subProvider, String network, String placement) {
            super("ad");
            // The order here must match the names array in fill: index i pairs with names[i], so
            // index 8 is subProvider. Value is kept apart because it is a double, not a string.
            this.fields = new String[]{provider, ad, format, app, uid, domain, key, country, subProvider, network, placement};
            this.value = value;
        }

        @Override
        void fill(JSONObject json) throws JSONException {
            String[] names = {"provider", "ad", "format", "app", "uid", "domain", "key", "country", "subProvider",
                    "network", "placement"};
            for (int i = 0; i < names.length; i++) {
                // A null field is skipped, not written as JSON null, so an absent field has no key
                // at all; "value" is always written.
                if (fields[i] != null) {
                    json.put(names[i], fields[i]);
                }
            }
            json.put("value", value);
        }
    }
}
