/*
 * Races target hosts by starting one request at a time, each after a growing delay, and stops at
 * the first success. mRunnable starts the target at currentIndex and reposts itself on a
 * main-looper Handler. After a failure, tryNext starts the next waiting target at once. The shared
 * callback picks the winner, cancels the others, updates the winner's weight and reports to the
 * owning HostWeights.
 */
package torlelio;

import android.os.Handler;
import android.os.Looper;

import codec.StringDecoder;

import melsano.UrlLoader;
import network.Request;
import network.RequestCallback;
import okhttp3.Response;

public class DelayedStrategy extends Strategy {
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Index of the next target to launch; it stays on the last index once that target has started.
     */
    private int currentIndex = 0;

    DelayedStrategy(HostWeights owner){
        super(owner);
    }

    @Override
    String getName(){
        return StringDecoder.decode(new byte[]{}, "");
    }

    RequestCallback callback = new RequestCallback() {
        @Override
        public void onSuccess(Request base, Response result) {
            if (!finished) {
                finished=true;
                mHandler.removeCallbacks(mRunnable);
                for (int i = 0; i < targets.length; i++) {
                    Target target = targets[i];
                    if (target != null&&target.request !=null){
                        if(target.request ==base){
                            winner = target;
                            // The winner's weight depends on how late it was launched: index 2
                            // gives 2*3-1 = 5, and the first target keeps its weight.
                            if(target.index!=0)target.entry.setWeight(target.index*3-1);
                        }else{
                            target.request.cancel();
                            targets[i] =null;
                        }
                    }
                }
                // Weights are written to storage before the owner hears the result.
                owner.save();
                try {
                    if (base instanceof UrlLoader) {
                        ((UrlLoader) base).accept();
                    }
                } catch (Exception e) {
                }
                owner.onResult(DelayedStrategy.this, (UrlLoader) base, result);
            }
        }

        @Override
        public void onError(Request base, int code, String message) {
            tryNext();
        }

        @Override
        public void onFailure(Request request, Throwable e, Response result) {
            tryNext();

        }
    };

    Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if(currentIndex>targets.length-1){ //防止越界
                return;
            }
            Target target = targets[currentIndex];
            target.index=currentIndex;
            target.request= new UrlLoader(target.url, callback);
            if(currentIndex>=targets.length-1){
                return;
            }
            currentIndex++;
            // After target 0 starts, the next launch waits 2000 ms; after target 1 it waits 3000
            // ms.
            mHandler.postDelayed(mRunnable,(currentIndex+1) * 1000L);
        }
    };

    private int failed = 0;

    // starts the next host at once; when every host has failed, the owner hears of it
    void tryNext() {
        if (finished) {
            return;
        }
        if (++failed >= targets.length) {
            finished = true;
            mHandler.removeCallbacks(mRunnable);
            owner.onFailure(this);
        } else if (targets[currentIndex].request == null) {
            mHandler.removeCallbacks(mRunnable);
            mRunnable.run();
        }
    }

    @Override
    public void execute() {
        super.execute();
        mRunnable.run();

    }

}
