/*
 * Lets the user edit a plan's postal address, fill it from the device location or geocode the
 * typed fields, and preview the resulting point on a static map that opens a full-screen map when
 * tapped. The plan comes from the fragment arguments and fills the five fields. A shared text
 * watcher then raises shouldSave and canUpdateMap, and canUpdateMap switches the locate button
 * between reverse-geocoding the device position and forward-geocoding the typed address.
 * Validation copies the fields into a reused Address and then into the plan, may geocode first,
 * saves the plan on a thread pool and finishes with RESULT_OK. Back press offers save or discard
 * while edits are pending.
 */
package com.evravio.magicplan.ui.plans.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Tasks;
import com.evravio.magicplan.MPApplication;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.model.Plan;
import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.base.BaseFragment;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.ui.common.interfaces.IFragmentBackListener;
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback;
import com.evravio.magicplan.ui.plans.activities.PlanDescriptionMapActivity;
import com.evravio.magicplan.util.Preferences;
import com.evravio.magicplan.util.geolocation.GeocoderTask;
import com.evravio.magicplan.util.geolocation.LocationRequest;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public class PlanGeoLocFragment extends BaseFragment implements View.OnClickListener, GoogleMap.OnMarkerClickListener, IFragmentBackListener {

	@BindView(R.id.mapview) public MapView mapView;
	@BindView(R.id.city) public EditText city;
	@BindView(R.id.country) public EditText country;
	@BindView(R.id.state) public EditText province;
	@BindView(R.id.street) public EditText street;
	@BindView(R.id.zip) public EditText zip;
	@BindView(R.id.locate_text) public Button locateButton;
	@BindView(R.id.road_map_text_view) public TextView mapTv;
	@BindView(R.id.satellite_text_view) public TextView satelliteTv;
	@BindView(R.id.hybrid_text_view) public TextView hybridTv;

	private Geocoder mGeocoder;

	private Plan mPlan;
	/**
	 * Last position drawn on the map, read by showMapInFullScreen; stays null until a stored,
	 * located or geocoded point exists.
	 */
	private LatLng point;
	/**
	 * Kept only so onPause can cancel a pending request before its callbacks touch a paused
	 * fragment.
	 */
	private LocationRequest locationRequest;
	public boolean shouldSave = false;
	/**
	 * True after any field edit; the locate button then geocodes the typed address instead of
	 * asking for the device location.
	 */
	public boolean canUpdateMap = false;
	/**
	 * Reused between validation and geocoding; created lazily with the default locale and refilled
	 * from the fields each time.
	 */
	private Address address;
	/**
	 * Request code for the location settings screen; onActivityResult retries the location request
	 * when it comes back.
	 */
	private static final int REQUEST_GEOLOC = 888;
	private boolean isLandSurvey = false;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On a first creation the views are not bound yet (binding happens in onCreateView), so
		// this is skipped and onCreateView initialises the map view instead.
		if (mapView != null) {
			mapView.onCreate(savedInstanceState);
		}

		//This flag is to allow the back button click to work
		if (getActivity() != null && ((BaseActivity)getActivity()).getSupportActionBar() != null) {
			((BaseActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
			if (getActivity().getIntent().hasExtra("EXTRA_CLOSE_ICON")) {
				getParentActivity().setToolbarCloseIcon();
			}
		}

		// mPlan is set only here, and later methods dereference it without checks, so the
		// arguments must carry the plan.
		if (getArguments() != null) {
			mPlan = (Plan) getArguments().getSerializable("PlanGeoLocActivity.EXTRA_PLAN");
			isLandSurvey = getArguments().getBoolean("AppAssemblyActivity.EXTRA_IS_LAND_SURVEY");
		}

		mGeocoder = new Geocoder(getActivity());
		setHasOptionsMenu(true);
		getParentActivity().initActionBar(R.string.Address);
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_plans_description_geoloc, container, false);
		ButterKnife.bind(this, view);
		mapTv.setOnClickListener(this);
		satelliteTv.setOnClickListener(this);
		hybridTv.setOnClickListener(this);
		// Fields are filled from the plan before the watchers are attached, so this initial fill
		// does not mark the form as changed.
		displayAddress();
		mapView.onCreate(null);
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		initializeMap();
		street.addTextChangedListener(mTextWatcher);
		city.addTextChangedListener(mTextWatcher);
		province.addTextChangedListener(mTextWatcher);
		zip.addTextChangedListener(mTextWatcher);
		country.addTextChangedListener(mTextWatcher);

		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		logEvent("PlanMapGeoloc::Show");
		View scrollView=view.findViewById(R.id.scroll_view);
		scrollView.setNestedScrollingEnabled(false);
		scrollView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
		inflater.inflate(R.menu.validate, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.action_validate:
				// Validation needs at least one non-blank field; whitespace counts as content.
				// Otherwise only an alert is shown.
				if (hasNonEmptyField()) {
					onValidateClick();
				} else {
					AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
					Bundle bundle = new Bundle();
					bundle.putString("Message", getString(R.string.EmptyAddressFields));
					bundle.putString("OK", getString(R.string.OK));
					alertDialogFragment.setArguments(bundle);

					alertDialogFragment.show(getActivity().getSupportFragmentManager(), null);
				}
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressedFromActivity() {
		// Pending edits open a dialog: Save runs the same path as validation, Discard finishes
		// with RESULT_CANCELED.
		if (shouldSave) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setTitle(R.string.Address)
					.setMessage(R.string.AddressUnsavedChangesText)
					.setPositiveButton(R.string.Save, (dialog, which) -> onValidateClick())
					.setNegativeButton(R.string.Discard, (dialog, which) -> {
						getActivity().setResult(Activity.RESULT_CANCELED);
						getActivity().finish();
					});
			AlertDialog dialog = builder.create();
			dialog.show();
		} else {
			getActivity().setResult(Activity.RESULT_CANCELED);
			// The selected-symbol extra is echoed back so the caller gets it even on cancel.
			if (getActivity().getIntent().hasExtra("AppAssemblyActivity.EXTRA_FREE_FORM_ROOM_SELECTED_SYMBOL")) {
				Intent intent = new Intent();
				intent.putExtra("AppAssemblyActivity.EXTRA_FREE_FORM_ROOM_SELECTED_SYMBOL", getActivity().getIntent().getExtras().getInt("AppAssemblyActivity.EXTRA_FREE_FORM_ROOM_SELECTED_SYMBOL"));
				getActivity().setResult(Activity.RESULT_CANCELED, intent);
			}
			getActivity().finish();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		switch (requestCode) {
			// 3002 matches the request made in onLocateMeClick; the work is posted so it runs
			// after this callback returns, then branches like a locate click.
			case 3002 : {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					new Handler().post(() -> {
						if (!canUpdateMap) {
							requestLocation();
						} else {
							geoCodeAddress(null);
							locateButton.setText(R.string.RunLocalization);
							canUpdateMap = false;
						}
					});
				}
				break;
			}
		}
	}

	private void onValidateClick() {
		showProgress(true);
		TextUtils.isEmpty(mPlan.getStreet());
		updateAddressInfo();
		// Because && binds tighter than ||, the event is logged when both city and street are
		// filled, or when the plan has non-zero coordinates, is a land survey and fine location is
		// granted.
		if ((!address.getLocality().isEmpty() && !address.getAddressLine(0).isEmpty())
				|| (mPlan.getLatitude() != 0 && mPlan.getLongitude() != 0)
				&& isLandSurvey && getParentActivity().canAccessFineLocation()) {
			logEvent("Property::SetAddress");
		}

		if (getActivity() != null) {
			// updateAddressInfo fills these from the fields, so they are never null here.
			// geoCodeAddress invokes its callback on error as well as on success, so the save
			// follows in both cases.
			if (!address.getLocality().isEmpty() && !address.getAddressLine(0).isEmpty() && getParentActivity().canAccessFineLocation()) {
				geoCodeAddress(v -> savePlanAddress());
			} else {
				savePlanAddress();
			}
		}
	}

	private boolean hasNonEmptyField() {
		return !street.getText().toString().isEmpty()
				|| !city.getText().toString().isEmpty()
				|| !zip.getText().toString().isEmpty()
				|| !province.getText().toString().isEmpty()
				|| !country.getText().toString().isEmpty();
	}

	/**
	 * plan.save runs on the thread pool. The activity-scoped listener runs on the main thread
	 * whether the save succeeded or threw, and sets RESULT_OK either way.
	 */
	private void savePlanAddress() {
		if (getActivity() != null) {
			showProgress(true);
			Tasks.call(AsyncTask.THREAD_POOL_EXECUTOR, new SavePlanCallable(mPlan))
					.addOnCompleteListener(getActivity(), task -> {
						if (getActivity() != null) {
							showProgress(false);
							getActivity().setResult(Activity.RESULT_OK);
							if (isLandSurvey && hasNonEmptyField()) {
								PlanData mPlanData = new PlanData(mPlan.getNativeObject(), false);
								mPlanData.settings().setLandSurveyAddress(true);
							}

							if (getActivity() != null) {
								// As on cancel, the selected-symbol extra is returned with the OK
								// result.
								if (getActivity().getIntent().hasExtra("AppAssemblyActivity.EXTRA_FREE_FORM_ROOM_SELECTED_SYMBOL")) {
									Intent intent = new Intent();
									intent.putExtra("AppAssemblyActivity.EXTRA_FREE_FORM_ROOM_SELECTED_SYMBOL", getActivity().getIntent().getExtras().getInt("AppAssemblyActivity.EXTRA_FREE_FORM_ROOM_SELECTED_SYMBOL"));
									getActivity().setResult(Activity.RESULT_OK, intent);
								}

								getActivity().finish();
							}
						}
					});
		}
	}

	/**
	 * Preference values 1, 2 and 3 match onClick (road, hybrid, satellite); with any other value
	 * no button is selected.
	 */
	private void refreshMapTypeButtons() {
		if (mapTv != null) {
			mapTv.setSelected(Preferences.getMapType() == 1);
		}
		if (hybridTv != null) {
			hybridTv.setSelected(Preferences.getMapType() == 2);
		}
		if (satelliteTv != null) {
			satelliteTv.setSelected(Preferences.getMapType() == 3);
		}
	}

	public void displayAddress() {
		street.setText(mPlan.getStreet());
		country.setText(mPlan.getCountry());
		province.setText(mPlan.getAdminArea());
		zip.setText(mPlan.getPostalCode());
		city.setText(mPlan.getCity());
	}

	/**
	 * Writes all five typed fields to the plan, including empty strings that clear a value,
	 * because getText never yields null.
	 */
	private void updateAddressInfo() {
		if (address == null) {
			address = new Address(Locale.getDefault());
		}
		fillAddressObject();
		setAddressInPlan(address);
	}

	private void fillAddressObject() {
		address.setAddressLine(0, street.getText().toString());
		address.setLocality(city.getText().toString());
		address.setPostalCode(zip.getText().toString());
		address.setAdminArea(province.getText().toString());
		address.setCountryName(country.getText().toString());
	}

	/**
	 * Does a simple check to see if an address field has changed
	 */
	public boolean addressHasChanged() {
		return !street.getText().toString().equals(mPlan.getStreet())
				|| !city.getText().toString().equals(mPlan.getCity())
				|| !zip.getText().toString().equals(mPlan.getPostalCode())
				|| !province.getText().toString().equals(mPlan.getAdminArea())
				|| !country.getText().toString().equals(mPlan.getCountry());
	}

	/**
	 * Zero coordinates count as unset, so a plan lying exactly on the equator or the prime
	 * meridian is not drawn here.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		if (mPlan.getLongitude() != 0 && mPlan.getLatitude() != 0) {
			point = new LatLng(mPlan.getLatitude(), mPlan.getLongitude());
			updateMapLocation(point);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (locationRequest != null) {
			locationRequest.cancel();
			locationRequest = null;
		}
		if (mapView != null) {
			mapView.onPause();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (mapView != null) {
			mapView.onResume();
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		if (mapView != null) {
			mapView.onLowMemory();
		}
	}

	@Override
	public void onStop() {
		showProgress(false);
		super.onStop();
	}

	@Override
	public void onDestroy() {
		if (mapView != null) {
			mapView.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		if (mapView != null) {
			mapView.onSaveInstanceState(outState);
		}
		super.onSaveInstanceState(outState);
	}

	/**
	 * onSuccess stores latitude, longitude and altitude in the plan and reverse-geocodes a single
	 * result. If one is found, it fills the fields and recentres the map.
	 */
	private void requestLocation() {
		showProgress(true);
		locationRequest = new LocationRequest(getActivity(), new LocationRequest.OnLocationResult() {

			@Override
			public void onSuccess(Location location) {
				if (getActivity() == null) {
					return;
				}
				// A fresh Geocoder is bound to the current activity, since the fragment may have
				// been re-attached since onCreate.
				mGeocoder = new Geocoder(getActivity());
				LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
				if (mPlan != null) {
					mPlan.setLatitude(location.getLatitude());
					mPlan.setLongitude(location.getLongitude());
					mPlan.setAltitude(location.getAltitude());
				}
				if (Geocoder.isPresent()) {
					List<Address> addressList = null;
					try {
						addressList = mGeocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
					} catch (IOException e) {
						e.printStackTrace();
					}
					Address address = null;
					if (addressList != null && addressList.size() > 0) {
						address = addressList.get(0);
					}
					if (getActivity() != null) {
						if (address != null) {
							// Filling the fields fires the text watcher, which sets canUpdateMap
							// and the update label; the next two lines undo that so the button
							// goes back to locating.
							updateUiFromAddress(address);
							canUpdateMap = false;
							locateButton.setText(R.string.RunLocalization);
						}
					}

					// Progress is hidden only inside this branch, after the geocoding attempt,
					// whether or not an address was found.
					showProgress(false);
				}

				updateMapLocation(point);
			}

			@Override
			public void onFailure(int code, Location location) {
				if (getActivity() == null) {
					return;
				}

				showProgress(false);

				BaseActivity baseActivity = (BaseActivity) getActivity();
				if (baseActivity.isUpAndRunning()) {

					// Code 5 shows a dialog whose OK opens location settings, code 4 shows a
					// message-only dialog, and other codes only hide the progress.
					if (code == 5) {
						AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
						alertDialogFragment.setListener(new AlertDialogFragment.Listener() {
							@Override
							public void onOk() {
								startActivityForResult(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_GEOLOC);
							}
						});

						Bundle bundle = new Bundle();
						bundle.putString("Title", getString(R.string.LocalisationIsNotActivated));
						bundle.putString("Message", getString(R.string.LocationProvidersDisabled));
						bundle.putString("Cancel", getString(R.string.Cancel));
						alertDialogFragment.setArguments(bundle);
						alertDialogFragment.show(getActivity().getSupportFragmentManager(), null);

					} else if (code == 4) {
						AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
						Bundle bundle = new Bundle();
						bundle.putString("Message", getString(R.string.InvalidAddressDueToRestrictions));
						alertDialogFragment.setArguments(bundle);
						alertDialogFragment.show(getActivity().getSupportFragmentManager(), null);
					}
				}
			}

			@Override
			public void onNotice(int noticeCode) {
				if (getContext() != null) {
					showProgress(false);
					final String message;
					// Notice 6 and 7 choose the message; any other code still shows the dialog,
					// with a null message.
					switch (noticeCode) {
						case 6:
							message = getString(R.string.GPSLocationProviderDisabled);
							break;

						case 7:
							message = getString(R.string.NetworkLocationProvidersDisabled);
							break;

						default:
							message = null;
							break;
					}
					AlertDialogFragment alertDialogFragment = new AlertDialogFragment();
					alertDialogFragment.setListener(new AlertDialogFragment.Listener() {
						@Override
						public void onOk() {
							// Returning from settings reaches onActivityResult with
							// REQUEST_GEOLOC, which calls requestLocation again.
							startActivityForResult(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_GEOLOC);
						}
					});
					Bundle bundle = new Bundle();
					bundle.putString("Message", message);
					bundle.putString("Cancel", getString(R.string.Cancel));
					alertDialogFragment.setArguments(bundle);
					alertDialogFragment.show(getActivity().getSupportFragmentManager(), null);
				}
			}
		});
	}

	/**
	 * Builds the street as sub-thoroughfare, a space, then thoroughfare: "12" and "Main St" give
	 * "12 Main St", and "12" alone gives "12 " with a trailing space. Only non-null parts
	 * overwrite a field, so missing parts leave the typed text.
	 */
	private void updateUiFromAddress(Address address) {
		StringBuilder streetBuilder = new StringBuilder();
		if (address.getSubThoroughfare() != null) {
			streetBuilder.append(address.getSubThoroughfare());
			streetBuilder.append(" ");
		}

		if (address.getThoroughfare() != null) {
			streetBuilder.append(address.getThoroughfare());
		}

		if (streetBuilder.length() > 0) {
			street.setText(streetBuilder.toString());
		}

		if (address.getLocality() != null) {
			city.setText(address.getLocality());
		}

		if (address.getPostalCode() != null) {
			zip.setText(address.getPostalCode());
		}

		if (address.getAdminArea() != null) {
			province.setText(address.getAdminArea());
		}

		if (address.getCountryName() != null) {
			country.setText(address.getCountryName());
		}
	}

	public void setAddressInPlan(Address address) {
		// Returns early without a locality or first address line; values from fillAddressObject
		// are never null, so that path always continues.
		if (address == null || address.getLocality() == null || address.getAddressLine(0) == null) {
			return;
		}

		// Without pending edits the street comes only from sub-thoroughfare and thoroughfare. If
		// both are null the plan keeps its street, and a thoroughfare alone is appended to the
		// current street.
		if (shouldSave) {
			mPlan.setStreet(address.getAddressLine(0));
		} else {
			if (address.getSubThoroughfare() != null) {
				mPlan.setStreet(address.getSubThoroughfare() + " ");
			}
			if (address.getThoroughfare() != null) {
				mPlan.setStreet(mPlan.getStreet() + address.getThoroughfare());
			}
		}

		if (address.getLocality() != null) {
			mPlan.setCity(address.getLocality());
		}

		if (address.getPostalCode() != null) {
			mPlan.setPostalCode(address.getPostalCode());
		}

		if (address.getAdminArea() != null) {
			mPlan.setAdminArea(address.getAdminArea());
		}

		if (address.getCountryName() != null) {
			mPlan.setCountry(address.getCountryName());
		}
	}

	void updateMapLocation(LatLng point) {
		locateButton.setClickable(true);

		// The field is set before the async call because the map callback reads the field, so the
		// latest call's point is the one drawn.
		this.point = new LatLng(point.latitude, point.longitude);

		mapView.getMapAsync(googleMap -> {
			if (googleMap != null) {
				googleMap.setMapType(Preferences.getMapTypeForGoogleMap());
				if (!isLandSurvey) {
					googleMap.setOnMarkerClickListener(PlanGeoLocFragment.this);
				}

				// Clearing first leaves one marker; zoom 15 centres on it.
				googleMap.clear();
				googleMap.addMarker(new MarkerOptions().position(PlanGeoLocFragment.this.point).icon(BitmapDescriptorFactory.defaultMarker()));
				// Center the camera on the marker
				googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(PlanGeoLocFragment.this.point, 15.0F));
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REQUEST_GEOLOC) {
			// Retries whatever resultCode the settings screen returns.
			requestLocation();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View view) {
		if (view == mapTv || view == hybridTv || view == satelliteTv) {
			if (view == mapTv) {
				Preferences.setMapType(1);
			} else if (view == hybridTv) {
				Preferences.setMapType(2);
			} else {
				Preferences.setMapType(3);
			}

			// initializeMap re-reads the stored type and refreshes which button is selected.
			initializeMap();
		}
	}

	@OnClick(R.id.locate_text) void onLocateMeClick() {
		// Both fine and coarse access are required, but only fine location is requested.
		if (!((BaseActivity) getActivity()).canAccessFineLocation() || !((BaseActivity) getActivity()).canAccessCoarseLocation()) {
			((BaseActivity) getActivity()).askForPermission(this, Manifest.permission.ACCESS_FINE_LOCATION, 3002);
		} else if (!canUpdateMap) {
			requestLocation();
		} else {
			// Geocodes the typed fields, then redraws at the plan's coordinates. After an error
			// these are the old coordinates, because onError leaves them unchanged.
			geoCodeAddress(v -> updateMapLocation(new LatLng(mPlan.getLatitude(), mPlan.getLongitude())));
			locateButton.setText(R.string.RunLocalization);
			canUpdateMap = false;
		}
	}

	/**
	 * All gestures are off, so the map acts as a static preview and a tap opens the full-screen
	 * map. Any exception during setup is printed and ignored.
	 */
	public void initializeMap() {
		try {
			refreshMapTypeButtons();
			MapsInitializer.initialize(getActivity());
			mapView.getMapAsync(googleMap -> {
				if (googleMap != null) {
					googleMap.getUiSettings().setZoomControlsEnabled(false);
					googleMap.getUiSettings().setAllGesturesEnabled(false);

					googleMap.setMapType(Preferences.getMapTypeForGoogleMap());

					googleMap.setOnMapClickListener(latLng -> {
						showMapInFullScreen();
					});
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		showMapInFullScreen();
		// Returning false lets the map's default marker handling run as well as the full-screen
		// launch.
		return false;
	}

	private void showMapInFullScreen() {
		Intent intent = new Intent(getActivity(), PlanDescriptionMapActivity.class);
		// With no point yet, the full-screen map starts without coordinates.
		if (point != null) {
			intent.putExtra("latitude", point.latitude);
			intent.putExtra("longitude", point.longitude);
		}
		startActivity(intent);
	}

	/**
	 * Refreshes the reused Address from the fields without writing them to the plan, then geocodes
	 * it on the thread pool. A result updates the plan's coordinates and the map, and the callback
	 * runs on both result and error.
	 */
	private void geoCodeAddress(@Nullable ISimpleTaskCallback<Void> callback) {
		showProgress(true);
		if (address == null) {
			address = new Address(Locale.getDefault());
		}
		fillAddressObject();

		new GeocoderTask(getActivity(), new GeocoderTask.OnGeocoderResultListener() {
			@Override
			public void onResult(LatLng point) {
				if (mPlan != null) {
					mPlan.setLatitude(point.latitude);
					mPlan.setLongitude(point.longitude);
				}

				updateMapLocation(point);
				showProgress(false);
				if (callback != null) {
					callback.onSuccess(null);
				}
			}

			@Override
			public void onError(IOException error) {
				showProgress(false);
				if (callback != null) {
					callback.onSuccess(null);
				}
				if (error != null) {
					if (MPApplication.isDebug()) {
						error.printStackTrace();
					}
				}
			}
		}).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, address);
	}



	/**
	 * Fires on every edit, including programmatic setText after attachment such as
	 * updateUiFromAddress. shouldSave is never reset here, while canUpdateMap is set on each
	 * change.
	 */
	private TextWatcher mTextWatcher = new TextWatcher() {
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			if (shouldSave == false) {
				if (addressHasChanged()) {
					shouldSave = true;
				}
			}
			canUpdateMap = true;
			locateButton.setText(R.string.UpdateMap);
		}
	};

	/**
	 * Saves the given plan off the main thread and returns null, since savePlanAddress only waits
	 * for completion.
	 */
	private class SavePlanCallable implements Callable<Void> {
		private Plan plan;

		SavePlanCallable(Plan plan) {
			this.plan = plan;
		}

		@Override
		public Void call() {
			plan.save();
			return null;
		}
	}
}
