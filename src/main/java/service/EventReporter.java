/*
 * Turns each game call into a Report whose route names the call and whose data carries its
 * arguments, then sends it through OrderStore. send returns whether the socket took the message,
 * but the public methods do not pass that result on. restorePurchases sends nothing and only
 * refreshes Billing.
 */
package service;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import billing.Billing;
import message.Message;
import order.OrderStore;

/**
 * The game's pMax, stuff and order requests in the new mode: each goes to the game's server as an order
 * message; a restore re-reads the purchases Play holds.
 */
public class EventReporter {

    private static final EventReporter INSTANCE = new EventReporter();

    private static class Report extends Message {
        final Object data;

        Report(String route, Object data) {
            super(route);
            this.data = data;
        }
    }

    public static EventReporter getInstance() {
        return INSTANCE;
    }

    protected boolean send(String route, Object data) {
        return OrderStore.getInstance().save(new Report(route, data));
    }

    public void setPMaxConfig(List<Integer> pMaxTypes) {
        send("pmax_config", pMaxTypes);
    }

    public void pMaxCommonCreate(int shipWay, Map<String, String> params) {
        // Copies params, so the caller's map is left unchanged. A "type" key already in params is
        // overwritten by shipWay. A null params throws here.
        Map<String, Object> data = new HashMap<>(params);
        data.put("type", shipWay);
        send("pmax_create", data);
    }

    public void stuffCreate(int shipWay, String placementId) {
        Map<String, Object> data = new HashMap<>();
        data.put("type", shipWay);
        data.put("placementId", placementId);
        send("stuff_create", data);
    }

    public void restorePurchases() {
        // Nothing goes to the server; this only asks Billing to re-read the purchases Play holds.
        Billing.refresh();
    }

    public void orderHistory(String dbId) {
        // The data is the bare string, not wrapped in a map.
        send("order_history", dbId);
    }

    public void updateOrderState(String orderId) {
        send("order_state", orderId);
    }
}
