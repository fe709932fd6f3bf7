/*
 * Models a query expression as a Node-backed object whose operands are inner expressions or
 * predicates. Each nested class only hands its Node to the matching abstract superclass
 * constructor, so all behaviour comes from that hierarchy. replace edits the operand list in
 * place. innerExpressionList and predicateList are derived views of that list, filtered by runtime
 * type.
 */
package io.mitenix.sezzet.setql.graph;

import io.mitenix.magritte.framework.Node;

import java.util.List;
import java.util.stream.Collectors;

public class Expression extends AbstractExpression {

	public Expression(Node node) {
		super(node);
	}

	/**
	 * Takes the index of oldOperand before deleting it so newOperand lands in the same slot.
	 * Removing newOperand first keeps it from appearing twice if it was already listed. oldOperand
	 * must be in the list: otherwise i is -1 and add(i, ...) throws IndexOutOfBoundsException.
	 */
	public void replace(Operand oldOperand, Operand newOperand) {
		final int i = operandList().indexOf(oldOperand);
		oldOperand.delete$();
		operandList.remove(newOperand);
		operandList.add(i, newOperand);
	}

	/**
	 * Builds a new list on each call, keeping only InnerExpression operands in their original
	 * order; changes to it do not reach operandList.
	 */
	@Override
	public List<InnerExpression> innerExpressionList() {
		return super.operandList().stream().filter(o -> o instanceof InnerExpression).map(o -> (InnerExpression) o).collect(Collectors.toList());
	}

	/**
	 * Same filtering as innerExpressionList but for Predicate operands. For operands [Predicate p,
	 * InnerExpression e, Predicate q] it returns [p, q].
	 */
	@Override
	public List<Predicate> predicateList() {
		return super.operandList().stream().filter(o -> o instanceof Predicate).map(o -> (Predicate) o).collect(Collectors.toList());
	}

	/**
	 * Abstract base for everything stored in operandList, which lets InnerExpression and Predicate
	 * share one list.
	 */
	public static abstract class Operand extends AbstractExpression.AbstractOperand {

		public Operand(Node node) {
			super(node);
		}
	}

	public static class InnerExpression extends AbstractExpression.AbstractInnerExpression {

		public InnerExpression(Node node) {
			super(node);
		}
	}

	public static class Predicate extends AbstractExpression.AbstractPredicate {

		public Predicate(Node node) {
			super(node);
		}

		public static abstract class Argument extends AbstractExpression.AbstractPredicate.AbstractArgument {

			public Argument(Node node) {
				super(node);
			}
		}

		public static abstract class Period extends AbstractExpression.AbstractPredicate.AbstractPeriod {

			public Period(Node node) {
				super(node);
			}
		}

		public static class Frequency extends AbstractExpression.AbstractPredicate.AbstractFrequency {

			public Frequency(Node node) {
				super(node);
			}
		}

		public static class Recency extends AbstractExpression.AbstractPredicate.AbstractRecency {

			public Recency(Node node) {
				super(node);
			}
		}

		public static class Range extends AbstractExpression.AbstractPredicate.AbstractRange {

			public Range(Node node) {
				super(node);
			}
		}

		public static abstract class SingleValue extends AbstractExpression.AbstractPredicate.AbstractSingleValue {

			public SingleValue(Node node) {
				super(node);
			}
		}

		public static class Numeric extends AbstractExpression.AbstractPredicate.AbstractNumeric {

			public Numeric(Node node) {
				super(node);
			}
		}

		public static class Text extends AbstractExpression.AbstractPredicate.AbstractText {

			public Text(Node node) {
				super(node);
			}
		}

		public static class Enum extends AbstractExpression.AbstractPredicate.AbstractEnum {

			public Enum(Node node) {
				super(node);
			}
		}

		public static class VariableOperation extends AbstractExpression.AbstractPredicate.AbstractVariableOperation {

			public VariableOperation(Node node) {
				super(node);
			}

			public static class Comparison extends AbstractExpression.AbstractPredicate.AbstractVariableOperation.AbstractComparison {

				public Comparison(Node node) {
					super(node);
				}
			}
		}

		public static class FromNow extends AbstractExpression.AbstractPredicate.AbstractFromNow {

			public FromNow(Node node) {
				super(node);
			}
		}

		public static class TimeRange extends AbstractExpression.AbstractPredicate.AbstractTimeRange {

			public TimeRange(Node node) {
				super(node);
			}
		}
	}
}
