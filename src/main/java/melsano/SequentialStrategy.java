/*
 * Opens the candidates one at a time in array order, starting the next one only when the current
 * attempt errors or fails. The first attempt to open becomes the winner. It gets a weight from its
 * position, the weights are saved, and the open loader is handed to the router. When the list runs
 * out, checkAllFailed is called.
 */
package melsano;

import androidx.annotation.Nullable;

import network.Request;
import network.RequestCallback;
import okhttp3.Response;

/** Tries the hosts one after another, best weight first, until one opens; the first to open wins. */
public class SequentialStrategy extends UrlStrategy {

    /**
     * Holds the index of the next candidate to try; while an attempt is in flight it points one
     * past it, hence next - 1 in onSuccess.
     */
    private int next = 0;

    SequentialStrategy(UrlRouter router) {
        super(router);
    }

    @Override
    String getName() {
        return "sequential";
    }

    private final RequestCallback listener = new RequestCallback() {
        @Override
        public void onSuccess(Request loader, Response response) {
            // Once a winner is chosen, any later success is ignored.
            if (winnerChosen) {
                return;
            }
            winnerChosen = true;
            Candidate candidate = candidates[next - 1];
            winner = candidate;
            // Earlier candidates get higher weights: with 3 candidates, the first winning gets 3
            // and the third gets 1.
            candidate.entry.setWeight(candidates.length - next + 1);
            ((UrlLoader) loader).accept();
            router.saveWeights();
            router.onStrategySuccess(SequentialStrategy.this, (UrlLoader) loader, response);
        }

        @Override
        public void onError(Request loader, int code, String message) {
            tryNext();
        }

        @Override
        public void onFailure(Request loader, Throwable e, @Nullable Response response) {
            tryNext();
        }
    };

    private void tryNext() {
        if (next < candidates.length) {
            Candidate candidate = candidates[next++];
            candidate.loader = new UrlLoader(candidate.url, listener);
        } else {
            checkAllFailed();
        }
    }

    @Override
    public void start() {
        super.start();
        tryNext();
    }
}
