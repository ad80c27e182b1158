package com.evravio.magicplan.ui.plans.activities

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AddressComponent
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import com.evravio.magicplan.MPApplication
import com.evravio.magicplan.R
import com.evravio.magicplan.core.api.AppPreferences
import com.evravio.magicplan.core.extensions.hasGpsCoordinates
import com.evravio.magicplan.core.extensions.swig.CoreUtils
import com.evravio.magicplan.core.swig.PlanData
import com.evravio.magicplan.databinding.ActivityGeolocBinding
import com.evravio.magicplan.ui.base.BaseActivity
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment
import com.evravio.magicplan.ui.plans.interfaces.IGeoCodeCallback
import com.evravio.magicplan.ui.plans.utils.GeoCodeCallback
import com.evravio.magicplan.ui.plans.viewModels.GeoLocViewModel
import com.evravio.magicplan.ui.views.BottomSheetListView
import com.evravio.magicplan.ui.views.GenericBottomSheetView
import com.evravio.magicplan.util.DisplayInfoUtil
import com.evravio.magicplan.util.Logger
import com.evravio.magicplan.util.Preferences
import com.evravio.magicplan.util.UiUtil
import com.evravio.magicplan.util.geolocation.LocationRequest
import java.lang.ref.WeakReference
import java.util.Arrays
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Activity used to permit to user to set/change floor plan address.
 *
 * See also:
 *    - [ActivityGeolocBinding]
 *    - [GeoLocViewModel]
 */
class GeoLocActivity : BaseActivity(), GenericBottomSheetView.ISheetVisibilityListener, CoroutineScope by MainScope() {

    companion object {
        /** Request code used when opening the location source settings screen */
        const val REQUEST_GEOLOC = 2
    }

    private lateinit var fieldId: String
    private lateinit var viewModel: GeoLocViewModel
    private lateinit var placesClient: PlacesClient
    private var mapFragment: SupportMapFragment? = null
    private var addressWasUpdated = false
    private lateinit var geoCodeCallback: GeoCodeCallback
    private lateinit var binding: ActivityGeolocBinding
    private var locationRequest: LocationRequest? = null
    private lateinit var plan: PlanData
    private var isLandSurvey = false

    override fun hasActionBarOverlay() = true

    /**
     * Restores the buttons hidden by onMapTypeButtonClick when the sheet is dismissed without a
     * choice.
     */
    override fun onCancel() {
        binding.locateAddressButton.visibility = View.VISIBLE
        binding.mapTypeButton.visibility = View.VISIBLE
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        binding = ActivityGeolocBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (!intent.hasExtra("EXTRA_PLAN") || intent.getSerializableExtra("EXTRA_PLAN") == null) {
            finish()
            return
        }
        val fieldId = if (intent.hasExtra("EXTRA_FIELD_ID")) {
            intent.getStringExtra("EXTRA_FIELD_ID")
        } else {
            null
        }
        // The plan alone is not enough: either a non-empty field id or the land survey extra must
        // be present, otherwise there is nothing to report back.
        if (fieldId.isNullOrEmpty() && !intent.hasExtra("EXTRA_IS_LAND_SURVEY")) {
            finish()
            return
        }

        this.plan = CoreUtils.deserializePlanData(intent.getSerializableExtra("EXTRA_PLAN"))
        // fieldId is left unset when the extra is absent; reading a lateinit before assignment
        // throws.
        if (intent.hasExtra("EXTRA_FIELD_ID")) {
            this.fieldId = intent.getStringExtra("EXTRA_FIELD_ID")!!
        }
        this.isLandSurvey = intent.getBooleanExtra("EXTRA_IS_LAND_SURVEY", false)
        mapFragment = supportFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment?
        if (isPlacesApiEnabled()) {
            //Places API
            Places.initialize(applicationContext, resources.getString(R.string.maps_api_key))
            // Places.initialize must run before createClient, or client creation fails.
            placesClient = com.google.android.libraries.places.api.Places.createClient(this)
            initializeAutoComplete(this)
        } else {
            // Without Places, the manual entry button is the only way to type an address.
            binding.autoCompleteContainer.visibility = View.GONE
            binding.enterAddressContainer.visibility = View.VISIBLE
        }

        initializeMap()
        initBottomSheet()
        initActionBar(resources.getString(R.string.SetAddress), true)
        // The action bar stays hidden except while the manual form is shown.
        supportActionBar?.hide()

        //initialize view model
        viewModel = ViewModelProvider.AndroidViewModelFactory.getInstance(MPApplication.GetInstance())
            .create(GeoLocViewModel::class.java)
        // Initialized before observing so the first observed value is this plan.
        viewModel.initViewModel(plan)

        //observe changes from view model
        viewModel.planLiveData.observe(this, Observer { plan: PlanData? ->
            plan?.let { updateAddress(it) }
        })

        //we set click listeners
        setButtonClickListeners()

        //if we have an address saved, we need to geocode it and display it on map
        if (plan.address().street.isNullOrEmpty().not()) {
            // A saved street takes precedence over stored coordinates; it is geocoded to place the
            // marker, while coordinates alone are shown directly.
            geoCodeCurrentAddress()
        } else if (plan.hasGpsCoordinates()) {
            updateMapLocation(
                LatLng(
                    plan.location().latitude,
                    plan.location().longitude
                ),
                true
            )
        }

        //if is land survey, just validate the address if it exists
        if (isLandSurvey && (plan.address().street.isNullOrEmpty().not() || plan.hasGpsCoordinates())) {
            // An existing address in land survey mode counts as validated, so backing out returns
            // RESULT_OK without any edit.
            addressWasUpdated = true
            viewModel.setHasLandSurveyAddress(true)
        }
    }

