/* Stand-in for the host's lifecycle event service: records what it is handed, as the notification one does. */
package com.dassault_systemes.lifecycle.events;

import matrix.db.Context;

public class LifecycleEventProcessingRunnable extends LifecycleSubscriptionProcessingRunnable {
	public LifecycleEventProcessingRunnable(Context context, String[] args) {
		super(context, args);
	}
}
