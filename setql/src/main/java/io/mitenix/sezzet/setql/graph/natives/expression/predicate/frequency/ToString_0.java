/*
 * Renders a Frequency predicate node as localized text by passing the bound node and the locale to
 * SetQL.toString.
 */
package io.mitenix.sezzet.setql.graph.natives.expression.predicate.frequency;

import io.mitenix.magritte.framework.Function;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.sezzet.setql.SetQL;
import io.mitenix.sezzet.setql.graph.Expression;
import io.mitenix.sezzet.setql.graph.functions.ToString;

import java.util.Locale;

public class ToString_0 implements ToString, Function {
	private Expression.Predicate.Frequency self;

	@Override
	public String toString(Locale locale) {
		return SetQL.toString(self, locale);
	}

	@Override
	public void self(Layer context) {
		// Must be called before toString so that self is set; other layer types fail this cast.
		this.self = (Expression.Predicate.Frequency) context;
	}

	@Override
	public Class<? extends Layer> selfClass() {
		return Expression.Predicate.Frequency.class;
	}
}
