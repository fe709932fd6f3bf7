/*
 * Renders a Text predicate node as its value wrapped in double quotes.
 */
package io.mitenix.sezzet.setql.graph.natives.abstractexpression.predicate.text;

import io.mitenix.magritte.framework.Function;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.sezzet.setql.graph.Expression;
import io.mitenix.sezzet.setql.graph.functions.ToString;

import java.util.Locale;

public class ToString_0 implements ToString, Function {
	private Expression.Predicate.Text self;

	@Override
	public String toString(Locale locale) {
		// The locale is unused; a value of abc yields "abc" with the quote characters included,
		// and a null value yields the word null between quotes.
		return "\"" + self.value() + "\"";
	}

	@Override
	public void self(Layer context) {
		this.self = (Expression.Predicate.Text) context;
	}

	@Override
	public Class<? extends Layer> selfClass() {
		return Expression.Predicate.Text.class;
	}
}
