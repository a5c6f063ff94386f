/* Stand-in for the host's domain object: reads the ATTRIBUTE=VALUE;... column of its bus row. */
package com.matrixone.apps.domain;

import matrix.db.BusinessObject;
import matrix.db.Context;

public class DomainObject extends BusinessObject {
	public DomainObject(String id) {
		super(id);
	}

	public String getAttributeValue(Context context, String name) {
		for (String attribute : context.db.find("bus", id)[5].split(";"))
			if (attribute.startsWith(name + "="))
				return attribute.substring(name.length() + 1);
		return "";
	}
}
