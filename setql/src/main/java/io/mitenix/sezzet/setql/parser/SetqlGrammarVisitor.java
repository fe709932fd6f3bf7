/*
 * Declares one result-returning method per SetqlGrammar rule context. It extends ParseTreeVisitor,
 * so implementations also provide visit, visitChildren, visitTerminal and visitErrorNode.
 */
package io.mitenix.sezzet.setql.parser;

import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * Unlike the listener, the implementer controls traversal here. Nothing below a node is visited
 * unless that node's method visits it, and the T it returns goes back to whoever called visit.
 */
public interface SetqlGrammarVisitor<T> extends ParseTreeVisitor<T> {
	/**
	 * An implementation must define every method declared here. Extending SetqlGrammarBaseVisitor
	 * supplies defaults that descend into the children and return the last child's result.
	 */
	T visitRoot(SetqlGrammar.RootContext ctx);
	T visitCriterion(SetqlGrammar.CriterionContext ctx);
	T visitOperation(SetqlGrammar.OperationContext ctx);
	T visitOperand(SetqlGrammar.OperandContext ctx);
	T visitWrappedCriterion(SetqlGrammar.WrappedCriterionContext ctx);
	T visitInlinePredicate(SetqlGrammar.InlinePredicateContext ctx);
	T visitPredicate(SetqlGrammar.PredicateContext ctx);
	T visitRestriction(SetqlGrammar.RestrictionContext ctx);
	T visitArgument(SetqlGrammar.ArgumentContext ctx);
	T visitEnumerate(SetqlGrammar.EnumerateContext ctx);
	T visitExpression(SetqlGrammar.ExpressionContext ctx);
	T visitBinaryExpression(SetqlGrammar.BinaryExpressionContext ctx);
	T visitDecimalExpression(SetqlGrammar.DecimalExpressionContext ctx);
	T visitBoolExpression(SetqlGrammar.BoolExpressionContext ctx);
	T visitIdentifierExpression(SetqlGrammar.IdentifierExpressionContext ctx);
	T visitNotExpression(SetqlGrammar.NotExpressionContext ctx);
	T visitParenExpression(SetqlGrammar.ParenExpressionContext ctx);
	T visitComparatorExpression(SetqlGrammar.ComparatorExpressionContext ctx);
	T visitComparator(SetqlGrammar.ComparatorContext ctx);
	T visitBinary(SetqlGrammar.BinaryContext ctx);
	T visitBool(SetqlGrammar.BoolContext ctx);
	T visitOperator(SetqlGrammar.OperatorContext ctx);
	T visitFeature(SetqlGrammar.FeatureContext ctx);
	T visitConstrains(SetqlGrammar.ConstrainsContext ctx);
	T visitFrequency(SetqlGrammar.FrequencyContext ctx);
	T visitRecency(SetqlGrammar.RecencyContext ctx);
	T visitPeriod(SetqlGrammar.PeriodContext ctx);
	T visitModifier(SetqlGrammar.ModifierContext ctx);
	T visitRange(SetqlGrammar.RangeContext ctx);
	T visitDateRange(SetqlGrammar.DateRangeContext ctx);
	T visitDateValue(SetqlGrammar.DateValueContext ctx);
	T visitRangeValue(SetqlGrammar.RangeValueContext ctx);
	T visitNumber(SetqlGrammar.NumberContext ctx);
	T visitScale(SetqlGrammar.ScaleContext ctx);
	T visitIntegerValue(SetqlGrammar.IntegerValueContext ctx);
	T visitDoubleValue(SetqlGrammar.DoubleValueContext ctx);
}
