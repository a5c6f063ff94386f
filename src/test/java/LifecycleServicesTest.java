/*
 * Checks that the two lifecycle programs hand their arguments unchanged to the notification and
 * event services, by reading the sent row each service stub appends to the shared Database, whose
 * second column names the context the service ran under.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import matrix.db.Context;
import matrix.db.Database;

import org.junit.jupiter.api.Test;

/** Surefire sets ADL_ODT_IN, so each call waits for its service. */
class LifecycleServicesTest {
	private final Database db = new Database(new ArrayList<>());
	private final Context context = new Context(db, "caller");

	@Test
	void sendNotifHandsArgsToNotificationServiceUnderItsFrameContext() throws Exception {
		new emxENO3DNotification_mxJPO(context, new String[0]).sendNotif(context, new String[] {"P1", "promote"});
		// The second column is emxENO3DNotification rather than "caller", so the service ran under
		// a frame context of that name.
		assertEquals(List.of("sent|emxENO3DNotification|P1|promote"), db.lines());
	}

	@Test
	void sendLifecycleEventsHandsArgsToEventServiceUnderItsFrameContext() throws Exception {
		assertEquals(0, new emxLifecycleEventPublisher_mxJPO(context, new String[0]).sendLifecycleEvents(context, new String[] {"P2", "demote"}));
		// The frame context here is named sendLifecycleEvents.
		assertEquals(List.of("sent|sendLifecycleEvents|P2|demote"), db.lines());
	}
}
