// Stand-in for Magritte's Node (the maker's graph framework, not served): a named element with an owner,
// one layer and the types of that layer's class hierarchy ("Expression$Predicate$Range", ...).
package io.mitenix.magritte.framework;

import java.util.ArrayList;
import java.util.List;

public class Node {
	private final Graph graph;
	private final String name;
	private final Node owner;
	private final List<String> types = new ArrayList<>();
	Layer layer;

	Node(Graph graph, String name, Node owner, Class<? extends Layer> layerClass) {
		this.graph = graph;
		this.name = name;
		this.owner = owner;
		for (Class<?> c = layerClass; c != Layer.class; c = c.getSuperclass())
			types.add(c.getName().substring(c.getPackageName().length() + 1));
	}

	public Graph graph() {
		return graph;
	}

	public String name() {
		return name;
	}

	public Node owner() {
		return owner;
	}

	public boolean is(String type) {
		return types.contains(type);
	}

	public <T extends Layer> T as(Class<T> type) {
		return type.isInstance(layer) ? type.cast(layer) : null;
	}

	public <T extends Layer> T ownerAs(Class<T> type) {
		for (Node n = owner; n != null; n = n.owner)
			if (type.isInstance(n.layer)) return type.cast(n.layer);
		return null;
	}

	public void set(Layer layer, String name, List<?> values) {
		layer.set$(name, values);
	}

	void load(String name, List<?> values) {
		layer.load$(name, values);
	}

	public void delete() {
		if (owner != null) owner.layer.removeNode$(this);
		else graph.removeRoot(this);
	}
}
