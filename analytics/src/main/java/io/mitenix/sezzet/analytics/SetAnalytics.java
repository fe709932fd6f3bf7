/*
 * Declares count queries over a predicate's feature: how many values exist and are selected, and
 * how many ids fall in each period.
 */
package io.mitenix.sezzet.analytics;

import io.mitenix.sezzet.language.graph.Expression;

import java.util.List;

public interface SetAnalytics {
	int numberOfValuesOfFeature(Expression.Predicate predicate);

	int numberOfSelectedValues(Expression.Predicate predicate);

	List<Integer> numberOfIdsForFeatureInPeriod(Expression.Predicate predicate);

	List<Integer> numberOfIdsForSelectedValuesInPeriod(Expression.Predicate predicate);
}
