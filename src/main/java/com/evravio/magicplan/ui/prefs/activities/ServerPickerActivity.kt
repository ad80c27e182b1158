/*
 * Lets the user choose which web-services host the app talks to: a custom local address typed into
 * a dialog, staging, or production. Each radio button's listener calls switchHost. switchHost
 * stores and saves the choice in Defaults, ends any logged-in session, and then redraws through
 * refreshUi. refreshUi reads the current flavor back from Defaults, shows the local endpoint only
 * for LOCAL, and checks the matching button. Reset clears and reloads the saved state before
 * redrawing.
 */
package com.evravio.magicplan.ui.prefs.activities

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import com.google.android.material.textfield.TextInputEditText
import com.evravio.magicplan.R
import com.evravio.magicplan.core.events.SessionExpiredEvent
import com.evravio.magicplan.core.model.UserDataContainer
import com.evravio.magicplan.core.swig.Defaults
import com.evravio.magicplan.network.Session
import com.evravio.magicplan.ui.base.BaseActivity
import org.greenrobot.eventbus.EventBus

class ServerPickerActivity : BaseActivity() {

    override fun getAnalyticsScreenName() = ""
    override fun hasActionBarOverlay() = false

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        setContentView(R.layout.activity_server_picker)
        initActionBar("Host", true)

        // Runs before the check listeners are attached, so marking the saved flavor's button here
        // does not start switchHost or the address dialog.
        refreshUi()

        findViewById<RadioButton>(R.id.customButton).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {

                val view = layoutInflater.inflate(R.layout.dialog_local_host, null)

                val edit = view.findViewById<TextInputEditText>(R.id.customHost)
                // The field is filled with the stored LOCAL endpoint, so the user edits the
                // current address. The text is assumed to be non-null.
                with(edit.text!!) {
                    clear()
                    append(Defaults.Get().getWebServicesEndPointForFlavor(Defaults.WebServicesFlavor.LOCAL))
                }

                // The dialog cannot be cancelled, so the only way out is Validate. Validate
                // applies whatever text is in the field at that moment.
                AlertDialog.Builder(this@ServerPickerActivity)
                    .setTitle(R.string.EnterAddress)
                    .setView(view)
                    .setCancelable(false)
                    .setPositiveButton(R.string.Validate) { _, _ ->
                        val edit = view.findViewById<TextInputEditText>(R.id.customHost)
                        switchHost(Defaults.WebServicesFlavor.LOCAL, edit.text.toString())
                    }
                    .show()


            }
        }
        findViewById<RadioButton>(R.id.stagingButton).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                switchHost(Defaults.WebServicesFlavor.STAGING, Defaults.Get().getWebServicesEndPointForFlavor(Defaults.WebServicesFlavor.LOCAL))
            }
        }
        findViewById<RadioButton>(R.id.prodButton).setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                switchHost(Defaults.WebServicesFlavor.PRODUCTION, Defaults.Get().getWebServicesEndPointForFlavor(Defaults.WebServicesFlavor.LOCAL))
            }
        }

        // After the reload, refreshUi may check a different button. Android fires the change
        // listener only on a real change, so in that case switchHost runs again, or the dialog
        // opens for LOCAL.
        findViewById<Button>(R.id.reset).setOnClickListener {
            with (Defaults.Get()) {
                clearWebServicesState()
                loadWebServicesState()
            }
            refreshUi()
        }

    }

    private fun refreshUi() {
        // The endpoint title and value are shown only while LOCAL is selected. For any other
        // flavor they are set to GONE and take no layout space.
        val visibility = if (Defaults.Get().webServicesFlavor == Defaults.WebServicesFlavor.LOCAL) { View.VISIBLE } else { View.GONE }
        findViewById<TextView>(R.id.endPointTitle).visibility = visibility
        findViewById<TextView>(R.id.endPoint).apply {
            this.visibility = visibility
            text = Defaults.Get().getWebServicesEndPointForFlavor(Defaults.WebServicesFlavor.LOCAL)
        }

        with (Defaults.Get()) {
            // Setting isChecked on a button that is already checked fires no listener. This is why
            // the call from switchHost does not loop back into switchHost.
            when(webServicesFlavor) {
                Defaults.WebServicesFlavor.LOCAL -> findViewById<RadioButton>(R.id.customButton).isChecked = true
                Defaults.WebServicesFlavor.STAGING -> findViewById<RadioButton>(R.id.stagingButton).isChecked = true
                Defaults.WebServicesFlavor.PRODUCTION -> findViewById<RadioButton>(R.id.prodButton).isChecked = true
            }
        }
    }

    /**
     * The flavor and endpoint are selected and saved first. If a user is logged in, a
     * SessionExpiredEvent is then posted to the default EventBus, and the user data and Session
     * are signed out, in that order. With no login, only the host changes.
     */
    fun switchHost(newFlavor: Defaults.WebServicesFlavor, newEndPoint: String) {
        with (Defaults.Get()) {
            selectWebServicesFlavor(newFlavor, newEndPoint)
            saveWebServicesState()
        }

        if (Session.isLogged()) {
            EventBus.getDefault().post(SessionExpiredEvent())
            UserDataContainer.logout()
            Session.signOut()
        }

        refreshUi()
    }
}
