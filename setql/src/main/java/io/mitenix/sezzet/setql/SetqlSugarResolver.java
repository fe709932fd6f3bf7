/*
 * Rewrites shorthand forms of SetQL predicates into explicit predicate structures using the
 * category graph. A composed category value is replaced by enum arguments for its leaf categories.
 * A period modifier becomes a new inner expression with one predicate per original argument, all
 * given the operator that the modifier maps to. A recency clause becomes an inner expression
 * holding two predicates with copied arguments: the first keeps the original period and operator,
 * and the second carries a recency window combined with DIFF.
 */
package io.mitenix.sezzet.setql;

import io.mitenix.sezzet.model.graph.Category;
import io.mitenix.sezzet.model.graph.SezzetGraph;
import io.mitenix.sezzet.setql.graph.AbstractExpression.Predicate;
import io.mitenix.sezzet.setql.graph.AbstractExpression.Predicate.Argument;
import io.mitenix.sezzet.setql.graph.AbstractExpression.Predicate.Enum;
import io.mitenix.sezzet.setql.graph.AbstractExpression.Predicate.FromNow;
import io.mitenix.sezzet.setql.graph.AbstractExpression.Predicate.Numeric;
import io.mitenix.sezzet.setql.graph.AbstractExpression.Predicate.Period;
import io.mitenix.sezzet.setql.graph.AbstractExpression.Predicate.Period.Modifier;
import io.mitenix.sezzet.setql.graph.AbstractExpression.Predicate.Range;
import io.mitenix.sezzet.setql.graph.AbstractExpression.Predicate.Recency;
import io.mitenix.sezzet.setql.graph.AbstractExpression.Predicate.Text;
import io.mitenix.sezzet.setql.graph.AbstractExpression.Predicate.TimeRange;
import io.mitenix.sezzet.setql.graph.Expression;
import io.mitenix.sezzet.setql.graph.rules.Operator;
import io.mitenix.sezzet.setql.graph.rules.Scale;

import java.time.Instant;
import java.util.List;

import static java.util.Arrays.asList;
import static java.util.Collections.singletonList;

class SetqlSugarResolver {
	/**
	 * The category graph, read only to expand a composed category into its leaf categories.
	 */
	private SezzetGraph features;

	SetqlSugarResolver(SezzetGraph features) {
		this.features = features;
	}

	void resolveComposedValue(Argument argument, Category value) {
		// Expands the single composed category into its leaves, so each leaf becomes its own enum
		// argument below.
		List<Category> values = features.leafCategoriesOf(singletonList(value));
		Predicate predicate = argument.core$().ownerAs(Predicate.class);
		// The filter accepts every enum argument, so all existing enum values are dropped before
		// the leaf labels are added.
		predicate.clear().enum$(e -> true);
		for (Category v : values)
			predicate.create().enum$(v.label());
	}

	void resolvePeriodModifier(Predicate predicate) {
		Period period = predicate.period();
		Expression expression = predicate.core$().ownerAs(Expression.class);
		// The new inner expression is created under the predicate's owning expression, at the
		// predicate's source line.
		Expression newExpression = expression.create().innerExpression(predicate.line()).create().expression("");
		for (Argument a : predicate.argumentList()) {
			// Each argument gets its own predicate on the same property, so three arguments yield
			// three sibling predicates.
			Predicate np = newExpression.create().predicate(predicate.line(), predicate.property());
			copyArgument(a, singletonList(np));
			np.operator(operator(period.modifier()));
		}
		substitute(predicate, newExpression);
	}

	void resolveRecency(Predicate predicate) {
		Recency recency = predicate.recency();
		Expression expression = predicate.core$().ownerAs(Expression.class);
		Expression newExpression = createInnerExpression(predicate, recency, expression);
		substitute(predicate, newExpression);
	}

	private void substitute(Predicate predicate, Expression newExpression) {

	}

	private Expression createInnerExpression(Predicate predicate, Recency recency, Expression expression) {
		Expression innerExpression = expression.create().innerExpression(predicate.line()).create().expression("");
		Predicate first = innerExpression.create().predicate(predicate.line(), predicate.property());
		Predicate second = innerExpression.create().predicate(predicate.line(), predicate.property());
		copyArguments(predicate, first, second);
		// Any period that is not FromNow is read as a TimeRange.
		if (predicate.period().i$(FromNow.class)) {
			FromNow fromNow = predicate.period().a$(FromNow.class);
			first.create().fromNow(fromNow.amount(), fromNow.scale());
			// Old keeps the relative window for the recency amount; otherwise the window runs
			// between the period's amount and the recency's amount, both stepped back using the
			// recency's scale.
			if (recency.range().equals(Recency.Range.Old))
				second.create().fromNow(recency.amount(), recency.scale());
			else
				second.create().timeRange(bound(fromNow.amount(), recency.scale()), bound(recency.amount(), recency.scale()));
		} else {
			TimeRange timeRange = predicate.period().a$(TimeRange.class);
			first.create().timeRange(timeRange.from(), timeRange.to());
			// For example, with to at day 10 and a recency of 2 days, the bound is day 8: Old
			// gives [day 8, day 10] and otherwise [from, day 8].
			if (recency.range().equals(Recency.Range.Old))
				second.create().timeRange(bound(recency.amount(), recency.scale(), timeRange.to()), timeRange.to());
			else
				second.create().timeRange(timeRange.from(), bound(recency.amount(), recency.scale(), timeRange.to()));
		}
		first.operator(predicate.operator());
		// The second predicate's window is combined with the first through DIFF.
		second.operator(Operator.DIFF);
		return innerExpression;
	}

	private Instant bound(int amount, Scale scale) {
		Instant now = Instant.now();
		// Applies scale.minus once per unit, so amount 3 steps back three scale units from now;
		// zero or negative amounts return now unchanged.
		for (int i = 0; i < amount; i++) now = scale.minus(now);
		return now;
	}

	private Instant bound(int amount, Scale scale, Instant reference) {
		Instant instant = reference;
		// Same stepping as the other bound overload, but anchored on the given reference instead
		// of the current time.
		for (int i = 0; i < amount; i++) instant = scale.minus(instant);
		return instant;
	}

	private void copyArguments(Predicate predicate, Predicate first, Predicate second) {
		for (Argument a : predicate.argumentList())
			copyArgument(a, asList(first, second));
	}

	private void copyArgument(Argument argument, List<Predicate> destinations) {
		// Only numeric, text, enum and range arguments are copied; any other kind adds nothing to
		// the destinations.
		if (argument.i$(Numeric.class))
			destinations.forEach(d -> d.create().numeric(argument.a$(Numeric.class).value()));
		else if (argument.i$(Text.class))
			destinations.forEach(d -> d.create().text(argument.a$(Text.class).value()));
		else if (argument.i$(Enum.class))
			destinations.forEach(d -> d.create().enum$(argument.a$(Enum.class).value()));
		else if (argument.i$(Range.class))
			destinations.forEach(d -> d.create().range(argument.a$(Range.class).lowBound(), argument.a$(Range.class).highBound()));
	}

	private Operator operator(Modifier modifier) {
		if (modifier.equals(Modifier.Common)) return Operator.AND;
		if (modifier.equals(Modifier.Uncommon)) return Operator.NAND;
		// Every modifier other than Common and Uncommon maps to OR; a null modifier throws at the
		// first equals call.
		return Operator.OR;
	}

}
