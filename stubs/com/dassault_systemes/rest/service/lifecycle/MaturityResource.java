/* Stand-in for the host's maturity service: states and promotion of the Database's bus rows. */
package com.dassault_systemes.rest.service.lifecycle;

import com.matrixone.json.JSONArray;
import com.matrixone.json.JSONObject;

import java.util.Arrays;

import matrix.db.BusinessObject;
import matrix.db.Context;

public class MaturityResource {
	/** Puts {"maturityGraph":{"states":[{"stateSysName":S,"visuorder":"1"},...]}} into info. */
	public void getMaturityInfo(Context context, BusinessObject object, JSONObject info) {
		String[] names = context.db.find("bus", object.id)[4].split(",");
		JSONArray states = new JSONArray();
		for (int i = 0; i < names.length; i++) {
			JSONObject state = new JSONObject();
			state.put("stateSysName", names[i]);
			state.put("visuorder", String.valueOf(i + 1));
			states.put(state);
		}
		JSONObject graph = new JSONObject();
		graph.put("states", states);
		info.put("maturityGraph", graph);
	}

	/** Moves each object of input's data to its tostate, when that is one of its states. */
	public void launchPromote(String serviceName, JSONObject input, Context context) {
		JSONArray data = (JSONArray) input.getJSONArray("data");
		for (int i = 0; i < data.length(); i++) {
			JSONObject entry = data.getJSONObject(i);
			String[] bus = context.db.find("bus", entry.getString("physicalid"));
			String toState = entry.optString("tostate", null);
			if (toState != null && Arrays.asList(bus[4].split(",")).contains(toState))
				bus[3] = toState;
		}
	}
}
