/*
 * Keeps a score history for each URL, picks a loading strategy on each request and passes that
 * strategy's result to the caller's listener. The constructor loads stored histories, and
 * saveWeights writes them back as a JSON object that maps each URL to an array of ints. Each
 * strategy start reserves a new score slot per URL through newEntry, and getWeight sums the slots
 * so the strategy can rank URLs. Callbacks from any strategy that is no longer current are
 * dropped.
 */
package melsano;

import androidx.collection.ArrayMap;

import com.appsflyer.AppState;

import okhttp3.Response;

import common.PrefsUtil;
import util.DebugLog;

import text.StringDecoder;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UrlRouter {
    /**
     * That is 300000 ms.
     */
    private static final long RESET_INTERVAL_MS = 5 * 60 * 1000; // 5分钟
    private static final int MAX_HISTORY = 10; // 每个URL最多保存10个权重记录
    private static String TAG = "";
    /**
     * Set at construction, and again each time the interval expires and a race is chosen.
     */
    private long lastResetTime = 0;
    /**
     * Forces a race on the very first load.
     */
    private boolean firstLoad = true;

    static {
        TAG = StringDecoder.decode(new byte[]{}, "");
    }

    // 权重实体类
    public static class WeightEntry {
        public int weight;

        public void setWeight(int weight) {
            this.weight = weight;
        }
    }

    // 每个URL的历史权重记录 (URL -> 权重列表)
    private final Map<String, List<WeightEntry>> weights = new ArrayMap<>();

    /**
     * Sums all recorded scores for the URL, skipping null entries. For example, a history of 3, 1
     * and 0 gives 4, and an unknown URL gives 0.
     */
    public int getWeight(String url) {
        if (!weights.containsKey(url)) {
            return 0;
        }
        List<WeightEntry> list = weights.get(url);
        if (list == null) {
            return 0;
        }
        int count = 0;
        for (WeightEntry entry : list) {
            if (entry == null) {
                continue;
            }
            count += entry.weight;
        }
        return count;
    }

    /**
     * Set by load before the strategy starts, and read by UrlStrategy.start to build candidates.
     */
    String[] urls;

    public void init() {
    }

    /**
     * 回调接口
     */
    public interface Listener {
        void onSuccess(UrlLoader loader, Response req);
        void onFailure();
    }

    /**
     * Replaced on every load, so only the latest caller receives results.
     */
    private Listener listener;

    /**
     * 单例实例
     */
    private static UrlRouter instance;

    /**
     * 获取单例实例
     */
    public static UrlRouter getInstance() {
        if (instance == null) {
            instance = new UrlRouter();
        }
        return instance;
    }

    /**
     * 构造函数，初始化时加载历史权重
     */
    protected UrlRouter() {
        // The first load races without updating this, so the five-minute window for later loads
        // counts from construction.
        lastResetTime = System.currentTimeMillis();
        loadWeights();
    }

    /**
     * 从SP加载历史权重
     */
    private void loadWeights() {
        String weightsJson = PrefsUtil.getByKey(AppState.getContext(), StringDecoder
                .decode(
                        new byte[]{},
                        ""
                ), "");
        // Stored text that does not parse throws JSONException, which is printed, and any URLs
        // already read stay in the map.
        try {
            JSONObject json = new JSONObject(weightsJson);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String url = keys.next();
                List<WeightEntry> entries = new LinkedList<>();
                // The list is registered before it is filled, so a URL whose value is not an array
                // still gets an empty history.
                weights.put(url, entries);
                JSONArray weightsArray = json.optJSONArray(url);
                if (weightsArray != null) {
                    for (int i = 0; i < weightsArray.length(); i++) {
                        WeightEntry weightEntry = new WeightEntry();
                        // Non-numeric items become 0.
                        weightEntry.weight = weightsArray.optInt(i, 0);
                        entries.add(weightEntry);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存权重到SP
     */
    public void saveWeights() {
        // Serializes the whole map on every call and commits it under a single preference key.
        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, List<WeightEntry>> entry : weights.entrySet()) {
                String key = entry.getKey();
                JSONArray arr = new JSONArray();
                for (WeightEntry weightEntry : entry.getValue()) {
                    // Entries are written oldest first, so reloading keeps the order newEntry
                    // trims by.
                    arr.put(weightEntry.weight);
                }
                json.put(key, arr);
            }
            PrefsUtil.putAndCommitKey(AppState.getContext(), StringDecoder
                    .decode(
                            new byte[]{},
                            ""
                    ), json.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 新增一条记录，返回这条记录的引用，用于更新为本次赋分
     */
    WeightEntry newEntry(String url) {
        // The new slot starts at weight 0 until a strategy assigns this run's score through
        // setWeight.
        WeightEntry weightEntry = new WeightEntry();

        List<WeightEntry> entries;
        if (!weights.containsKey(url)) {
            entries = new LinkedList<>();
            weights.put(url, entries);
        } else {
            entries = weights.get(url);
        }
        entries.add(weightEntry);

        // 限制最大数量，只保留最近的 MAX_HISTORY 条记录
        if (entries.size() > MAX_HISTORY) {
            entries.remove(0);
        }

        return weightEntry;
    }

    /**
     * 加载URL，结果通过 Listener 回调
     */
    public void load(String[] urls, Listener listener) {
        // Both fields must be set before start, because the strategy reads router.urls and later
        // reports through listener.
        this.listener = listener;
        this.urls = urls;

        // 策略选择: 第一次加载用竞速，之后5分钟内用顺序策略，5分钟后重置用竞速
        if (firstLoad) {
            firstLoad = false;
            strategy = new RaceStrategy(this);
        } else if (System.currentTimeMillis() - lastResetTime > RESET_INTERVAL_MS) {
            strategy = new RaceStrategy(this);
            lastResetTime = System.currentTimeMillis();
        } else {
            // Within the window, loads use SequentialStrategy.
            strategy = new SequentialStrategy(this);
        }

        strategy.start();
    }

    /**
     * 策略成功回调
     */
    public void onStrategySuccess(UrlStrategy strategy, UrlLoader loader, Response req) {
        // The identity check drops results from a strategy that a newer load has replaced.
        if (this.strategy != strategy) {
            return;
        }
        // The log reads winner.url, so the strategy must set winner before calling this.
        DebugLog.d(TAG, strategy.getName() + StringDecoder
                .decode(
                        new byte[]{},
                        ""
                ) + strategy.winner.url);
        if (listener != null) {
            listener.onSuccess(loader, req);
        }
    }

    /**
     * 策略失败回调
     */
    public void onStrategyFailed(UrlStrategy strategy) {
        if (this.strategy != strategy) {
            return;
        }
        if (listener != null) {
            listener.onFailure();
        }
    }

    /**
     * Holds the strategy from the latest load, and is the reference the callbacks compare against.
     */
    private UrlStrategy strategy;
}
