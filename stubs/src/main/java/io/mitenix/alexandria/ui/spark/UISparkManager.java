// Stand-in for Alexandria's UISparkManager (the maker's web UI framework, not served): one request, its
// display, its operation and its query parameters, read as JSON.
package io.mitenix.alexandria.ui.spark;

import com.google.gson.Gson;
import io.mitenix.alexandria.ui.displays.AlexandriaDisplay;

import java.util.Map;

public class UISparkManager {
	private final AlexandriaDisplay<?> display;
	private final String operation;
	private final Map<String, String> query;

	public UISparkManager(AlexandriaDisplay<?> display, String operation, Map<String, String> query) {
		this.display = display;
		this.operation = operation;
		this.query = query;
	}

	public AlexandriaDisplay<?> display() {
		return display;
	}

	public String operation() {
		return operation;
	}

	public <T> T fromQuery(String name, Class<T> type) {
		return new Gson().fromJson(query.getOrDefault(name, "{}"), type);
	}
}
