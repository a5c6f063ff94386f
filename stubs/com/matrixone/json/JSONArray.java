/* Stand-in for the host's JSON array: org.json's, giving back the host's own types. */
package com.matrixone.json;

public class JSONArray extends org.json.JSONArray {
	@Override
	public JSONObject getJSONObject(int index) {
		return (JSONObject) super.getJSONObject(index);
	}
}
