package request;

/** Hands the server a subscription purchase. */
public class SubmitRequest {
    public SubmitInfo info;

    public static class SubmitInfo {
        /**
         * The subscription purchase's JSON from Play, as a string.
         */
        public String purchaseData;
    }
}
