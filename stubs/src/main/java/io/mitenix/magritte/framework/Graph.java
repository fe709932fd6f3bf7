// Stand-in for Magritte's Graph (the maker's graph framework, not served): holds the root nodes, the concept
// defaults and the wrappers, and loads stashes. A stash is the classpath resource "<name>.stash", plain text,
// one statement a line, nested by leading tabs:
//   package <java package>    the package that the type names after it are relative to
//   concept <Type>            defaults for every node of Type or of a subclass of it; its variables follow, one tab in
//   <Type> [name]             a node: at no indent a root, one tab under a node one of its components
//   <variable> = <value>      a variable of the node or concept above; a list is written v1 | v2
//   # ...                     a comment
// A variable that holds a native names the class that implements it.
package io.mitenix.magritte.framework;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Graph {
	private final Map<String, Map<String, List<String>>> defaults = new HashMap<>();
	private final List<Node> roots = new ArrayList<>();
	private final Map<Class<?>, GraphWrapper> wrappers = new LinkedHashMap<>();

	public Graph loadStashes(String... names) {
		for (String name : names) {
			InputStream stream = Thread.currentThread().getContextClassLoader().getResourceAsStream(name + ".stash");
			if (stream == null) throw new IllegalArgumentException("Stash not found: " + name);
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(stream, StandardCharsets.UTF_8))) {
				load(reader.lines().toList());
			} catch (IOException e) {
				throw new IllegalStateException("Cannot read stash " + name, e);
			}
		}
		return this;
	}

	private void load(List<String> lines) {
		String pack = "";
		List<Object> path = new ArrayList<>();
		for (String line : lines) {
			if (line.isBlank() || line.trim().startsWith("#")) continue;
			int depth = 0;
			while (line.charAt(depth) == '\t') depth++;
			String statement = line.trim();
			if (statement.startsWith("package ")) {
				pack = statement.substring(8).trim() + ".";
				continue;
			}
			Object parent = depth > 0 ? path.get(depth - 1) : null;
			int equals = statement.indexOf(" = ");
			if (equals > 0) {
				List<String> values = Arrays.asList(statement.substring(equals + 3).trim().split(" \\| "));
				String variable = statement.substring(0, equals).trim();
				if (parent instanceof Node node) node.load(variable, values);
				else ((Map<String, List<String>>) parent).put(variable, values);
				continue;
			}
			String[] words = statement.split("\\s+");
			Object element = words[0].equals("concept") ?
					defaults.computeIfAbsent(pack + words[1], k -> new LinkedHashMap<>()) :
					concept(classOf(pack + words[0])).createNode(words.length > 1 ? words[1] : null, (Node) parent);
			while (path.size() > depth) path.remove(path.size() - 1);
			path.add(element);
		}
	}

	@SuppressWarnings("unchecked")
	private Class<? extends Layer> classOf(String name) {
		try {
			return (Class<? extends Layer>) Class.forName(name, true, Thread.currentThread().getContextClassLoader());
		} catch (ClassNotFoundException e) {
			throw new IllegalArgumentException("Unknown concept " + name, e);
		}
	}

	Map<String, List<String>> defaults(String className) {
		return defaults.getOrDefault(className, Map.of());
	}

	public Concept concept(Class<? extends Layer> layerClass) {
		return new Concept(this, layerClass);
	}

	@SuppressWarnings("unchecked")
	public <T extends GraphWrapper> T as(Class<T> wrapperClass) {
		GraphWrapper wrapper = wrappers.get(wrapperClass);
		if (wrapper != null) return (T) wrapper;
		try {
			wrapper = wrapperClass.getConstructor(Graph.class).newInstance(this);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot wrap the graph as " + wrapperClass.getName(), e);
		}
		wrappers.put(wrapperClass, wrapper);
		for (Node root : roots) wrapper.addNode$(root);
		return (T) wrapper;
	}

	void addRoot(Node node) {
		roots.add(node);
		wrappers.values().forEach(w -> w.addNode$(node));
	}

	void removeRoot(Node node) {
		roots.remove(node);
		wrappers.values().forEach(w -> w.removeNode$(node));
	}
}
