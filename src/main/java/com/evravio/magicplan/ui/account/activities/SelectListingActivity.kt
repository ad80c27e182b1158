/*
 * Lets the user pick one listing from a list fetched over HTTP and returns its ID to the caller.
 * Each onResume builds a query URL from the intent extras and the plan's metadata, then starts
 * GetListingAsyncTask. The task hands its parsed result back on the main thread to
 * getListingCallback. The callback then shows the listings, finishes with RESULT_OK and no
 * listing, or calls onError. A tap on a row calls done, after a confirmation dialog if the listing
 * asks for one.
 */
package com.evravio.magicplan.ui.account.activities

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.util.Pair

import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppState
import com.evravio.magicplan.core.environment.Localization
import com.evravio.magicplan.core.swig.Listing
import com.evravio.magicplan.core.swig.ListingResponse
import com.evravio.magicplan.core.swig.ListingVector
import com.evravio.magicplan.core.swig.OAuthCredentials
import com.evravio.magicplan.core.swig.ProjectManagerPrivate
import com.evravio.magicplan.databinding.ActivitySelectListingBinding
import com.evravio.magicplan.network.NetworkHelper
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback
import com.evravio.magicplan.util.DisplayInfoUtil
import com.evravio.magicplan.util.UiUtil

import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.util.Locale

class SelectListingActivity : BaseActivity() {
    /**
     * Set in onResume before any fetch starts, and read again in onError to rebuild the same
     * OAuthCredentials so they can be reset.
     */
    private var exportConfigId: String? = null

    /**
     * Replaced only by a non-null fetch result. ListingAdapter.getView reads rows from here, not
     * from the list it was built with.
     */
    var listingVector: ListingVector? = null

    private lateinit var adapter: ListingAdapter
    private lateinit var binding: ActivitySelectListingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so the flag is already set while the base class's
        // onCreate runs.
        isTransparentActivity = true
        super.onCreate(savedInstanceState)
        binding = ActivitySelectListingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Tablets hide the toolbar. Phones use it as the action bar, titled from
        // EXTRA_FRAGMENT_TITLE only when that extra is present.
        if (DisplayInfoUtil.isDeviceTablet()) {
            binding.toolbar.visibility = View.GONE
        } else {
            setSupportActionBar(binding.toolbar)
            if (intent.hasExtra("EXTRA_FRAGMENT_TITLE")) {
                val title = intent.getStringExtra("EXTRA_FRAGMENT_TITLE")
                initActionBar(title, true)
            }
        }

