/* Stand-in for the host's lifecycle notification service: records what it is handed in the Database. */
package com.dassault_systemes.lifecycle.events;

import java.util.concurrent.Callable;

import matrix.db.Context;

public class LifecycleSubscriptionProcessingRunnable implements Callable<String> {
	private final Context context;
	private final String[] args;

	public LifecycleSubscriptionProcessingRunnable(Context context, String[] args) {
		this.context = context;
		this.args = args;
	}

	public String call() {
		return context.db.send(context.name, args);
	}
}
