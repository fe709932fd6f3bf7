// Stand-in for Magritte's IntegerLoader (the maker's graph framework, not served).
package io.mitenix.magritte.framework.loaders;

import io.mitenix.magritte.framework.Layer;

import java.util.List;
import java.util.stream.Collectors;

public class IntegerLoader {

	public static List<Integer> load(List<?> values, Layer layer) {
		return values.stream().map(v -> v instanceof Integer value ? value : Integer.parseInt(v.toString().trim())).collect(Collectors.toList());
	}
}
