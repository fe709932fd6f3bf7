/*
 * Declares one visit method per parser rule for computing a value of type T from a SezzetGrammar
 * parse tree, each taking that rule's own context type. Calling accept on a context dispatches to
 * the matching method here, and SezzetGrammarBaseVisitor supplies defaults that visit the
 * children.
 */
package io.mitenix.sezzet.language;

import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * T is shared by all methods, so every rule's visit returns the same type. Use a common supertype,
 * or Void, when rules produce different things or nothing.
 */
public interface SezzetGrammarVisitor<T> extends ParseTreeVisitor<T> {

	T visitRoot(SezzetGrammar.RootContext ctx);

	T visitExpression(SezzetGrammar.ExpressionContext ctx);

	T visitOperation(SezzetGrammar.OperationContext ctx);

	T visitOperand(SezzetGrammar.OperandContext ctx);

	T visitWrappedExpression(SezzetGrammar.WrappedExpressionContext ctx);

	T visitInlinePredicate(SezzetGrammar.InlinePredicateContext ctx);

	T visitPredicate(SezzetGrammar.PredicateContext ctx);

	T visitRestriction(SezzetGrammar.RestrictionContext ctx);

	T visitArgument(SezzetGrammar.ArgumentContext ctx);

	T visitOperator(SezzetGrammar.OperatorContext ctx);

	T visitFeature(SezzetGrammar.FeatureContext ctx);

	T visitConstrains(SezzetGrammar.ConstrainsContext ctx);

	T visitFrequency(SezzetGrammar.FrequencyContext ctx);

	T visitRecency(SezzetGrammar.RecencyContext ctx);

	T visitPeriod(SezzetGrammar.PeriodContext ctx);

	T visitFeatures(SezzetGrammar.FeaturesContext ctx);

	T visitAffinity(SezzetGrammar.AffinityContext ctx);

	T visitRange(SezzetGrammar.RangeContext ctx);

	T visitDateRange(SezzetGrammar.DateRangeContext ctx);

	T visitDateValue(SezzetGrammar.DateValueContext ctx);

	T visitRangeValue(SezzetGrammar.RangeValueContext ctx);

	T visitCompare(SezzetGrammar.CompareContext ctx);

	T visitNumber(SezzetGrammar.NumberContext ctx);

	T visitScale(SezzetGrammar.ScaleContext ctx);

	T visitIntegerValue(SezzetGrammar.IntegerValueContext ctx);

	T visitDoubleValue(SezzetGrammar.DoubleValueContext ctx);
}
