package com.evravio.magicplan.ui.help.models;

import java.util.Map;

import org.simpleframework.xml.ElementMap;
import org.simpleframework.xml.Root;

/**
 * Java version of iOS's controller to Help tutorial map
 */
@Root(strict=false)
public class HelpMap {

	/**
	 * Each inline <item> maps its iosController attribute to the item's text.
	 */
	@ElementMap(entry = "item", key = "iosController", attribute = true, inline = true)
	public Map<String, String> helpMap;
}
