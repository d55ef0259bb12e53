/*
 * A single abstract method, so callers may pass a lambda keyed on the url.
 */
package unnamed;

import java.util.Map;

/** The extra HTTP headers of a request to the given URL. */
public interface HeaderProvider {
    Map<String, String> getHeaders(String url);
}
