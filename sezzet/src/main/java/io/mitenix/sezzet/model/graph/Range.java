/*
 * Holds a numeric interval read from node variables: its bounds, a number of decimals, a step size
 * and an ordered list of Step children, each with its own from, to and value. Variables are
 * matched by name regardless of case, and only the first value of each is kept. Feature.Numeric
 * reaches a Range through range().
 */
package io.mitenix.sezzet.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.DoubleLoader;
import io.mitenix.magritte.framework.loaders.IntegerLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Range extends Layer implements Terminal {
	protected double from;
	protected double to;
	protected int decimals;
	/**
	 * Stays 1 unless a stepSize variable is loaded, while from, to and decimals start at 0.
	 */
	protected double stepSize = 1;
	protected List<Range.Step> stepList = new ArrayList<>();

	public Range(Node node) {
		super(node);
	}

	public double from() {
		return this.from;
	}

	public double to() {
		return this.to;
	}

	public int decimals() {
		return this.decimals;
	}

	public double stepSize() {
		return this.stepSize;
	}

	public List<Range.Step> stepList() {
		return Collections.unmodifiableList(this.stepList);
	}

	protected void addNode$(Node node) {
		super.addNode$(node);
		// The type is written as the nested class's binary name, "Range$Step", not as plain
		// "Step".
		if (node.is("Range$Step")) this.stepList.add(node.as(Range.Step.class));
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		if (name.equalsIgnoreCase("from")) this.from = DoubleLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("to")) this.to = DoubleLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("decimals")) this.decimals = IntegerLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("stepSize")) this.stepSize = DoubleLoader.load(values, this).get(0);
	}

	/**
	 * A sub-interval of the range with a value. Its from, to and value load independently, and
	 * each stays 0 when it is not given.
	 */
	public static class Step extends Layer implements Terminal {
		protected double from;
		protected double to;
		protected double value;

		public Step(Node node) {
			super(node);
		}

		public double from() {
			return this.from;
		}

		public double to() {
			return this.to;
		}

		public double value() {
			return this.value;
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("from")) this.from = DoubleLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("to")) this.to = DoubleLoader.load(values, this).get(0);
			else if (name.equalsIgnoreCase("value")) this.value = DoubleLoader.load(values, this).get(0);
		}
	}
}
