package com.evravio.magicplan.util

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Vibrator
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import com.segment.analytics.internal.Utils
import com.evravio.magicplan.R
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment

/**
 * This utils class contains all methods related to UI manipulation
 */
object UiUtil {

    @JvmStatic
    fun showAlertMessage(context: Context, @StringRes titleRes: Int, @StringRes messageRes: Int) {
        AlertDialog.Builder(context).apply {
            setMessage(messageRes)
            setTitle(titleRes)
        }.create().show()
    }

    /**
     * Utility method to avoid all snackbar code duplication
     * @param hostView View where the snackbar will be found
     * @param messageRes String resource of the message to display
     */
    @JvmStatic
    fun showSnackBar(hostView: View, @StringRes messageRes: Int) {
        val snackBar = Snackbar.make(hostView, messageRes, Snackbar.LENGTH_LONG)
        // Long messages wrap to at most 5 lines instead of the Snackbar default.
        snackBar.view.findViewById<TextView>(R.id.snackbar_text).maxLines = 5
        snackBar.view.findViewById<TextView>(R.id.snackbar_text).setTextColor(Color.WHITE)
        snackBar.show();
    }

    /**
     * Utility method to show an alert dialog
     * @param fragmentManager FragmentManager for the dialog fragment
     * @param title Title of the dialog
     * @param message Message of the dialog
     * @param validateButtonText User action text on validate button
     */
    @JvmStatic
    fun showAlertMessage(context: Context, fragmentManager: FragmentManager, title: String, message: String, validateButtonText: String) {
        // This dialog has no listener and no neutral button.
        showAlertMessageWithOptionalListenerAndNeutral(context, fragmentManager, title, message, validateButtonText, null)
    }

    /**
     * Utility method to show an alert dialog
     * @param fragmentManager FragmentManager for the dialog fragment
     * @param titleRes Title string resource of the dialog
     * @param messageRes Message string resource of the dialog
     * @param listener Alert dialog interaction listener
     */
    @JvmStatic
    fun showAlertMessageWithListener(context: Context, fragmentManager: FragmentManager, @StringRes titleRes: Int, @StringRes messageRes: Int, @StringRes validateRes: Int, listener: AlertDialogFragment.Listener) {
        showAlertMessageWithOptionalListenerAndNeutral(context, fragmentManager, context.getString(titleRes), context.getString(messageRes), context.getString(validateRes), null, listener)
    }

    @JvmStatic
    fun showAlertMessageWithListenerAndNeutral(context: Context, fragmentManager: FragmentManager, @StringRes titleRes: Int, @StringRes messageRes: Int, @StringRes validateRes: Int, @StringRes neutralRes: Int, listener: AlertDialogFragment.Listener) {
        showAlertMessageWithOptionalListenerAndNeutral(context, fragmentManager, context.getString(titleRes), context.getString(messageRes), context.getString(validateRes), context.getString(neutralRes), listener)
    }

    /**
     * Utility method to show an alert dialog
     * @param fragmentManager FragmentManager for the dialog fragment
     * @param title Title of the dialog
     * @param message Message of the dialog
     * @param validateButtonText User action text on validate button
     * @param listener Alert dialog interaction listener
     */
    @JvmStatic
    fun showAlertMessageWithListener(context: Context, fragmentManager: FragmentManager, title: String, message: String, validateButtonText: String, listener: AlertDialogFragment.Listener) {
        showAlertMessageWithOptionalListenerAndNeutral(context, fragmentManager, title, message, validateButtonText, null, listener)
    }

