/*
 * Backs the expression editor: on refresh it sends the setup, on each change it reports syntax
 * errors, and on a prefix it suggests matching words from the setup. Every answer goes out as a
 * notifier message.
 */
package io.mitenix.sezzet.editor.box.displays;

import io.mitenix.alexandria.ui.displays.AlexandriaDisplay;
import io.mitenix.magritte.framework.Graph;
import io.mitenix.sezzet.editor.box.displays.notifiers.SezzetEditorNotifier;
import io.mitenix.sezzet.editor.box.schemas.ChangeParameters;
import io.mitenix.sezzet.editor.box.schemas.Setup;
import io.mitenix.sezzet.editor.box.schemas.SuggestParameters;
import io.mitenix.sezzet.editor.box.schemas.ValidationItem;
import io.mitenix.sezzet.language.SezzetParser;
import io.mitenix.sezzet.language.exceptions.SezzetException;
import io.mitenix.sezzet.language.graph.LanguageGraph;

import java.util.List;
import java.util.stream.Stream;

public class SezzetEditor extends AlexandriaDisplay<SezzetEditorNotifier> {
	private final Setup setup;

	public SezzetEditor(Setup setup) {
		super(new SezzetEditorNotifier());
		this.setup = setup;
	}

	@Override
	public void refresh() {
		notifier.setup(setup);
	}

	public void onChange(ChangeParameters parameters) {
		// Null or empty text is reported as valid without parsing.
		if (parameters.expression() == null || parameters.expression().isEmpty()) {
			notifier.validation(List.of());
			return;
		}
		try {
			// Parses into a throwaway graph only to find syntax errors; no model or checker is
			// consulted.
			new SezzetParser(parameters.expression()).parse(new Graph().as(LanguageGraph.class));
			notifier.validation(List.of());
		} catch (SezzetException e) {
			// Builds one item per error with its line and message; the column is dropped.
			notifier.validation(e.errors().stream().map(error -> new ValidationItem().line(error.line()).message(error.message())).toList());
		}
	}

	public void onSuggest(SuggestParameters parameters) {
		String prefix = parameters.prefix().toLowerCase();
		// Matches the prefix ignoring case and lists features first, then constants, each in setup
		// order. Prefix r against features region, age, Recency and constants Spain, Rome gives
		// region, Recency, Rome. An empty prefix returns every word.
		notifier.suggestions(Stream.concat(setup.features().stream(), setup.constants().stream()).filter(word -> word.toLowerCase().startsWith(prefix)).toList());
	}
}
