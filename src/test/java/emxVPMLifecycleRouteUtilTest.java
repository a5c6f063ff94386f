/*
 * Drives promoteVPMContentFromRoute either with an ODT dump of expand rows or with a route id
 * whose Object Route connections are expanded. Only a route whose completion action is Promote
 * Connected Object promotes anything, and in these cases each VPM object moves to the next state
 * in its listed order. The overridden commit counts calls and can be made to fail, so the tests
 * can tell whether the program commits only a transaction it opened.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import matrix.db.Context;
import matrix.db.Database;

import org.junit.jupiter.api.Test;

class emxVPMLifecycleRouteUtilTest {
	/**
	 * Bus rows are kind|id|type|current|states in order|attributes. P2 points at R1, so it is
	 * found from the far side. P3 is already at its last state, and D1 is not a VPM type.
	 */
	private final Database db = new Database(List.of(
			"bus|R1|Route|In Process|In Process,Complete|Route Completion Action=Promote Connected Object",
			"bus|R2|Route|In Process|In Process,Complete|Route Completion Action=Notify Route Owner",
			"bus|P1|VPMReference|IN_WORK|IN_WORK,FROZEN,RELEASED|",
			"bus|P2|VPMRepReference|PRIVATE|PRIVATE,IN_WORK,FROZEN|",
			"bus|P3|VPMReference|RELEASED|IN_WORK,FROZEN,RELEASED|",
			"bus|D1|Document|IN_WORK|IN_WORK,FROZEN|",
			"connect|Object Route|R1|P1",
			"connect|Object Route|P2|R1",
			"connect|Object Route|R1|P3",
			"connect|Object Route|R1|D1",
			"connect|Object Route|R2|P1"));
	private int commits;
	private boolean commitFails;
	private final Context context = new Context(db, "test") {
		@Override
		public void commit() {
			commits++;
			if (commitFails)
				throw new IllegalStateException("commit refused");
			super.commit();
		}
	};

	private String promote(String... args) throws Exception {
		assertEquals(0, new emxVPMLifecycleRouteUtil_mxJPO(context, new String[0]).promoteVPMContentFromRoute(context, args));
		// Gives the current state of P1 and then of P2 after the call.
		return db.find("bus", "P1")[3] + " " + db.find("bus", "P2")[3];
	}

	@Test
	void odtDumpPromotesEachSixColumnRowFromItsState() throws Exception {
		// The trailing 1|x row has fewer than six columns and changes nothing, while each full row
		// moves its object on from the state in its fifth column.
		assertEquals("FROZEN IN_WORK", promote("ODT", "1|Object Route|to|P1|IN_WORK|P1\n1|Object Route|to|P2|PRIVATE|P2\n1|x"));
	}

	@Test
	void routeIdPromotesConnectedVpmObjectsInItsOwnTransaction() throws Exception {
		assertEquals("FROZEN IN_WORK", promote("R1"));
		// P3 has no later state, and D1 is a Document, so neither moves.
		assertEquals("RELEASED IN_WORK", db.find("bus", "P3")[3] + " " + db.find("bus", "D1")[3]);
		assertEquals(1, commits);
		assertEquals(false, context.isTransactionActive());
	}

	@Test
	void routeIdLeavesCallersTransactionUncommitted() throws Exception {
		// An update transaction is already open, so the program must neither commit it nor end it.
		context.start(true);
		assertEquals("FROZEN IN_WORK", promote("R1"));
		assertEquals(0, commits);
		assertTrue(context.isTransactionActive());
	}

	@Test
	void failedCommitAbortsTheTransactionStartedHere() throws Exception {
		commitFails = true;
		// promote still asserts 0, so a refused commit does not show up in the return value.
		promote("R1");
		assertEquals(false, context.isTransactionActive());
	}

	@Test
	void routeWithOtherCompletionActionPromotesNothing() throws Exception {
		// R2's action is Notify Route Owner, so P1 stays IN_WORK though R2 connects it.
		assertEquals("IN_WORK PRIVATE", promote("R2"));
	}
}
