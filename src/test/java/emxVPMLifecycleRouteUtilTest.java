import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import matrix.db.Context;
import matrix.db.Database;

import org.junit.jupiter.api.Test;

class emxVPMLifecycleRouteUtilTest {
	private final Database db = new Database(List.of(
			"bus|P1|VPMReference|IN_WORK|IN_WORK,FROZEN,RELEASED|",
			"bus|P2|VPMRepReference|PRIVATE|PRIVATE,IN_WORK,FROZEN|"));
	private final Context context = new Context(db, "test");

	private String promote(String... args) throws Exception {
		assertEquals(0, new emxVPMLifecycleRouteUtil_mxJPO(context, new String[0]).promoteVPMContentFromRoute(context, args));
		return db.find("bus", "P1")[3] + " " + db.find("bus", "P2")[3];
	}

	@Test
	void odtDumpPromotesEachSixColumnRowFromItsState() throws Exception {
		assertEquals("FROZEN IN_WORK", promote("ODT", "1|Object Route|to|P1|IN_WORK|P1\n1|Object Route|to|P2|PRIVATE|P2\n1|x"));
	}
}
