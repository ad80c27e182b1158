/*
 * Gives an export destination a display name and description, read from the customer's
 * per-language maps in the app's current language with an English fallback, or generic string
 * resources when there is no customer.
 */
package com.evravio.magicplan.account;

import android.content.Context;

import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.R;
import com.evravio.magicplan.model.Customer;

public class ExportTarget
{
	protected Customer mCustomer;
	
	public String getName(Context c)
	{	
		if (mCustomer != null && mCustomer.name != null) {
			String ret = mCustomer.name.get(MPApplication.language);
			if(ret == null) 
				ret = mCustomer.name.get("en");
			
			return ret;
		}
		return c.getString(R.string.Email);
	}
	
	public String getDescription(Context c)
	{	
		if (mCustomer == null) {
			return c.getResources().getString(R.string.ExportFormats);
		} else {
			// Stays empty when the customer has no description map; it can become null if neither
			// language has an entry.
			String ret = "";
			
			if (mCustomer.description != null) {
				ret = mCustomer.description.get(MPApplication.language);
				
				if(ret == null) 
					ret = mCustomer.description.get("en");
			}
			
			return ret;
		}
	}
}
