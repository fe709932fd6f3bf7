/*
 * Gives a default for every visit method in SezzetGrammarVisitor: each one just visits the node's
 * children and returns their combined result. Unlike a listener walk, nothing descends unless a
 * visit method asks for it, so an override that does not call visitChildren cuts off that subtree.
 * With the AbstractParseTreeVisitor defaults, the result starts as null and each child's result
 * replaces it, so a node yields whatever its last child returned.
 */
package io.mitenix.sezzet.language;

import org.antlr.v4.runtime.tree.AbstractParseTreeVisitor;

/**
 * T is the value each visit returns. A subclass can override aggregateResult or defaultResult to
 * combine child results differently.
 */
public class SezzetGrammarBaseVisitor<T> extends AbstractParseTreeVisitor<T> implements SezzetGrammarVisitor<T> {
	@Override
	public T visitRoot(SezzetGrammar.RootContext ctx) {
		// A node without children returns defaultResult, which is null unless overridden.
		return (T) visitChildren(ctx);
	}

	@Override
	public T visitExpression(SezzetGrammar.ExpressionContext ctx) {
		return (T) visitChildren(ctx);
	}

	@Override
	public T visitOperation(SezzetGrammar.OperationContext ctx) {
		return (T) visitChildren(ctx);
	}

	@Override
	public T visitOperand(SezzetGrammar.OperandContext ctx) {
		return (T) visitChildren(ctx);
	}

	@Override
	public T visitWrappedExpression(SezzetGrammar.WrappedExpressionContext ctx) {
		return (T) visitChildren(ctx);
	}

	@Override
	public T visitInlinePredicate(SezzetGrammar.InlinePredicateContext ctx) {
		return (T) visitChildren(ctx);
	}

	@Override
	public T visitPredicate(SezzetGrammar.PredicateContext ctx) {
		return (T) visitChildren(ctx);
	}

	@Override
	public T visitRestriction(SezzetGrammar.RestrictionContext ctx) {
		return (T) visitChildren(ctx);
	}

	@Override
	public T visitArgument(SezzetGrammar.ArgumentContext ctx) {
		return (T) visitChildren(ctx);
	}

	@Override
	public T visitOperator(SezzetGrammar.OperatorContext ctx) {
		return (T) visitChildren(ctx);
	}

	@Override
	public T visitFeature(SezzetGrammar.FeatureContext ctx) {
		return (T) visitChildren(ctx);
	}

	@Override
	public T visitConstrains(SezzetGrammar.ConstrainsContext ctx) {
		return (T) visitChildren(ctx);
	}

	@Override
	public T visitFrequency(SezzetGrammar.FrequencyContext ctx) {
		return (T) visitChildren(ctx);
	}

	@Override
	public T visitRecency(SezzetGrammar.RecencyContext ctx) {
		return (T) visitChildren(ctx);
	}

	@Override
	public T visitPeriod(SezzetGrammar.PeriodContext ctx) {
		return (T) visitChildren(ctx);
	}

	@Override
	public T visitFeatures(SezzetGrammar.FeaturesContext ctx) {
		return (T) visitChildren(ctx);
	}

	@Override
	public T visitAffinity(SezzetGrammar.AffinityContext ctx) {
		return (T) visitChildren(ctx);
	}

	@Override
	public T visitRange(SezzetGrammar.RangeContext ctx) {
		return (T) visitChildren(ctx);
	}

	@Override
	public T visitDateRange(SezzetGrammar.DateRangeContext ctx) {
		return (T) visitChildren(ctx);
	}

	@Override
	public T visitDateValue(SezzetGrammar.DateValueContext ctx) {
		return (T) visitChildren(ctx);
	}

	@Override
	public T visitRangeValue(SezzetGrammar.RangeValueContext ctx) {
		return (T) visitChildren(ctx);
	}

	@Override
	public T visitCompare(SezzetGrammar.CompareContext ctx) {
		return (T) visitChildren(ctx);
	}

	@Override
	public T visitNumber(SezzetGrammar.NumberContext ctx) {
		return (T) visitChildren(ctx);
	}

	@Override
	public T visitScale(SezzetGrammar.ScaleContext ctx) {
		return (T) visitChildren(ctx);
	}

	@Override
	public T visitIntegerValue(SezzetGrammar.IntegerValueContext ctx) {
		return (T) visitChildren(ctx);
	}

	@Override
	public T visitDoubleValue(SezzetGrammar.DoubleValueContext ctx) {
		// Token children go through visitTerminal, which returns defaultResult by default. A rule
		// whose children are all tokens therefore yields null unless this method or visitTerminal
		// is overridden.
		return (T) visitChildren(ctx);
	}
}
