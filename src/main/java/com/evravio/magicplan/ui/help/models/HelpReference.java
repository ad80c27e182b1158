package com.evravio.magicplan.ui.help.models;

import android.content.Context;
import android.content.Intent;

import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.help.activities.HelpTopicActivity;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.Storage;
import com.evravio.magicplan.util.Utils;
import com.evravio.magicplan.util.ZipUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.simpleframework.xml.Root;
import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * Helps in managing the Help system. Contains Tutorials information.
 */
@Root(name = "Tutorials", strict = false)
public class HelpReference {

	public static final String HELP = "help";
	public static final String ACTION_HELP_LOADED = "help_loaded";
	/**
	 * Map of tutorials for specified context
	 */
	private static Map<String, List<Tutorial>> helpIndex;
	/**
	 * All Tutorials from list
	 */
	private static Tutorials tutorials;
	private static Tutorials hiddenTutorials;
	/**
	 * Controllers to Tutorials mapping
	 */
	private static HelpMap helpMap;
	private static boolean isAvailable = false;

	/**
	 * Unpack the help resources. Synchronized because we don't want causing race conditions
	 */
	private static synchronized void buildHelp(Context context) {
		File helpDirectory = Storage.getHelpDirectory();
		// The flag is set only after a full init succeeds, so a failed init unpacks the archives
		// again next time.
		if (!helpDirectory.exists() || !Preferences.getBoolean(context, "help_built")) {
			helpDirectory.mkdirs();
			ZipUtil.unzipFromResources(context, R.raw.help, helpDirectory.getAbsolutePath(), true, false);
			ZipUtil.unzipFromResources(context, R.raw.icons, helpDirectory.getAbsolutePath(), true, false);
		}
	}

	public static boolean isInitialized() {
		// helpIndex is assigned only in buildIndex, so this stays false until one init has fully
		// succeeded.
		return Storage.getHelpDirectory().exists() && helpIndex != null;
	}

	/**
	 * Initialization
	 */
	public static void init(Context context) {
		try {
			Utils.Log.d("HelpReference.init()...");
			buildHelp(context);
			Serializer serializer = new Persister();

			// Read before the tutorials because Tutorial.init translates each context name through
			// this map.
			helpMap = serializer.read(HelpMap.class, new File(Storage.getHelpDirectory(), "help_android_map.xml"));

			tutorials = serializer.read(
					Tutorials.class, new File(Storage.getHelpDirectory(), "help.xml")
			);
			// init must run before removeOtherVersionsTutorials and buildIndex, because it fills
			// the context array that both of them read.
			for (Tutorial tutorial : tutorials.tutorials) {
				tutorial.init(context, helpMap);
			}

			hiddenTutorials = serializer.read(
				Tutorials.class, new File(Storage.getHelpDirectory(), "help.xml")
			);
			for (Tutorial hiddenTutorial : hiddenTutorials.tutorials) {
				hiddenTutorial.init(context, helpMap);
			}

			// Filtering comes first so that buildIndex only sees tutorials with a non-null context
			// array.
			removeOtherVersionsTutorials();
			buildIndex();
			isAvailable = true;
			Preferences.setBoolean(context, "help_built", true);
			Utils.Log.d("HelpReference.init() done");
		}
		catch (Exception e) {
			if (MPApplication.isDebug()) {
				e.printStackTrace();
			}
			if (helpMap == null) {
				helpMap = new HelpMap();
			}
			if (tutorials == null) {
				tutorials = new Tutorials();
			}
			if (hiddenTutorials == null) {
				hiddenTutorials = new Tutorials();
			}
		}
	}

	private static void removeOtherVersionsTutorials() {
		List<Tutorial> remove = new ArrayList<>();
		for (Tutorial tutorial : tutorials.tutorials) {
			// Drops CSI-only tutorials, tutorials without a context, descriptions, and NONE
			// (marked "hidden" or with an invalid app mode).
			if (tutorial.getApp() == Tutorial.App.CSI || tutorial.getContext() == null || tutorial.getType() == Tutorial.Type.DESCRIPTION || tutorial
				.getType() == Tutorial.Type.NONE) {
				remove.add(tutorial);
			}
		}
		tutorials.tutorials.removeAll(remove);
	}

	/**
	 * Based on the tutorial context, starts the Activity by the given parent activity
	 *
	 * @param context Parent activity
	 * @param tutorial Tutorial reference
	 */
	public static void showHelp(Context context, Tutorial tutorial) {
		Intent intent = new Intent(context, HelpTopicActivity.class);
		// The tutorial travels as a Serializable extra, so the activity receives a copy.
		intent.putExtra("tutorial", tutorial);
		context.startActivity(intent);
	}

	/**
	 * Returns list of all Tutorial available
	 */
	public static List<Tutorial> getAllTutorials(Context context) {
		if (tutorials == null) {
			// Lazy init runs at most once, because init leaves tutorials non-null even when it
			// fails.
			init(context);
		}
		return tutorials.tutorials;
	}

	/**
	 * Iterates the Tutorials and compares their names to given input
	 *
	 * @param name The Tutorial name we looking for
	 * @return The found Tutorial object. Null if not found
	 */
	public static Tutorial findByName(String name) {
		if (tutorials != null && tutorials.tutorials != null) {
			for (Tutorial tutorial : tutorials.tutorials) {
				// Exact, case-sensitive match. The first tutorial with that name wins.
				if (tutorial.name.equals(name)) {
					return tutorial;
				}
			}
		}
		return null;
	}

	/**
	 * Searches the unfiltered list, so it also finds tutorials removed from the main list, such as
	 * hidden ones.
	 */
	public static Tutorial findHiddenTutorialByName(String name) {
		if (hiddenTutorials != null && hiddenTutorials.tutorials != null) {
			for (Tutorial tutorial : hiddenTutorials.tutorials) {
				if (tutorial.name.equals(name)) {
					return tutorial;
				}
			}
		}
		return null;
	}

	public static boolean isAvailable() {
		return isAvailable;
	}

	/**
	 * Checks if there are any Tutorial for given context string
	 *
	 * @return True if there are Tutorials for specified context
	 */
	public static boolean containsHelp(String helpContext) {
		return helpIndex != null && helpIndex.get(helpContext) != null;
	}

	/**
	 * @return All help topics by given context
	 */
	public static List<Tutorial> getHelpTopics(String helpContext) {
		if (helpIndex != null) {
			// Returns null for a context with no tutorials. The empty list is returned only before
			// the index exists.
			return helpIndex.get(helpContext);
		}
		return new ArrayList<>();
	}

	private static void buildIndex() {
		helpIndex = new HashMap<>();
		for (Tutorial tutorial : tutorials.tutorials) {
			for (String context : tutorial.getContext()) {
				// A context name missing from helpMap became null in Tutorial.init; HashMap
				// accepts it as a key. A tutorial listing the same context twice is added only
				// once.
				if (helpIndex.get(context) == null) {
					List<Tutorial> contextList = new LinkedList<>();
					contextList.add(tutorial);
					helpIndex.put(context, contextList);
				}
				else if (!helpIndex.get(context).contains(tutorial)) {
					helpIndex.get(context).add(tutorial);
				}
			}
		}
	}

	/**
	 * Dummy event, once help is loaded
	 */
	public static class HelpAvailableEvent {
	}
}
