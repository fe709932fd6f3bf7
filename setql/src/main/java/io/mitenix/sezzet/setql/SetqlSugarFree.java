/*
 * Rewrites a parsed SetqlGraph in place into a form without shorthand, using the SezzetGraph for
 * feature and category lookups and for the store's time scale. Inner expressions are handled
 * before the predicates of each expression. For each predicate it expands composed categories into
 * their leaf categories and turns the Commons and Uncommons modifiers into an argument operator. A
 * predicate with recency is replaced by an inner expression holding two predicates over the same
 * property.
 */
package io.mitenix.sezzet.setql;

import io.mitenix.sezzet.model.graph.Category;
import io.mitenix.sezzet.model.graph.Feature;
import io.mitenix.sezzet.model.graph.SezzetGraph;
import io.mitenix.sezzet.setql.graph.AbstractExpression.AbstractPredicate.AbstractRecency.Range;
import io.mitenix.sezzet.setql.graph.AbstractExpression.AbstractPredicate.Modifier;
import io.mitenix.sezzet.setql.graph.Expression;
import io.mitenix.sezzet.setql.graph.SetqlGraph;
import io.mitenix.sezzet.setql.graph.rules.Operator;
import io.mitenix.sezzet.setql.graph.rules.Scale;

import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class SetqlSugarFree {
	private SezzetGraph sezzet;

	SetqlSugarFree(SezzetGraph sezzet) {
		this.sezzet = sezzet;
	}

	public void free(SetqlGraph graph) {
		free(graph.expression());
	}

	private void free(Expression expression) {
		for (Expression.InnerExpression e : expression.innerExpressionList()) free(e.expression());
		// The list is copied because freeing a recency predicate replaces it in this expression
		// while the loop runs.
		for (Expression.Predicate predicate : new ArrayList<>(expression.predicateList())) free(predicate);
	}

	private void free(Expression.Predicate predicate) {
		Feature feature = sezzet.find(predicate.property());
		// Snapshot taken before expansion, so leaf enums added below are neither expanded nor
		// deleted.
		ArrayList<Expression.Predicate.Enum> list = new ArrayList<>(predicate.enumList());
		for (Expression.Predicate.Enum argument : list)
			if (argument.isComposedCategory()) freeComposedValue(argument, categoryFrom(feature, argument));
		// Composed enums are deleted only after every expansion, in a second pass over the same
		// snapshot.
		for (Expression.Predicate.Enum argument : list) if (argument.isComposedCategory()) argument.delete$();
		if (!predicate.modifier().equals(Modifier.All)) freeModifier(predicate);
		if (predicate.recency() != null) freeRecency(predicate);
	}

	private void freeComposedValue(Expression.Predicate.Argument argument, Category value) {
		List<Category> categories = sezzet.leafCategoriesOf(Collections.singletonList(value));
		// Leaf categories are added to the predicate that owns the composed argument.
		final Expression.Predicate predicate = argument.core$().ownerAs(Expression.Predicate.class);
		for(Category c: categories)
			predicate.create().enum$(c.label());
	}

	private void freeModifier(Expression.Predicate predicate) {
		Modifier modifier = predicate.modifier();
		// Commons maps to AND across arguments and Uncommons to NAND; resetting the modifier to
		// All keeps a second pass from rewriting it again.
		if (modifier.equals(Modifier.Commons))
			predicate.argumentOperator(Operator.AND);
		else if (modifier.equals(Modifier.Uncommons))
			predicate.argumentOperator(Operator.NAND);
		predicate.modifier(Modifier.All);
	}

	private void freeRecency(Expression.Predicate predicate) {
		substitute(predicate.core$().ownerAs(Expression.class), predicate, createInnerExpression(predicate, predicate.core$().ownerAs(Expression.class)));
	}

	private void substitute(Expression expression, Expression.Operand predicate, Expression.Operand newExpression) {
		expression.replace(predicate, newExpression);
	}

	private Expression.InnerExpression createInnerExpression(Expression.Predicate predicate, Expression expression) {
		Expression.Predicate.Recency recency = predicate.recency();
		// The inner expression is created in the predicate's own expression and then swapped into
		// its place by substitute.
		Expression.InnerExpression innerExpression = expression.create().innerExpression(predicate.line());
		Expression wrappedExpression = innerExpression.create().expression("");
		// p1 carries the period and p2 the recency window; both get copies of the original
		// arguments.
		Expression.Predicate p1 = wrappedExpression.create().predicate(predicate.line(), predicate.property());
		Expression.Predicate p2 = wrappedExpression.create().predicate(predicate.line(), predicate.property());
		copyArguments(predicate, p1, p2);
		// The store's scale maps to the Scale of the same name, so every bound here steps in that
		// unit.
		Scale scale = Scale.valueOf(sezzet.storeScale().scale().name());
		if (predicate.period().i$(Expression.Predicate.FromNow.class)) {
			Expression.Predicate.FromNow fromNow = predicate.period().a$(Expression.Predicate.FromNow.class);
			// For a from-now amount of 3, p1 runs from bound(2), three units back, to one unit
			// back from now.
			p1.create().timeRange(scale.label(bound(fromNow.amount() - 1, scale)), scale.label(scale.minus(Instant.now())));
			// Old becomes a from-now period of the recency amount; New runs from amount plus one
			// units back to two units back.
			if (recency.range().equals(Range.Old))
				p2.create().fromNow(recency.amount(), scale);
			else
				p2.create().timeRange(scale.label(bound(recency.amount(), scale)), scale.label(bound(1, scale)));
		} else {
			Expression.Predicate.TimeRange timeRange = predicate.period().a$(Expression.Predicate.TimeRange.class);
			p1.create().timeRange(timeRange.from(), timeRange.to());
			// Over a date range the cut point is amount plus one units before the range's end; Old
			// keeps cut point to end, New keeps start to cut point.
			if (recency.range().equals(Range.Old))
				p2.create().timeRange(scale.label(bound(recency.amount(), scale, timeRange.toInstant())), timeRange.to());
			else
				p2.create().timeRange(timeRange.from(), scale.label(bound(recency.amount(), scale, timeRange.toInstant())));
		}
		// p1 takes the original predicate's operator, and p2 is joined with DIFF.
		p1.operator(predicate.operator());
		p2.operator(Operator.DIFF);
		return innerExpression;
	}

	private Instant bound(int amount, Scale scale) {
		Instant now = Instant.now();
		// The loop runs amount + 1 times, so bound(2, Day) is three days before now and bound(0,
		// Day) one day before.
		for (int i = 0; i <= amount; i++) now = scale.minus(now);
		return now;
	}

	private Instant bound(int amount, Scale scale, Instant reference) {
		Instant instant = reference;
		for (int i = 0; i <= amount; i++) instant = scale.minus(instant);
		return instant;
	}

	private void copyArguments(Expression.Predicate predicate, Expression.Predicate p1, Expression.Predicate p2) {
		for (Expression.Predicate.Argument argument : predicate.argumentList())
			copyArgument(argument, Arrays.asList(p1, p2));
	}

	private void copyArgument(Expression.Predicate.Argument argument, List<Expression.Predicate> destinations) {
		// Only numeric, text, enum and range arguments are copied; other argument kinds do not
		// reach p1 and p2.
		if (argument.i$(Expression.Predicate.Numeric.class))
			destinations.forEach(d -> d.create().numeric((argument.a$(Expression.Predicate.Numeric.class)).value()));
		else if (argument.i$(Expression.Predicate.Text.class))
			destinations.forEach(d -> d.create().text((argument.a$(Expression.Predicate.Text.class)).value()));
		else if (argument.i$(Expression.Predicate.Enum.class))
			destinations.forEach(d -> d.create().enum$((argument.a$(Expression.Predicate.Enum.class)).value()));
		else if (argument.i$(Expression.Predicate.Range.class))
			destinations.forEach(d -> d.create().range((argument.a$(Expression.Predicate.Range.class)).lowBound(), (argument.a$(Expression.Predicate.Range.class)).highBound()));
	}

	private Category categoryFrom(Feature feature, Expression.Predicate.Enum argument) {
		// Labels match ignoring case; with no match the result is null.
		return sezzet.compositeCategoriesOf(feature).stream().filter(v -> v.label().equalsIgnoreCase(argument.value())).findFirst().orElse(null);
	}
}
