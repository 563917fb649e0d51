package request;

/** Asks the server to open an order for a product before Play's purchase flow. */
public class PayRequest {
    /**
     * A numeric id, unlike Play's text product ids.
     */
    public long id;
}
