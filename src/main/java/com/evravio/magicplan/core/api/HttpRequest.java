/*
 * Holds one request as four final fields, set in the constructor and read through getters. The
 * fields are package-visible, so code in this package can read them without the getters.
 */
package com.evravio.magicplan.core.api;

import java.util.HashMap;
import javax.annotation.Nonnull;

/** Djinni record: a request the core asks the platform's HttpClientInterface to send. */
@SuppressWarnings("all")
public final class HttpRequest {
    @Nonnull final HttpMethod method;
    @Nonnull final String path;
    @Nonnull final HashMap<String, String> headers;
    @Nonnull final String body;

    public HttpRequest(@Nonnull HttpMethod method, @Nonnull String path,
                       @Nonnull HashMap<String, String> headers, @Nonnull String body) {
        this.method = method;
        this.path = path;
        // The map is stored as passed, not copied, so later changes to the caller's map show
        // through getHeaders.
        this.headers = headers;
        this.body = body;
    }

    @Nonnull
    public HttpMethod getMethod() {
        return method;
    }

    @Nonnull
    public String getPath() {
        return path;
    }

    @Nonnull
    public HashMap<String, String> getHeaders() {
        return headers;
    }

    @Nonnull
    public String getBody() {
        return body;
    }
}
