/*
 * The four ways operands combine, read from query text in any letter case.
 */
package io.mitenix.sezzet.language.graph.rules;

import java.util.Locale;

public enum Operator {
	AND, OR, NAND, DIFF;

	public static Operator fromText(String text) {
		return valueOf(text.toUpperCase(Locale.ROOT));
	}
}
