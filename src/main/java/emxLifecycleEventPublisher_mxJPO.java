/*
 * Runs lifecycle event processing for a trigger on a single-thread executor built for each call.
 * sendLifecycleEvents derives a frame context, submits a LifecycleEventProcessingRunnable, waits
 * for its result only when ADL_ODT_IN is set, and then shuts the executor down. It returns 0
 * whether or not an exception occurred.
 */
import com.dassault_systemes.lifecycle.events.LifecycleEventProcessingRunnable;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import matrix.db.Context;

import org.slf4j.ext.XLogger;
import org.slf4j.ext.XLoggerFactory;

public class emxLifecycleEventPublisher_mxJPO {

	private static final XLogger _log = XLoggerFactory.getXLogger("LifecycleEventProcessing");
	
	/**
	 * Constructor
	 *
	 * @param context
	 * @param args
	 * @throws Exception
	 */
	public emxLifecycleEventPublisher_mxJPO(Context context, String[] args) throws Exception {
	}

	public int sendLifecycleEvents(Context context, String args[]) {
		
	    _log.entry(this.getClass().getName(), "emxLifecycleEventPublisherAsync_mxJPO::sendLifecycleEvents");
	    _log.debug("Arguments Array Length="+args.length);
	    
		Context newContext = null;
		
		//Executor for runnable invocation
		ExecutorService execService = null;
		
		try {
		    _log.info("===========> sendLifecycleEvents Starting Thread");
			newContext = context.getFrameContext("sendLifecycleEvents");
			
			//Submit the runnable to run the process in its own thread
			execService = Executors.newSingleThreadExecutor(); 
			Future<String> futures = execService.submit(new LifecycleEventProcessingRunnable(newContext, args));
			if(System.getenv("ADL_ODT_IN") != null){
				String result = futures.get();
				_log.debug("futures result = {}", result);
			}
			// shutdown lets the submitted task finish but does not wait for it.
			execService.shutdown();
		    _log.info("<=========== sendLifecycleEvents End");
		} catch (Exception exception) {
            _log.info("ERROR => Exception in emxLifecycleEventPublisherAsync_mxJPO::sendLifecycleEvents");
		    _log.throwing(exception);
			exception.printStackTrace();
			// execService is still null if getFrameContext threw before the executor was created.
			if (execService != null) {
				execService.shutdown();
			}
		}
		_log.exit();
		// The caller cannot tell success from failure by this value.
		return 0;
	}

	
}
