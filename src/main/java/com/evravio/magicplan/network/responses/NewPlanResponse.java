/*
 * Reads one optional plan element as a string from a web service response and ignores any other
 * elements.
 */
package com.evravio.magicplan.network.responses;

import com.evravio.magicplan.core.model.WebServiceResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class NewPlanResponse extends WebServiceResponse {

	@Element(name = "plan", required = false)
	public String plan;


}
