/*
 * Renders a FromNow predicate as natural-language text: self stores the bound layer, and toString
 * passes it with the requested locale to SetQL.toNaturalString.
 */
package io.mitenix.sezzet.setql.graph.natives.expression.predicate.fromnow;

import io.mitenix.sezzet.setql.SetQL;
import io.mitenix.sezzet.setql.graph.AbstractExpression;
import io.mitenix.sezzet.setql.graph.functions.ToString;
import io.mitenix.tara.magritte.Function;
import io.mitenix.tara.magritte.Layer;

import java.util.Locale;

public class ToNaturalString_0 implements ToString, Function {
	private AbstractExpression.Predicate.FromNow self;

	@Override
	public String toString(Locale locale) {
		return SetQL.toNaturalString(self, locale);
	}

	/**
	 * Must run before toString, which otherwise passes a null field; a layer that is not a FromNow
	 * throws ClassCastException here.
	 */
	public void self(Layer context) {
		this.self = (AbstractExpression.Predicate.FromNow) context;
	}

	public Class<? extends Layer> selfClass() {
		return AbstractExpression.Predicate.FromNow.class;
	}
}
