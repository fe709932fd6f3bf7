/*
 * Terminal layer for a category node that holds its label and its direct child categories.
 * Children are added as the framework attaches Category nodes and are exposed read-only. The label
 * is the first value loaded under the name label, matched without regard to case.
 */
package io.mitenix.sezzet.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.StringLoader;
import io.mitenix.magritte.framework.tags.Terminal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Category extends Layer implements Terminal {
	protected String label;
	protected List<Category> categoryList = new ArrayList<>();

	public Category(Node node) {
		super(node);
	}

	public String label() {
		return this.label;
	}

	public List<Category> categoryList() {
		return Collections.unmodifiableList(this.categoryList);
	}

	protected void addNode$(Node node) {
		super.addNode$(node);
		if (node.is("Category")) this.categoryList.add(node.as(Category.class));
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		if (name.equalsIgnoreCase("label")) this.label = StringLoader.load(values, this).get(0);
	}
}
