/*
 * Estimates the server's current time by storing the gap between the local clock and the last
 * known server time, then applying that gap to later local readings. init seeds the gap at zero
 * and subscribes to SERVER_TIME events. Each such event carries a TimeResponse whose JSON is
 * parsed, and a positive time value there resets the gap. getInstance hands out one shared
 * instance.
 */
package clock;

import android.util.Log;

import org.json.JSONObject;

import draveZa.EventBus;
import draveZa.Listener;
import draveZa.EventType;
import responses.TimeResponse;
import strings.StringCodec;

public class ServerClock implements Listener {
	private long serverTime = 0;
	// local clock minus server clock
	private long offsetMillis = 0;

	private static ServerClock instance;

	public void init(){
		setServerTime(currentTimeMillis());
		EventBus.getInstance().subscribe(this, EventType.SERVER_TIME);
	}

	public static ServerClock getInstance() {
		// Creation is lazy, and init must still be called separately to set the offset and start
		// listening.
		if (instance == null) {
			instance = new ServerClock();
		}
		return instance;
	}

	private long currentTimeMillis(){
		return System.currentTimeMillis();
	}
	
	private void parseServerTime(String json){
		try {
			Log.v(StringCodec.decode(new byte[]{}, ""), StringCodec.decode(new byte[]{}, ""));
			JSONObject jsonObject = new JSONObject(json);
			if(jsonObject.has(StringCodec.decode(new byte[]{}, ""))){
				long serverTime = jsonObject.getLong(StringCodec.decode(new byte[]{}, ""));
				// A zero, negative or missing value leaves the current offset untouched; any parse
				// error is printed and swallowed.
				if(serverTime > 0){
					setServerTime(serverTime);
				}
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}
	
	public void setServerTime(long serverTime) {
		this.serverTime = serverTime;
		// Example: a local clock of 10_000 and a server time of 9_000 give an offset of 1_000, so
		// getServerTime later returns the local clock minus 1_000.
		offsetMillis = currentTimeMillis() - this.serverTime;
	}
	
	public long getServerTime(){
		return currentTimeMillis() - offsetMillis;
	}

	@Override
	public void onEvent(EventType event, Object data) {
		switch (event){
			case SERVER_TIME:
				parseServerTime(((TimeResponse)data).json);
				break;
			default:
		}
	}

}
