package com.appsflyer.ad.newbyear.icon;

import base.SdkContext;
import listener.IconAdListener;
import sdk.AdSdk;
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
    private Map<String, IconAdSlot> slots = new HashMap<String, IconAdSlot>();
    private static final IconAdManager INSTANCE = new IconAdManager();
    private IconAdListener listener;

    public static IconAdManager getInstance() {
        return INSTANCE;
    }

    private IconAdManager() {
    }

    private IconAdSlot getSlot(String slotId) {
        if (slots.containsKey(slotId)) {
            return slots.get(slotId);
        }
        return null;
    }

    public void updateSlots(String json) {
        if (SdkContext.isDebugMode(SdkContext.getContext())) {
            Log.v(StringDecoder.decode(new byte[]{}, ""), json);
        }
        try {
            JSONObject root = new JSONObject(json);
            JSONObject data = root.optJSONObject(StringDecoder.decode(new byte[]{}, ""));
            if(data != null) {
                JSONArray list = data.optJSONArray(StringDecoder.decode(new byte[]{}, ""));
                if(list != null) {
                    for(int i = 0; i< list.length(); i++) {
                        JSONObject item = list.optJSONObject(i);
                        if(item != null) {
                            String id = item.optString(StringDecoder.decode(new byte[]{}, ""));
                            if(!TextUtils.isEmpty(id)) {
                                IconAdSlot slot = getSlot(id);
                                if(slot == null) {
                                    slot = new IconAdSlot();
                                    slots.put(id, slot);
                                }
                                String title = item.optString(StringDecoder.decode(new byte[]{}, ""), "");
                                String subtitle = item.optString(StringDecoder.decode(new byte[]{}, ""), "");
                                String type = item.optString(StringDecoder.decode(new byte[]{}, ""));
                                String method = item.optString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                                String postBody = item.optString(StringDecoder.decode(new byte[]{}, ""), "");
                                // for a matching state, fill in the placeholder in the url
                                if(TextUtils.equals(method, StringDecoder.decode(new byte[]{}, "")) && !TextUtils.isEmpty(postBody)) {
                                    postBody = postBody.replace(StringDecoder.decode(new byte[]{}, ""), AdSdk.getDeviceId());
                                }
                                String resourceUrl = item.optString(StringDecoder.decode(new byte[]{}, ""), "");
                                long startTime = item.optLong(StringDecoder.decode(new byte[]{}, ""), -1);
                                long interval = item.optLong(StringDecoder.decode(new byte[]{}, ""), -1);
                                int daily = item.optInt(StringDecoder.decode(new byte[]{}, ""), -1);
                                if(slot.info == null) {
                                    slot.info = new IconAdInfo();
                                }
                                slot.info.id = id;
                                slot.info.title = title;
                                slot.info.subtitle = subtitle;
                                slot.info.type = type;
                                slot.info.state = method;
                                slot.info.url = postBody;
                                slot.info.extra = resourceUrl;
                                slot.info.startTime = startTime;
                                slot.info.timeInterval = interval;
                                slot.info.dailyMax = daily;
                                if(slot.limiter == null) {
                                    slot.limiter = new AdFrequencyLimiter(SdkContext.getContext(), id);
                                }
                                if(SdkContext.getIsNewDay()) {
                                    slot.limiter.onNewDay();
                                }
                                slot.limiter.setConfigDailyMax(slot.info.dailyMax);
                                slot.limiter.setConfigTimeInterval((int) slot.info.timeInterval);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public void showIconAd(Activity activity, String adPosId, int x, int y, int width, int height) {
        IconAdSlot slot = getSlot(adPosId);
        if(slot != null && slot.limiter != null) {
            if(slot.limiter.canShowAd()) {
                slot.show(activity, x, y, width, height);
            }
        }
    }

    public void hideIconAd(String adPosId) {
        IconAdSlot slot = getSlot(adPosId);
        if(slot != null) {
            slot.hide();
        }
    }

    public void openInteractive(String adPosId) {
        IconAdSlot slot = getSlot(adPosId);
        if(slot != null) {
            slot.open();
        }
    }

    public void preloadIconAd(String adPosId) {
        IconAdSlot slot = getSlot(adPosId);
        if(slot != null) {
            slot.load();
        }
    }

    public void setListener(IconAdListener listener) {
        this.listener = listener;
    }

    public void notifyShow(IconAdSlot slot) {
        if(slot != null && slot.info != null) {
            logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), slot.info.id, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), slot.info.id);
            if(listener != null) {
                listener.onShow(buildEventData(slot.info, StringDecoder.decode(new byte[]{}, "")));
            }
        }
    }

    public void notifyClick(IconAdSlot slot) {
        if(slot != null && slot.info != null) {
            logAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), slot.info.id, StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), 0.0, "", "", StringDecoder.decode(new byte[]{}, ""), slot.info.id);
            if(listener != null) {
                listener.onClick(buildEventData(slot.info, StringDecoder.decode(new byte[]{}, "")));
            }
        }
    }

    public void notifyHide(IconAdSlot slot) {
        if(listener != null && slot != null && slot.info != null) {
            listener.onHide(buildEventData(slot.info, StringDecoder.decode(new byte[]{}, "")));
        }
    }

    public void notifyInteractive(IconAdSlot slot) {
        if(listener != null && slot != null && slot.info != null) {
            listener.onInteractive(buildEventData(slot.info, StringDecoder.decode(new byte[]{}, "")));
        }
    }

    private String buildEventData(IconAdInfo info, String event) {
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
        return StringDecoder.decode(new byte[]{}, "");
    }

    private void logAd(String action, String type, String unitId, String unitName, String unitFormat, double value, String desc, String src, String source, String info) {
        AdSdk.logAd(action, type, unitId, unitName, unitFormat, value, desc, src, source, info);
    }
}
