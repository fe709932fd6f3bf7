// Stand-in for Magritte's Terminal tag (the maker's graph framework, not served).
package io.mitenix.magritte.framework.tags;

public interface Terminal {
}
