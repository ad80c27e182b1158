/*
 * Inflates every generated view-binding class found beside ActivityAboutBinding on the test
 * classpath, inside a Robolectric BaseActivity, to catch layouts that fail to inflate or bind. For
 * each class it calls the static inflate method. It then checks that one of the binding's view
 * fields with an id is found again under the root. Failures are gathered with their innermost
 * cause instead of stopping at the first, and they are all reported in one assertion.
 */
package com.evravio.magicplan.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import java.io.File
import java.lang.reflect.Modifier
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import com.evravio.magicplan.ui.base.BaseActivity

@RunWith(RobolectricTestRunner::class)
class ViewBindingInflateTest {
    /**
     * An empty subclass so that Robolectric can build a BaseActivity to use as the context.
     */
    class Host : BaseActivity()

    /** Each binding class in the build inflates its layout and finds its views (bind() throws on a missing one). */
    @Test
    fun everyBindingInflatesItsLayoutAndFindsItsViews() {
        // Some views need the screen they sit in (a BaseActivity).
        val context = Robolectric.buildActivity(Host::class.java).setup().get()
        val inflater = LayoutInflater.from(context)
        /**
         * The directory comes from a known binding's .class resource, which works only when
         * classes load from a directory and not from a jar.
         */
        val dir = File(javaClass.classLoader!!.getResource("com/evravio/magicplan/databinding/ActivityAboutBinding.class")!!.toURI()).parentFile
        val classes = dir.list()!!.filter { it.endsWith("Binding.class") }.map { Class.forName("com.evravio.magicplan.databinding." + it.removeSuffix(".class")) }
        /**
         * The lower bound makes the test fail if the scan finds few or no classes, so it cannot
         * pass with nothing checked.
         */
        assertTrue(classes.size > 200)
        val failures = mutableListOf<String>()
        for (c in classes) try {
            val parent = FrameLayout(context)
            val binding = try {
                // Bindings of ordinary layouts have inflate(inflater, parent, attachToParent),
                // while merge-rooted layouts only have the two-argument form, which is tried when
                // the first is missing.
                c.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                    .invoke(null, inflater, parent, false)
            } catch (e: NoSuchMethodException) {
                c.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java).invoke(null, inflater, parent)
            } as ViewBinding
            val root = binding.root
            // The public instance fields of View type are the bound views, and static fields are
            // skipped.
            val views = c.fields.filter { !Modifier.isStatic(it.modifiers) && View::class.java.isAssignableFrom(it.type) }
                .map { it.get(binding) as View }
            // The root and views without an id cannot be looked up by id, so the first other view
            // that has an id is used.
            val view = views.firstOrNull { it !== root && it.id != View.NO_ID }
            if (view == null) {
                // With no such view, the only requirement is a non-null root.
                assertNotNull(c.simpleName, root)
            } else {
                assertSame(c.simpleName, view, root.findViewById<View>(view.id))
            }
        } catch (e: Throwable) {
            // Reflection wraps errors in InvocationTargetException, so walking to the innermost
            // cause shows the actual inflation or bind error.
            var cause: Throwable = e
            while (cause.cause != null) cause = cause.cause!!
            failures += "${c.simpleName}: $cause"
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}
