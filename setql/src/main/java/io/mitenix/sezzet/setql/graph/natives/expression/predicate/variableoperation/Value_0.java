/*
 * Exposes a VariableOperation predicate as a framework String Expression through the one-argument
 * SetQL.toString, which takes no locale.
 */
package io.mitenix.sezzet.setql.graph.natives.expression.predicate.variableoperation;

import io.mitenix.magritte.framework.Expression;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.sezzet.setql.SetQL;

public class Value_0 implements Expression<String> {
	private io.mitenix.sezzet.setql.graph.Expression.Predicate.VariableOperation self;

	/**
	 * Unlike the ToString_0 function, no locale reaches SetQL here, so the result cannot vary with
	 * a caller's locale.
	 */
	@Override
	public String value() {

		return SetQL.toString(self);
	}

	/**
	 * A layer of any other type fails the cast with ClassCastException.
	 */
	public void self(Layer self) {

		this.self = (io.mitenix.sezzet.setql.graph.Expression.Predicate.VariableOperation) self;
	}

	public Class<? extends Layer> selfClass() {

		return io.mitenix.sezzet.setql.graph.Expression.Predicate.VariableOperation.class;
	}

}
