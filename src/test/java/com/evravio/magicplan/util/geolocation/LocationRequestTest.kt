/*
 * Tests LocationRequest under Robolectric. Each test sets location permissions and provider states
 * on the shadow LocationManager, then constructs a request with a listener that logs its callbacks
 * as strings in `events`. It then either simulates fixes or advances the main looper, and checks
 * the logged sequence. The constructor alone starts the request, so permission and provider setup
 * must come first. Permission and provider failures are asserted right after construction, with no
 * looper work. Fixes and the timeout only show up once the main looper runs.
 */
package com.evravio.magicplan.util.geolocation

import android.Manifest
import android.app.Application
import android.content.Context
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationRequestTest {

    private lateinit var context: Application
    private lateinit var locationManager: LocationManager
    /**
     * JUnit creates a new instance for each test method, so this log starts empty in every test.
     * Tests compare it against whole lists, so any extra or repeated callback fails the assertion.
     */
    private val events = mutableListOf<String>()
    /**
     * Location from the last onSuccess call; it stays null if no success arrives.
     */
    private var located: Location? = null

    private val listener = object : LocationRequest.OnLocationResult {
        override fun onSuccess(location: Location) {
            events.add("success")
            located = location
        }

        // Only the error code is logged, so the lastKnown location is not checked through this
        // listener; the timeout test uses its own listener for that.
        override fun onFailure(errorCode: Int, lastKnown: Location?) {
            events.add("failure $errorCode")
        }

        override fun onNotice(warningCode: Int) {
            events.add("notice $warningCode")
        }
    }

    @Before
    fun setUp() {
        context = RuntimeEnvironment.getApplication()
        locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    }

    /**
     * Sets both providers on the shadow manager; the tests never touch any other provider.
     */
    private fun providers(gps: Boolean, network: Boolean) {
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, gps)
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, network)
    }

    /**
     * Builds a fix with fixed coordinates and the current wall-clock time; only the provider name
     * differs between calls.
     */
    private fun fix(provider: String) = Location(provider).apply {
        latitude = 48.8566
        longitude = 2.3522
        time = System.currentTimeMillis()
    }

    @Test
    fun reportsTheFirstFixOnce() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        providers(gps = true, network = true)

        // The instance is not kept: the constructor starts the request, and the listener is its
        // only output.
        LocationRequest(context, listener)
        val first = fix(LocationManager.GPS_PROVIDER)
        // Both fixes are queued before the looper runs. Expecting one success, from the GPS fix,
        // means the request must report only its first fix and ignore the later one.
        shadowOf(locationManager).simulateLocation(first)
        shadowOf(locationManager).simulateLocation(fix(LocationManager.NETWORK_PROVIDER))
        // Runs the queued main-looper work so the simulated fixes reach the request before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("success"), events)
        assertEquals(LocationManager.GPS_PROVIDER, located!!.provider)
        // A delta of 0.0 requires exactly the latitude of the first fix.
        assertEquals(first.latitude, located!!.latitude, 0.0)
    }

    @Test
    fun failsWhenTheAppMayNotReadTheLocation() {
        // No permission is granted here, so the constructor is expected to fail with
        // ERROR_RESTRICTED at once.
        providers(gps = true, network = true)

        LocationRequest(context, listener)

        assertEquals(listOf("failure ${LocationRequest.ERROR_RESTRICTED}"), events)
    }

    @Test
    fun failsWhenNoProviderIsOn() {
        // Only coarse permission is granted. The expected error is about providers, not
        // permission, so coarse permission must be enough to pass the permission check.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        providers(gps = false, network = false)

        LocationRequest(context, listener)

        assertEquals(listOf("failure ${LocationRequest.ERROR_PROVIDERS_DISABLED}"), events)
    }

    @Test
    fun warnsThatGpsIsOffAndStillLocatesByNetwork() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        providers(gps = false, network = true)

        LocationRequest(context, listener)
        shadowOf(locationManager).simulateLocation(fix(LocationManager.NETWORK_PROVIDER))
        shadowOf(Looper.getMainLooper()).idle()

        // Order matters: the GPS notice is expected at construction, before the network fix leads
        // to the success.
        assertEquals(listOf("notice ${LocationRequest.NOTICE_GPS_DISABLED}", "success"), events)
    }

    @Test
    fun timesOutWithTheLastKnownLocation() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        providers(gps = true, network = true)
        // Collects lastKnown from each failure; the size check below catches a second timeout
        // report.
        val failures = mutableListOf<Location?>()
        LocationRequest(context, object : LocationRequest.OnLocationResult {
            override fun onSuccess(location: Location) = Unit
            override fun onFailure(errorCode: Int, lastKnown: Location?) {
                failures.add(lastKnown)
                // Any failure other than a timeout fails the test from inside the callback.
                assertEquals(LocationRequest.ERROR_TIMEOUT, errorCode)
            }
            override fun onNotice(warningCode: Int) = Unit
        })

        // Advances simulated time by 31 seconds without delivering a fix; this is expected to pass
        // the timeout. Since no fix was ever simulated, the last known location is expected to be
        // null.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(31))

        assertEquals(1, failures.size)
        assertNull(failures[0])
    }
}
