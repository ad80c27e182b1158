package com.evravio.magicplan.core.api;

/**
 * Web service environment used for API calls.
 */
@SuppressWarnings("all")
public enum WebServiceFlavor {
    /**
     * Exactly two environments; a switch over this enum needs only these cases.
     */
    PRODUCTION,
    STAGING;
}
