/*
 * An interceptor receives a Chain, reads its current request, and calls proceed with a possibly
 * different request to get the response that it returns.
 */
package wellaNo;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Connection;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

public interface Interceptor {
	   Response intercept(Chain chain) throws IOException;
	   
	   interface Chain {
		    Request request();
		    
		    Response proceed(Request request) throws IOException;
		    
		    @Nullable
		    Connection connection();
		    
		    Call call();
		    
		    /**
		     * Each with method takes an amount and a TimeUnit and returns a Chain. The matching
		     * getters report milliseconds as an int.
		     */
		    Chain withConnectTimeout(int timeout, TimeUnit unit);
		    
		    int connectTimeoutMillis();
		    
		    Chain withReadTimeout(int timeout, TimeUnit unit);
		    
		    int readTimeoutMillis();
		    
		    Chain withWriteTimeout(int timeout, TimeUnit unit);
		    
		    int writeTimeoutMillis();
	   }
}
