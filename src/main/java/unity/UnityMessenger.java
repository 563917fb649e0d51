package unity;

import android.util.Log;

import com.unity3d.player.UnityPlayer;

import decoding.StringDecoder;
import seldaNix.AbstractLogger;
import messaging.MessagingState;

public class UnityMessenger extends AbstractLogger {

    private final String gameObjectName = StringDecoder.decode(new byte[]{}, "");

    /**
     * SendMessage to UnityPlayer gameobject for unity to receive and process.
     *
     * @param methodName name of the method to call in UnityPlayer gameobject
     * @param msg        argument to send to method
     * @return false if the receiver is not ready, true if message was sent
     */
    @Override
    protected boolean write(String methodName, String msg) {
        if (!MessagingState.getInstance().receiverReady) {
            Log.e(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            return false;
        }

        UnityPlayer.UnitySendMessage(gameObjectName, methodName, msg);
        return true;
    }
}
