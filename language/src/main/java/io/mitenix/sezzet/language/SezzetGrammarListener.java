/*
 * Declares the callbacks a listener receives while a ParseTreeWalker walks a SezzetGrammar parse
 * tree. There is one enter and one exit method for each parser rule, on top of the every-rule,
 * terminal and error-node callbacks inherited from ParseTreeListener. Each method takes that
 * rule's own context type, so a handler can read the rule's children without casting. An
 * implementer that needs only a few callbacks can extend SezzetGrammarBaseListener instead of
 * writing them all.
 */
package io.mitenix.sezzet.language;

import org.antlr.v4.runtime.tree.ParseTreeListener;

/**
 * Adding a rule here means adding its enter and exit pair to the base listener as well, or that
 * class no longer compiles.
 */
public interface SezzetGrammarListener extends ParseTreeListener {

	/**
	 * Enter methods run before the node's children are walked and exit methods run after, so state
	 * set on enter is visible to the handlers of every descendant.
	 */
	void enterRoot(SezzetGrammar.RootContext ctx);

	void exitRoot(SezzetGrammar.RootContext ctx);

	void enterExpression(SezzetGrammar.ExpressionContext ctx);

	void exitExpression(SezzetGrammar.ExpressionContext ctx);

	void enterOperation(SezzetGrammar.OperationContext ctx);

	void exitOperation(SezzetGrammar.OperationContext ctx);

	void enterOperand(SezzetGrammar.OperandContext ctx);

	void exitOperand(SezzetGrammar.OperandContext ctx);

	void enterWrappedExpression(SezzetGrammar.WrappedExpressionContext ctx);

	void exitWrappedExpression(SezzetGrammar.WrappedExpressionContext ctx);

	void enterInlinePredicate(SezzetGrammar.InlinePredicateContext ctx);

	void exitInlinePredicate(SezzetGrammar.InlinePredicateContext ctx);

	void enterPredicate(SezzetGrammar.PredicateContext ctx);

	void exitPredicate(SezzetGrammar.PredicateContext ctx);

	void enterRestriction(SezzetGrammar.RestrictionContext ctx);

	void exitRestriction(SezzetGrammar.RestrictionContext ctx);

	void enterArgument(SezzetGrammar.ArgumentContext ctx);

	void exitArgument(SezzetGrammar.ArgumentContext ctx);

	void enterOperator(SezzetGrammar.OperatorContext ctx);

	void exitOperator(SezzetGrammar.OperatorContext ctx);

	void enterFeature(SezzetGrammar.FeatureContext ctx);

	void exitFeature(SezzetGrammar.FeatureContext ctx);

	void enterConstrains(SezzetGrammar.ConstrainsContext ctx);

	void exitConstrains(SezzetGrammar.ConstrainsContext ctx);

	void enterFrequency(SezzetGrammar.FrequencyContext ctx);

	void exitFrequency(SezzetGrammar.FrequencyContext ctx);

	void enterRecency(SezzetGrammar.RecencyContext ctx);

	void exitRecency(SezzetGrammar.RecencyContext ctx);

	void enterPeriod(SezzetGrammar.PeriodContext ctx);

	void exitPeriod(SezzetGrammar.PeriodContext ctx);

	void enterFeatures(SezzetGrammar.FeaturesContext ctx);

	void exitFeatures(SezzetGrammar.FeaturesContext ctx);

	void enterAffinity(SezzetGrammar.AffinityContext ctx);

	void exitAffinity(SezzetGrammar.AffinityContext ctx);

	void enterRange(SezzetGrammar.RangeContext ctx);

	void exitRange(SezzetGrammar.RangeContext ctx);

	void enterDateRange(SezzetGrammar.DateRangeContext ctx);

	void exitDateRange(SezzetGrammar.DateRangeContext ctx);

	void enterDateValue(SezzetGrammar.DateValueContext ctx);

	void exitDateValue(SezzetGrammar.DateValueContext ctx);

	void enterRangeValue(SezzetGrammar.RangeValueContext ctx);

	void exitRangeValue(SezzetGrammar.RangeValueContext ctx);

	void enterCompare(SezzetGrammar.CompareContext ctx);

	void exitCompare(SezzetGrammar.CompareContext ctx);

	void enterNumber(SezzetGrammar.NumberContext ctx);

	void exitNumber(SezzetGrammar.NumberContext ctx);

	void enterScale(SezzetGrammar.ScaleContext ctx);

	void exitScale(SezzetGrammar.ScaleContext ctx);

	void enterIntegerValue(SezzetGrammar.IntegerValueContext ctx);

	void exitIntegerValue(SezzetGrammar.IntegerValueContext ctx);

	void enterDoubleValue(SezzetGrammar.DoubleValueContext ctx);

	/**
	 * Exit methods can read results that descendant handlers stored, because all of those handlers
	 * have already run.
	 */
	void exitDoubleValue(SezzetGrammar.DoubleValueContext ctx);
}
