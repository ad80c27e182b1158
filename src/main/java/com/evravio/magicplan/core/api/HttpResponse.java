/*
 * Holds a status code, headers and raw body bytes, all set once in the constructor.
 */
package com.evravio.magicplan.core.api;

import java.util.HashMap;
import javax.annotation.Nonnull;

/** Djinni record: the answer to an HttpRequest; code -1 when nothing was received. */
@SuppressWarnings("all")
public final class HttpResponse {
    final int code;
    @Nonnull final HashMap<String, String> headers;
    /**
     * The body stays as bytes, so decoding is up to the reader; the array is stored and returned
     * without copying, so a write to it is seen by every holder.
     */
    @Nonnull final byte[] body;

    public HttpResponse(int code, @Nonnull HashMap<String, String> headers, @Nonnull byte[] body) {
        this.code = code;
        this.headers = headers;
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    @Nonnull
    public HashMap<String, String> getHeaders() {
        return headers;
    }

    @Nonnull
    public byte[] getBody() {
        return body;
    }
}
