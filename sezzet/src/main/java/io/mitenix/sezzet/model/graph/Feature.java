/*
 * Gives a graph node typed access to a label and a timeless flag, with nested subclasses that add
 * their own data: Enumerate keeps a disjoint flag and its Category children, Numeric keeps a unit
 * and a Range child, and Text, Bool and Singleton add nothing. Variables arrive through load$ and
 * child nodes through addNode$. Each subclass first calls the parent's version and then picks out
 * its own names. SezzetGraph tests a feature's kind with isEnumerate and reaches its categories
 * through asEnumerate.
 */
package io.mitenix.sezzet.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.BooleanLoader;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Feature extends Layer implements Terminal {
	protected String label;
	protected boolean timeless;

	public Feature(Node node) {
		super(node);
	}

	public String label() {
		return this.label;
	}

	public boolean isTimeless() {
		return this.timeless;
	}

	public boolean isEnumerate() {
		return i$(Enumerate.class);
	}

	public Enumerate asEnumerate() {
		return a$(Enumerate.class);
	}

	public boolean isNumeric() {
		return i$(Numeric.class);
	}

	public Numeric asNumeric() {
		return a$(Numeric.class);
	}

	public boolean isText() {
		return i$(Text.class);
	}

	public boolean isBool() {
		return i$(Bool.class);
	}

	public boolean isSingleton() {
		return i$(Singleton.class);
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		// Each variable comes as a list and only its first element is kept, so an empty list makes
		// get(0) throw. Names match regardless of case, so "Label" also sets the label.
		if (name.equalsIgnoreCase("label")) this.label = StringLoader.load(values, this).get(0);
		else if (name.equalsIgnoreCase("timeless")) this.timeless = BooleanLoader.load(values, this).get(0);
	}

	public static class Enumerate extends Feature {
		/**
		 * Stays true unless a disjoint variable is loaded.
		 */
		protected boolean disjoint = true;
		/**
		 * Categories are kept in the order addNode$ receives them. Only nodes of type Category are
		 * added.
		 */
		protected List<Category> categoryList = new ArrayList<>();

		public Enumerate(Node node) {
			super(node);
		}

		public boolean disjoint() {
			return this.disjoint;
		}

		public List<Category> categoryList() {
			// A read-only view over the live list, so later additions show through it.
			return Collections.unmodifiableList(this.categoryList);
		}

		protected void addNode$(Node node) {
			super.addNode$(node);
			if (node.is("Category")) this.categoryList.add(node.as(Category.class));
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("disjoint")) this.disjoint = BooleanLoader.load(values, this).get(0);
		}
	}

	public static class Numeric extends Feature {
		protected String unit;
		protected Range range;

		public Numeric(Node node) {
			super(node);
		}

		public String unit() {
			return this.unit;
		}

		public Range range() {
			return this.range;
		}

		protected void addNode$(Node node) {
			super.addNode$(node);
			// Each Range child replaces the one before, and the field stays null when none
			// arrives.
			if (node.is("Range")) this.range = node.as(Range.class);
		}

		protected void load$(String name, List<?> values) {
			super.load$(name, values);
			if (name.equalsIgnoreCase("unit")) this.unit = StringLoader.load(values, this).get(0);
		}
	}

	/**
	 * Text, Bool and Singleton add no state, so only their class tells them apart, and the
	 * matching is methods test that class.
	 */
	public static class Text extends Feature {
		public Text(Node node) {
			super(node);
		}
	}

	public static class Bool extends Feature {
		public Bool(Node node) {
			super(node);
		}
	}

	public static class Singleton extends Feature {
		public Singleton(Node node) {
			super(node);
		}
	}
}
