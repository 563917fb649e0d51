/*
 * Base for URL strategies: start turns router.urls into candidates, each with its summed history
 * weight and a fresh score slot from the router. It then sorts them from highest weight to lowest.
 * Subclasses create the loaders and set winner and winnerChosen. checkAllFailed reports failure to
 * the router once every candidate's loader has ended in FAILED or ERROR.
 */
package melsano;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class UrlStrategy {
    protected final UrlRouter router;
    protected Candidate[] candidates;
    Candidate winner;
    protected boolean winnerChosen = false;

    UrlStrategy(UrlRouter router) {
        this.router = router;
    }

    /**
     * weight is a snapshot used for sorting, entry is this run's score slot, and order stays 0
     * until a success is recorded.
     */
    class Candidate {
        String url;
        public int weight;
        UrlLoader loader;
        public UrlRouter.WeightEntry entry;
        public int order; // 第几个完成，用于给分数
        public int position;
    }

    abstract String getName();

    public void start() {
        String[] urls = router.urls;
        List<Candidate> list = new ArrayList<>();
        for (String url : urls) {
            Candidate c = new Candidate();
            c.url = url;
            c.weight = router.getWeight(url);
            c.entry = router.newEntry(url);
            list.add(c);
        }
        // 按历史权重从高到低排序
        Collections.sort(list, new Comparator() {
            // Collections.sort is stable, so URLs with equal weights keep their input order.
            @Override
            public int compare(Object lhs, Object rhs) {
                Candidate c1 = (Candidate) lhs;
                Candidate c2 = (Candidate) rhs;
                return compareCandidates(c1, c2);
            }

            public int compareCandidates(Candidate c1, Candidate c2) {
                // This ranks in descending order. For example, weights 5 and 2 give diff 3, which
                // returns -1, so 5 sorts first.
                int diff = c1.weight - c2.weight;
                if (diff > 0) {
                    return -1;
                }
                if (diff < 0) {
                    return 1;
                }
                return 0;
            }
        });
        // The array is sized to urls.length, so toArray fills this exact array.
        candidates = new Candidate[urls.length];
        list.toArray(candidates);

    }

    /**
     * Candidates without a loader are not counted, so failure can only be reported once every
     * candidate has a loader.
     */
    protected void checkAllFailed() {
        int count = 0;
        for (int i = 0; i < candidates.length; i++) {
            Candidate candidate = candidates[i];
            if (candidate == null) {
                continue;
            }
            if (candidate.loader == null) {
                continue;
            }
            if (candidate.loader.getState() == UrlLoader.State.FAILED || candidate.loader.getState() == UrlLoader.State.ERROR) {
                count = count + 1;
            }
        }
        if (count == candidates.length) {
            router.onStrategyFailed(this);
        }
    }
}
