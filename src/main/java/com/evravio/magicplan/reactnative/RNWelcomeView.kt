package com.evravio.magicplan.reactnative

import android.os.Bundle
import com.facebook.react.ReactInstanceManager
import com.evravio.magicplan.databinding.ActivityWelcomeReactBinding

class RNWelcomeView : MPReactActivity() {

    var instanceManager: ReactInstanceManager? = null
    private lateinit var binding: ActivityWelcomeReactBinding

    override fun getMainComponentName(): String = "RNWelcomeView"

    override fun onCreate(savedInstanceState: Bundle?) {
        // This screen starts its own root view from the layout with null initial properties, so
        // initialProperties is not used.
        super.onCreate(savedInstanceState)

        binding = ActivityWelcomeReactBinding.inflate(layoutInflater).also {
            setContentView(it.root)
        }

        val surface = reactHost!!.createSurface(this, mainComponentName, null)
        binding.reactWelcomeRootView.addView(surface.view)
        surface.start()
    }
}
