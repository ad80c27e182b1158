/*
 * A frame view that inflates the debug info layout and fills in device model, device id, OS
 * release and app version once, from whichever constructor builds it.
 */
package com.evravio.magicplan.ui.common.views

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.evravio.magicplan.MPEnvironment
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppPreferences
import com.evravio.magicplan.databinding.ViewDebugInfoBinding
import com.evravio.magicplan.util.Preferences

class DebugInfoView : FrameLayout {

	private lateinit var binding: ViewDebugInfoBinding
	
	constructor(context: Context) : super(context) {
		init()
	}
	
	constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
		init()
	}
	
	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {
		init()
	}
	
	private fun init() {
		binding = ViewDebugInfoBinding.inflate(LayoutInflater.from(context), this, true)

		binding.deviceModelValue.text = Build.MODEL
		binding.deviceIdValue.text = Preferences.getDeviceId()
		binding.deviceOsValue.text = Build.VERSION.RELEASE
		binding.deviceAppVersionValue.text = AppPreferences.getAppVersion() + getVersionSuffix()
	}

	/**
	 * With an empty revision this gives "" in production and "(.dev)" otherwise; with revision r42
	 * it gives "(r42)" in production and "(r42.dev)" otherwise. In the string template the name
	 * ends at the dot, so .dev is literal text.
	 */
	private fun getVersionSuffix(): String {
		val buildRevision = resources.getString(R.string.revision)
		return if (buildRevision.isEmpty()) {
			if (MPEnvironment.isProductionApp()) "" else "(.dev)"
		} else {
			if (MPEnvironment.isProductionApp()) "($buildRevision)" else "($buildRevision.dev)"
		}
	}
}
