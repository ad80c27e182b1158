/*
 * Connects a PlanGeoLocFragment to its layout. The constructor looks up each required view by id,
 * stores it on the fragment, and gives the locate button a debounced click handler that calls
 * onLocateMeClick. unbind undoes this once, clearing the fragment's fields and the button's
 * listener; a second call throws.
 */
package com.evravio.magicplan.ui.plans.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.evravio.magicplan.R;

public class PlanGeoLocFragment_ViewBinding implements Unbinder {
  private PlanGeoLocFragment target;

  /**
   * The view is kept separately so unbind can detach its click listener after the fragment fields
   * are cleared.
   */
  private View locateButtonView;

  @UiThread
  public PlanGeoLocFragment_ViewBinding(final PlanGeoLocFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapview, "field 'mapView'", MapView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.locate_text, "field 'locateButton' and method 'onLocateMeClick'");
    target.locateButton = Utils.castView(view, R.id.locate_text, "field 'locateButton'", Button.class);
    locateButtonView = view;
    // The debouncing listener ignores rapid repeat clicks, so onLocateMeClick is not run twice for
    // a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocateMeClick();
      }
    });
    target.street = Utils.findRequiredViewAsType(source, R.id.street, "field 'street'", EditText.class);
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
    // The province field is bound to the layout's state id.
    target.province = Utils.findRequiredViewAsType(source, R.id.state, "field 'province'", EditText.class);
    target.zip = Utils.findRequiredViewAsType(source, R.id.zip, "field 'zip'", EditText.class);
    target.country = Utils.findRequiredViewAsType(source, R.id.country, "field 'country'", EditText.class);
    target.mapTv = Utils.findRequiredViewAsType(source, R.id.road_map_text_view, "field 'mapTv'", TextView.class);
    target.satelliteTv = Utils.findRequiredViewAsType(source, R.id.satellite_text_view, "field 'satelliteTv'", TextView.class);
    target.hybridTv = Utils.findRequiredViewAsType(source, R.id.hybrid_text_view, "field 'hybridTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlanGeoLocFragment target = this.target;
    // A null target means unbind already ran; throwing stops a double clear.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.locateButton = null;
    target.street = null;
    target.city = null;
    target.province = null;
    target.zip = null;
    target.country = null;
    target.mapTv = null;
    target.satelliteTv = null;
    target.hybridTv = null;

    // Removing the listener drops the anonymous handler that still refers to the fragment.
    locateButtonView.setOnClickListener(null);
    locateButtonView = null;
  }
}
