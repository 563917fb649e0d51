package model;

import java.util.List;
import java.util.Map;

import api.BaseResponse;
import serialization.JsonKey;

public class ConfigResponse extends BaseResponse<UpdateResponse.Data> {


	public static class SettingsWrapper {
		@JsonKey("")
		public Settings payload = null;
		@JsonKey("")
		public String token = null;
	}


	public class Item {
		@JsonKey("")
		public int value;

		@JsonKey("")
		public int amount;

		@JsonKey("")
		public String key;
	}



	public class Entry {
		@JsonKey("")
		public String key;
		@JsonKey("")
		public int value;

		@JsonKey("")
		public int index;
	}

	public class Timing {
		@JsonKey("")
		public int interval;
		@JsonKey("")
		public long timestamp;
	}

	public class Rate {
		@JsonKey("")
		public float value = 0f;
	}

	public class Settings {
		@JsonKey("")
		public String version;


		@JsonKey("")
		public Map<String, Map<String, String>> stringTables = null;


		@JsonKey("")
		public Map<String, List<Entry>> entries;

		@JsonKey("")
		public Map<String, List<Item>> items;

		@JsonKey("")
		public Map<String, Timing> timings;

		@JsonKey("")
		public Map<String, Object> options = null;

		@JsonKey("")
		public Map<String, Object> features = null;

		@JsonKey("")
		public Map<String, Object> flags = null;

		@JsonKey("")
		public Map<String, Object> extras = null;



		@JsonKey("")
		public Map<String, Object> properties;






		@JsonKey("")
		public Map<String, List<Entry>> entryGroups;


		@JsonKey("")
		public Map<String, List<Entry>> entryLists;

		@JsonKey("")
		public Tags tags;


		@JsonKey("")
		public Rate rate;

	}


	public static class Tag {
		@JsonKey("")
		public String name;
		@JsonKey("")
		public String value;
	}

	public static class Tags {
		@JsonKey("")
		public List<Tag> secondary;
		@JsonKey("")
		public List<Tag> primary;
	}

}
