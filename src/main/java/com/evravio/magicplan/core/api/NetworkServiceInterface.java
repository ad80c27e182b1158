/*
 * Factory for HTTP clients bound to a base URL; it may return null, so callers must check the
 * result.
 */
package com.evravio.magicplan.core.api;

import javax.annotation.CheckForNull;
import javax.annotation.Nonnull;

public abstract class NetworkServiceInterface {
    @CheckForNull
    public abstract HttpClientInterface makeHttpClient(@Nonnull String base_url);
}
