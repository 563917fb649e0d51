package IxdaRia;

import common.PrefsUtil;

class PendingReport {

    private long timestamp;
    private int retryCount;
    private int createdTime;
    private String id;
    private jTXSM3b_mushroomb.EventMessage tracker;

    PendingReport(String id, jTXSM3b_mushroomb.EventMessage tracker) {
        this.timestamp = 0;
        this.retryCount = 0;
        this.createdTime = PrefsUtil.getCurrentTime();
        this.id = id;
        this.tracker = tracker;
    }


    long getTimestamp() {
        return timestamp;
    }

    void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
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

    jTXSM3b_mushroomb.EventMessage getTracker() {
        return tracker;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
