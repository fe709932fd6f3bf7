// Stand-in for Alexandria's display notifier (the maker's web UI framework, not served): keeps what a display
// tells its client until the server sends it.
package io.mitenix.alexandria.ui.displays;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AlexandriaDisplayNotifier {
	private final List<Map<String, Object>> messages = new ArrayList<>();

	protected void put(String name, Object value) {
		Map<String, Object> message = new LinkedHashMap<>();
		message.put("name", name);
		message.put("value", value);
		messages.add(message);
	}

	public List<Map<String, Object>> drain() {
		List<Map<String, Object>> result = new ArrayList<>(messages);
		messages.clear();
		return result;
	}
}