    /**
     * @see [Activity.onActivityResult]
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Returning from the location settings screen retries whatever the result code, since the
        // user may have enabled a provider.
        if (requestCode == REQUEST_GEOLOC) {
            requestLocation()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // 3002 matches the request code used in onLocateClick; only a granted first result starts
        // the request.
        if (requestCode == RequestCode_Permission_Location && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // Posted so the location request starts after the permission callback has returned.
            Handler().post { requestLocation() }
        }
    }

    /**
     * @see [Activity.onBackPressed]
     */
    override fun onBackPressed() {
        // While the manual form is visible, back closes the form instead of leaving the screen.
        if (binding.setAddressContainer.visibility != View.VISIBLE) {
            val intent = Intent()
            if (isLandSurvey.not() && ::fieldId.isInitialized) {
                intent.putExtra("EXTRA_FIELD_ID", fieldId)
            }
            if (getIntent().hasExtra("EXTRA_FREE_FORM_ROOM_SELECTED_SYMBOL")) {
                intent.putExtra(
                    "EXTRA_FREE_FORM_ROOM_SELECTED_SYMBOL",
                    getIntent().getIntExtra(
                        "EXTRA_FREE_FORM_ROOM_SELECTED_SYMBOL",
                        0
                    )
                )
            }

            // RESULT_OK only when the address was set, validated or cleared here; the caller can
            // use this to skip a refresh.
            if (addressWasUpdated) {
                setResult(RESULT_OK, intent)
            } else {
                setResult(RESULT_CANCELED, intent)
            }

            // setResult must come before this call so the result is delivered with the finish.
            super.onBackPressed()
        } else {
            hideManualForm()
            setMapBottomPadding()
        }
    }

    /**
     * Set all callbacks.
     */
    private fun setButtonClickListeners() {
        //on click locate
        binding.locateAddressButton.setOnClickListener { onLocateClick() }
        //on click validate
        binding.formAddressContainer.validateAddress.setOnClickListener { onValidateAddressClick() }
        //on click map type
        binding.mapTypeButton.setOnClickListener { onMapTypeButtonClick() }
        //on click clear address
        binding.clearAddress.setOnClickListener { onClearAddressClick() }
        //on click enter address
        binding.enterAddress.setOnClickListener { onEnterAddressClick() }
    }

    /**
     * On click validate address button.
     */
    private fun onValidateAddressClick() {
        //display current address container and hide add address form
        binding.currentAddressContainer.visibility = View.VISIBLE
        binding.setAddressContainer.visibility = View.GONE
        //button visibility
        binding.locateAddressButton.visibility = View.VISIBLE
        binding.mapTypeButton.visibility = View.VISIBLE
        // The enter address button is shown only when Places autocomplete is unavailable.
        binding.enterAddressContainer.visibility = if (isPlacesApiEnabled()) View.GONE else View.VISIBLE

        val street = binding.formAddressContainer.street.editText?.text.toString()
        val postalCode = binding.formAddressContainer.zip.editText?.text.toString()
        val city = binding.formAddressContainer.city.editText?.text.toString()
        val state = binding.formAddressContainer.state.editText?.text.toString()
        val country = binding.formAddressContainer.country.editText?.text.toString()

        //save user entered address to plan
        viewModel.setPlanAddress(plan, street, postalCode, city, state, country)
        //set address was updated flag
        addressWasUpdated = true
        //save plan
        viewModel.savePlan()

        //we clear map so no longer display the marker
        clearMap()

        //we need to hide the actionbar again
        supportActionBar?.hide()

    }

