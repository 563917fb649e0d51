package request;

import java.util.List;

/** Asks the server for the catalogue of the given product ids. */
public class QueryRequest {
    /**
     * Play product ids; the answer lists the catalogue items for them.
     */
    public List<String> productIds;
}
