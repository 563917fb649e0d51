/*
 * Checks that UnityMessenger holds back purchase messages until MessagingState marks the Unity
 * receiver as ready, and then sends the orders as one JSON array.
 */
package unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.appsflyer.OrderInfo;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import messaging.MessagingState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UnityMessengerTest {

    @Test
    public void anOrderReachesUnityOnlyOnceItsReceiverIsReady() {
        OrderInfo order = new OrderInfo();
        order.id = "gems";
        order.orderId = "7";
        UnityMessenger messenger = new UnityMessenger();

        assertFalse(messenger.trackPurchases(List.of(order)));
        assertTrue(UnityPlayer.messages.isEmpty());

        // receiverReady is the flag the messenger checks before sending. Once it is set, the same
        // call returns true and sends.
        MessagingState.getInstance().receiverReady = true;
        assertTrue(messenger.trackPurchases(List.of(order)));
        // The message starts with "." and is followed by the orders as a JSON array in
        // parentheses.
        assertEquals(List.of(".([{\"id\":\"gems\",\"orderId\":\"7\"}])"), UnityPlayer.messages);
    }
}
