/*
 * Holds data classes for a configuration response. BaseResponse carries ResponseData, which
 * bundles a Settings object, an extra map and a RemoteInfo name and value. Settings gathers typed
 * tables (entries, items, timings, tags, rate) alongside many loosely typed maps whose values stay
 * as Object. Fields marked SerializedName are mapped from named keys.
 */
package model;

import java.util.List;
import java.util.Map;

import api.BaseResponse;
import annotations.SerializedName;

public class ConfigResponse extends BaseResponse<ConfigResponse.ResponseData> {

	public static class ResponseData {
		public Settings config;
		public Map<String, Object> extra;
		public RemoteInfo remoteInfo;
	}

	public static class RemoteInfo {
		public String name;
		public String encodedValue;
	}


	/**
	 * SettingsWrapper pairs a Settings payload with a token string, and both start as null.
	 */
	public static class SettingsWrapper {
		@SerializedName("")
		public Settings payload = null;
		@SerializedName("")
		public String token = null;
	}


	/**
	 * Item, Entry, Timing, Rate and Settings are inner, non-static classes, so each instance needs
	 * an enclosing ConfigResponse, and any deserializer has to supply one.
	 */
	public class Item {
		@SerializedName("")
		public int value;

		@SerializedName("")
		public int amount;

		@SerializedName("")
		public String key;
	}



	public class Entry {
		@SerializedName("")
		public String key;
		@SerializedName("")
		public int value;

		@SerializedName("")
		public int index;
	}

	public class Timing {
		@SerializedName("")
		public int interval;
		@SerializedName("")
		public long timestamp;
	}

	/**
	 * value starts at 0f and keeps that unless it is assigned.
	 */
	public class Rate {
		@SerializedName("")
		public float value = 0f;
	}

	public class Settings {
		@SerializedName("")
		public String version;


		/**
		 * The outer key selects a table, and the inner map holds its string key and value pairs.
		 */
		@SerializedName("")
		public Map<String, Map<String, String>> stringTables = null;


		@SerializedName("")
		public Map<String, List<Entry>> entries;

		@SerializedName("")
		public Map<String, List<Item>> items;

		@SerializedName("")
		public Map<String, Timing> timings;

		@SerializedName("")
		public Map<String, Object> options = null;

		@SerializedName("")
		public Map<String, Object> features = null;

		@SerializedName("")
		public Map<String, Object> flags = null;

		@SerializedName("")
		public Map<String, Object> extras = null;



		@SerializedName("")
		public Map<String, Object> properties;






		@SerializedName("")
		public Map<String, List<Entry>> entryGroups;


		@SerializedName("")
		public Map<String, List<Entry>> entryLists;

		@SerializedName("")
		public Tags tags;


		@SerializedName("")
		public Rate rate;
		/**
		 * The fields from here down carry no SerializedName annotation, unlike those above.
		 */
		public Map<String, List<Item>> listItems;
		public Map<String, Map<String, String>> keyMappings;
		public Map<String, Map<String, String>> appsFlyerData;
		public Map<String, List<Entry>> firstGroup;
		public Map<String, List<Entry>> secondGroup;
		public Map<String, List<Entry>> thirdGroup;
		public Map<String, Object> valueMap;
		public Map<String, Object> dataMap;
		public Map<String, Object> fallbackDataMap;
		public Rate floatConfig;
		public Rate scale;
		public Map<String, Object> analyticsEvents;
		public Map<String, Object> bannerConfig;
		public Map<String, Object> bannerConfigFallback;
		public Map<String, Object> rewardedConfig;
		public Map<String, Object> videoConfig;
		public Map<String, Object> splashConfig;

	}


	/**
	 * A Tag is a name and value pair, and Tags splits them into primary and secondary lists.
	 */
	public static class Tag {
		@SerializedName("")
		public String name;
		@SerializedName("")
		public String value;
	}

	public static class Tags {
		@SerializedName("")
		public List<Tag> secondary;
		@SerializedName("")
		public List<Tag> primary;
	}

}
