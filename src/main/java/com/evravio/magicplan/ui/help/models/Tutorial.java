/*
 * Models one help entry read from help XML by the Simple framework. Attributes land in raw
 * temporary fields, and the @Commit hook derives type and app right after reading. Later, init
 * turns the raw strings into page, keyword and context arrays. Instances travel between screens as
 * Serializable objects, and the getters for pages, keywords and context return null until init has
 * run.
 */
package com.evravio.magicplan.ui.help.models;

import android.content.Context;

import com.evravio.magicplan.core.swig.AppModeMaskActiveRead;
import com.evravio.magicplan.core.swig.PairBoolInt;
import com.evravio.magicplan.core.swig.Preferences;
import com.evravio.magicplan.core.swig.swig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.core.Commit;

@Root(strict = false)
public class Tutorial implements Serializable {

	public enum App {CSI, NOT_CSI, BOTH}

	public enum Type {FAQ, TUTORIAL, VIDEOTUTORIAL, DESCRIPTION, NONE}

	@Attribute(name = "identifier", required = false)
	private String identifier;

	@Attribute(name = "name", required = false)
	public String name;

	/**
	 * Space-separated page list as read; init splits it, so "a b" becomes pages {"a", "b"}.
	 */
	@Attribute(name = "pages", required = false)
	private String pagesTemp;
	private String[] pages;

	@Attribute(name = "external-url", required = false)
	private String externalUrl;

	@ElementList(name = "keyword", inline = true, required = false)
	private List<Keyword> keywordsTemp;
	private List<String> keywords;

	@Attribute(name = "className", required = false)
	private String theClass;

	/**
	 * Space-separated context keys; init replaces each one with its value from HelpMap.
	 */
	@Attribute(name = "context", required = false)
	private String contextTemp;
	private String[] context;

	@Attribute(name = "type", required = false)
	private String typeTemp;
	private Type type;

	@Attribute(name = "mode", required = false)
	private String mode;

	/**
	 * Set only in build, where it is always BOTH.
	 */
	private App app;

	@Override
	public String toString() {
		return "Tutorial [name=" + name + "]";
	}

	public void init(Context context, HelpMap helpMap) {
		if (pagesTemp != null) {
			pages = pagesTemp.split(" ");
		}

		if (keywordsTemp != null) {
			keywords = new ArrayList<>(keywordsTemp.size());
			for (int i=0; i< keywordsTemp.size(); i++) {
				String value = keywordsTemp.get(i).value;
				// Keywords starting with KW are resource names; if no string resource has that
				// name, getIdentifier returns 0 and the raw name is kept.
				if (value.startsWith("KW")) {
					int stringId = context.getResources().getIdentifier(value, "string", context.getPackageName());
					if (stringId != 0) {
						value = context.getResources().getString(stringId);
					}
				}
				keywords.add(value);
			}
		}

		if (contextTemp != null) {
			this.context = contextTemp.split(" ");

			for (int i=0; i<this.context.length; i++) {
				// A key missing from the map yields null, so context may hold null entries.
				String controller = helpMap.helpMap.get(this.context[i]);
				this.context[i] = controller;
			}
		}

		// The temporaries are dropped once consumed; mode is cleared too, since build has already
		// used it.
		pagesTemp = null;
		keywordsTemp = null;
		contextTemp = null;
		typeTemp = null;
		mode = null;
	}

	public String[] getPages() {
		return pages;
	}

	public String getExternalUrl() {
		return externalUrl;
	}

	public App getApp() {
		return app;
	}

	public String getIdentifier() {
		return identifier;
	}

	public Type getType() {
		return type;
	}

	public List<String> getKeywords() {
		return keywords;
	}

	public String[] getContext() {
		return context;
	}

	/**
	 * Missing or unrecognised type text falls back to DESCRIPTION, and "hidden" maps to NONE; for
	 * example, "faq" gives FAQ.
	 */
	private Type getType(String typeTemp) {
		if (typeTemp == null) {
			return Type.DESCRIPTION;
		}
        switch (typeTemp) {
            case "tutorial":
                return Type.TUTORIAL;
            case "faq":
                return Type.FAQ;
			case "video-tutorial":
				return Type.VIDEOTUTORIAL;
			case "hidden":
				return Type.NONE;
            default:
                return Type.DESCRIPTION;
        }
	}

	/**
	 * Runs after Simple finishes reading this element and before init. A mode whose lookup result
	 * has its first flag set but fails the preference validity check forces type to NONE, which
	 * HelpReference removes from its main list.
	 */
	@SuppressWarnings("unused")
	@Commit
	private void build() {
		type = getType(typeTemp);
		app = App.BOTH;

		if (mode != null && !mode.isEmpty()) {
			AppModeMaskActiveRead a = swig.GetAppModeFromStr(mode);
			if (a.getFirst()) {
				PairBoolInt p = a.getSecond();
				if (!Preferences.get().isAppModeValid(p)) {
					type = Type.NONE;
					return;
				}
			}
		}

	}

	@Root(strict = false)
	private static class Keyword implements Serializable {
		@Attribute
		String value;
	}

	/**
	 * Requires pages to be set by init and to hold at least one entry, otherwise indexing fails.
	 */
	public void keepFirstPageOnly() {
		pages = new String[]{pages[0]};
	}
}
