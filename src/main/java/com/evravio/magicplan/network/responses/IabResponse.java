package com.evravio.magicplan.network.responses;

import com.evravio.magicplan.core.model.WebServiceResponse;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false ignores unknown elements. memorizedTransaction stays 0 when absent.
 */
@Root(strict = false)
public class IabResponse extends WebServiceResponse {
    @Element(name = "memorizedTransaction", required = false)
    public int memorizedTransaction;

    public int getMemorizedTransaction() {
        return memorizedTransaction;
    }
}
