/*
 * Holds the Scale named by a node's scale variable, which WordLoader turns into a Scale constant.
 * SezzetGraph keeps the latest StoreScale it is given and returns it from storeScale().
 */
package io.mitenix.sezzet.model.graph;

import io.mitenix.magritte.framework.Layer;
import io.mitenix.magritte.framework.Node;
import io.mitenix.magritte.framework.loaders.WordLoader;
import io.mitenix.magritte.framework.tags.Terminal;
import io.mitenix.sezzet.model.graph.rules.Scale;

import java.util.List;

public class StoreScale extends Layer implements Terminal {
	/**
	 * Null until a scale variable is loaded.
	 */
	protected Scale scale;

	public StoreScale(Node node) {
		super(node);
	}

	public Scale scale() {
		return this.scale;
	}

	protected void load$(String name, List<?> values) {
		super.load$(name, values);
		if (name.equalsIgnoreCase("scale")) this.scale = WordLoader.load(values, Scale.class, this).get(0);
	}
}
