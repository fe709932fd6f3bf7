/*
 * Renders a SingleValue predicate as its raw value string, ignoring the locale entirely.
 */
package io.mitenix.sezzet.setql.graph.natives.expression.predicate.singlevalue;

import io.mitenix.magritte.framework.Function;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.sezzet.setql.graph.Expression;
import io.mitenix.sezzet.setql.graph.functions.ToString;

import java.util.Locale;

public class ToString_0 implements ToString, Function {
	private Expression.Predicate.SingleValue self;

	/**
	 * The field is dereferenced directly, so calling this before self has bound a layer throws
	 * NullPointerException.
	 */
	@Override
	public String toString(Locale locale) {
		return self.value();
	}

	/**
	 * A layer of any other type fails the cast with ClassCastException.
	 */
	public void self(Layer self) {

		this.self = (Expression.Predicate.SingleValue) self;
	}

	public Class<? extends Layer> selfClass() {

		return Expression.Predicate.SingleValue.class;
	}
}
