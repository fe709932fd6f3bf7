/*
 * Serializable editor configuration: feature and constant lists plus a read-only flag, set by
 * chainable setters.
 */
package io.mitenix.sezzet.editor.box.schemas;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Setup implements Serializable {
	/**
	 * Getters return and setters store the list reference itself, so outside edits to it change
	 * this Setup.
	 */
	private List<String> features = new ArrayList<>();
	private List<String> constants = new ArrayList<>();
	/**
	 * Boxed, so it starts true but may be set to null.
	 */
	private Boolean readonly = true;

	public List<String> features() {
		return features;
	}

	public List<String> constants() {
		return constants;
	}

	public Boolean readonly() {
		return readonly;
	}

	public Setup features(List<String> features) {
		this.features = features;
		return this;
	}

	public Setup constants(List<String> constants) {
		this.constants = constants;
		return this;
	}

	public Setup readonly(Boolean readonly) {
		this.readonly = readonly;
		return this;
	}
}
