/* Stand-in for the host's business object: an id naming a bus row of the Database. */
package matrix.db;

public class BusinessObject {
	public final String id;

	public BusinessObject(String id) {
		this.id = id;
	}
}
