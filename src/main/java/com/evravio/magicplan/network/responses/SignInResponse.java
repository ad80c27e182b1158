/*
 * Maps a sign-in response to a device string and a list of Customer entries read from repeated
 * customers elements directly under the root. Both are optional, and unknown elements are skipped.
 */
package com.evravio.magicplan.network.responses;

import com.evravio.magicplan.core.model.Customer;
import com.evravio.magicplan.core.model.WebServiceResponse;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class SignInResponse extends WebServiceResponse {

	@Element(name = "device", required = false)
	public String device;

	@ElementList(name = "customer", inline = true, entry = "customers", required = false)
	public List<Customer> customers;
}
