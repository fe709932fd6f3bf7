// Stand-in for Magritte's WordLoader (the maker's graph framework, not served): words are enum constants.
package io.mitenix.magritte.framework.loaders;

import io.mitenix.magritte.framework.Layer;

import java.util.List;
import java.util.stream.Collectors;

public class WordLoader {

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static <T> List<T> load(List<?> values, Class<T> type, Layer layer) {
		return values.stream().map(v -> type.isInstance(v) ? (T) v : (T) Enum.valueOf((Class) type, v.toString().trim())).collect(Collectors.toList());
	}
}
