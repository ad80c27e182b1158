package com.evravio.magicplan.core.api;

import javax.annotation.Nonnull;

/**
 * Implementations must return a non-null response for every request, as the annotation requires.
 */
public abstract class HttpClientInterface {
    /**
     * Performs an HTTP request with the given timeout.
     */
    @Nonnull
    public abstract HttpResponse request(@Nonnull HttpRequest request, float timeout);
}
