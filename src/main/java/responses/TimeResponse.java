package responses;

/** A server-time message: the JSON text that carries the time. */
public class TimeResponse {
	/**
	 * Raw JSON; whoever reads it parses the time out of it.
	 */
	public String json;

}
