package wellaNo;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

public interface Interceptor {
	   nQfmM6h_mushroomb_2 intercept(Chain chain) throws IOException;
	   
	   interface Chain {
		    WFY8uRl_mushroomb_2 request();
		    
		    nQfmM6h_mushroomb_2 proceed(WFY8uRl_mushroomb_2 request) throws IOException;
		    
		    @Nullable
		    TjS2843_mushroomb_2 connection();
		    
		    Call call();
		    
		    Chain withConnectTimeout(int timeout, TimeUnit unit);
		    
		    int connectTimeoutMillis();
		    
		    Chain withReadTimeout(int timeout, TimeUnit unit);
		    
		    int readTimeoutMillis();
		    
		    Chain withWriteTimeout(int timeout, TimeUnit unit);
		    
		    int writeTimeoutMillis();
	   }
}
