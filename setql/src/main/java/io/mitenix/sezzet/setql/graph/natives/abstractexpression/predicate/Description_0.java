/*
 * Binds a description function to a Predicate. self(layer) stores the predicate, and toString
 * passes it with the locale and subject to SetQL.description.
 */
package io.mitenix.sezzet.setql.graph.natives.abstractexpression.predicate;

import io.mitenix.magritte.framework.Function;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.sezzet.setql.SetQL;
import io.mitenix.sezzet.setql.graph.Expression;
import io.mitenix.sezzet.setql.graph.functions.Description;

import java.util.Locale;

public class Description_0 implements Description, Function {
	private Expression.Predicate self;

	@Override
	public String toString(Locale locale, String subject) {
		return SetQL.description(self, locale, subject);
	}

	/**
	 * Must run before toString, or a null predicate is passed on; a layer that is not a Predicate
	 * throws ClassCastException.
	 */
	public void self(Layer layer) {
		this.self = (Expression.Predicate) layer;
	}

	public Class<? extends Layer> selfClass() {
		return Expression.Predicate.class;
	}
}
