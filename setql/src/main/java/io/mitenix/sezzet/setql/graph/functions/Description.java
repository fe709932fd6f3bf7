/*
 * Function type that renders a value for a locale and a subject type.
 */
package io.mitenix.sezzet.setql.graph.functions;

import java.util.Locale;

@FunctionalInterface
public interface Description {
    String toString(Locale locale, String subjectType);
}
