/*
 * Reads optional news, id and quit elements from a web service response and skips unknown ones;
 * quit stays 0 when absent.
 */
package com.evravio.magicplan.network.responses;

import com.evravio.magicplan.core.model.WebServiceResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class GetNewsResponse extends WebServiceResponse {
	@Element(required = false)
	public String news;

	@Element(required = false)
	public String id;

	@Element(required = false)
	public int quit;
}
