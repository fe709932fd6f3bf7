/*
 * Supplies a do-nothing version of every callback in SezzetGrammarListener, so a listener can
 * extend it and override only the rules it needs. A ParseTreeWalker drives it: for each rule node
 * the walker calls enterEveryRule and then the matching enter method, walks the children, and then
 * calls the matching exit method followed by exitEveryRule. Tokens reach visitTerminal and error
 * nodes reach visitErrorNode. The base holds no state of its own.
 */
package io.mitenix.sezzet.language;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * A subclass that needs an action at both ends of a rule must override both its enter and its exit
 * method, because overriding one leaves the other a no-op.
 */
public class SezzetGrammarBaseListener implements SezzetGrammarListener {
	@Override
	public void enterRoot(SezzetGrammar.RootContext ctx) {}
	@Override
	public void exitRoot(SezzetGrammar.RootContext ctx) {}
	@Override
	public void enterExpression(SezzetGrammar.ExpressionContext ctx) {}
	@Override
	public void exitExpression(SezzetGrammar.ExpressionContext ctx) {}
	@Override
	public void enterOperation(SezzetGrammar.OperationContext ctx) {}
	@Override
	public void exitOperation(SezzetGrammar.OperationContext ctx) {}
	@Override
	public void enterOperand(SezzetGrammar.OperandContext ctx) {}
	@Override
	public void exitOperand(SezzetGrammar.OperandContext ctx) {}
	@Override
	public void enterWrappedExpression(SezzetGrammar.WrappedExpressionContext ctx) {}
	@Override
	public void exitWrappedExpression(SezzetGrammar.WrappedExpressionContext ctx) {}
	@Override
	public void enterInlinePredicate(SezzetGrammar.InlinePredicateContext ctx) {}
	@Override
	public void exitInlinePredicate(SezzetGrammar.InlinePredicateContext ctx) {}
	@Override
	public void enterPredicate(SezzetGrammar.PredicateContext ctx) {}
	@Override
	public void exitPredicate(SezzetGrammar.PredicateContext ctx) {}
	@Override
	public void enterRestriction(SezzetGrammar.RestrictionContext ctx) {}
	@Override
	public void exitRestriction(SezzetGrammar.RestrictionContext ctx) {}
	@Override
	public void enterArgument(SezzetGrammar.ArgumentContext ctx) {}
	@Override
	public void exitArgument(SezzetGrammar.ArgumentContext ctx) {}
	@Override
	public void enterOperator(SezzetGrammar.OperatorContext ctx) {}
	@Override
	public void exitOperator(SezzetGrammar.OperatorContext ctx) {}
	@Override
	public void enterFeature(SezzetGrammar.FeatureContext ctx) {}
	@Override
	public void exitFeature(SezzetGrammar.FeatureContext ctx) {}
	@Override
	public void enterConstrains(SezzetGrammar.ConstrainsContext ctx) {}
	@Override
	public void exitConstrains(SezzetGrammar.ConstrainsContext ctx) {}
	@Override
	public void enterFrequency(SezzetGrammar.FrequencyContext ctx) {}
	@Override
	public void exitFrequency(SezzetGrammar.FrequencyContext ctx) {}
	@Override
	public void enterRecency(SezzetGrammar.RecencyContext ctx) {}
	@Override
	public void exitRecency(SezzetGrammar.RecencyContext ctx) {}
	@Override
	public void enterPeriod(SezzetGrammar.PeriodContext ctx) {}
	@Override
	public void exitPeriod(SezzetGrammar.PeriodContext ctx) {}
	@Override
	public void enterFeatures(SezzetGrammar.FeaturesContext ctx) {}
	@Override
	public void exitFeatures(SezzetGrammar.FeaturesContext ctx) {}
	@Override
	public void enterAffinity(SezzetGrammar.AffinityContext ctx) {}
	@Override
	public void exitAffinity(SezzetGrammar.AffinityContext ctx) {}
	@Override
	public void enterRange(SezzetGrammar.RangeContext ctx) {}
	@Override
	public void exitRange(SezzetGrammar.RangeContext ctx) {}
	@Override
	public void enterDateRange(SezzetGrammar.DateRangeContext ctx) {}
	@Override
	public void exitDateRange(SezzetGrammar.DateRangeContext ctx) {}
	@Override
	public void enterDateValue(SezzetGrammar.DateValueContext ctx) {}
	@Override
	public void exitDateValue(SezzetGrammar.DateValueContext ctx) {}
	@Override
	public void enterRangeValue(SezzetGrammar.RangeValueContext ctx) {}
	@Override
	public void exitRangeValue(SezzetGrammar.RangeValueContext ctx) {}
	@Override
	public void enterCompare(SezzetGrammar.CompareContext ctx) {}
	@Override
	public void exitCompare(SezzetGrammar.CompareContext ctx) {}
	@Override
	public void enterNumber(SezzetGrammar.NumberContext ctx) {}
	@Override
	public void exitNumber(SezzetGrammar.NumberContext ctx) {}
	@Override
	public void enterScale(SezzetGrammar.ScaleContext ctx) {}
	@Override
	public void exitScale(SezzetGrammar.ScaleContext ctx) {}
	@Override
	public void enterIntegerValue(SezzetGrammar.IntegerValueContext ctx) {}
	@Override
	public void exitIntegerValue(SezzetGrammar.IntegerValueContext ctx) {}
	@Override
	public void enterDoubleValue(SezzetGrammar.DoubleValueContext ctx) {}
	@Override
	public void exitDoubleValue(SezzetGrammar.DoubleValueContext ctx) {}

	@Override
	public void enterEveryRule(ParserRuleContext ctx) {}

	@Override
	public void exitEveryRule(ParserRuleContext ctx) {}

	@Override
	public void visitTerminal(TerminalNode node) {}

	@Override
	public void visitErrorNode(ErrorNode node) {}
}
