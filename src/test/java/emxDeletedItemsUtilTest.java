/*
 * Checks that the program assigns and reads back a person's deleted-items security context,
 * against person rows of name and a comma-separated assignment column.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.List;

import matrix.db.Context;
import matrix.db.Database;

import org.junit.jupiter.api.Test;

class emxDeletedItemsUtilTest {
	/**
	 * Test Everything starts with an empty assignment column, so an assignment becomes the whole
	 * column instead of being appended after a comma.
	 */
	private final Context context = new Context(new Database(List.of("person|Test Everything|", "person|Jane Doe|Employee")), "test");
	private final emxDeletedItemsUtil_mxJPO program;

	emxDeletedItemsUtilTest() throws Exception {
		program = new emxDeletedItemsUtil_mxJPO(context, new String[0]);
	}

	@Test
	void assignedPersonHasDeletedItemsContext() throws Exception {
		program.assignDeletedItemsSecurityContext(context, new String[] {"Test Everything"});
		assertEquals("ctx::VPLMViewer.CompanyName.DeletedItems", program.getAssignedDeletedItemsSecurityContext(context, new String[] {"Test Everything"}));
	}

	@Test
	void personWithoutItHasNone() throws Exception {
		// Jane Doe holds only Employee, so the read gives an empty string rather than null.
		assertEquals("", program.getAssignedDeletedItemsSecurityContext(context, new String[] {"Jane Doe"}));
	}

	@Test
	void assigningToUnknownPersonThrows() {
		// No person row is named Nobody, so the person lookup behind the assignment throws.
		assertThrows(Exception.class, () -> program.assignDeletedItemsSecurityContext(context, new String[] {"Nobody"}));
	}
}
