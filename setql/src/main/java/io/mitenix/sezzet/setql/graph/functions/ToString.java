/*
 * Function type that renders a value as text for a given locale.
 */
package io.mitenix.sezzet.setql.graph.functions;

import java.util.Locale;

@FunctionalInterface
public interface ToString {
    String toString(Locale locale);
}
