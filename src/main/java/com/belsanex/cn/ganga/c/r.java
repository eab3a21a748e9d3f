package com.belsanex.cn.ganga.c;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

// Reads a package: a UTF-8 JSON object whose keys are message ids.
public class r {
	private final HashMap<Integer, e> registered = new HashMap<>();

	public void a(int id, e message) {
		registered.put(id, message);
	}

	// null when the bytes are not a JSON object
	public p a(byte[] data) {
		JSONObject json;
		try {
			json = new JSONObject(new String(data, StandardCharsets.UTF_8));
		} catch (JSONException ex) {
			return null;
		}
		p pkg = new p();
		for (Map.Entry<Integer, e> entry : registered.entrySet()) {
			Object body = json.opt(String.valueOf(entry.getKey()));
			if (body != null) {
				entry.getValue().body = body.toString();
				c found = new c();
				found.a = entry.getValue();
				pkg.messages.put(entry.getKey(), found);
			}
		}
		return pkg;
	}
}
