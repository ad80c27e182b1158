/*
 * Holds one customer entry read from XML by the Simple XML framework. The non-strict root skips
 * unknown elements, and every mapping is optional, so missing data leaves fields null or zero.
 */
package com.evravio.magicplan.core.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Customer implements Serializable {
    /**
     * Fixed version number for Java serialization of this Serializable class.
     */
    private static final long serialVersionUID = 1;

    /**
     * Repeated <format> elements directly under the root are collected into this list, with no
     * wrapping element.
     */
    @ElementList(required = false, entry = "format", inline = true)
    public ArrayList<String> format;

    @Element(required = false)
    public int priority;
    @Element(required = false)
    public int freeTokens;

    /**
     * Each <name language="..."> element becomes one entry keyed by its language attribute. For
     * example, <name language="en">Plan</name> gives name.get("en") = "Plan".
     */
    @ElementMap(required = false, entry = "name", key = "language", attribute = true, inline = true)
    public Map<String, String> name;

    @ElementMap(required = false, entry = "description", key = "language", attribute = true, inline = true)
    public Map<String, String> description;

    @Element(required = false)
    public String id;
    @Element(required = false)
    public String key;
    @Element(required = false)
    public String logo;
    @Element(required = false)
    public String policy;
    @Element(required = false)
    public String connectURL;
    @Element(required = false)
    public String listURL;
    @Element(required = false)
    public String loginURL;
    @Element(required = false)
    public String pingURL;
    @Element(required = false)
    public String canSendURL;
    @Element(required = false)
    public String confirmationURL;
    @Element(required = false)
    public String outOfTokensURL;
}
