/*
 * Maps a web service response onto an available token count and several export strings using
 * Simple XML. strict = false skips unknown elements, and required = false leaves absent ones at
 * their defaults, 0 for the count and null for the strings.
 */
package com.evravio.magicplan.network.responses;

import com.evravio.magicplan.core.model.WebServiceResponse;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class AllowIapResponse extends WebServiceResponse implements Serializable {

	@Element(name = "availableTokens", required = false)
	public int availableTokens;

	public int getAvailableTokens() {
		return availableTokens;
	}

	/**
	 * The element names contain dots, so name= maps them onto valid identifiers, e.g.
	 * export.unlimited.1month fills exportunlimited1month.
	 */
	@Element(name = "export.1", required = false)
	public String export1;

	public String getExport1() {
		return export1;
	}

	@Element(name = "export.10", required = false)
	public String export10;

	public String getExport10() {
		return export10;
	}

	@Element(name = "export.40", required = false)
	public String export40;

	public String getExport40() {
		return export40;
	}

	@Element(name = "export.unlimited.1month", required = false)
	public String exportunlimited1month;

	public String getExportUnlimited1month() {
		return exportunlimited1month;
	}

	@Element(name = "service", required = false)
	public String service;

	public String getService() {
		return service;
	}

}
