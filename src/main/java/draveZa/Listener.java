package draveZa;

public interface Listener {
	void onEvent(ZalteTia_2 event, Object data);
}
