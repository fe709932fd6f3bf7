// Stand-in for Magritte's graph wrapper (the maker's graph framework, not served): the base of a generated
// AbstractGraph, told of every root node of its graph.
package io.mitenix.magritte.framework;

public abstract class GraphWrapper {
	protected final Graph graph;

	public GraphWrapper(Graph graph) {
		this.graph = graph;
	}

	protected abstract void addNode$(Node node);

	protected abstract void removeNode$(Node node);
}
