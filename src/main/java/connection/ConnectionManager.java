/*
 * Keeps the app's single connection alive by reacting to bus events for network state, connection
 * state and app resume or pause. When the connection drops, it schedules a retry on the
 * main-looper handler with exponential backoff. When the network comes back or changes, or the app
 * resumes while disconnected, it tries to connect at once. A connect attempt is made only in the
 * foreground and only while the network is available. A nonzero pending delay blocks both retries
 * and attempts until delayRunnable clears it, and init must run first to subscribe and seed the
 * cached network state.
 */
package connection;

import session.Session;
import service.ServiceTracker;

import draveZa.EventBus;
import draveZa.Listener;
import draveZa.EventType;
import util.NetworkUtils;

import android.os.Handler;
import android.os.Looper;

import com.appsflyer.AppState;

public class ConnectionManager implements Listener {
   private static ConnectionManager instance;
   private int pendingDelay;
   private boolean networkAvailable;
   private int networkType;
   /**
    * Every scheduled runnable runs on the main thread's looper.
    */
   private Handler handler = new Handler(Looper.getMainLooper());
   private boolean retryScheduled = false;
   private int failureCount = 0;
   /**
    * Seconds before the next retry; it starts doubling from the second failure and is capped at
    * 60.
    */
   private int backoffSeconds = 1;

   Runnable mRunnable = new Runnable() {
      public void run() {
         tryConnect();
      }
   };
   /**
    * Ends a pending delay by clearing it first, because tryConnect returns early while
    * pendingDelay is nonzero.
    */
   Runnable delayRunnable = new Runnable() {
      public void run() {
         pendingDelay = 0;
         reset();
         tryConnect();
      }
   };

   public static ConnectionManager getInstance() {
      if (instance == null) {
         instance = new ConnectionManager();
      }
      return instance;
   }

   public void init() {
      EventBus.getInstance().subscribe(this, EventType.NETWORK_STATE);
      EventBus.getInstance().subscribe(this, EventType.CONNECTION_STATE);
      EventBus.getInstance().subscribe(this, EventType.APP_RESUMED);
      EventBus.getInstance().subscribe(this, EventType.APP_PAUSED);

      this.networkAvailable = NetworkUtils.isNetworkAvailable(AppState.getContext());
      this.networkType = NetworkUtils.getNetworkType(AppState.getContext());
      // Seeds backoff from a clean state so the first disconnect retries after one second.
      reset();
   }

   public void reset() {
      handler.removeCallbacks(mRunnable);
      retryScheduled = false;
      failureCount = 0;
      backoffSeconds = 1;
   }

   @Override
   public void onEvent(EventType event, Object eventData) {
      switch (event) {
         case CONNECTION_STATE:
            onConnectionStateChanged((Connection.State) eventData);
            break;
         case NETWORK_STATE:
            onNetworkChanged((boolean) eventData);
            break;
         case APP_RESUMED:
            onAppResumed();
            break;
         case APP_PAUSED:
            onAppPaused();
            break;
      }
   }

   private void onAppResumed() {
      if (!Connection.getInstance().isConnected()) {
         tryConnect();
      }
   }

   private void onAppPaused() {
   }

   private void onConnectionStateChanged(Connection.State state) {
      switch (state) {
         case DISCONNECTED:
            if (Session.getInstance().isSyncing()) {
               // A disconnect during a sync marks the tracked service as not running.
               ServiceTracker.setRunning(false);
            }
            scheduleRetry();
            break;
         case CONNECTED:
            reset();
            this.pendingDelay = 0;
            break;
      }
   }

   private void scheduleRetry() {
      if (hasPendingDelay()) {
         return;
      }
      // Retrying only from a state other than connected, connecting or disconnecting avoids
      // starting a second attempt over one in progress.
      Connection.State state = Connection.getInstance().getState();
      switch (state) {
         case CONNECTED:
         case DISCONNECTING:
         case CONNECTING:
            return;
      }

      // Exponential backoff, capped at 60 seconds
      failureCount++;
      // Trace: failures 1 through 7 give delays of 1, 2, 4, 8, 16, 32 and then 60 seconds, since
      // 64 is capped.
      if (failureCount > 1) {
         backoffSeconds *= 2;
         if (backoffSeconds > 60) {
            backoffSeconds = 60;
         }
      }
      // Removing the earlier callback keeps at most one retry queued.
      handler.removeCallbacks(mRunnable);
      handler.postDelayed(mRunnable, backoffSeconds * 1000);
   }

   private void tryConnect() {
      if (hasPendingDelay()) {
         return;
      }
      if (AppState.inForeground && NetworkUtils.isNetworkAvailable(AppState.getContext())) {

         // A scheduled retry is dropped because an attempt is starting now.
         handler.removeCallbacks(mRunnable);
         Connection.getInstance().connect();
      }
   }

   private void onNetworkChanged(boolean connected) {
      //Reset if network changed
      int networkType = NetworkUtils.getNetworkType(AppState.getContext());
      // Only a network that is up triggers an attempt, and only if it was down before, changed
      // type, or the connection asks for a reconnect; losing the network starts nothing.
      if (connected && (connected != this.networkAvailable || networkType != this.networkType || Connection.getInstance().needsReconnect())) {
         reset();
         tryConnect();
      }
      // The cached values are updated after the comparison whether or not a reconnect happened.
      this.networkAvailable = connected;
      this.networkType = NetworkUtils.getNetworkType(AppState.getContext());
   }

   /**
    * For example, passing 30 suppresses retries and attempts for 30 seconds, after which
    * delayRunnable resets backoff and connects; passing 0 posts it to run at once.
    */
   public void setPendingDelay(int seconds) {
      this.pendingDelay = seconds;
      handler.removeCallbacks(delayRunnable);
      handler.postDelayed(delayRunnable, this.pendingDelay * 1000);
   }

   boolean hasPendingDelay() {
      return this.pendingDelay != 0;
   }

   /**
    * Relies on the cached availability from the last network event rather than querying again.
    */
   public void retryIfNetworkAvailable() {

      if (networkAvailable) {
         reset();
         tryConnect();
      }
   }
}
