// Stand-in for Magritte's Concept (the maker's graph framework, not served): makes nodes of one layer class,
// with the defaults that the loaded stashes give its class and superclasses.
package io.mitenix.magritte.framework;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Concept {
	private final Graph graph;
	private final Class<? extends Layer> layerClass;

	Concept(Graph graph, Class<? extends Layer> layerClass) {
		this.graph = graph;
		this.layerClass = layerClass;
	}

	public Node createNode(String name, Node owner) {
		Node node = new Node(graph, name != null ? name : UUID.randomUUID().toString(), owner, layerClass);
		try {
			node.layer = layerClass.getConstructor(Node.class).newInstance(node);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Cannot create a " + layerClass.getName(), e);
		}
		List<Class<?>> hierarchy = new ArrayList<>();
		for (Class<?> c = layerClass; c != Layer.class; c = c.getSuperclass()) hierarchy.add(c);
		Collections.reverse(hierarchy);
		for (Class<?> c : hierarchy)
			for (Map.Entry<String, List<String>> entry : graph.defaults(c.getName()).entrySet())
				node.load(entry.getKey(), entry.getValue());
		if (owner != null) owner.layer.addNode$(node);
		else graph.addRoot(node);
		return node;
	}
}
