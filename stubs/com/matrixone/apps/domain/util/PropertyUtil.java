/* Stand-in for the host's schema registry: a symbolic name's admin name is its part after the first '_'. */
package com.matrixone.apps.domain.util;

import matrix.db.Context;

public class PropertyUtil {
	public static String getSchemaProperty(Context context, String symbolicName) {
		return symbolicName.substring(symbolicName.indexOf('_') + 1);
	}
}
