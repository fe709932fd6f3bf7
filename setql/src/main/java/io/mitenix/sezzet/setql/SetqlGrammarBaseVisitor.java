/*
 * Gives every rule of the SetqlGrammar parse tree a default visit that just descends into the
 * node's children, so a subclass overrides only the rules it evaluates and lets the rest pass
 * through. Each method delegates to AbstractParseTreeVisitor.visitChildren, which walks the
 * children left to right and folds their results with aggregateResult. No state is kept between
 * calls, so one instance can walk several trees.
 */
package io.mitenix.sezzet.setql;

import io.mitenix.sezzet.setql.parser.SetqlGrammar.*;
import org.antlr.v4.runtime.tree.AbstractParseTreeVisitor;

/**
 * T is the value each visit returns. With no overrides, defaultResult is null and aggregateResult
 * keeps only the last child's result, so walking any tree yields null until a subclass changes one
 * of them.
 */
public class SetqlGrammarBaseVisitor<T> extends AbstractParseTreeVisitor<T> implements SetqlGrammarVisitor<T> {
	@Override
	public T visitRoot(RootContext ctx) {
		// If the node has no children the result is the default; otherwise it is the last child's
		// result. The walk stops early only if shouldVisitNextChild returns false.
		return visitChildren(ctx);
	}
	@Override
	public T visitCriterion(CriterionContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitOperation(OperationContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitOperand(OperandContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitWrappedCriterion(WrappedCriterionContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitInlinePredicate(InlinePredicateContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitPredicate(PredicateContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitRestriction(RestrictionContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitArgument(ArgumentContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitEnumerate(EnumerateContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitExpression(ExpressionContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitBinaryExpression(BinaryExpressionContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitDecimalExpression(DecimalExpressionContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitBoolExpression(BoolExpressionContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitIdentifierExpression(IdentifierExpressionContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitNotExpression(NotExpressionContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitParenExpression(ParenExpressionContext ctx) {
		// An override of a parent such as this that does not call visitChildren ends the walk
		// there, so the inner expression and its terminals are never visited.
		return visitChildren(ctx);
	}
	@Override
	public T visitComparatorExpression(ComparatorExpressionContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitComparator(ComparatorContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitBinary(BinaryContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitBool(BoolContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitOperator(OperatorContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitFeature(FeatureContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitConstrains(ConstrainsContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitFrequency(FrequencyContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitRecency(RecencyContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitPeriod(PeriodContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitModifier(ModifierContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitRange(RangeContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitDateRange(DateRangeContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitDateValue(DateValueContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitRangeValue(RangeValueContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitNumber(NumberContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitScale(ScaleContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitIntegerValue(IntegerValueContext ctx) {
		return visitChildren(ctx);
	}
	@Override
	public T visitDoubleValue(DoubleValueContext ctx) {
		// An override that reads a value from its children must return that value itself, because
		// the default folding drops each earlier child's result in favour of the next one.
		return visitChildren(ctx);
	}
}