        setTransparentActivityLayout(binding.guidelineLeft, binding.guidelineRight, binding.scrim)
    }

    override fun onResume() {
        super.onResume()

        // Nothing is fetched unless both the plan ID and EXTRA_URL are present. Because this runs
        // in onResume, every return to the activity starts a new request.
        var requestUrl = intent.getStringExtra(EXTRA_URL) + "?"
        val plan = intent.getStringExtra("EXTRA_PLAN_ID")

        if (plan != null && intent.hasExtra(EXTRA_URL)) {
            val account = intent.getSerializableExtra("EXTRA_ACCOUNT") as String?
            val customerKey = intent.getSerializableExtra(EXTRA_CUSTOMER_KEY) as String?
            exportConfigId = intent.getStringExtra("EXTRA_EXPORT_CONFIG_ID")
            // The address and location sent with the request come from the stored metadata of this
            // plan.
            val meta = ProjectManagerPrivate.Instance().getMeta(plan)
            val street: CharSequence? = meta.address.street
            val city: CharSequence? = meta.address.city
            val province = meta.address.province
            val country: CharSequence? = meta.address.country
            val postalCode: CharSequence? = meta.address.postalCode
            val builder = HashMap<String, CharSequence?>()
            builder["email"] = AppState.getUser().email
            builder["plan"] = plan
            builder["language"] = Localization.LanguageCode()
            builder["country"] = Locale.getDefault().country
            builder["latitude"] = meta.location.latitude.toString()
            builder["longitude"] = meta.location.longitude.toString()
            // Optional fields are added only when present. Address parts are also skipped when
            // empty, so a street of "" leaves out the street parameter.
            if (customerKey != null) {
                builder["key"] = customerKey
            }
            if (account != null) {
                builder["ref"] = account
            }
            if (street != null && street.isNotEmpty()) {
                builder["street"] = street
            }
            if (city != null && city.isNotEmpty()) {
                builder["city"] = city
            }
            if (province != null && province.isNotEmpty()) {
                builder["province"] = province
            }
            if (country != null && country.isNotEmpty()) {
                builder["countryname"] = country
            }
            if (postalCode != null && postalCode.isNotEmpty()) {
                builder["postalcode"] = postalCode
            }

            // Built from exportConfigId, which may be null. The token is sent only when it is
            // non-empty.
            val oAuthCredentials = OAuthCredentials(exportConfigId)
            if (oAuthCredentials.mAccessToken.isNotEmpty()) {
                builder["access_token"] = oAuthCredentials.mAccessToken
            }

            // Values are URL encoded, and HashMap order is unspecified.
            // Each pair ends with "&", so two entries give "base?plan=p1&email=a@b&" with a
            // trailing "&".
            for ((key, value) in builder) {
                // A null value is encoded as an empty string, so the pair becomes "key=&".
                requestUrl += "$key=${URLEncoder.encode(value?.toString() ?: "", "UTF-8")}&"
            }

            val getListingAsyncTask = GetListingAsyncTask(getListingCallback)
            getListingAsyncTask.execute(requestUrl)
        }
    }

    /**
     * On tablets the scrim is shown and tapping it acts like Back. On phones the guidelines are
     * moved to 0 and 1, so the content spans the full width.
     */
    private fun setTransparentActivityLayout(
        guideLineL: View,
        guideLineR: View,
        scrim: View
    ) {
        if (DisplayInfoUtil.isDeviceTablet()) {
            scrim.visibility = View.VISIBLE
            scrim.setOnClickListener { onBackPressed() }
        } else {
            val paramsLeft = guideLineL.layoutParams as ConstraintLayout.LayoutParams
            paramsLeft.guidePercent = 0f
            guideLineL.layoutParams = paramsLeft
            val paramsRight = guideLineR.layoutParams as ConstraintLayout.LayoutParams
            paramsRight.guidePercent = 1f
            guideLineR.layoutParams = paramsRight
        }
    }

    /**
     * The chosen listing's ID goes back under EXTRA_LISTING, and the activity closes.
     */
    protected fun done(listing: Listing) {
        val intent = Intent()
        intent.putExtra(EXTRA_LISTING, listing.getID())
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * Always ends the activity with RESULT_CANCELED after a toast. The body runs through
     * runOnUiThread because onError can be called from callback code.
     */
    fun onError(listingResponse: ListingResponse?) {
        runOnUiThread(Runnable {
            // Message priority: status 14 gets its own string resource; otherwise a non-empty
            // server message is shown; otherwise the generic error string. For example, status 5
            // with message "" shows the generic string.
            val msg: String = if (listingResponse != null && listingResponse.status == STATUS_USER_NOT_FOUND) {
                getString(R.string.FloorplannerLink)
            } else if (listingResponse != null && listingResponse.message != null && listingResponse.message.isNotEmpty()) {
                listingResponse.message
            } else {
                getString(R.string.FTPError)
            }

            // When the status is 403, the stored credentials for this export config are reset
            // before the activity closes.
            if (listingResponse != null && listingResponse.status == 403) {
                val oAuthCredentials = OAuthCredentials(exportConfigId)
                oAuthCredentials.reset()
            }

            UiUtil.toast(this@SelectListingActivity, msg)
            setResult(RESULT_CANCELED)
            finish()
        }, true)
    }

    /**
     * Receives the pair built by doInBackground. The first element is null only when no response
     * text came back. The second is non-null only when parsing succeeded with status 0.
     */
    private val getListingCallback = object : ISimpleTaskCallback<Pair<ListingResponse?, ListingVector?>> {
        override fun onSuccess(result: Pair<ListingResponse?, ListingVector?>) {
            val listingResponse = result.first
            val listingVector = result.second
            // A null vector never clears one kept from an earlier fetch, but the list below is
            // decided by this fetch's vector only.
            if (listingVector != null) {
                this@SelectListingActivity.listingVector = listingVector
            }
            if (listingResponse != null) {
                val currentVector = listingVector
                // Rows are shown only when this fetch returned at least one listing.
                if (currentVector != null && currentVector.size > 0) {
                    // A non-null cast: EXTRA_CUSTOMER must be a String extra whenever listings are
                    // shown, or this line throws.
                    val source = intent.getSerializableExtra(EXTRA_CUSTOMER) as String
                    val listingList  = mutableListOf<Listing>()
                    // Copies every element of the stored vector into a Kotlin list. The click
                    // handler reads from this list by position.
                    for (i in 0..<this@SelectListingActivity.listingVector!!.size) {
                        listingList.add(this@SelectListingActivity.listingVector!![i])
                    }
                    adapter = ListingAdapter(this@SelectListingActivity, 0, 0, listingList)

                    binding.listView.adapter = adapter
                    binding.listView.onItemClickListener =
                        AdapterView.OnItemClickListener { parent, view, position, id ->
                            val listing: Listing = listingList[position]
                            // For a listing that must warn, done runs only from the dialog's onOk.
                            // Cancelling leaves the list open.
                            if (listing.mustWarn()) {
                                val alertDialogFragment = AlertDialogFragment()
                                alertDialogFragment.setListener(object : AlertDialogFragment.Listener() {
                                    override fun onOk() {
                                        done(listing)
                                    }
                                })
                                val bundle = Bundle()
                                bundle.putString(
                                    "Message",
                                    String.format(getString(R.string.ReplaceProject), listing.name, source)
                                )
                                bundle.putString("Cancel", getString(R.string.Cancel))
                                alertDialogFragment.arguments = bundle
                                alertDialogFragment.show(supportFragmentManager, null)
                            } else {
                                done(listing)
                            }
                        }
                    adapter.notifyDataSetChanged()
                } else if (listingResponse.status != 2 && listingResponse.status != 0 &&
                    listingResponse.status != STATUS_USER_NOT_FOUND) {
                    onError(listingResponse)
                } else {
                    setResult(RESULT_OK)
                    finish()
                }
            } else {
                // A null response means the request failed or returned nothing, so the generic
                // error message is shown.
                onError(null)
            }
        }
    }

    /**
     * The base ArrayAdapter gets the listing list, but getView reads names from listingVector at
     * the same position.
     */
    private inner class ListingAdapter(context: Context?, resource: Int, textViewResourceId: Int, listings: List<Listing>?) :
        ArrayAdapter<Listing>(context!!, resource, textViewResourceId, listings!!) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            var convertView = convertView
            // Rows are inflated only when no recycled view is passed in. The ViewHolder stored in
            // the tag lets recycled rows skip findViewById.
            if (convertView == null) {
                val holder = ViewHolder()
                convertView = LayoutInflater.from(context).inflate(R.layout.item_account_listing, null)
                holder.title = convertView.findViewById(R.id.title)
                holder.description = convertView.findViewById(R.id.description)
                convertView.tag = holder
            }

            // Position comes from the adapter, whose count is the size of the list copied from
            // this vector.
            val listing = listingVector!![position]

            val holder = convertView!!.tag as ViewHolder
            holder.title!!.text = listing.name
            holder.description!!.text = listing.description

            return convertView
        }
    }

    /**
     * Caches the two text views of one row, so a recycled row can be filled without looking them
     * up again.
     */
    class ViewHolder {
        var title: TextView? = null
        var description: TextView? = null
    }

    /**
     * Runs the request off the main thread and delivers the result in onPostExecute.
     */
    private class GetListingAsyncTask(callback: ISimpleTaskCallback<Pair<ListingResponse?, ListingVector?>>) :
        AsyncTask<String, Void, Pair<ListingResponse?, ListingVector?>>() {
        /**
         * The callback is held weakly. If it has been collected by the time the task ends, the
         * result is dropped silently.
         */
        private val callbackReference: WeakReference<ISimpleTaskCallback<Pair<ListingResponse?, ListingVector?>>> =
            WeakReference<ISimpleTaskCallback<Pair<ListingResponse?, ListingVector?>>>(callback)

        override fun doInBackground(vararg urls: String): Pair<ListingResponse?, ListingVector?> {
            var response: String? = null

            // Any exception is only printed and leaves response null, which later leads to
            // onError(null).
            try {
                response = NetworkHelper.INSTANCE.sendGenericHttpRequest(urls[0])
            } catch (e: Exception) {
                e.printStackTrace()
            }

            var listingVector: ListingVector? = null
            var listingResponse: ListingResponse? = null
            if (response != null) {
                listingResponse = ListingResponse()
                // A failed parse still returns a non-null ListingResponse with no vector, so the
                // callback decides by status. Listings are taken only when the status is 0.
                if (listingResponse.parse(response, Localization.LanguageCode())) {
                    if (listingResponse.status == 0) {
                        listingVector = listingResponse.listings
                    }
                }
            }

            return Pair(listingResponse, listingVector)
        }

        override fun onPostExecute(response: Pair<ListingResponse?, ListingVector?>) {
            super.onPostExecute(response)

            // Called on the main thread by AsyncTask, so the callback may touch views directly.
            val callback = callbackReference.get()
            if (callback != null) callback.onSuccess(response)
        }
    }

    companion object {
        const val EXTRA_LISTING = "EXTRA_LISTING"
        const val EXTRA_URL = "EXTRA_URL"
        const val EXTRA_CUSTOMER: String = "EXTRA_CUSTOMER"
        const val EXTRA_CUSTOMER_KEY = "EXTRA_CUSTOMER_KEY"

        /**
         * The status that gets its own error message in onError and ends quietly in the callback
         * when no listings come back.
         */
        private const val STATUS_USER_NOT_FOUND = 14
    }
}
