/*
 * Shows the RNAddressModal React component for a plan passed in the launching intent, giving it
 * the plan's name as the planName launch property. On finish it always reports RESULT_OK, with the
 * launching intent as the result data.
 */
package com.evravio.magicplan.reactnative

import android.app.Activity
import android.os.Bundle
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.PlanData

class RNAddressModalActivity : MPReactActivity() {

    private var currentPlan: PlanData? = null

    override fun getMainComponentName(): String {
        return "RNAddressModal"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate so initialProperties is ready when the delegate reads
        // it. A null plan puts a null planName.
        currentPlan = CoreUtils.deserializePlanData(intent.getSerializableExtra("EXTRA_PLAN"))

        initialProperties = Bundle().also {
            it.putString("planName", currentPlan?.getName())
        }

        super.onCreate(savedInstanceState)
    }

    override fun finish() {
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }
}