    /**
     * On click change map type option.
     */
    private fun onMapTypeButtonClick() {
        // The floating buttons are hidden while the sheet is open; onMapTypeSelected or onCancel
        // shows them again.
        binding.mapTypeList.show()

        binding.locateAddressButton.visibility = View.GONE
        //button visibility
        binding.mapTypeButton.visibility = View.GONE
    }

    /**
     * On select map type option.
     */
    private fun onMapTypeSelected(type: Int) {
        // Persisted first because initializeMap reads the map type back from Preferences.
        Preferences.setMapType(type)
        initializeMap()

        //button visibility
        binding.locateAddressButton.visibility = View.VISIBLE
        binding.mapTypeButton.visibility = View.VISIBLE
    }

    /**
     * On click locate address button.
     * We check first if we have granted user permission for ACCESS_FINE_LOCATION permission
     * if we have, we request user location, else we ask user for necessary permissions
     */
    private fun onLocateClick() {
        // Both permissions are required, but only the fine permission is requested.
        if (canAccessFineLocation() && canAccessCoarseLocation()) {
            requestLocation()
        } else {
            askForPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, RequestCode_Permission_Location)
        }
    }

    /**
     * On click clear address button.
     * We clear plan address, save plan and clear map.
     */
    private fun onClearAddressClick() {
        // The cleared address is saved immediately and flagged so the caller gets RESULT_OK.
        viewModel.clearPlanAddress(plan)
        addressWasUpdated = true
        viewModel.savePlan()
        clearMap()
    }

    /**
     * On click on enter address manually option.
     * We display set address container.
     */
    private fun onEnterAddressClick() {
        binding.enterAddressContainer.visibility = View.GONE
        //we show the add address form
        showManualForm()
    }

    /**
     * On map long click event callback.
     * Get address from geocoding to display it on the current address layout
     */
    private fun onMapLongClick(latLng: LatLng) {
        // The provider name only labels the Location; the coordinates come from the long press.
        val location = Location(LocationManager.NETWORK_PROVIDER).also {
            it.latitude = latLng.latitude
            it.longitude = latLng.longitude
        }
        //we geolocate the address
        viewModel.geoLocateAddress(plan, location, this)
        //we check for valid address response
        val street = viewModel.planLiveData.value?.address()?.street
        if (!street.isNullOrEmpty()) {
            savePlanAndGeocode(false)
        } else {
            viewModel.savePlan()
            addressWasUpdated = true
            // No street was resolved, so the raw long-press point is kept as the location and
            // marked without changing the zoom.
            updateMapLocation(latLng, false)
        }
    }

    /**
     * Initialize bottom sheet view for change map type.
     */
    private fun initBottomSheet() {

        // Positions follow the order of R.array.map_types; any other position is ignored.
        val onItemSelectedListener = BottomSheetListView.OnItemSelectedListener { position ->
            when(position) {
                0 -> onMapTypeSelected(GoogleMap.MAP_TYPE_NORMAL)
                1 -> onMapTypeSelected(GoogleMap.MAP_TYPE_TERRAIN)
                2 -> onMapTypeSelected(GoogleMap.MAP_TYPE_SATELLITE)
            }
        }

        binding.mapTypeList.setVisibilityListener(this)
        binding.mapTypeList.shouldOverrideTint()
        binding.mapTypeList.setScrim(binding.mapTypeBottomSheetScrim)
        binding.mapTypeList.setItems(onItemSelectedListener,
            resources.getString(R.string.MapType),
            resources.getStringArray(R.array.map_types),
            null)
        // The sheet starts hidden; it opens only through the map type button.
        binding.mapTypeList.hide()
    }

    /**
     * Initialize map fragment.
     * We setup map listeners and map properties of the map.
     * We set current map type and map type selected from map type options.
     */
    private fun initializeMap() {
        // Any failure is logged and the map stays unconfigured rather than ending the activity.
        try {
            MapsInitializer.initialize(this)

            val mapFragment = mapFragment
            // The map arrives asynchronously, so listeners and the map type are applied only once
            // it is ready.
            mapFragment?.getMapAsync { map ->
                if (map != null) {
                    map.uiSettings.isZoomControlsEnabled = false
                    map.uiSettings.isMapToolbarEnabled = false
                    map.mapType = Preferences.getMapTypeForGoogleMap()
                    map.setOnMapLongClickListener {
                        onMapLongClick(it)
                    }
                }
            }
        } catch ( e: Exception ) {
            Logger.logException(e)
        }
    }

    /**
     * Initialize auto complete location fragment.
     * We will query Google Places API for address component while user type input
     */
    private fun initializeAutoComplete(context: Context) {
        val autocompleteFragment = AutocompleteSupportFragment().also {
            supportFragmentManager.beginTransaction()
                .add(R.id.autoCompleteFragment, it)
                .commit()
        }
        // ADDRESS_COMPONENTS must stay in this list; the selection handler builds the whole
        // address from it and does nothing when it is null.
        autocompleteFragment.setPlaceFields(
            Arrays.asList(
                Place.Field.ID,
                Place.Field.ADDRESS,
                Place.Field.ADDRESS_COMPONENTS,
                Place.Field.NAME)
        )
        autocompleteFragment.setOnPlaceSelectedListener(object : PlaceSelectionListener {
            override fun onPlaceSelected(place: Place) {
                if (place.getAddressComponents() != null) {

                    // Cleared first so fields absent from the selected place do not keep values
                    // from the previous address.
                    viewModel.clearPlanAddress(plan)
                    var number = ""

                    // Street is built from the number then the route, in component order: "12" and
                    // "Main St" give "12 Main St"; a route with no number gives " Main St" with a
                    // leading space.
                    for (component: AddressComponent? in place.getAddressComponents()!!.asList()) {
                        // The branches are exclusive, so a component that carries several types is
                        // used only for the first type matched here.
                        if (component!!.types.contains("street_number")) {
                            number += component.getName()
                        } else if (component.types.contains("route")) {

                            number += " " + component.getName()
                        } else if (component.types.contains("locality")) {

                            plan.address().city = (component.getName())
                        } else if (component.types.contains("administrative_area_level_1")) {

                            plan.address().province = component.name
                        } else if (component.types.contains("country")) {

                            plan.address().country = component.name
                        } else if (component.types.contains("postal_code")) {

                            plan.address().postalCode = (component.getName())
                        }
                        component.types
                    }
                    plan.address().street = number
                    // Publishing the plan triggers the observer, which refreshes the address text
                    // before geocoding starts.
                    viewModel.planLiveData.value = plan
                    savePlanAndGeocode()
                }
            }

            override fun onError(status: Status) {
                // Only these two status codes offer the manual form; any other error is ignored
                // without feedback.
                if (status.statusCode == 16 || status.statusCode == 9013) {
                    promptManualFormDialog(context)
                }
            }
        })

    }

    /**
     * Helper used to clear map.
     */
    private fun clearMap() {
        //we clear map so no longer display the marker
        mapFragment?.getMapAsync { it?.clear() }
    }

    /*
     * Adjust map padding so the map content is not hidden behind the visible address containers
     */
    private fun setMapBottomPadding() {
        mapFragment?.getMapAsync { map ->
            map?.run {
                // Worked numbers: with both containers visible at heights 120 and 80 px, the
                // bottom padding is 120 + dpToPx(8) + 80 + dpToPx(8), and the start padding is the
                // horizontal margin.
                val defaultPadding = resources.getDimension(R.dimen.activity_horizontal_margin).toInt()
                val startPadding = if (binding.enterAddressContainer.visibility == View.VISIBLE || binding.currentAddressContainer.visibility == View.VISIBLE) defaultPadding else 0
                var bottomPadding = if (binding.enterAddressContainer.visibility == View.VISIBLE) binding.enterAddressContainer.height + DisplayInfoUtil.dpToPx(8) else 0
                bottomPadding += if (binding.currentAddressContainer.visibility == View.VISIBLE) binding.currentAddressContainer.height + DisplayInfoUtil.dpToPx(8) else 0
                setPadding(startPadding, 0, 0, bottomPadding)
            }
        }
    }

    /**
     * Update current map location with latitude and longitude and apply user preference map type.
     * @param point Coordinates with latitude & longitude values
     * @param shouldZoom If [Boolean] is true map will be zoomed to default zoom size else will preserve current zoom
     */
    fun updateMapLocation(point: LatLng, shouldZoom: Boolean) {
        mapFragment?.getMapAsync { map ->
            map?.run {
                mapType = Preferences.getMapTypeForGoogleMap()
                // Clearing first keeps at most one marker on the map.
                clear()
                addMarker(MarkerOptions().position(point).icon(BitmapDescriptorFactory.defaultMarker()))

                if (shouldZoom) {
                    // Zoom level 15 is applied only on request; otherwise the camera and zoom stay
                    // as they are.
                    moveCamera(CameraUpdateFactory.newLatLngZoom(point, 15f))
                }
            }
        }
    }

    /**
     * Request current user live location.
     * See [com.evravio.magicplan.util.geolocation.LocationRequest]
     */
    private fun requestLocation() {
        binding.progressBar.visibility = View.VISIBLE
        // Kept in a field so the request object stays referenced while results are pending.
        locationRequest = LocationRequest(this, object : LocationRequest.OnLocationResult {
            override fun onSuccess(location: Location) {
                onRequestLocationSuccess(location)
            }

            override fun onFailure(errorCode: Int, lastKnown: Location?) {
                onRequestLocationFailure(errorCode)
            }

            override fun onNotice(warningCode: Int) {
                onRequestLocationNotice(warningCode)
            }
        })
    }

    /**
     * Excuted on [LocationRequest.OnLocationResult.onSuccess] callback.
     * We have the user current location in this case.
     */
    private fun onRequestLocationSuccess(location: Location) {
        binding.progressBar.visibility = View.GONE
        val street = viewModel.geoLocateAddress(plan, location, this)
        // Geocoding runs only when a street was resolved; otherwise only the progress bar is
        // hidden.
        if (street != null) {
            savePlanAndGeocode()
        }
    }

    /**
     * Executed on [LocationRequest.OnLocationResult.onFailure] callback.
     */
    private fun onRequestLocationFailure(errorCode: Int) {
        binding.progressBar.visibility = View.GONE

        // Only codes 4 and 5 give feedback; any other failure just hides the progress bar.
        when(errorCode) {
            4 -> UiUtil.toast(this, R.string.InvalidAddressDueToRestrictions)
            5 -> {
                val builder = AlertDialog.Builder(this)
                builder.setTitle(R.string.LocalisationIsNotActivated)
                builder.setMessage(R.string.LocationProvidersDisabled)
                builder.setPositiveButton(R.string.OK
                ) { _: DialogInterface?, _: Int ->
                    val viewIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                    // The result comes back through onActivityResult, which retries the location
                    // request.
                    startActivityForResult(viewIntent,
                        REQUEST_GEOLOC
                    )
                }
                builder.setNegativeButton(R.string.Cancel
                ) { _: DialogInterface?, _: Int -> }
                builder.show()
            }
        }
    }

    /**
     * Excuted on [LocationRequest.OnLocationResult.onNotice] callback.
     */
    private fun onRequestLocationNotice(warningCode: Int) {
        var message: String? = null
        binding.progressBar.visibility = View.GONE
        // Codes other than 6 and 7 leave the message null, so the dialog shows no text.
        if (warningCode == 6) {
            message = getString(R.string.GPSLocationProviderDisabled)
        } else if (warningCode == 7) {
            message = getString(R.string.NetworkLocationProvidersDisabled)
        }
        val alert = AlertDialogFragment()
        alert.setListener(object : AlertDialogFragment.Listener() {
            override fun onOk() {
                val viewIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                startActivityForResult(viewIntent,
                    REQUEST_GEOLOC
                )
            }
        })
        val bundle = Bundle()
        bundle.putString("Message", message)
        bundle.putString("Cancel", getString(R.string.Cancel))
        alert.arguments = bundle
        alert.show(supportFragmentManager, null)
    }

    /**
     * Prompt to user to enter address manually if location is not valid/found.
     */
    private fun promptManualFormDialog(context: Context) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(resources.getString(R.string.AddressNotFound))
        builder.setMessage(resources.getString(R.string.EnterAddressManually))
        builder.setPositiveButton(resources.getString(R.string.Yes)) { _: DialogInterface?, _: Int ->
            //we show the input set address form
            showManualForm()
        }
        builder.setNegativeButton(resources.getString(R.string.Cancel), null)
        builder.show()
    }

    /**
     * Display add address form to allow user to enter current plan address.
     */
    private fun showManualForm() {
        //we hide the current address and show the set address form
        binding.currentAddressContainer.visibility = View.GONE
        binding.setAddressContainer.visibility = View.VISIBLE
        //we need to hide other view controller
        binding.locateAddressButton.visibility = View.GONE
        binding.mapTypeButton.visibility = View.GONE
        //we display action bar
        supportActionBar?.show()
    }

    /**
     * Hide add address form set as visible.
     */
    private fun hideManualForm() {
        //display the enter address
        binding.enterAddressContainer.visibility =  if (!isPlacesApiEnabled()) View.VISIBLE else View.GONE
        //based on plan address we display current address
        val street = plan.address()?.street
        // Unlike updateAddress, stored coordinates alone do not show the current address container
        // here.
        binding.currentAddressContainer.visibility = if (!street.isNullOrEmpty()) View.VISIBLE else View.GONE
        // hide set address container
        binding.setAddressContainer.visibility = View.GONE
        //enable button visibility
        binding.locateAddressButton.visibility = View.VISIBLE
        binding.mapTypeButton.visibility = View.VISIBLE
        //we hide action bar
        supportActionBar?.hide()
    }

    private fun isPlacesApiEnabled() : Boolean {
        // The flag is inverted: Places is used unless the "PlacesAPIDisabled" feature is on.
        return !AppPreferences.isFeatureEnabled("PlacesAPIDisabled")
    }

    /*
     * This implementation of geo code call back is used as IGeoCodeCallback
     * parameter for GeoCodeCallback instance
     */
    private val geoCodeCallbackImplementation = object : IGeoCodeCallback {
        override fun onGeoCodeSuccess(shouldZoom: Boolean) {
            binding.progressBar.visibility = View.GONE
            val lat: Double = plan.location().latitude
            val lng: Double = plan.location().longitude
            updateMapLocation(LatLng(lat, lng), shouldZoom)
        }

        override fun onGeoCodeError(exception: Throwable?) {
            binding.progressBar.visibility = View.GONE
            UiUtil.toast(applicationContext, R.string.AddressNotFound)
        }
    }

    /**
     * Update current plan address and display current address container.
     * @param plan Current plan model data instance
     */
    private fun updateAddress(plan: PlanData) {
        // Visible when there is either a street or stored coordinates.
        binding.currentAddressContainer.visibility = if (plan.address().street.isNullOrEmpty() && !plan.hasGpsCoordinates()) View.GONE else View.VISIBLE
        setMapBottomPadding()
        // The coordinate fallback puts longitude first: longitude 10.0 and latitude 20.0 display
        // as "10.0,20.0".
        binding.currentAddress.text = if (plan.address().street.isNullOrEmpty().not()) plan.address().street
            else if(plan.hasGpsCoordinates()) String.format("%s,%s", plan.location().longitude, plan.location().latitude)
            else ""
        binding.addressSubtitle.text = viewModel.getAddressSubtitle()
    }

    private fun geoCodeCurrentAddress() {
        binding.progressBar.visibility = View.VISIBLE
        // The view model receives only weak references, so this field is what keeps the callback
        // reachable until geocoding finishes; a local would let it be collected and the result
        // would be lost.
        geoCodeCallback = GeoCodeCallback(true, WeakReference(geoCodeCallbackImplementation))
        viewModel.geoCodeAddressAsync(WeakReference<Context>(this), WeakReference(geoCodeCallback))
    }

    /**
     * @param shouldZoom Determinate if map preference is used to zoom map based on GPS coordinates
     */
    private fun savePlanAndGeocode(shouldZoom: Boolean = true) {
        addressWasUpdated = true
        binding.progressBar.visibility = View.VISIBLE
        // Replaces any earlier callback; the field keeps the newest one strongly referenced while
        // the view model holds it only weakly.
        geoCodeCallback = GeoCodeCallback(shouldZoom, WeakReference(geoCodeCallbackImplementation))
        viewModel.savePlanAndGeocode(isLandSurvey, WeakReference<Context>(this), WeakReference(geoCodeCallback))
    }

    /**
     * Implements bottom sheet visibility listener.
     * @see [GenericBottomSheetView.ISheetVisibilityListener]
     */
    override fun onHiding() = Unit
}
