/*
 * Declares what a host must provide to plan-description screens: it receives a dimensions picker
 * fragment, a found location, an address change with a US flag and a plan deletion, and it
 * supplies the current plan.
 */
package com.evravio.magicplan.ui.plans.interfaces;

import android.location.Address;
import android.location.Location;

import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.ui.dimensions.fragments.DimensionsPickerFragment;

public interface PlanDescriptionCallBacks {

    void onDimensionsPicker(DimensionsPickerFragment fragment);

    void onLocationFound(Location location);

    void onAddressChanged(Address address, boolean isUs);

    void onDeletePlan(PlanData planData);

    PlanData getPlan();
}
