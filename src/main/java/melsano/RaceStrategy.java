/*
 * Races every candidate URL at once and takes the first successful response as the winner. start()
 * lets the base class build the ranked candidates, then gives each one a UrlLoader that shares one
 * callback. On each success the callback stamps the candidate's finish order, and on the first
 * success it accepts that loader and reports it to the router. After any callback, updateState
 * ends the race once: it scores candidates by finish order, cancels the others and persists
 * weights. Errors and failures also check whether every loader has failed.
 */
package melsano;

import androidx.annotation.Nullable;

import network.Request;
import network.RequestCallback;
import okhttp3.Response;

import text.StringDecoder;

public class RaceStrategy extends UrlStrategy {
    /**
     * Counts successful responses so far, and is used in the weight formula.
     */
    private int finishedCount;
    /**
     * Set once the race ends, so the scoring and cancelling in updateState run a single time.
     */
    private boolean done;
    /**
     * Hands out 1, 2, 3, … to candidates in the order their successes arrive.
     */
    private int orderCounter = 0;

    @Override
    String getName() {
        return StringDecoder
                .decode(
                        new byte[]{},
                        ""
                );
    }

    RaceStrategy(UrlRouter router) {
        super(router);
    }

    RequestCallback listener = new RequestCallback() {
        @Override
        public void onSuccess(Request loader, Response req) {
            for (int i = 0; i < candidates.length; i++) {
                Candidate candidate = candidates[i];
                if (candidate == null) {
                    continue;
                }
                if (candidate.loader == null) {
                    continue;
                }
                // The loader's identity is the only link between this callback and its candidate.
                if (candidate.loader != loader) {
                    continue;
                }
                finishedCount++;
                // 设置候选项的完成时间顺序
                candidate.order = ++orderCounter;
                // Only the first success becomes the winner, but later successes still get an
                // order and count toward finishedCount.
                if (!winnerChosen) {
                    winnerChosen = true;
                    winner = candidate;
                    // Any exception from accept is swallowed, so the router is still told about
                    // the winner.
                    try {
                        ((UrlLoader) loader).accept();
                    } catch (Exception e) {

                    }
                    router.onStrategySuccess(RaceStrategy.this, (UrlLoader) loader, req);
                }
            }
            updateState();
        }


        @Override
        public void onError(Request loader,
                                 int code, String msg) {
            updateState();
            checkAllFailed();
        }

        @Override
        public void onFailure(Request loader, Throwable e, @Nullable Response req) {
            updateState();
            checkAllFailed();
        }
    };

    private void updateState() {
        // 防止多次执行
        if (done) {
            return;
        }
        int runningCount = 0;
        for (Candidate candidate : candidates) {
            if (candidate.loader.getState() == UrlLoader.State.RUNNING) {
                runningCount = runningCount + 1;
            }
        }
        // This reads as (winner chosen and at most one loader still running) or nothing running at
        // all.
        if (winnerChosen && runningCount <= 1 || runningCount == 0) {
            done = true;
            // 结束时重新计算权重，并取消除胜出者外的请求
            for (Candidate candidate : candidates) {
                if (candidate.order != 0 && candidate.order != candidates.length) {
                    // Example with 3 candidates and finishedCount 2: order 1 gives 6-1-2-1 = 2,
                    // and order 2 gives 6-2-2-1 = 1. A candidate with order 0 or order equal to
                    // the count keeps the weight 0 its entry started with.
                    candidate.entry.setWeight(candidates.length * 2 - candidate.order - finishedCount - 1);
                }
                // Every non-winner is cancelled, including ones that already finished.
                if (candidate != winner) {
                    candidate.loader.cancel();
                }
            }
            // 保存权重到SP
            router.saveWeights();
        }
    }

    @Override
    public void start() {
        // This must run first, because the candidates array is built there.
        super.start();
        for (Candidate candidate : candidates) {
            candidate.loader = new UrlLoader(candidate.url, listener);
        }
    }
}
