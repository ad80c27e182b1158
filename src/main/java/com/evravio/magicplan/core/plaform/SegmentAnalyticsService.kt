/*
 * Sends analytics calls to the Segment singleton. The constructor builds that singleton with the
 * production key, lifecycle event tracking and the Firebase integration, so it must run before any
 * method that calls Analytics.with. identify, track and screen copy their string maps into Segment
 * types first.
 */
package com.evravio.magicplan.core.plaform

import android.content.Context

import com.segment.analytics.Analytics
import com.segment.analytics.Properties
import com.segment.analytics.Traits
import com.segment.analytics.android.integrations.firebase.FirebaseIntegration
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AnalyticsServiceInterface

class SegmentAnalyticsService(val context: Context) : AnalyticsServiceInterface() {

    init {
        val segmentKey = context.getString(R.string.segment_production_key)
        Analytics.setSingletonInstance(
            Analytics.Builder(context, segmentKey)
                .trackApplicationLifecycleEvents()
                .use(FirebaseIntegration.FACTORY)
                .build()
        )
    }

    override fun identify(userId: String, traits: HashMap<String, String>) {
        // No options are passed, so Segment's defaults apply.
        Analytics.with(context).identify(userId, mapToTraits(traits), null)
    }

    override fun track(event: String, properties: HashMap<String, String>) {
        Analytics.with(context).track(event, mapToProperties(properties))
    }

    override fun screen(name: String, properties: HashMap<String, String>) {
        Analytics.with(context).screen(name, mapToProperties(properties))
    }

    override fun reset() {
        // Delegates to Segment's reset, which clears the identified user and traits.
        Analytics.with(context).reset()
    }

    /**
     * Entries are copied one by one; an empty map yields empty traits, and mapToProperties works
     * the same way.
     */
    private fun mapToTraits(map: HashMap<String, String>): Traits =
        Traits().also { traits -> map.forEach { traits.put(it.key, it.value) } }

    private fun mapToProperties(map: HashMap<String, String>): Properties =
        Properties().also { properties -> map.forEach { properties.put(it.key, it.value) } }
}
