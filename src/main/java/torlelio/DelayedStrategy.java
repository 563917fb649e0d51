package torlelio;

import android.os.Handler;
import android.os.Looper;

import codec.StringDecoder;

import request.BaseRequest;
import request.RequestCallback;
import request.Result;

public class DelayedStrategy extends Strategy {
    private Handler mHandler = new Handler(Looper.getMainLooper());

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
        public void onSuccess(BaseRequest base, Result result) {
            if (!finished) {
                finished=true;
                mHandler.removeCallbacks(mRunnable);
                for (int i = 0; i < targets.length; i++) {
                    Target target = targets[i];
                    if (target != null&&target.request !=null){
                        if(target.request ==base){
                            winner = target;
                            if(target.index!=0)target.entry.setWeight(target.index*3-1);
                        }else{
                            target.request.cancel();
                            targets[i] =null;
                        }
                    }
                }
                owner.save();
                try {
                    if (base instanceof HttpRequest) {
                        ((HttpRequest) base).onChosen();
                    }
                } catch (Exception e) {
                }
                owner.onResult(DelayedStrategy.this, (HttpRequest) base, result);
            }
        }

        @Override
        public void onError(BaseRequest base, int code, String message) {
            tryNext();
        }

        @Override
        public void onException(BaseRequest request, Throwable e, Result result) {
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
            target.request= new HttpRequest(target.url, callback);
            if(currentIndex>=targets.length-1){
                return;
            }
            currentIndex++;
            mHandler.postDelayed(mRunnable,(currentIndex+1) * 1000L);
        }
    };

    @Override
    public void execute() {
        super.execute();
        mRunnable.run();

    }

}
