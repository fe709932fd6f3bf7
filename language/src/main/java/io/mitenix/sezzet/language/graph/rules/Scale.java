/*
 * The time units, day or hour, in which periods and recencies are measured.
 */
package io.mitenix.sezzet.language.graph.rules;

public enum Scale {
	DAY, HOUR
}
