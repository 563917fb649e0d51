/*
 * Describes an update response whose Data holds one Update, made of an enabled flag, a list of
 * Channels and tuning values. A Channel stays valid until its expiry, given in seconds, passes the
 * ServerClock time. Channels compare equal by id alone. Update.merge folds a newer Update into
 * this one, copying only the values that differ from their unset defaults.
 */
package model;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import api.BaseResponse;
import clock.ServerClock;
import annotations.SerializedName;
import strings.StringCodec;

public class UpdateResponse extends BaseResponse<UpdateResponse.Data> {

	public class Channel {
		@SerializedName("")
		public String tag;
		@SerializedName("")
		public String id;
		@SerializedName("")
		public String name;
		@SerializedName("")
		public int count;

		// expiry in seconds; 0 means it never expires
		@SerializedName("")
		public int expire;

		public boolean isValid(){
			if (expire == 0){
				return true;
			}
			// Seconds become milliseconds through 1000L, a long, because an int product would
			// overflow; for example, expire 100 stays valid while server time is below 100_000 ms.
			return expire * 1000L > ServerClock.getInstance().getServerTime();
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			}
			if (obj == null || getClass() != obj.getClass()) {
				return false;
			}
			// TextUtils.equals treats two null ids as equal, and hashCode matches this by
			// returning 0 for a null id.
			return TextUtils.equals(id, ((Channel) obj).id);
		}

		@Override
		public int hashCode() {
			return id != null ? id.hashCode() : 0;
		}
	}

	public class Update {
		@SerializedName("")
		public String tag;
		@SerializedName("")
		public boolean enabled;
		@SerializedName("")
		public List<Channel> channels;


		/**
		 * ratio -1, priority MIN_VALUE and weight 0 mark a value as not given, and merge skips a
		 * source value still at its marker.
		 */
		@SerializedName("")
		public float ratio = -1;


		@SerializedName("")
		public int priority = Integer.MIN_VALUE;

		@SerializedName("")
		public float weight = 0;

		/**
		 * entitlements has no annotation, and merge never copies it.
		 */
		public List<RemoteData.Entitlement> entitlements;


		public void merge(Update update, JSONObject origData){
			if (update.channels != null) {
				channels = update.channels;
			}

			if (update.priority != Integer.MIN_VALUE) {
				priority = update.priority;
			}

			if (update.weight != 0) {
				weight = update.weight;
			}

			// With raw JSON, its boolean sets enabled either way, and a missing or non-boolean
			// field throws JSONException, which is printed and leaves enabled as it was. Without
			// JSON, enabled can only change from false to true, because a parsed false looks the
			// same as an absent one.
			if (origData != null) {
				try {
					boolean newEnabled = origData.getBoolean(StringCodec.decode(new byte[]{}, ""));
					if (newEnabled != enabled){
						enabled = newEnabled;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (!enabled && update.enabled != enabled) {
				enabled = update.enabled;
			}

			// A ratio of 0 is copied; only negative values are skipped.
			if (update.ratio >= 0) {
				ratio = update.ratio;
			}
		}
	}

	public class Data {


		@SerializedName("")
		public Update update;

	}
}
