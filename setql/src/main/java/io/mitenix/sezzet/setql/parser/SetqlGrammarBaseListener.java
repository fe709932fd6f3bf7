/*
 * Provides a do-nothing SetqlGrammarListener, so a subclass can override only the callbacks it
 * needs and inherit empty bodies for the rest. When ANTLR's ParseTreeWalker walks a parse tree,
 * each rule node gets its enter method before the walker descends into its children and its
 * matching exit method after all of them. State set up in an enter method can therefore be read
 * back in the paired exit method. Walking a tree with this class alone changes nothing and returns
 * nothing.
 */
package io.mitenix.sezzet.setql.parser;

import org.antlr.v4.runtime.ParserRuleContext;
import org.antlr.v4.runtime.tree.ErrorNode;
import org.antlr.v4.runtime.tree.TerminalNode;

/**
 * The class is not abstract, so it can be used directly as a no-op listener. Overrides need not
 * call super, because every inherited body is empty.
 */
public class SetqlGrammarBaseListener implements SetqlGrammarListener {
	/**
	 * If the walk starts at the root context, enterRoot is the first rule-specific callback to
	 * fire and exitRoot is the last, so they bracket the whole traversal.
	 */
	@Override public void enterRoot(SetqlGrammar.RootContext ctx) { }
	@Override public void exitRoot(SetqlGrammar.RootContext ctx) { }
	@Override public void enterCriterion(SetqlGrammar.CriterionContext ctx) { }
	@Override public void exitCriterion(SetqlGrammar.CriterionContext ctx) { }
	@Override public void enterOperation(SetqlGrammar.OperationContext ctx) { }
	@Override public void exitOperation(SetqlGrammar.OperationContext ctx) { }
	@Override public void enterOperand(SetqlGrammar.OperandContext ctx) { }
	@Override public void exitOperand(SetqlGrammar.OperandContext ctx) { }
	@Override public void enterWrappedCriterion(SetqlGrammar.WrappedCriterionContext ctx) { }
	@Override public void exitWrappedCriterion(SetqlGrammar.WrappedCriterionContext ctx) { }
	@Override public void enterInlinePredicate(SetqlGrammar.InlinePredicateContext ctx) { }
	@Override public void exitInlinePredicate(SetqlGrammar.InlinePredicateContext ctx) { }
	@Override public void enterPredicate(SetqlGrammar.PredicateContext ctx) { }
	@Override public void exitPredicate(SetqlGrammar.PredicateContext ctx) { }
	@Override public void enterRestriction(SetqlGrammar.RestrictionContext ctx) { }
	@Override public void exitRestriction(SetqlGrammar.RestrictionContext ctx) { }
	@Override public void enterArgument(SetqlGrammar.ArgumentContext ctx) { }
	@Override public void exitArgument(SetqlGrammar.ArgumentContext ctx) { }
	@Override public void enterEnumerate(SetqlGrammar.EnumerateContext ctx) { }
	@Override public void exitEnumerate(SetqlGrammar.EnumerateContext ctx) { }
	@Override public void enterExpression(SetqlGrammar.ExpressionContext ctx) { }
	@Override public void exitExpression(SetqlGrammar.ExpressionContext ctx) { }
	@Override public void enterBinaryExpression(SetqlGrammar.BinaryExpressionContext ctx) { }
	@Override public void exitBinaryExpression(SetqlGrammar.BinaryExpressionContext ctx) { }
	@Override public void enterDecimalExpression(SetqlGrammar.DecimalExpressionContext ctx) { }
	@Override public void exitDecimalExpression(SetqlGrammar.DecimalExpressionContext ctx) { }
	@Override public void enterBoolExpression(SetqlGrammar.BoolExpressionContext ctx) { }
	@Override public void exitBoolExpression(SetqlGrammar.BoolExpressionContext ctx) { }
	@Override public void enterIdentifierExpression(SetqlGrammar.IdentifierExpressionContext ctx) { }
	@Override public void exitIdentifierExpression(SetqlGrammar.IdentifierExpressionContext ctx) { }
	@Override public void enterNotExpression(SetqlGrammar.NotExpressionContext ctx) { }
	@Override public void exitNotExpression(SetqlGrammar.NotExpressionContext ctx) { }
	@Override public void enterParenExpression(SetqlGrammar.ParenExpressionContext ctx) { }
	@Override public void exitParenExpression(SetqlGrammar.ParenExpressionContext ctx) { }
	@Override public void enterComparatorExpression(SetqlGrammar.ComparatorExpressionContext ctx) { }
	@Override public void exitComparatorExpression(SetqlGrammar.ComparatorExpressionContext ctx) { }
	/**
	 * Comparator, binary, bool and operator have their own context types, separate from the
	 * matching ...Expression contexts above. Overriding enterComparatorExpression therefore does
	 * not cover enterComparator, and the reverse also holds.
	 */
	@Override public void enterComparator(SetqlGrammar.ComparatorContext ctx) { }
	@Override public void exitComparator(SetqlGrammar.ComparatorContext ctx) { }
	@Override public void enterBinary(SetqlGrammar.BinaryContext ctx) { }
	@Override public void exitBinary(SetqlGrammar.BinaryContext ctx) { }
	@Override public void enterBool(SetqlGrammar.BoolContext ctx) { }
	@Override public void exitBool(SetqlGrammar.BoolContext ctx) { }
	@Override public void enterOperator(SetqlGrammar.OperatorContext ctx) { }
	@Override public void exitOperator(SetqlGrammar.OperatorContext ctx) { }
	@Override public void enterFeature(SetqlGrammar.FeatureContext ctx) { }
	@Override public void exitFeature(SetqlGrammar.FeatureContext ctx) { }
	@Override public void enterConstrains(SetqlGrammar.ConstrainsContext ctx) { }
	@Override public void exitConstrains(SetqlGrammar.ConstrainsContext ctx) { }
	@Override public void enterFrequency(SetqlGrammar.FrequencyContext ctx) { }
	@Override public void exitFrequency(SetqlGrammar.FrequencyContext ctx) { }
	@Override public void enterRecency(SetqlGrammar.RecencyContext ctx) { }
	@Override public void exitRecency(SetqlGrammar.RecencyContext ctx) { }
	@Override public void enterPeriod(SetqlGrammar.PeriodContext ctx) { }
	@Override public void exitPeriod(SetqlGrammar.PeriodContext ctx) { }
	@Override public void enterModifier(SetqlGrammar.ModifierContext ctx) { }
	@Override public void exitModifier(SetqlGrammar.ModifierContext ctx) { }
	@Override public void enterRange(SetqlGrammar.RangeContext ctx) { }
	@Override public void exitRange(SetqlGrammar.RangeContext ctx) { }
	@Override public void enterDateRange(SetqlGrammar.DateRangeContext ctx) { }
	@Override public void exitDateRange(SetqlGrammar.DateRangeContext ctx) { }
	@Override public void enterDateValue(SetqlGrammar.DateValueContext ctx) { }
	@Override public void exitDateValue(SetqlGrammar.DateValueContext ctx) { }
	@Override public void enterRangeValue(SetqlGrammar.RangeValueContext ctx) { }
	@Override public void exitRangeValue(SetqlGrammar.RangeValueContext ctx) { }
	@Override public void enterNumber(SetqlGrammar.NumberContext ctx) { }
	@Override public void exitNumber(SetqlGrammar.NumberContext ctx) { }
	@Override public void enterScale(SetqlGrammar.ScaleContext ctx) { }
	@Override public void exitScale(SetqlGrammar.ScaleContext ctx) { }
	@Override public void enterIntegerValue(SetqlGrammar.IntegerValueContext ctx) { }
	@Override public void exitIntegerValue(SetqlGrammar.IntegerValueContext ctx) { }
	@Override public void enterDoubleValue(SetqlGrammar.DoubleValueContext ctx) { }
	@Override public void exitDoubleValue(SetqlGrammar.DoubleValueContext ctx) { }

	/**
	 * ParseTreeWalker calls enterEveryRule for each rule node just before that node's
	 * rule-specific enter method, and calls exitEveryRule just after its rule-specific exit
	 * method. Generic bookkeeping such as a depth counter therefore sees a balanced pair around
	 * every rule, whichever rule-specific methods are overridden.
	 */
	@Override public void enterEveryRule(ParserRuleContext ctx) { }
	@Override public void exitEveryRule(ParserRuleContext ctx) { }
	/**
	 * Called once per token leaf, between the enter and exit callbacks of the rule node that holds
	 * the token. With this empty body, tokens are ignored.
	 */
	@Override public void visitTerminal(TerminalNode node) { }
	/**
	 * Called for nodes the parser added while recovering from a syntax error. With this empty body
	 * a walk passes over them without notice, so a listener that must reject malformed input has
	 * to override this or check the parser's syntax error count.
	 */
	@Override public void visitErrorNode(ErrorNode node) { }
}
