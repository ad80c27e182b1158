/*
 * Maps a response listing file elements into FileUpdate entries, each holding a date and a src
 * attribute. The list is optional, but both attributes are required on every file element.
 */
package com.evravio.magicplan.network.responses;

import com.evravio.magicplan.core.model.WebServiceResponse;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false)
public class SymbolsResponse extends WebServiceResponse {
	
	@ElementList(inline = true, required = false, name = "file")
	List<FileUpdate> files;
	
	@Root(strict = false, name = "file")
	public static class FileUpdate {
		/**
		 * Parsed as a long.
		 */
		@Attribute(name = "date")
		long date;
		@Attribute(name = "src")
		String src;
	}

}
