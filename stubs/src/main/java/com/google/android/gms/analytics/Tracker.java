// Stand-in for Google Analytics' Tracker, which the package registries here do not serve.
// send() keeps each hit (with the current screen name under "&cd") in sent; nothing leaves the app.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
	public final List<Map<String, String>> sent = new ArrayList<Map<String, String>>();
	private String screenName;

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>(params);
		if (screenName != null) {
			hit.put("&cd", screenName);
		}
		synchronized (sent) {
			sent.add(hit);
		}
	}
}
