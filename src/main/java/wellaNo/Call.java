package wellaNo;

import java.io.IOException;

public interface Call extends Cloneable {
	   WFY8uRl_mushroomb_2 request();

	   nQfmM6h_mushroomb_2 execute() throws IOException;

	   void enqueue(I7pAt8w_mushroomb_2 responseCallback);

	   void cancel();
	   
	   boolean isExecuted();
	   
	   boolean isCanceled();
	   
	   Call clone();

	   interface Factory {
	     Call newCall(WFY8uRl_mushroomb_2 request);
	  }
}
