/*
 * Declares the contract for walking a SetqlGrammar parse tree: one visit method per context type,
 * each returning a result of type T, with SetqlGrammarBaseVisitor supplying a default for every
 * one. A walk starts through ParseTreeVisitor.visit, which passes the visitor to the tree's accept
 * method to pick the matching method here.
 */
package io.mitenix.sezzet.setql;

import io.mitenix.sezzet.setql.parser.SetqlGrammar.*;
import org.antlr.v4.runtime.tree.ParseTreeVisitor;

/**
 * A new context type needs a method both here and in SetqlGrammarBaseVisitor, since any
 * implementing class must define every method, and the base class is what lets subclasses skip the
 * ones they don't use.
 */
public interface SetqlGrammarVisitor<T> extends ParseTreeVisitor<T> {
	T visitRoot(RootContext ctx);
	T visitCriterion(CriterionContext ctx);
	T visitOperation(OperationContext ctx);
	T visitOperand(OperandContext ctx);
	T visitWrappedCriterion(WrappedCriterionContext ctx);
	T visitInlinePredicate(InlinePredicateContext ctx);
	T visitPredicate(PredicateContext ctx);
	T visitRestriction(RestrictionContext ctx);
	T visitArgument(ArgumentContext ctx);
	T visitEnumerate(EnumerateContext ctx);
	T visitExpression(ExpressionContext ctx);
	T visitBinaryExpression(BinaryExpressionContext ctx);
	T visitDecimalExpression(DecimalExpressionContext ctx);
	T visitBoolExpression(BoolExpressionContext ctx);
	T visitIdentifierExpression(IdentifierExpressionContext ctx);
	T visitNotExpression(NotExpressionContext ctx);
	T visitParenExpression(ParenExpressionContext ctx);
	T visitComparatorExpression(ComparatorExpressionContext ctx);
	T visitComparator(ComparatorContext ctx);
	T visitBinary(BinaryContext ctx);
	T visitBool(BoolContext ctx);
	T visitOperator(OperatorContext ctx);
	T visitFeature(FeatureContext ctx);
	T visitConstrains(ConstrainsContext ctx);
	T visitFrequency(FrequencyContext ctx);
	T visitRecency(RecencyContext ctx);
	T visitPeriod(PeriodContext ctx);
	T visitModifier(ModifierContext ctx);
	T visitRange(RangeContext ctx);
	T visitDateRange(DateRangeContext ctx);
	T visitDateValue(DateValueContext ctx);
	T visitRangeValue(RangeValueContext ctx);
	T visitNumber(NumberContext ctx);
	T visitScale(ScaleContext ctx);
	T visitIntegerValue(IntegerValueContext ctx);
	T visitDoubleValue(DoubleValueContext ctx);
}
