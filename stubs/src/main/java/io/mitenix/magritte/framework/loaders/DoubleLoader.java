// Stand-in for Magritte's DoubleLoader (the maker's graph framework, not served).
package io.mitenix.magritte.framework.loaders;

import io.mitenix.magritte.framework.Layer;

import java.util.List;
import java.util.stream.Collectors;

public class DoubleLoader {

	public static List<Double> load(List<?> values, Layer layer) {
		return values.stream().map(v -> v instanceof Double value ? value : Double.parseDouble(v.toString().trim())).collect(Collectors.toList());
	}
}
