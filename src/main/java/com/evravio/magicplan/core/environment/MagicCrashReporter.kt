/*
 * Keeps the twelve most recent stack traces in an LRU cache, mirrors them to preferences as a JSON
 * list, and shares them as plain text. Outside production, a crash passed to this handler is
 * recorded first and then handed to the handler that was default when this object was first
 * accessed. The init block reloads the saved traces. Each report rewrites the whole stored list
 * from the cache, so the cache and the preference stay in step.
 */
package com.evravio.magicplan.core.environment

import android.app.Activity
import android.util.LruCache
import androidx.core.app.ShareCompat
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.evravio.magicplan.MPEnvironment
import com.evravio.magicplan.core.model.UserDataContainer
import com.evravio.magicplan.util.Logger
import com.evravio.magicplan.util.PrefsHelper
import java.io.PrintWriter
import java.io.StringWriter
import java.util.UUID

object MagicCrashReporter : Thread.UncaughtExceptionHandler {

    private const val PREFS_CRASH_REPORTER = "PREFS_CRASH_REPORTER"

    /**
     * Read once when the object is first accessed, so it keeps whichever handler was the default
     * at that moment.
     */
    private val defaultCrashHandler: Thread.UncaughtExceptionHandler? = Thread.getDefaultUncaughtExceptionHandler()
    /**
     * Holds at most 12 traces; adding a 13th evicts the least recently used one.
     */
    private val exceptionsCache = LruCache<String, String>(12)

    init {
        if (!MPEnvironment.isProductionApp()) {
            val json = PrefsHelper.readObject<String>(PREFS_CRASH_REPORTER, String::class.java)

            val type = object : TypeToken<ArrayList<String?>?>() {}.type
            val results = Gson().fromJson<List<String>>(json, type)
            // Saved keys are not persisted, so reloaded traces get fresh random keys; a missing
            // preference gives a null list and nothing is loaded.
            results?.forEach { exceptionsCache.put(UUID.randomUUID().toString(), it) }
        }
    }

    override fun uncaughtException(thread: Thread, t: Throwable) {
        if (!MPEnvironment.isProductionApp()) {
            reportException(thread, t)
        }
        // Called in every build, production included, so normal crash handling still runs after
        // recording.
        defaultCrashHandler?.uncaughtException(thread, t)
    }

    fun reportException(thread: Thread, t: Throwable) {
        val sw = StringWriter()
        val pw = PrintWriter(sw)
        t.printStackTrace(pw)
        val exception = sw.toString()
        // A key such as "12_<uuid>" is unique, so a second crash on the same thread never
        // overwrites an earlier trace.
        exceptionsCache.put(thread.id.toString() + "_" + UUID.randomUUID(), exception)
        // The snapshot lists values from least to most recently used, and the full list replaces
        // the stored one on each call.
        PrefsHelper.writeObject(PREFS_CRASH_REPORTER, Gson().toJson(exceptionsCache.snapshot().values.map { s -> s }))
    }

    fun exportExceptionsAsText(): String {
        val builder = StringBuilder()
        // Each trace is followed by a dashed separator and a blank line; an empty cache gives an
        // empty string.
        exceptionsCache.snapshot().values.forEach { s ->
            builder.append(s).append("-----\n\n")
        }
        return builder.toString()
    }

    fun shareExceptions(activity: Activity) {
        val version = activity.packageManager.getPackageInfo(activity.packageName, 0)
        val message = "I'm using magicplan V" + version.versionName + " with account " + UserDataContainer.email +
                " and here are my issues:" + exportExceptionsAsText()

        val shareExceptions = ShareCompat.IntentBuilder.from(activity)
            .setType("text/plain")
            .setText(message)
            .intent
        // Caught so that a device with no app able to take the share intent logs the error instead
        // of crashing.
        try {
            activity.startActivity(shareExceptions)
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }
}
