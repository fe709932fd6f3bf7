// Stand-in for Magritte's BooleanLoader (the maker's graph framework, not served).
package io.mitenix.magritte.framework.loaders;

import io.mitenix.magritte.framework.Layer;

import java.util.List;
import java.util.stream.Collectors;

public class BooleanLoader {

	public static List<Boolean> load(List<?> values, Layer layer) {
		return values.stream().map(v -> v instanceof Boolean value ? value : Boolean.parseBoolean(v.toString().trim())).collect(Collectors.toList());
	}
}
