/*
 * Wraps a framework Graph and finds the operand of the root expression that sits at a given source
 * line, searching nested inner expressions as well.
 */
package io.mitenix.sezzet.setql.graph;

import io.mitenix.magritte.framework.Graph;

public class SetqlGraph extends AbstractGraph {

	public SetqlGraph(Graph graph) {
		super(graph);
	}

	public SetqlGraph(Graph graph, SetqlGraph wrapper) {
		super(graph, wrapper);
	}

	public Expression.Operand findOperand(int line) {
		return findOperand(expression(), line);
	}

	/**
	 * Searches depth-first in list order and checks each operand's own line before descending into
	 * it. The first match wins, and null means no operand at any depth has that line.
	 */
	private Expression.Operand findOperand(Expression expression, int line) {
		for (Expression.Operand operand : expression.operandList()) {
			if (operand.line() == line) return operand;
			if (operand.i$(Expression.InnerExpression.class)) {
				Expression.Operand innerOperand = findOperand(operand.a$(Expression.InnerExpression.class).expression(), line);
				if (innerOperand != null) return innerOperand;
			}
		}
		return null;
	}
}
