/*
 * Holds the current PlanData in LiveData and edits its address and coordinates. The address can be
 * typed in through setPlanAddress, or filled by reverse geocoding a device Location. It can also
 * be forward geocoded through GeocoderTask, which writes coordinates back to the plan. Saving runs
 * on the IO dispatcher inside coroutines launched on MainScope, which is cancelled in onCleared.
 * Until initViewModel sets a plan, the methods that read planLiveData skip their work or return
 * empty values.
 */
package com.evravio.magicplan.ui.plans.viewModels

import android.app.Application
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.core.swig.PlanSettings
import com.evravio.magicplan.ui.common.interfaces.ITaskCallback
import com.evravio.magicplan.util.Logger
import com.evravio.magicplan.util.geolocation.GeocoderTask
import java.io.IOException
import java.lang.ref.WeakReference
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GeoLocViewModel(application: Application) : AndroidViewModel(application), LifecycleObserver, CoroutineScope by MainScope() {


    /**
     * The plan object is changed in place, so setters assign it back to value to notify observers.
     */
    val planLiveData = MutableLiveData<PlanData>()

    companion object {

        // City, province, postal code and country, separated by single spaces.
        private const val ADDRESS_SUBTITLE_FORMAT = "%s %s %s %s"

    }

    fun initViewModel(plan: PlanData) {
        this.planLiveData.value = plan
    }

    /**
     * Does nothing when no plan has been set.
     */
    fun setHasLandSurveyAddress(hasLandSurveyAddress : Boolean){
        planLiveData.value?.let {
            val settings : PlanSettings = it.settings()
            settings.setLandSurveyAddress(hasLandSurveyAddress)
        }
    }

    fun buildAddressFromPlan(): Address {
        val address = Address((Locale.getDefault()))
        val planAddress = planLiveData.value?.address()
        planAddress?.let {
            address.setAddressLine(0, it.street)
            address.locality = it.city
            address.postalCode = it.postalCode
            address.adminArea = it.province
            address.countryName = it.country
        }


        return address
    }


    fun setPlanAddress(plan : PlanData, street: String, zip: String, city: String, state:String, country : String) {
        plan.address().street = street
        plan.address().postalCode = zip
        plan.address().city = city
        plan.address().province = state
        plan.address().country = country

        planLiveData.value = plan
    }

    /**
     * Address and coordinates are cleared first. If no match is found, the plan keeps the new
     * coordinates with an empty address. Returns the first match or null.
     */
    fun geoLocateAddress(plan : PlanData,
                         location: Location,
                         context: Context): Address? {

        clearPlanAddress(plan)


        plan.location().latitude = location.latitude
        plan.location().longitude = location.longitude
        plan.location().altitude = location.altitude


        var address: Address? = null
        // The try is the body of the if. Without a Geocoder the address stays null. Only
        // IOException is caught and logged.
        if (Geocoder.isPresent()) try {
            val gcd = Geocoder(context)
            val addresses: List<Address>? = gcd.getFromLocation(location.latitude, location.longitude, 1)
            address = if (addresses != null && !addresses.isEmpty()) addresses[0] else null
        } catch (e: IOException) {
            Logger.logException(e)
        }
        address?.let {
            // E.g. subThoroughfare "12" and thoroughfare "Main St" give "12 Main St". A missing
            // house number gives " Main St", which trim turns into "Main St".
            plan.address().street = String.format("%s %s", it.subThoroughfare ?: "", it.thoroughfare ?: "").trim()
            plan.address().postalCode = it.postalCode ?: ""
            plan.address().city = it.locality ?: ""
            plan.address().province = it.adminArea ?: ""
            plan.address().country = it.countryName ?: ""
            // Observers get this update only when a match was found; otherwise they only got the
            // cleared plan from clearPlanAddress.
            planLiveData.value = plan

        }

        return address
    }

    /**
     * Empty fields leave extra spaces; e.g. "Lyon", "", "69001", "France" give "Lyon  69001
     * France", and only the outer spaces are trimmed.
     */
    fun getAddressSubtitle(): String {
        val planAddress = planLiveData.value?.address()
        return String.format(
            ADDRESS_SUBTITLE_FORMAT,
            planAddress?.city,
            planAddress?.province,
            planAddress?.postalCode,
            planAddress?.country
        ).trimStart().trimEnd()

    }

    /**
     * Altitude is left as is; geoLocateAddress overwrites it afterwards.
     */
    fun clearPlanAddress(plan : PlanData) {
        plan.address().street = ""
        plan.address().postalCode = ""
        plan.address().city = ""
        plan.address().province = ""
        plan.address().country = ""
        plan.location().latitude = 0.0
        plan.location().longitude = 0.0

        planLiveData.value = plan
    }

    /**
     * The steps run in order: save on IO, then back on the main thread set the land-survey flag,
     * then start geocoding. Geocoding is skipped only if saving fails to report true.
     */
    fun savePlanAndGeocode(isLandSurvey: Boolean, contextReference: WeakReference<Context>, callbackReference: WeakReference<ITaskCallback<Void>>) {
        launch {
            val saved = savePlanAsync()
            if (saved) {
                if (isLandSurvey) {
                    setHasLandSurveyAddress(true)
                }
                geoCodeAddressAsync(contextReference, callbackReference)
            }
        }
    }

    fun savePlan() {
        launch {
            savePlanAsync()
        }
    }

    fun geoCodeAddressAsync(contextReference: WeakReference<Context>, callbackReference: WeakReference<ITaskCallback<Void>>) {
        // Returns quietly if either target has been collected, so no callback fires.
        if (contextReference.get() == null || callbackReference.get() == null) {
            return
        }
        GeocoderTask(contextReference.get(), object : GeocoderTask.OnGeocoderResultListener {
            override fun onResult(point: LatLng) {

                // Only the coordinates change and planLiveData is not reassigned; the caller
                // learns of the result through onSuccess(null).
                planLiveData.value?.location()?.setLatitude(point.latitude)
                planLiveData.value?.location()?.setLongitude(point.longitude)

                val geoCodeCallbackRef: ITaskCallback<Void>? = callbackReference.get()
                geoCodeCallbackRef?.onSuccess(null)
            }

            override fun onError(e: IOException?) {
                val geoCodeCallbackRef = callbackReference.get()
                // The callback receives the exception before it is logged; a null exception is
                // passed on but not logged.
                geoCodeCallbackRef?.onError(e)
                e?.let {
                    Logger.logException(it)
                }
            }
        }).execute(buildAddressFromPlan())
    }

    /**
     * Reports true whenever CoreUtils.savePlan returns; an exception from it ends the launching
     * coroutine instead.
     */
    suspend fun savePlanAsync(): Boolean {
        return withContext(Dispatchers.IO) {
            CoreUtils.savePlan(planLiveData.value)
            true
        }
    }

    override fun onCleared() {
        // Cancelling MainScope stops pending save and geocode coroutines once the ViewModel is
        // cleared.
        cancel()
        super.onCleared()
    }

}
