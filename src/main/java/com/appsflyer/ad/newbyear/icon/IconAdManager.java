/*
 * Keeps one icon-ad controller per slot id and routes show, hide, click and preload requests to
 * it. Calls to updateSlots parse a JSON payload into those controllers, filling each one's ad info
 * and frequency limiter. Controllers report back through the notify methods, which log the event
 * and pass a small JSON string to the registered listener. The slot map and listener live in the
 * single shared instance, so an id has no controller, and every request for it does nothing, until
 * updateSlots has created it.
 */
package com.appsflyer.ad.newbyear.icon;

import com.appsflyer.AppState;

import IxdaRia.EventLogger;
import SolreRo.AppUtils;
import listener.IconAdListener;
import manager.SessionManager;
import util.StringDecoder;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IconAdManager {
    /**
     * Slot id to controller. Entries are only added by updateSlots and only removed by release, so
     * hideIconAd leaves the entry in place for reuse.
     */
    private Map<String, IconController> slots = new HashMap<String, IconController>();
    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static final IconAdManager INSTANCE = new IconAdManager();
    /**
     * Optional; each notify method skips the callback while this is null.
     */
    private IconAdListener listener;

    public static IconAdManager getInstance() {
        return INSTANCE;
    }

    private IconAdManager() {
    }

    /**
     * Returns null for an unknown id, so every caller checks the result before use.
     */
    private IconController getSlot(String slotId) {
        if (slots.containsKey(slotId)) {
            return slots.get(slotId);
        }
        return null;
    }

    /**
     * Updates controllers in place: an id seen before keeps its controller and limiter, and only
     * its info fields and limits are overwritten.
     */
    public void updateSlots(String json) {
        // The raw payload is logged only when the app is debuggable.
        if (AppUtils.isDebuggable(AppState.getContext())) {
            Log.v(StringDecoder.decode(new byte[]{}, ""), json);
        }
        try {
            // A malformed payload throws here before any slot is touched, so existing slots stay
            // unchanged.
            JSONObject root = new JSONObject(json);
            JSONObject data = root.optJSONObject(StringDecoder.decode(new byte[]{}, ""));
            if(data != null) {
                JSONArray list = data.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                if(list != null) {
                    // Null or non-object entries are skipped, not treated as errors.
                    for(int i = 0; i< list.length(); i++) {
                        JSONObject item = list.optJSONObject(i);
                        if(item != null) {
                            String id = item.optString(StringDecoder.decode(new byte[]{}, ""));
                            // Entries without an id are ignored, because the id is both the map
                            // key and the limiter key.
                            if(!TextUtils.isEmpty(id)) {
                                IconController slot = getSlot(id);
                                if(slot == null) {
                                    slot = new IconController();
                                    slots.put(id, slot);
                                }
                                String title = item.optString(StringDecoder.decode(new byte[]{}, ""), "");
                                String subtitle = item.optString(StringDecoder.decode(new byte[]{}, ""), "");
                                String type = item.optString(StringDecoder.decode(new byte[]{}, ""));
                                String method = item.optString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                                String postBody = item.optString(StringDecoder.decode(new byte[]{}, ""), "");
                                // for a matching state, fill in the placeholder in the url
                                if(TextUtils.equals(method, StringDecoder.decode(new byte[]{}, "")) && !TextUtils.isEmpty(postBody)) {
                                    postBody = postBody.replace(StringDecoder.decode(new byte[]{}, ""), SessionManager.getInstance().getDeviceId());
                                }
                                String resourceUrl = item.optString(StringDecoder.decode(new byte[]{}, ""), "");
                                // Missing timing or cap fields default to -1. For example, an item
                                // with no cap gives daily -1, which is stored as dailyMax and
                                // passed straight to setConfigDailyMax.
                                long startTime = item.optLong(StringDecoder.decode(new byte[]{}, ""), -1);
                                long interval = item.optLong(StringDecoder.decode(new byte[]{}, ""), -1);
                                int daily = item.optInt(StringDecoder.decode(new byte[]{}, ""), -1);
                                if(slot.info == null) {
                                    slot.info = new AdInfo();
                                }
                                // The value read into subtitle is stored as packageName, method as
                                // style, postBody as url and startTime as duration.
                                slot.info.id = id;
                                slot.info.title = title;
                                slot.info.packageName = subtitle;
                                slot.info.type = type;
                                slot.info.style = method;
                                slot.info.url = postBody;
                                slot.info.imageUrl = resourceUrl;
                                slot.info.duration = startTime;
                                slot.info.timeInterval = interval;
                                slot.info.dailyMax = daily;
                                // The limiter is built once per id with the app context, so limits
                                // set here carry over across later updates.
                                if(slot.limiter == null) {
                                    slot.limiter = new FrequencyLimiter(AppState.getContext(), id);
                                }
                                // The new-day reset runs before the limits are applied, so the
                                // fresh configuration takes effect after the reset.
                                if(AppState.getIsNewDay()) {
                                    slot.limiter.onNewDay();
                                }
                                slot.limiter.setConfigDailyMax(slot.info.dailyMax);
                                // The interval is narrowed from long to int for the limiter.
                                slot.limiter.setConfigTimeInterval((int) slot.info.timeInterval);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // Parse errors are printed and otherwise swallowed; callers get no signal.
            e.printStackTrace();
        }
    }

    /**
     * Nothing is shown for an unknown slot or when the limiter refuses, and no callback fires in
     * that case.
     */
    public void showIconAd(Activity activity, String adPosId, int x, int y, int width, int height) {
        IconController slot = getSlot(adPosId);
        if(slot != null && slot.limiter != null) {
            if(slot.limiter.canShowAd()) {
                slot.show(activity, x, y, width, height);
            }
        }
    }

    /**
     * Releases the controller but keeps it registered, unlike release below, which also drops the
     * map entry.
     */
    public void hideIconAd(String adPosId) {
        IconController slot = getSlot(adPosId);
        if(slot != null) {
            slot.release();
        }
    }

    public void openInteractive(String adPosId) {
        IconController slot = getSlot(adPosId);
        if(slot != null) {
            slot.onIconClick();
        }
    }

    public void hideInteractive(String adPosId) {
        IconController slot = getSlot(adPosId);
        if(slot != null) {
            slot.hideAd();
        }
    }

    public void release(String adPosId) {
        IconController slot = slots.remove(adPosId);
        if(slot != null) {
            slot.release();
        }
    }

    /**
     * Does nothing until updateSlots has created the slot.
     */
    public void preloadIconAd(String adPosId) {
        IconController slot = getSlot(adPosId);
        if(slot != null) {
            slot.load();
        }
    }

    public void setListener(IconAdListener listener) {
        this.listener = listener;
    }

    /**
     * Logs with slot.info.id as both unit id and info, then tells the listener. Show and click
     * log, while hide and interactive only call the listener.
     */
    public void notifyShow(IconController slot) {
        if(slot != null && slot.info != null) {
            logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), slot.info.id, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), slot.info.id);
            if(listener != null) {
                listener.onShow(buildEventData(slot.info, StringDecoder.decode(new byte[]{}, "")));
            }
        }
    }

    public void notifyClick(IconController slot) {
        if(slot != null && slot.info != null) {
            logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), slot.info.id, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), slot.info.id);
            if(listener != null) {
                listener.onClick(buildEventData(slot.info, StringDecoder.decode(new byte[]{}, "")));
            }
        }
    }

    /**
     * Skipped entirely without a listener, since there is nothing to log here.
     */
    public void notifyHide(IconController slot) {
        if(listener != null && slot != null && slot.info != null) {
            listener.onHide(buildEventData(slot.info, StringDecoder.decode(new byte[]{}, "")));
        }
    }

    public void notifyInteractive(IconController slot) {
        if(listener != null && slot != null && slot.info != null) {
            listener.onInteractive(buildEventData(slot.info, StringDecoder.decode(new byte[]{}, "")));
        }
    }

    /**
     * Builds a four-field JSON string from the id, a constant, the type and the event name. putOpt
     * leaves out fields whose value is null.
     */
    private String buildEventData(AdInfo info, String event) {
        if(info != null) {
            try {
                JSONObject json = new JSONObject();
                json.putOpt(StringDecoder.decode(new byte[]{}, ""), info.id);
                json.putOpt(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                json.putOpt(StringDecoder.decode(new byte[]{}, ""), info.type);
                json.putOpt(StringDecoder.decode(new byte[]{}, ""), event);
                return json.toString();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached when info is null or building the JSON fails, so listeners always receive a
        // string.
        return StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Passes all ten arguments straight through to EventLogger in the same order.
     */
    private void logAd(String action, String type, String unitId, String unitName, String unitFormat, double value, String desc, String src, String source, String info) {
        EventLogger.logAd(action, type, unitId, unitName, unitFormat, value, desc, src, source, info);
    }
}
