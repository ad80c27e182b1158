/*
 * Maps a user XML document with Simple XML: an optional email element, plus ref and device
 * elements repeated directly under the root. strict=false ignores unknown content.
 */
package com.evravio.magicplan.core.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@SuppressWarnings("unused")
@Root(strict = false)
public class User implements Serializable {

    private static final long serialVersionUID = 1L;

    @Element(required = false)
    public String email;

    @ElementList(inline = true, required = false, entry = "ref")
    public ArrayList<CustomerRef> customerRefs;

    /**
     * Each ref element's customer attribute fills customer, and its text body fills ref.
     */
    @Root(strict = false)
    public static class CustomerRef implements Serializable {
        private static final long serialVersionUID = 1L;
        @Attribute
        public String customer;
        @Text
        public String ref;
    }

    @ElementList(inline = true, required = false, entry = "device")
    public ArrayList<String> device;
}
