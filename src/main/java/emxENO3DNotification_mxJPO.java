/*
 * Hands a lifecycle subscription trigger to a shared thread pool so the caller normally returns
 * without waiting. sendNotif logs the arguments at debug level, derives a frame context, submits a
 * LifecycleSubscriptionProcessingRunnable and logs pool statistics. It blocks on the result only
 * when the ADL_ODT_IN environment variable is set, and it swallows every exception after printing
 * it.
 */
import com.dassault_systemes.lifecycle.events.LifecycleSubscriptionProcessingRunnable;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

import matrix.db.Context;

import org.slf4j.ext.XLogger;
import org.slf4j.ext.XLoggerFactory;

public class emxENO3DNotification_mxJPO {
	private static final XLogger _log = XLoggerFactory.getXLogger("ENO3DNotification");
	// at least one thread, even on a single processor
	private static ThreadPoolExecutor _executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(Math.max(1, Runtime.getRuntime().availableProcessors()/2));
	
	public emxENO3DNotification_mxJPO(Context context, String[] args) throws Exception {
	}

	/**
	 * Proxy method to executor to call the vplm engine for lifecycle
	 * subscription trigger
	 * 
	 * @param context
	 * @param args
	 * @throws Exception
	 */
		
	public void sendNotif(Context context, String[] args) throws Exception {
		_log.entry(this.getClass().getName(), "emxENO3DNotification_mxJPO::sendNotif");
		
		long startTime = System.currentTimeMillis();
			Context threadContext = null;
			Future<String> futures;
			try {

				if (_log.isDebugEnabled()) {
					_log.debug("=========================");
					for (int i = 0; i < args.length; i++) {
						_log.debug("emxENO3DNotification arg  = {}", args[i]);
					}
					_log.debug("=========================");
				}
				
			    // The runnable gets a frame context derived from the caller's context, since it
			    // may still be running after this method returns.
			    threadContext = context.getFrameContext("emxENO3DNotification");
				// The static pool is shared by all calls; with 8 processors it has 4 threads, and
				// tasks beyond that wait in its queue.
				futures = _executor.submit(new LifecycleSubscriptionProcessingRunnable(threadContext, args));
				_log.debug("Submitted Runable max:"+_executor.getMaximumPoolSize());
				_log.debug("Submitted Runable cur pool size:"+_executor.getPoolSize());
				_log.debug("Submitted Runable queue size:"+_executor.getQueue().size());
				_log.debug("Submitted Runable completed :"+_executor.getCompletedTaskCount());
				_log.debug("Submitted Runable active :"+_executor.getActiveCount());
				
				// When waiting, a failure inside the task surfaces here and is caught below.
				if(System.getenv("ADL_ODT_IN") != null) {
					futures.get();
				}
			} catch (Exception exception) {
				exception.printStackTrace();
			}
			long endTime = System.currentTimeMillis();
			// Without the wait, this time covers submission only, not the processing itself.
			_log.info("<=========== emxENO3DNotification_mxJPO Run Time : " + (endTime - startTime) + " ms");
		}

	
}
