package com.evravio.magicplan.reactnative

import com.facebook.react.ReactInstanceManager

class RNWelcomeView : MPReactActivity() {

    var instanceManager: ReactInstanceManager? = null

    // The activity's delegate starts the one "RNWelcomeView" surface and sets it as the content
    // view, filling the screen.
    override fun getMainComponentName(): String = "RNWelcomeView"
}
