/*
 * Describes one request exchange built on okhttp request, response and callback types. A call runs
 * with execute or enqueue, and it can be cancelled, queried or cloned.
 */
package wellaNo;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Callback;

public interface Call extends Cloneable {
	   Request request();

	   Response execute() throws IOException;

	   void enqueue(Callback responseCallback);

	   void cancel();
	   
	   boolean isExecuted();
	   
	   boolean isCanceled();
	   
	   Call clone();

	   interface Factory {
	     Call newCall(Request request);
	  }
}
