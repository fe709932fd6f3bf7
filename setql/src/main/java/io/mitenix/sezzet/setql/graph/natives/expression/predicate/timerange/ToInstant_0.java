/*
 * Exposes the instant that SetQL.toInstant derives from a TimeRange predicate as a framework
 * Expression value, recomputed on each call from the bound layer.
 */
package io.mitenix.sezzet.setql.graph.natives.expression.predicate.timerange;

import io.mitenix.magritte.framework.Expression;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.sezzet.setql.SetQL;

import java.time.Instant;

public class ToInstant_0 implements Expression<Instant> {
	/**
	 * Written fully qualified because the imported framework Expression has the same simple name
	 * as the graph Expression.
	 */
	private io.mitenix.sezzet.setql.graph.Expression.Predicate.TimeRange self;

	@Override
	public Instant value() {

		return SetQL.toInstant(self);
	}

	public void self(Layer self) {

		this.self = (io.mitenix.sezzet.setql.graph.Expression.Predicate.TimeRange) self;
	}

	public Class<? extends Layer> selfClass() {

		return io.mitenix.sezzet.setql.graph.Expression.Predicate.TimeRange.class;
	}

}
