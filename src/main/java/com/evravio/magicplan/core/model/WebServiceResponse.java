/*
 * Parses a web service reply's status code and message from XML, where only status 0 means
 * success.
 */
package com.evravio.magicplan.core.model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class WebServiceResponse {
    public static final int STATUS_OK = 0;
    public static final int STATUS_PLAN_NOT_FOUND = 13;

    @Element(name = "status", required = false)
    public int status;
    @Element(name = "message", required = false)
    public String message = null;

    public WebServiceResponse() {
        super();
        // -1 means no status was set, so if the XML has no status element, isSuccessful returns
        // false.
        status = -1;
    }

    public WebServiceResponse(int status) {
        super();
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public boolean isSuccessful() {
        return status == STATUS_OK;
    }
}
