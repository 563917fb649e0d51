/*
 * Keeps a map from each event type to its subscribed listeners and delivers published data to them
 * on the publisher's thread. Both subscribe and publish lock the shared map. Publish copies the
 * listener list under the lock and calls listeners after releasing it, so callbacks that subscribe
 * cannot disturb the loop.
 */
package draveZa;

import androidx.collection.ArrayMap;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class EventBus {
	protected EventBus() {
	}
	
	public void init() {
	}
	
	/**
	 * The first call creates the shared instance, and every later call returns that same object.
	 */
	public static EventBus getInstance() {
		if (instance == null) {
			instance = new EventBus();
		}
		return instance;
    }
	
	public void subscribe(Listener listener, EventType event) {
		synchronized (listeners) {
			List<Listener> listenersForEvent;
			if (!listeners.containsKey(event)) {
				listenersForEvent = new LinkedList<Listener>();
				listeners.put(event, listenersForEvent);
			} else {
				listenersForEvent = listeners.get(event);
			}
			// Repeat subscriptions are skipped, so one listener is called at most once per publish
			// for a given event.
			if (!listenersForEvent.contains(listener)) {
				listenersForEvent.add(listener);
			}
		}
	}
	
	public void publish(EventType event, Object data) {
		List<Listener> listenersForEvent = null;
		synchronized (listeners) {
			List<Listener> tempListeners = listeners.get(event);
			if (tempListeners != null) {
				listenersForEvent = new LinkedList<Listener>(tempListeners);
			}
		}
		// An event with no subscribers ends here without any delivery.
		if (listenersForEvent == null) {
			return;
		}
		for (Listener listener : listenersForEvent) {
			listener.onEvent(event, data);
		}
	}
	
	final Map<EventType, List<Listener>> listeners = new ArrayMap<EventType, List<Listener>>();
	
	private static EventBus instance;
}
