/*
 * Holds one event message queued under a string id, with a retry counter, a creation time and a
 * numeric unique id. Callers set the unique id and retry count through setters after construction.
 */
package IxdaRia;

import common.PrefsUtil;

class PendingReport {

    private long uniqueId;
    private int retryCount;
    private int createdTime;
    private String id;
    private jTXSM3b_mushroomb.EventMessage message;

    PendingReport(String id, jTXSM3b_mushroomb.EventMessage message) {
        // Stays zero until setUniqueId is called, because no other code here writes it.
        this.uniqueId = 0;
        this.retryCount = 0;
        // The time is captured once, when the report is created, and cannot change later because
        // createdTime has no setter.
        this.createdTime = PrefsUtil.getCurrentTime();
        this.id = id;
        this.message = message;
    }


    long getUniqueId() {
        return uniqueId;
    }

    void setUniqueId(long uniqueId) {
        this.uniqueId = uniqueId;
    }

    int getCreatedTime() {
        return createdTime;
    }

    String getId() {
        return id;
    }

    public int getRetryCount() {
        return retryCount;
    }

    jTXSM3b_mushroomb.EventMessage getMessage() {
        return message;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
