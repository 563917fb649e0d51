package model;

import java.util.Map;

import org.json.JSONObject;

import api.ApiResponse;
import crypto.Cif;
import json.JsonKey;
import util.JsonUtil;

public class Config extends ApiResponse<Config.Settings> {


	public static class Settings {
		
		@JsonKey("")
		public Endpoint endpoint;
		
		@JsonKey("")
		public String name;
		
		@JsonKey("")
		public long version;
		
		@JsonKey("")
		public Tag tag;
		
		@JsonKey("")
		public Map<String, Object> extras; 

		@JsonKey("")
		public Rules rules;
        @JsonKey("")
        public content.MediaInfo.Splash splash = null;
	}
	public class Endpoint {
		@JsonKey("")
		public String host;
		@JsonKey("")
		public String url;
		@JsonKey("")
		public int mode = 1;
		@JsonKey("")
		public int priority = 2;
	}
	
	public class Tag {
		@JsonKey("")
		public String code;
	}
	
	public class Rules {
		@JsonKey("")
		public boolean enabled = false;
		@JsonKey("")
		public String prefix;
		@JsonKey("")
		public String suffix;

        // reads the values from data, keeping the current ones as defaults
        public void parse(Rules rules, JSONObject data) {
            if (data != null) {
                try {
                    enabled = JsonUtil.getBoolean(data, Cif.decrypt(new byte[]{}, ""), enabled);
                    prefix = JsonUtil.getString(data, Cif.decrypt(new byte[]{}, ""), prefix);
                    suffix = JsonUtil.getString(data, Cif.decrypt(new byte[]{}, ""), suffix);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
	}

}
