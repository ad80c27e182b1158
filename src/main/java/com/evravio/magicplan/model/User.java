/*
 * Maps a user XML element: an email, repeated device entries and a list of customer references,
 * each reference holding the customer name as an attribute and its value as element text.
 */
package com.evravio.magicplan.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(strict = false)
public class User implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	@Element(required=false)
	public String email;
	
	@ElementList(entry="device", inline=true, required=false)
	public ArrayList<String> device;
	
	@ElementList(entry="ref", inline=true, required=false)
	public ArrayList<CustomerRef> customerRefs;
	
	@Root(strict = false)
	public static class CustomerRef implements Serializable {
		
		private static final long serialVersionUID = 1L;
		
		/**
		 * Unlike the other fields, this attribute is required by Simple XML.
		 */
		@Attribute
		public String customer;

		@Text
		public String ref;	
	}
}
