// Stand-in for the 360-camera client's ThetaRepository (a renamed RICOH theta-client, not served):
// the commands the React Native bridge calls, sent to the camera's Open Spherical Camera API. The
// camera named by the endpoint is reached at the address of the "theta.camera.address" setting,
// by default the camera stand-in on this machine.
package com.elneren.thetaclient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL

class ThetaRepository(val endpoint: String) {

    class ThetaRepositoryException(message: String, cause: Throwable? = null) : Exception(message, cause)

    private val cameraAddress: String
        get() = System.getProperty("theta.camera.address", "127.0.0.1:8360")

    /** Stops the plugin running on the camera. */
    suspend fun stopPlugin() {
        execute("camera._pluginControl", JSONObject().put("action", "finish"))
    }

    /** Stops the camera's self-timer. */
    suspend fun stopSelfTimer() {
        execute("camera.stopSelfTimer", JSONObject())
    }

    private suspend fun execute(name: String, parameters: JSONObject): JSONObject = withContext(Dispatchers.IO) {
        try {
            val connection = URL("http://$cameraAddress/osc/commands/execute").openConnection() as HttpURLConnection
            try {
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.connectTimeout = 5000
                connection.readTimeout = 10000
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use {
                    it.write(JSONObject().put("name", name).put("parameters", parameters).toString().toByteArray())
                }
                val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
                val response = JSONObject(stream.bufferedReader().use { it.readText() })
                if (response.optString("state") == "error") {
                    throw ThetaRepositoryException(response.optJSONObject("error")?.optString("message") ?: name)
                }
                response
            } finally {
                connection.disconnect()
            }
        } catch (e: ThetaRepositoryException) {
            throw e
        } catch (e: Exception) {
            throw ThetaRepositoryException(e.toString(), e)
        }
    }
}
