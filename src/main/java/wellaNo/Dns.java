/*
 * Defines hostname resolution to a list of addresses. SYSTEM delegates this to
 * InetAddress.getAllByName.
 */
package wellaNo;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public interface Dns {
	public static final Dns SYSTEM = new Dns() {
		@Override
		public List<InetAddress> lookup(String hostname) throws UnknownHostException {
			// A null hostname is rejected before the platform lookup runs.
			if (hostname == null) {
				throw new UnknownHostException(LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, ""));
			}
			try {
				return Arrays.asList(InetAddress.getAllByName(hostname));
			} catch (NullPointerException e) {
				UnknownHostException unknownHostException = new UnknownHostException(
						LIg74Ea_mushroomb.Decoder.decode(new byte[]{}, "") + hostname);
				unknownHostException.initCause(e);
				throw unknownHostException;
			}
		}
	};

	List<InetAddress> lookup(String hostname) throws UnknownHostException;
}
