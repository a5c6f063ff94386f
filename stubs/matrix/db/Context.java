/* Stand-in for the host's session: a name on a Database, with one transaction flag. */
package matrix.db;

public class Context {
	public final Database db;
	public final String name;
	private int transactionType;

	public Context(Database db, String name) {
		this.db = db;
		this.name = name;
	}

	public Context getFrameContext(String name) {
		return new Context(db, name);
	}

	/** Begins a transaction: type 2 for an update, 1 for a read. */
	public void start(boolean update) {
		transactionType = update ? 2 : 1;
	}

	public boolean isTransactionActive() {
		return transactionType != 0;
	}

	public int getTransactionType() {
		return transactionType;
	}

	public void commit() {
		transactionType = 0;
	}

	public void abort() {
		transactionType = 0;
	}

	public void setApplication(String application) {
	}
}
