/*
 * Extends the common web-service response with the list of customer elements and the user element;
 * both may be absent and then stay null.
 */
package com.evravio.magicplan.network;

import com.evravio.magicplan.model.Customer;
import com.evravio.magicplan.model.User;
import com.evravio.magicplan.core.model.WebServiceResponse;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class GetCustomersResponse extends WebServiceResponse {
	
	@ElementList(entry="customer", inline=true, required=false)
	public ArrayList<Customer> customers;

	@Element(name="user", required=false)
	public User user;
}
