/*
 * Graph type for the query model, built on a framework Graph through the AbstractGraph
 * constructors.
 */
package io.mitenix.sezzet.language.graph;

import io.mitenix.magritte.framework.Graph;

public class LanguageGraph extends AbstractGraph {

	public LanguageGraph(Graph base) {
		super(base);
	}

	public LanguageGraph(final Graph base, LanguageGraph wrapper) {
		super(base, wrapper);
	}

}
