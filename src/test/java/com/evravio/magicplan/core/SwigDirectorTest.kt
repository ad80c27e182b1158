/*
 * Checks the Java side of SWIG directors by calling the swigJNI director entry points as the
 * native core would, which must reach Kotlin overrides of IAnalyticsService and IViewData. A zero
 * native pointer must arrive in Java as a null map. A null object returned from Java must go back
 * as pointer 0, while a double passes through unchanged.
 */
package com.evravio.magicplan.core

import android.app.Application
import com.evravio.magicplan.core.swig.IAnalyticsService
import com.evravio.magicplan.core.swig.IViewData
import com.evravio.magicplan.core.swig.MapStringString
import com.evravio.magicplan.core.swig.PMVec2f
import com.evravio.magicplan.core.swig.swigJNI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SwigDirectorTest {
    @Test
    fun nativeUpCallReachesTheJavaOverride() {
        val events = ArrayList<String>()
        val service = object : IAnalyticsService() {
            override fun track(event: String, properties: MapStringString?) {
                // The 0L properties pointer must arrive as null, so the recorded event carries no
                // suffix, giving "plan_created".
                events.add(event + (if (properties == null) "" else " with properties"))
            }
        }
        // What the core does when it calls the C++ virtual method that Java overrides.
        swigJNI.SwigDirector_IAnalyticsService_track(service, "plan_created", 0L)
        assertEquals(listOf("plan_created"), events)
    }

    @Test
    fun objectResultsGoBackAsTheirNativePointer() {
        val viewData = object : IViewData() {
            override fun getViewSize(): PMVec2f? = null
            override fun getDensity(): Double = 2.5
        }
        // getViewSize returns null here, and the director must hand the native side 0 for it.
        assertEquals(0L, swigJNI.SwigDirector_IViewData_getViewSize(viewData))
        assertEquals(2.5, swigJNI.SwigDirector_IViewData_getDensity(viewData), 0.0)
        assertNull(viewData.getViewSize())
    }
}
