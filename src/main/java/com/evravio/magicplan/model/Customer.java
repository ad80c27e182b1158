/*
 * Maps a customer XML element through Simple XML, with every field optional and unknown elements
 * ignored because the root is non-strict.
 */
package com.evravio.magicplan.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class Customer implements Serializable{

	private static final long serialVersionUID = 1L;
	
	@Element(required = false)
	public String id;
	
	/**
	 * Each inline name element carries a language attribute used as the map key, giving one
	 * localized name per language.
	 */
	@ElementMap(key="language", entry="name", attribute=true, inline=true, required=false)
	public Map<String, String> name;
	
	@ElementMap(key="language", entry="description", attribute=true, inline=true, required=false)
	public Map<String, String> description;
	
	@Element(required = false)
	public String policy;
	
	@Element(required = false)
	public String logo;	
	
	/**
	 * Collects repeated inline format elements into a list; with no such elements it stays null.
	 */
	@ElementList(entry="format", inline=true, required=false)
	public ArrayList<String> format;

	/**
	 * Primitive fields like this one keep 0 when their element is missing.
	 */
	@Element(required = false)
	public int freeTokens;
	
	@Element(required = false)
	public String connectURL;
	
	@Element(required = false)
	public String loginURL;
	
	@Element(required = false)
	public String pingURL;
	
	@Element(required = false)
	public String canSendURL;
	
	@Element(required = false)
	public String listURL;
	
	@Element(required = false)
	public String confirmationURL;
	
	@Element(required = false)
	public String outOfTokensURL;
	
	@Element(required = false)
	public String key;
	
	@Element(required = false)
	public int priority;
}
