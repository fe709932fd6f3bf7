/*
 * Expands an enum argument that names a composed category: the argument is removed from its
 * predicate and replaced by one enum argument for each leaf category that SezzetGraph resolves for
 * it.
 */
package io.mitenix.sezzet.language;

import io.mitenix.sezzet.language.graph.Expression;
import io.mitenix.sezzet.model.graph.SezzetGraph;
import io.mitenix.sezzet.model.graph.Category;

import java.util.Collections;
import java.util.List;

public class SezzetSugarResolver {
	private SezzetGraph features;

	public SezzetSugarResolver(SezzetGraph features) {
		this.features = features;
	}

	void resolveComposedValue(Expression.Predicate.Enum argument, Category value) {
		List<Category> values = features.leafCategoriesOf(Collections.singletonList(value));
		// The owning predicate is found through the argument's core, since the predicate is the
		// one that holds the argument list.
		Expression.Predicate predicate = argument.core$().ownerAs(Expression.Predicate.class);
		// Only the given argument is removed, by identity; any other enum arguments stay.
		predicate.clear().enum$(e -> e == argument);
		for (Category v : values) predicate.create().enum$(v.label());
	}

}
