/*
 * Maps a response whose hardware elements sit directly under the root into a list of Hardware
 * entries. Each entry holds optional model, config file and last update strings, and unknown
 * elements are ignored at both levels.
 */
package com.evravio.magicplan.network.responses;

import com.evravio.magicplan.core.model.WebServiceResponse;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class HardwareResponse extends WebServiceResponse {

	/**
	 * Fields
	 */
	@ElementList(inline = true, required = false, entry = "hardware")
	private ArrayList<Hardware> hardware;

	/**
	 * Getters
	 */
	public ArrayList<Hardware> getHardware() {
		// Null when the response has no hardware elements, because the list is optional.
		return hardware;
	}

	/**
	 * Definitions
	 */
	@Root(strict = false)
	public static class Hardware {

		/**
		 * Fields
		 */
		@Element(required = false)
		String model;

		/**
		 * Stays null when the element is missing.
		 */
		@Element(required = false)
		String configFile;

		@Element(required = false)
		String lastUpdate;

		/**
		 * Getters
		 */
		public String getConfigFile() {
			return configFile;
		}

		public String getLastUpdate() {
			return lastUpdate;
		}

		public String getModel() {
			return model;
		}
	}
}
