// Stand-in for Magritte's UTF8Control (the maker's graph framework, not served): reads properties bundles as UTF-8.
package io.mitenix.magritte.framework.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

public class UTF8Control extends ResourceBundle.Control {

	@Override
	public ResourceBundle newBundle(String baseName, Locale locale, String format, ClassLoader loader, boolean reload) throws IOException {
		String resource = toResourceName(toBundleName(baseName, locale), "properties");
		try (InputStream stream = loader.getResourceAsStream(resource)) {
			return stream == null ? null : new PropertyResourceBundle(new InputStreamReader(stream, StandardCharsets.UTF_8));
		}
	}
}
