/*
 * Wraps a graph and keeps a typed reference to its root Expression. The graph reports added and
 * removed nodes through addNode$ and removeNode$. The field follows the last Expression added and
 * clears when one is removed. Create makes an Expression node with no owner and sets its raw text.
 */
package io.mitenix.sezzet.language.graph;

import io.mitenix.magritte.framework.Graph;
import io.mitenix.magritte.framework.GraphWrapper;
import io.mitenix.magritte.framework.Node;

import java.util.Collections;

public class AbstractGraph extends GraphWrapper {
	protected Expression expression;

	public AbstractGraph(Graph graph) {
		super(graph);
	}

	public AbstractGraph(Graph graph, AbstractGraph wrapper) {
		super(graph);
		// Shares the other wrapper's expression instead of waiting for node callbacks to set it.
		this.expression = wrapper.expression;
	}

	public Expression expression() {
		return this.expression;
	}

	protected void addNode$(Node node) {
		if (node.is("Expression")) this.expression = node.as(Expression.class);
	}

	protected void removeNode$(Node node) {
		if (node.is("Expression")) this.expression = null;
	}

	public Create create() {
		return new Create(null);
	}


	public class Create {
		protected final String name;

		public Create(String name) {
			this.name = name;
		}

		public Expression expression(String raw) {
			Expression newElement = graph.concept(Expression.class).createNode(name, null).as(Expression.class);
			newElement.core$().set(newElement, "raw", Collections.singletonList(raw));
			return newElement;
		}
	}
}
