// Stand-in for Magritte's Layer (the maker's graph framework, not served): the typed face of a node.
package io.mitenix.magritte.framework;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class Layer {
	private final Node node;

	public Layer(Node node) {
		this.node = node;
	}

	public Node core$() {
		return node;
	}

	public String name$() {
		return node.name();
	}

	public boolean i$(Class<?> type) {
		return type.isInstance(this);
	}

	public <T extends Layer> T a$(Class<T> type) {
		return node.as(type);
	}

	public void delete$() {
		node.delete();
	}

	protected List<Node> componentList$() {
		return new ArrayList<>();
	}

	protected Map<String, List<?>> variables$() {
		return new LinkedHashMap<>();
	}

	protected void addNode$(Node node) {
	}

	protected void removeNode$(Node node) {
	}

	protected void load$(String name, List<?> values) {
	}

	protected void set$(String name, List<?> values) {
	}
}
