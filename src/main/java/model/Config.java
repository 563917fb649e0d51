/*
 * Response model whose Settings payload groups an Endpoint (host, url, mode, priority), a name, a
 * version, a Tag code, a free-form extras map, a Rules block and a splash value from the content
 * package. Rules can also be filled from a JSONObject through parse, which reads each field
 * through JsonUtil with that field's current value as the fallback.
 */
package model;

import java.util.Map;

import org.json.JSONObject;

import api.BaseResponse;
import crypto.Cif;
import annotations.SerializedName;
import util.JsonUtil;

public class Config extends BaseResponse<Config.Settings> {


	public static class Settings {
		
		@SerializedName("")
		public Endpoint endpoint;
		
		@SerializedName("")
		public String name;
		
		@SerializedName("")
		public long version;
		
		@SerializedName("")
		public Tag tag;
		
		@SerializedName("")
		public Map<String, Object> extras; 

		@SerializedName("")
		public Rules rules;
        @SerializedName("")
        public content.MediaInfo.Splash splash = null;
	}
	public class Endpoint {
		@SerializedName("")
		public String host;
		@SerializedName("")
		public String url;
		/**
		 * Field initializers give mode 1 and priority 2 when an Endpoint is constructed.
		 */
		@SerializedName("")
		public int mode = 1;
		@SerializedName("")
		public int priority = 2;
	}
	
	public class Tag {
		@SerializedName("")
		public String code;
	}
	
	public class Rules {
		@SerializedName("")
		public boolean enabled = false;
		@SerializedName("")
		public String prefix;
		@SerializedName("")
		public String suffix;

        // reads the values from data, keeping the current ones as defaults
        public void parse(Rules rules, JSONObject data) {
            // A null data object leaves all three fields unchanged.
            if (data != null) {
                // An exception stops the remaining reads, so fields assigned before it keep their
                // new values; for example, a failure on prefix leaves enabled updated and suffix
                // as it was.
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