    @JvmStatic
    private fun showAlertMessageWithOptionalListenerAndNeutral(context: Context, fragmentManager: FragmentManager, title: String, message: String, validateButtonText: String, neutralString: String?, listener: AlertDialogFragment.Listener? = null) {
        AlertDialogFragment().apply {
            isCancelable = true
            // With a null listener, no listener is set on the fragment.
            if (listener != null) setListener(listener)
            arguments = Bundle().apply {
                putString("Title", title)
                putString("Message", message)
                // The cancel label is always the app's Cancel string; only the OK label comes from
                // the caller.
                putString("Cancel", context.getString(R.string.Cancel))
                putString("OK", validateButtonText)
                // The "Neutral" key is present only when a neutral label was given.
                if (neutralString != null) putString("Neutral", neutralString)
            }
            // No tag is given, so the dialog cannot be looked up by tag later.
            show(fragmentManager, null)
        }
    }

    @JvmStatic
    fun toast(context: Context, message: String) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun toast(context: Context, @StringRes message: Int) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun snackBar(anchorLayout: View, @StringRes message: Int) {
        val snackBar = Snackbar.make(anchorLayout, message, Snackbar.LENGTH_LONG)
        (snackBar.view.findViewById<View>(R.id.snackbar_text) as TextView).maxLines = 10
        snackBar.show()
    }

    /**
     * Returns the first sentence of the network error message
     */
    @JvmStatic
    fun getNetworkErrorMessage(context: Context): String {
        // Splits on a literal dot and drops trailing empty pieces, so "Network error. Try again."
        // gives "Network error". A message without a dot is returned whole.
        return context.getString(R.string.FTPError).split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
    }

    @JvmStatic
    fun showNetworkError(context: Context) {
        toast(context, getNetworkErrorMessage(context))
    }

    @JvmStatic
    fun setPaddingTop(view: ViewGroup, topMargin: Int) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        // topMargin is in dp and converted to px; the other three margins are kept. The layout
        // params must be MarginLayoutParams, or the cast throws.
        params.setMargins(params.leftMargin, DisplayInfoUtil.dpToPx(topMargin), params.rightMargin, params.bottomMargin)
    }

    @JvmStatic
    fun hideKeyboard(context: Context, view: View) {
        try {
            val inputManager = context
                    .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val binder = view
                    .windowToken
            // The token is null while the view is not attached to a window, and hiding is then
            // skipped.
            if (binder != null) {
                inputManager
                        .hideSoftInputFromWindow(binder, 0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun showKeyboard(context: Context, view: View) {
        // The keyboard is requested only if the view actually took focus.
        if (view.requestFocus()) {
            try {
                val inputManager = Utils.getSystemService(context,
                        Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    class URLSpanNoUnderline constructor(private val url: String, private val context: Context) : URLSpan(url) {
        override fun updateDrawState(ds: TextPaint) {
            // super sets the underline, so it is turned off only after super runs.
            super.updateDrawState(ds)
            ds.isUnderlineText = false
        }

        override fun onClick(widget: View) {
            // The context must be a BaseActivity, or the cast throws when the link is tapped.
            (context as BaseActivity).openLinkInChrome(url)
        }
    }

    @JvmStatic
    fun stripUnderlines(textView: TextView, context: Context) {
        // Without a movement method, taps never reach the spans' onClick.
        textView.movementMethod = LinkMovementMethod.getInstance()
        val s = SpannableString(textView.text)
        // getSpans returns an array, so removing and adding spans inside the loop does not disturb
        // the iteration.
        val spans = s.getSpans(0, s.length, URLSpan::class.java)
        for (span in spans) {
            val start = s.getSpanStart(span)
            val end = s.getSpanEnd(span)
            s.removeSpan(span)
            val url = span.url
            // Each replacement keeps the original start, end and URL, so only the look and click
            // handling of the links change.
            s.setSpan(URLSpanNoUnderline(url, context), start, end, 0)
        }
        // The spans were changed on a copy of the text, so the copy must be set back to take
        // effect.
        textView.text = s
    }

    @JvmStatic
    fun triggerHapticFeedback(context: Context) {
        (context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?)?.apply {
            if (hasVibrator()) {
                // This is a 25 ms pulse, sent only when the device reports a vibrator.
                vibrate(25L)
            }
        }
    }

}
