/*
 * The bus calls this for each published event, passing the event type and its data payload.
 */
package draveZa;

public interface Listener {
	void onEvent(EventType event, Object data);
}
