/*
 * Keeps a per-host list of integer weights, stored as JSON in preferences, and chooses how a set
 * of hosts is raced. start picks an ImmediateStrategy on the first call or once more than five
 * minutes have passed since the last reset, and otherwise a DelayedStrategy. DelayedStrategy
 * reports back through onResult or onFailure, and these reach the listener only when the caller is
 * the strategy most recently created by start. The map is read once in the constructor and written
 * by save.
 */
package torlelio;

import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.appsflyer.AppState;

import common.PrefsUtil;

import codec.StringDecoder;

import melsano.UrlLoader;
import okhttp3.Response;
import util.DebugLog;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class HostWeights {
    private static HostWeights instance;
    /**
     * Maps each host to its entries, oldest first; addEntry keeps each list to at most
     * MAX_ENTRIES.
     */
    private final Map<String,List<HostEntry>> weights=new ArrayMap<>();
    String[] hosts;
    private Listener listener;
    private Strategy currentStrategy;
    private static final long RESET_INTERVAL_MS= 300 * 1000L;
    /**
     * Set at construction and at each interval reset; the first start leaves it unchanged.
     */
    private long lastStartTime=0;
    private boolean firstRun=true;
    private static final int MAX_ENTRIES=10;
    private static String TAG = "";

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    protected HostWeights(){
        lastStartTime=System.currentTimeMillis();
        load();
    }
    /**
     * Sums the weights of a host's entries and skips null entries; an unknown host or a null list
     * gives 0.
     */
    public int getTotalWeight(String host){
        if(!weights.containsKey(host))return 0;
        List<HostEntry> list=weights.get(host);
        if(list==null)return 0;
        int ret=0;
        for (HostEntry item:list){
            if(item==null)continue;
            ret+=item.weight;
        }
        return ret;
    }
    /**
     * Creates the single instance on first call, which also loads the stored weights.
     */
    public static HostWeights getInstance() {
        if(instance==null){
            instance=new HostWeights();
        }
        return instance;
    }

    public interface Listener{
        void onSuccess(UrlLoader http, Response result);
        void onFailure();
    }
    /**
     * The stored JSON maps each host to an array of ints. A missing or empty value leaves the map
     * empty, and a parse error keeps the hosts read before it.
     */
    private void load() {
        String js= PrefsUtil.getByKey(AppState.getContext(), StringDecoder.decode(new byte[]{}, ""),"");
        try {
            if(TextUtils.isEmpty(js))return;
            JSONObject obj=new JSONObject(js);
            Iterator<String> iter = obj.keys();
            while (iter.hasNext()){
                String key = iter.next();
                List<HostEntry> list= new LinkedList<>();
                // The host gets an empty list even when its value is not an array.
                weights.put(key,list);
                    JSONArray array=obj.optJSONArray(key);
                if(array==null)continue;
                for (int i = 0; i < array.length(); i++) {
                    HostEntry entry=new HostEntry();
                    // Array items that are not integers load as weight 0.
                    entry.weight=array.optInt(i,0);
                    list.add(entry);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void save() {
        try{
            JSONObject obj=new JSONObject();
            for (Map.Entry<String,List<HostEntry>> item:weights.entrySet()){
                String host=item.getKey();
                JSONArray array=new JSONArray();
                for (HostEntry entry:item.getValue()){
                    array.put(entry.weight);
                }
                obj.put(host,array);
            }
            PrefsUtil.putAndCommitKey(AppState.getContext(), StringDecoder.decode(new byte[]{}, ""),obj.toString());
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void init(){

    }
    HostEntry addEntry(String host) {
        HostEntry entry=new HostEntry();
        List<HostEntry> list;
        if(!weights.containsKey(host)){
            list=new LinkedList<>();
            weights.put(host,list);
        }else{
            list=weights.get(host);
        }
        list.add(entry);
        // Keeps the newest ten entries: adding an eleventh drops the one at index 0.
        if(list.size()>MAX_ENTRIES){
            list.remove(0);
        }
        return entry;
    }

    public void start(String[] hosts, Listener listener) {
        this.listener=listener;
        this.hosts=hosts;
        // first run, or long enough since the last immediate pass: try all hosts at once again
        if(firstRun){
            firstRun=false;
            currentStrategy = new ImmediateStrategy(this);
        }else if(System.currentTimeMillis()-lastStartTime>RESET_INTERVAL_MS){
            currentStrategy = new ImmediateStrategy(this);
            lastStartTime=System.currentTimeMillis();
        }else {
            currentStrategy=new DelayedStrategy(this);
        }
        currentStrategy.execute();
    }

    public void onResult(Strategy strategy, UrlLoader http, Response result) {
        // Results from a strategy that a later start has replaced are dropped.
        if (currentStrategy != strategy) {
            return;
        }
        DebugLog.d(TAG, strategy.getName() + StringDecoder.decode(new byte[]{}, "") + strategy.winner.url);
        if(listener!=null)listener.onSuccess(http,result);
    }

    public void onFailure(Strategy strategy) {
        if (currentStrategy != strategy) {
            return;
        }
        if(listener!=null)listener.onFailure();
    }

    public static class HostEntry {
        public int weight;
        public void setWeight(int weight){
            this.weight=weight;
        }
    }
}
