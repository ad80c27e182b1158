/*
 * Extends the common web-service response with inline listing elements, each mapped to a Listing
 * with a title, id, description and a warnOnReplace integer.
 */
package com.evravio.magicplan.network;

import com.evravio.magicplan.core.model.WebServiceResponse;

import java.io.Serializable;
import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict=false)
public class GetListingResponse extends WebServiceResponse {
	public static class Listing implements Serializable {
		private static final long serialVersionUID = 1L;
		
	    @Element(name = "title", required = false)
	    public String title;
	    
	    @Element(name = "id", required = false)
	    public String id;
	    
	    @Element(name = "description", required = false)
	    public String description;
	    
	    /**
	     * Stays 0 when the element is missing.
	     */
	    @Element(name = "warnOnReplace", required = false)
	    public int warnOnReplace;
	}

    /**
     * Stays null, not empty, when the response has no listing elements.
     */
    @ElementList(entry = "listing", inline = true, required = false)
    public ArrayList<Listing> listings;
}
