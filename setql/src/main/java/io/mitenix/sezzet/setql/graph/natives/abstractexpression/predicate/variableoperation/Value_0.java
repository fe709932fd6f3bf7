/*
 * Exposes a VariableOperation predicate node's string form as a framework expression value,
 * produced by the one-argument SetQL.toString, so no locale is involved.
 */
package io.mitenix.sezzet.setql.graph.natives.abstractexpression.predicate.variableoperation;

import io.mitenix.magritte.framework.Expression;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.sezzet.setql.SetQL;

public class Value_0 implements Expression<String> {
	/**
	 * Qualified in full because the imported name Expression refers to the framework interface.
	 */
	private io.mitenix.sezzet.setql.graph.Expression.Predicate.VariableOperation self;

	@Override
	public String value() {
		return SetQL.toString(self);
	}

	@Override
	public void self(Layer context) {
		this.self = (io.mitenix.sezzet.setql.graph.Expression.Predicate.VariableOperation) context;
	}

	@Override
	public Class<? extends Layer> selfClass() {
		return io.mitenix.sezzet.setql.graph.Expression.Predicate.VariableOperation.class;
	}
}
