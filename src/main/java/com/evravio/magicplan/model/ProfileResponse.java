/*
 * Wraps a web service status with the profile parsed from its required profile XML element.
 */
package com.evravio.magicplan.model;

import com.evravio.magicplan.core.model.WebServiceResponse;

import org.simpleframework.xml.Element;

public class ProfileResponse extends WebServiceResponse {
    @Element(name = "profile")
    public Profile profile;

    public Profile getProfile() {
        return profile;
    }

    @Override
    public String toString() {
        return "ProfileResponse [status=" + status + "]";
    }
}
