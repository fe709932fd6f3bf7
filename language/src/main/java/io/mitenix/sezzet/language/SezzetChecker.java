/*
 * Validates a parsed query tree against a feature graph and collects every semantic problem
 * instead of stopping at the first. The public check walks the expression depth-first and hands
 * each predicate to overloads that check, in order, the feature lookup, the arguments, the period,
 * the frequency and the recency. All messages go into the shared errors list and are thrown
 * together as one SemanticException once the walk ends. An enumerate argument that matches a
 * composite category is handed to the resolver along with that category.
 */
package io.mitenix.sezzet.language;

import io.mitenix.sezzet.language.exceptions.SemanticException;
import io.mitenix.sezzet.language.exceptions.SezzetError;
import io.mitenix.sezzet.language.graph.Expression;
import io.mitenix.sezzet.language.graph.LanguageGraph;
import io.mitenix.sezzet.model.graph.Category;
import io.mitenix.sezzet.model.graph.Feature;
import io.mitenix.sezzet.model.graph.SezzetGraph;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

public class SezzetChecker {

	/**
	 * Never cleared, so errors from an earlier check call on the same instance stay in the list
	 * and are thrown again.
	 */
	private List<SezzetError> errors = new ArrayList<>();
	private SezzetGraph features;
	private final SezzetSugarResolver resolver;

	public SezzetChecker(SezzetGraph graph) {
		this.features = graph;
		this.resolver = new SezzetSugarResolver(features);
	}

	/**
	 * Throws only after the whole tree has been walked, so one call reports every error found. An
	 * empty list means the tree passed and nothing is thrown.
	 */
	public void check(LanguageGraph language) throws SemanticException {
		check(language.expression());
		if (!errors.isEmpty())
			throw new SemanticException().addAll(errors);
	}

	/**
	 * Inner expressions are checked before this expression's own predicates, so errors are added
	 * in that depth-first order.
	 */
	private void check(Expression expression) {
		for (Expression.InnerExpression innerExpression : expression.innerExpressionList())
			check(innerExpression.expression());
		for (Expression.Predicate predicate : expression.predicateList())
			check(predicate);
	}

	private void check(Expression.Predicate predicate) {
		final Feature feature = features.find(predicate.property());
		// An unknown property stops here because every later check needs the feature, so such a
		// predicate yields just this one error.
		if (feature == null) {
			errors.add(new SemanticException.SemanticError(predicate.line(), 1, "Feature not found"));
			return;
		}
		// Singleton features must have no arguments and all others need at least one. A
		// non-singleton with an empty list is reported here, and the loop below then does nothing.
		if (feature.isSingleton() && !predicate.argumentList().isEmpty())
			errors.add(new SemanticException.SemanticError(predicate.line(), 1, "This feature doesn't accept values"));
		else if (!feature.isSingleton() && predicate.argumentList().isEmpty())
			errors.add(new SemanticException.SemanticError(predicate.line(), 1, "This feature requires values"));
		// Loops over a copy, so a change to the predicate's argument list during the loop cannot
		// disturb the iteration.
		for (Expression.Predicate.Argument argument : new ArrayList<>(predicate.argumentList()))
			check(argument, feature, predicate.line());
		check(predicate.period(), feature, predicate.line());
		check(predicate.frequency(), feature, predicate.line());
		check(predicate.recency(), predicate.period(), feature, predicate.line());
	}

