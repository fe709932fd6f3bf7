/*
 * Gives a FromNow predicate a locale-dependent description by passing the bound FromNow to
 * SetQL.description, with no subject argument.
 */
package io.mitenix.sezzet.setql.graph.natives.abstractexpression.predicate.fromnow;

import io.mitenix.magritte.framework.Function;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.sezzet.setql.SetQL;
import io.mitenix.sezzet.setql.graph.Expression;
import io.mitenix.sezzet.setql.graph.functions.ToString;

import java.util.Locale;

public class Description_0 implements ToString, Function {
	private Expression.Predicate.FromNow self;

	@Override
	public String toString(Locale locale) {
		return SetQL.description(self, locale);
	}

	/**
	 * Must be called before toString, or a null FromNow is passed on; a layer of another type
	 * fails the cast, and selfClass names the expected type.
	 */
	public void self(Layer layer) {
		this.self = (Expression.Predicate.FromNow)layer;
	}

	public Class<? extends Layer> selfClass() {
		return Expression.Predicate.FromNow.class;
	}
}
