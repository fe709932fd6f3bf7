/*
 * Supplies a default SetqlGrammarVisitor in which each rule method only visits the node's
 * children, so a subclass overrides just the rules whose results it computes. The inherited
 * visitChildren from AbstractParseTreeVisitor starts from defaultResult(), which is null unless
 * overridden. It then visits each child in order and folds each child's result in with
 * aggregateResult, which by default keeps the newest result. It stops early if
 * shouldVisitNextChild returns false.
 */
package io.mitenix.sezzet.setql.parser;

import org.antlr.v4.runtime.tree.AbstractParseTreeVisitor;

/**
 * T is the result type of every visit method. A visitor used only for side effects can use Void
 * and return null.
 */
public class SetqlGrammarBaseVisitor<T> extends AbstractParseTreeVisitor<T> implements SetqlGrammarVisitor<T> {
	/**
	 * Example of the default: a node whose children yield a, b and c returns c, because
	 * aggregateResult(aggregateResult(aggregateResult(null, a), b), c) keeps the last value. A
	 * node with no children returns defaultResult(), which is null. Token children contribute
	 * visitTerminal's result, which by default is also defaultResult(). So a rule child yielding x
	 * followed by a token makes the node return null, not x.
	 */
	@Override public T visitRoot(SetqlGrammar.RootContext ctx) { return visitChildren(ctx); }
	@Override public T visitCriterion(SetqlGrammar.CriterionContext ctx) { return visitChildren(ctx); }
	@Override public T visitOperation(SetqlGrammar.OperationContext ctx) { return visitChildren(ctx); }
	@Override public T visitOperand(SetqlGrammar.OperandContext ctx) { return visitChildren(ctx); }
	@Override public T visitWrappedCriterion(SetqlGrammar.WrappedCriterionContext ctx) { return visitChildren(ctx); }
	@Override public T visitInlinePredicate(SetqlGrammar.InlinePredicateContext ctx) { return visitChildren(ctx); }
	@Override public T visitPredicate(SetqlGrammar.PredicateContext ctx) { return visitChildren(ctx); }
	@Override public T visitRestriction(SetqlGrammar.RestrictionContext ctx) { return visitChildren(ctx); }
	@Override public T visitArgument(SetqlGrammar.ArgumentContext ctx) { return visitChildren(ctx); }
	@Override public T visitEnumerate(SetqlGrammar.EnumerateContext ctx) { return visitChildren(ctx); }
	@Override public T visitExpression(SetqlGrammar.ExpressionContext ctx) { return visitChildren(ctx); }
	@Override public T visitBinaryExpression(SetqlGrammar.BinaryExpressionContext ctx) { return visitChildren(ctx); }
	@Override public T visitDecimalExpression(SetqlGrammar.DecimalExpressionContext ctx) { return visitChildren(ctx); }
	@Override public T visitBoolExpression(SetqlGrammar.BoolExpressionContext ctx) { return visitChildren(ctx); }
	@Override public T visitIdentifierExpression(SetqlGrammar.IdentifierExpressionContext ctx) { return visitChildren(ctx); }
	@Override public T visitNotExpression(SetqlGrammar.NotExpressionContext ctx) { return visitChildren(ctx); }
	@Override public T visitParenExpression(SetqlGrammar.ParenExpressionContext ctx) { return visitChildren(ctx); }
	@Override public T visitComparatorExpression(SetqlGrammar.ComparatorExpressionContext ctx) { return visitChildren(ctx); }
	@Override public T visitComparator(SetqlGrammar.ComparatorContext ctx) { return visitChildren(ctx); }
	@Override public T visitBinary(SetqlGrammar.BinaryContext ctx) { return visitChildren(ctx); }
	@Override public T visitBool(SetqlGrammar.BoolContext ctx) { return visitChildren(ctx); }
	@Override public T visitOperator(SetqlGrammar.OperatorContext ctx) { return visitChildren(ctx); }
	@Override public T visitFeature(SetqlGrammar.FeatureContext ctx) { return visitChildren(ctx); }
	@Override public T visitConstrains(SetqlGrammar.ConstrainsContext ctx) { return visitChildren(ctx); }
	@Override public T visitFrequency(SetqlGrammar.FrequencyContext ctx) { return visitChildren(ctx); }
	@Override public T visitRecency(SetqlGrammar.RecencyContext ctx) { return visitChildren(ctx); }
	@Override public T visitPeriod(SetqlGrammar.PeriodContext ctx) { return visitChildren(ctx); }
	@Override public T visitModifier(SetqlGrammar.ModifierContext ctx) { return visitChildren(ctx); }
	@Override public T visitRange(SetqlGrammar.RangeContext ctx) { return visitChildren(ctx); }
	@Override public T visitDateRange(SetqlGrammar.DateRangeContext ctx) { return visitChildren(ctx); }
	@Override public T visitDateValue(SetqlGrammar.DateValueContext ctx) { return visitChildren(ctx); }
	@Override public T visitRangeValue(SetqlGrammar.RangeValueContext ctx) { return visitChildren(ctx); }
	@Override public T visitNumber(SetqlGrammar.NumberContext ctx) { return visitChildren(ctx); }
	@Override public T visitScale(SetqlGrammar.ScaleContext ctx) { return visitChildren(ctx); }
	@Override public T visitIntegerValue(SetqlGrammar.IntegerValueContext ctx) { return visitChildren(ctx); }
	/**
	 * When a subclass overrides any of these methods, that node's subtree is not visited unless
	 * the override calls visitChildren(ctx) or visit on the children itself.
	 */
	@Override public T visitDoubleValue(SetqlGrammar.DoubleValueContext ctx) { return visitChildren(ctx); }
}
