/*
 * Runs the request synchronously and reads its string response as XML into type T. A null response
 * gives null.
 */
package com.evravio.magicplan.network.requests

import org.simpleframework.xml.Serializer
import org.simpleframework.xml.core.Persister

class GenericXmlRequest: BaseWebServiceRequest() {
    inline fun <reified T> executeSync(): T? {
        return executeAndGetStringResponse()?.let {s ->
            val serializer: Serializer = Persister()
            serializer.read(T::class.java, s)
        }
    }
}
