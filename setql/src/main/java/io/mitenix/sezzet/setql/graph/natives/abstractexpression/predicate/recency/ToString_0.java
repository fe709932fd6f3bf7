/*
 * Renders a Recency predicate node as localized text, delegating to SetQL.toString with the node
 * stored by self and the caller's locale.
 */
package io.mitenix.sezzet.setql.graph.natives.abstractexpression.predicate.recency;

import io.mitenix.magritte.framework.Function;
import io.mitenix.magritte.framework.Layer;
import io.mitenix.sezzet.setql.SetQL;
import io.mitenix.sezzet.setql.graph.Expression;
import io.mitenix.sezzet.setql.graph.functions.ToString;

import java.util.Locale;

public class ToString_0 implements ToString, Function {
	private Expression.Predicate.Recency self;
	
	@Override
	public String toString(Locale locale) {
		return SetQL.toString(self, locale);
	}

	@Override
	public void self(Layer context) {
		// Non-Recency layers fail this cast; selfClass reports the same type.
		this.self = (Expression.Predicate.Recency) context;
	}

	@Override
	public Class<? extends Layer> selfClass() {
		return Expression.Predicate.Recency.class;
	}
}
