// Stand-in for Magritte's StringLoader (the maker's graph framework, not served).
package io.mitenix.magritte.framework.loaders;

import io.mitenix.magritte.framework.Layer;

import java.util.List;
import java.util.stream.Collectors;

public class StringLoader {

	public static List<String> load(List<?> values, Layer layer) {
		return values.stream().map(v -> v == null ? null : v.toString()).collect(Collectors.toList());
	}
}
