/* Stand-in for the host's command language: runs on the Database the commands that the programs send. */
package com.matrixone.apps.domain.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import matrix.db.Context;

public class MqlUtil {
	private static final Pattern EXPAND = Pattern.compile(
			"expand bus (\\S+) rel \"([^\"]*)\" type \"([^\"]*)\" select bus current physicalid dump \\| terse");
	private static final Pattern ASSIGN = Pattern.compile("modify person \"([^\"]*)\" assign role \"([^\"]*)\"");
	private static final Pattern PRINT = Pattern.compile("print person \"([^\"]*)\" select assignment dump \\|");

	/**
	 * Only the expand, assign-role and print-assignment forms below are understood, and any other
	 * command throws, whereas the host's command language runs general MQL.
	 */
	public static String mqlCommand(Context context, boolean b, String command, boolean b2) throws Exception {
		Matcher m = EXPAND.matcher(command);
		if (m.matches()) {
			List<String> types = Arrays.asList(m.group(3).split(","));
			List<String> result = new ArrayList<>();
			for (String[] row : context.db.rows) {
				if (!row[0].equals("connect") || !row[1].equals(m.group(2)))
					continue;
				boolean from = row[2].equals(m.group(1));
				String[] other = context.db.find("bus", from ? row[3] : row[2]);
				if ((from || row[3].equals(m.group(1))) && types.contains(other[2]))
					result.add(String.join("|", "1", row[1], from ? "to" : "from", other[1], other[3], other[1]));
			}
			return String.join("\n", result);
		}
		if ((m = ASSIGN.matcher(command)).matches()) {
			String[] person = person(context, m.group(1));
			if (!Arrays.asList(person[2].split(",")).contains(m.group(2)))
				person[2] = person[2].isEmpty() ? m.group(2) : person[2] + "," + m.group(2);
			return "";
		}
		if ((m = PRINT.matcher(command)).matches())
			return person(context, m.group(1))[2].replace(',', '|');
		throw new Exception("unknown command: " + command);
	}

	private static String[] person(Context context, String name) throws Exception {
		String[] person = context.db.find("person", name);
		if (person == null)
			throw new Exception("no person " + name);
		return person;
	}
}
