/*
 * Lists six HTTP request methods, from GET to DELETE.
 */
package com.evravio.magicplan.core.api;

public enum HttpMethod {
    GET,
    HEAD,
    POST,
    PATCH,
    PUT,
    DELETE
}
