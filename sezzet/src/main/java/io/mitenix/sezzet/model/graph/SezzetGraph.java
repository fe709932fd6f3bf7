package io.mitenix.sezzet.model.graph;

import io.mitenix.magritte.framework.Graph;
import io.mitenix.magritte.framework.GraphWrapper;
import io.mitenix.magritte.framework.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the graph's root Feature nodes and its StoreScale as they are added and removed.
 */
public class SezzetGraph extends GraphWrapper {
	private final List<Feature> featureList = new ArrayList<>();
	/**
	 * This is null until a StoreScale root arrives and again after it is removed. A second one
	 * replaces the first.
	 */
	private StoreScale storeScale;

	public SezzetGraph(Graph graph) {
		super(graph);
	}

	public StoreScale storeScale() {
		return storeScale;
	}

	// the feature whose name a query writes, in any case
	public Feature find(String name) {
		// Returns the first match in arrival order, or null when none matches, as "income" does in
		// the test.
		return featureList.stream().filter(f -> f.name$().equalsIgnoreCase(name)).findFirst().orElse(null);
	}

	// the categories of the feature, at any depth, that hold other categories
	public List<Category> compositeCategoriesOf(Feature feature) {
		List<Category> categories = new ArrayList<>();
		// A feature that is not enumerate gives an empty list.
		if (feature.isEnumerate()) collect(feature.asEnumerate().categoryList(), categories, false);
		return categories;
	}

	// the categories of the feature, at any depth, that hold none
	public List<Category> leafCategoriesOf(Feature feature) {
		return feature.isEnumerate() ? leafCategoriesOf(feature.asEnumerate().categoryList()) : new ArrayList<>();
	}

	// the leaves under each category, or the category itself when it is a leaf
	public List<Category> leafCategoriesOf(List<Category> categories) {
		List<Category> leaves = new ArrayList<>();
		collect(categories, leaves, true);
		return leaves;
	}

	/**
	 * Walks depth-first, parent before its subcategories, so Europe comes before Iberia. With
	 * leaves true a category is taken when it has no subcategories; with false, when it has some.
	 */
	private void collect(List<Category> categories, List<Category> result, boolean leaves) {
		for (Category category : categories) {
			if (category.categoryList().isEmpty() == leaves) result.add(category);
			collect(category.categoryList(), result, leaves);
		}
	}

	protected void addNode$(Node node) {
		if (node.is("Feature")) featureList.add(node.as(Feature.class));
		if (node.is("StoreScale")) storeScale = node.as(StoreScale.class);
	}

	protected void removeNode$(Node node) {
		if (node.is("Feature")) featureList.remove(node.as(Feature.class));
		if (node.is("StoreScale")) storeScale = null;
	}
}
