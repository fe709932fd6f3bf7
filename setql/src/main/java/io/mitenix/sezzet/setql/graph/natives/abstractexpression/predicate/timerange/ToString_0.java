/*
 * Renders a TimeRange predicate node as localized text by passing the node bound through self and
 * the locale to SetQL.toString.
 */
package io.mitenix.sezzet.setql.graph.natives.abstractexpression.predicate.timerange;

import io.mitenix.magritte.framework.Function;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.sezzet.setql.SetQL;
import io.mitenix.sezzet.setql.graph.Expression;
import io.mitenix.sezzet.setql.graph.functions.ToString;

import java.util.Locale;

public class ToString_0 implements ToString, Function {
	private Expression.Predicate.TimeRange self;

	@Override
	public String toString(Locale locale) {
		return SetQL.toString(self, locale);
	}

	@Override
	public void self(Layer context) {
		// Must run before toString; layers other than TimeRange fail this cast.
		this.self = (Expression.Predicate.TimeRange) context;
	}

	@Override
	public Class<? extends Layer> selfClass() {
		return Expression.Predicate.TimeRange.class;
	}
}