	/**
	 * Picks the rule by feature kind: booleans need a Boolean, enumerates go to checkEnumerate,
	 * numerics take a Numeric or a Range, and text needs Text. A feature of any other kind passes
	 * unchecked.
	 */
	private void check(Expression.Predicate.Argument argument, Feature feature, int line) {
		if (feature.isBool() && !argument.i$(Expression.Predicate.Boolean.class))
			errors.add(new SemanticException.SemanticError(line, 1, "Argument should be a boolean value"));
		else if (feature.isEnumerate())
			checkEnumerate(argument, feature, line);
		else if (feature.isNumeric()) {
			if (!argument.i$(Expression.Predicate.Numeric.class) && !argument.i$(Expression.Predicate.Range.class))
				errors.add(new SemanticException.SemanticError(line, 1, "Argument should be a numeric value"));
			else {
				Feature.Numeric numeric = feature.asNumeric();
				// Only ranges are bounds-checked, not single numbers. With a feature range of 0 to
				// 100, an argument of 10 to 150 fails because 150 is above 100, while 0 to 100
				// passes because both ends are inclusive.
				if (argument.i$(Expression.Predicate.Range.class) && (argument.a$(Expression.Predicate.Range.class).lowBound() < numeric.range().from()
					|| argument.a$(Expression.Predicate.Range.class).highBound() > numeric.range().to()))
					errors.add(new SemanticException.SemanticError(line, 1, "Range values are out of specification. Should be between " + numeric.range().from() + " and " + numeric.range().to()));
			}
		} else if (feature.isText() && !argument.i$(Expression.Predicate.Text.class))
			errors.add(new SemanticException.SemanticError(line, 1, "Argument should be a text value"));
	}

	private void checkEnumerate(Expression.Predicate.Argument argument, Feature feature, int line) {
		if (!argument.i$(Expression.Predicate.Enum.class)) {
			errors.add(new SemanticException.SemanticError(line, 1, "Argument should be an enumerate value"));
			return;
		}
		// Leaf categories are tried first, matching labels case-insensitively. The value is looked
		// up among composite categories only when no leaf matches.
		if (!checkAsLeaf(argument.a$(Expression.Predicate.Enum.class), feature, line))
			checkAsComposite(argument.a$(Expression.Predicate.Enum.class), feature, line);
	}

	private void checkAsComposite(Expression.Predicate.Enum argument, Feature feature, int line) {
		final List<Category> compositeValues = features.compositeCategoriesOf(feature);
		final Category value = compositeValues.stream().filter(v -> v.label().equalsIgnoreCase(argument.value())).findFirst().orElse(null);
		// No composite match either means the feature does not know the value, so nothing reaches
		// the resolver.
		if (value == null) {
			errors.add(new SemanticException.SemanticError(line, 1, "Enumerate value not found"));
			return;
		}
		// The first composite whose label matches, ignoring case, is passed to the resolver
		// together with the argument.
		resolver.resolveComposedValue(argument, value);
	}

	private boolean checkAsLeaf(Expression.Predicate.Enum argument, Feature feature, int line) {
		final List<Category> leafValues = features.leafCategoriesOf(feature);
		return leafValues.stream().anyMatch(v -> v.label().equalsIgnoreCase(argument.value()));
	}

	private void check(Expression.Predicate.Period period, Feature feature, int line) {
		// Only explicit time ranges are checked and other period kinds pass. Neither end may lie
		// after the current instant and from may not be after to, so a range where from equals to
		// is accepted.
		if (period.i$(Expression.Predicate.TimeRange.class)) {
			Expression.Predicate.TimeRange timeRange = period.a$(Expression.Predicate.TimeRange.class);
			if (timeRange.from().isAfter(Instant.now()) || timeRange.to().isAfter(Instant.now()) || timeRange.from().isAfter(timeRange.to()))
				errors.add(new SemanticException.SemanticError(line, 1, "Time range is malformed"));
		}
	}

	private void check(Expression.Predicate.Frequency frequency, Feature feature, int line) {
		// Both bounds must be non-negative and ordered: 3 to 1 and -1 to 2 fail, while 0 to 0
		// passes.
		if (frequency.highBound() < 0 || frequency.lowBound() < 0 || frequency.lowBound() > frequency.highBound())
			errors.add(new SemanticException.SemanticError(line, 1, "Frequency is malformed"));
	}

	private void check(Expression.Predicate.Recency recency, Expression.Predicate.Period period, Feature feature, int line) {
		// Applies only when the period is counted back from now. A recency of 10 with a period of
		// 7 fails, while equal amounts pass.
		if (period.i$(Expression.Predicate.FromNow.class) && period.a$(Expression.Predicate.FromNow.class).amount() < recency.amount())
			errors.add(new SemanticException.SemanticError(line, 1, "Recency amount should be less than period"));
	}
}
