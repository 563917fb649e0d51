/*
 * Races every host. execute builds the sorted targets and creates one UrlLoader per target, all
 * sharing one callback. The first success records the winner, sets its weight, cancels the rest,
 * saves the weights and reports to the owner. Errors and failures are counted, and the owner hears
 * of failure only when every target has failed.
 */
package torlelio;

import androidx.annotation.Nullable;

import melsano.UrlLoader;
import network.Request;
import network.RequestCallback;
import okhttp3.Response;

/** Tries all hosts at once; the first to open wins and the others are cancelled. */
class ImmediateStrategy extends Strategy {

    /**
     * Counts errors and failures together; reaching targets.length means no host is left.
     */
    private int failed = 0;

    ImmediateStrategy(HostWeights owner) {
        super(owner);
    }

    @Override
    String getName() {
        return "immediate";
    }

    private final RequestCallback callback = new RequestCallback() {
        @Override
        public void onSuccess(Request base, Response result) {
            // Once a winner exists or failure has been reported, later answers are ignored.
            if (finished) {
                return;
            }
            finished = true;
            for (Target target : targets) {
                if (target.request == base) {
                    winner = target;
                    // The winner's weight becomes the number of targets; with three hosts it is
                    // set to 3.
                    target.entry.setWeight(targets.length);
                } else {
                    target.request.cancel();
                }
            }
            owner.save();
            ((UrlLoader) base).accept();
            owner.onResult(ImmediateStrategy.this, (UrlLoader) base, result);
        }

        @Override
        public void onError(Request base, int code, String message) {
            fail();
        }

        @Override
        public void onFailure(Request base, Throwable e, @Nullable Response result) {
            fail();
        }
    };

    private void fail() {
        // With three targets, the third failure reports to the owner, unless a success has already
        // set finished.
        if (!finished && ++failed >= targets.length) {
            finished = true;
            owner.onFailure(this);
        }
    }

    @Override
    void execute() {
        // The targets must exist before loaders are attached, so the base class builds and sorts
        // them first.
        super.execute();
        for (Target target : targets) {
            target.request = new UrlLoader(target.url, callback);
        }
    }
}
