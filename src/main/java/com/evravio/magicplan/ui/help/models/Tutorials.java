/*
 * Holds the tutorial elements listed directly under the XML root; HelpReference reads help.xml
 * into it.
 */
package com.evravio.magicplan.ui.help.models;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Model for group of Tutorials
 */
@Root(strict=false)
public class Tutorials {

	@ElementList(entry = "tutorial", inline = true)
	protected List<Tutorial> tutorials;
}
