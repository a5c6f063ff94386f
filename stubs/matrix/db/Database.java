/*
 * Stand-in for the host server's database, which is not rebuilt: rows of a text file of
 * '|'-separated lines, and the start that runs a program on it as the host would.
 */
package matrix.db;

import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Database {
	public final List<String[]> rows = new ArrayList<>();

	public Database(List<String> lines) {
		for (String line : lines)
			rows.add(line.split("\\|", -1));
	}

	/** The row of that kind (bus, person) whose second column is key, or null. */
	public synchronized String[] find(String kind, String key) {
		for (String[] row : rows)
			if (row[0].equals(kind) && row[1].equals(key))
				return row;
		return null;
	}

	/** Records what a lifecycle service was handed, as a sent row, and returns it. */
	public synchronized String send(String contextName, String[] args) {
		String line = contextName + "|" + String.join("|", args);
		rows.add(("sent|" + line).split("\\|", -1));
		return line;
	}

	public synchronized List<String> lines() {
		List<String> lines = new ArrayList<>();
		for (String[] row : rows)
			lines.add(String.join("|", row));
		return lines;
	}

	/** FILE PROGRAM METHOD [ARGS...]: runs PROGRAM_mxJPO.METHOD on FILE and writes FILE back. */
	public static void main(String[] a) throws Exception {
		Path file = Path.of(a[0]);
		Database db = new Database(Files.readAllLines(file));
		Context context = new Context(db, a[1]);
		try {
			Class<?> program = Class.forName(a[1] + "_mxJPO");
			Object result = program.getMethod(a[2], Context.class, String[].class).invoke(
					program.getConstructor(Context.class, String[].class).newInstance(context, new String[0]),
					context, Arrays.copyOfRange(a, 3, a.length));
			if (result != null)
				System.out.println(result);
		} catch (InvocationTargetException e) {
			e.getCause().printStackTrace();
			System.exit(1);
		}
		Files.write(file, db.lines());
		System.exit(0);
	}
}
