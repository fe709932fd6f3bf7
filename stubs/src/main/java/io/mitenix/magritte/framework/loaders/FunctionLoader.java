// Stand-in for Magritte's FunctionLoader (the maker's graph framework, not served): a native is a Function,
// or the name of its class, bound to the layer that it serves.
package io.mitenix.magritte.framework.loaders;

import io.mitenix.magritte.framework.Function;
import io.mitenix.magritte.framework.Layer;

import java.util.List;
import java.util.stream.Collectors;

public class FunctionLoader {

	public static List<Object> load(List<?> values, Layer layer, Class<?> type) {
		return values.stream().map(v -> load(v, layer, type)).collect(Collectors.toList());
	}

	public static Object load(Object value, Layer layer, Class<?> type) {
		if (value == null) return null;
		try {
			Object function = value instanceof String name ? Class.forName(name.trim()).getConstructor().newInstance() : value;
			if (function instanceof Function f) f.self(layer);
			return type.cast(function);
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("Cannot load native " + value, e);
		}
	}
}
