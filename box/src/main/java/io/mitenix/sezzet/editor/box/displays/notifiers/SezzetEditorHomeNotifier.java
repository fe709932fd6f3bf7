/*
 * Notifier for the home display, adding no messages of its own.
 */
package io.mitenix.sezzet.editor.box.displays.notifiers;

import io.mitenix.alexandria.ui.displays.AlexandriaDisplayNotifier;

public class SezzetEditorHomeNotifier extends AlexandriaDisplayNotifier {
}
