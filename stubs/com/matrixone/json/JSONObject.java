/* Stand-in for the host's JSON object: org.json's, giving back the host's own types. */
package com.matrixone.json;

public class JSONObject extends org.json.JSONObject {
	@Override
	public JSONObject getJSONObject(String key) {
		return (JSONObject) super.getJSONObject(key);
	}
}
