/*
 * Wires AssemblyActivity's views from a root view into its fields and routes five button clicks to
 * its handler methods, then undoes that wiring on unbind. The constructor looks each id up in the
 * source view and casts where a typed field needs it. It keeps every clicked view in a private
 * field so unbind can detach its listener later. The target reference doubles as the bound flag,
 * so unbind may run only once per binding.
 */
package com.evravio.magicplan.ui.edition.activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.maps.MapView;
import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.edition.views.UniversalAddView;
import com.evravio.magicplan.ui.onboarding.views.OnboardingView;
import com.evravio.magicplan.ui.views.BottomSheetListView;

public class AssemblyActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by the first unbind; unbind checks it to reject a second call.
     */
    private AssemblyActivity target;

    /**
     * Views that carry click listeners are held here, apart from the target's fields, so unbind
     * can clear their listeners even for buttons the activity keeps no field for (back, ad hoc
     * done, ad hoc delete).
     */
    private View mapTypeButtonView;
    private View undoButtonView;

    private View backButtonView;

    private View adHocMeasureDoneButtonView;

    private View adHocMeasureDeleteButtonView;

    @UiThread
    public AssemblyActivity_ViewBinding(AssemblyActivity target) {
        // Uses the window's decor view as root, so ids are searched across the whole activity
        // layout; the content view must already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AssemblyActivity_ViewBinding(final AssemblyActivity target, View source) {
        this.target = target;

        // Required lookups throw an IllegalStateException naming the field when the id is missing
        // from the layout, and the typed variants also fail if the view is of another class.
        target.toolbarContainer = Utils.findRequiredViewAsType(source, R.id.toolbarContainer, "field 'toolbarContainer'", ViewGroup.class);
        target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.mapTypeButton, "field 'mapTypeButton' and method 'onClickMapType'");
        // The view is fetched untyped once and then cast, because the same instance serves both as
        // the field value and as the click source.
        target.mapTypeButton = Utils.castView(view, R.id.mapTypeButton, "field 'mapTypeButton'", ImageView.class);
        mapTypeButtonView = view;
        // The debouncing listener drops further clicks until its posted re-enable runs, so a quick
        // double tap calls onClickMapType once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickMapType();
            }
        });
        target.backButtonText = Utils.findRequiredViewAsType(source, R.id.backButtonText, "field 'backButtonText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.undoButton, "field 'undoButton' and method 'onUndo'");
        // undoButton is a plain View field, so no cast is needed.
        target.undoButton = view;
        undoButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUndo();
            }
        });
        target.scrim = Utils.findRequiredView(source, R.id.scrim, "field 'scrim'");
        target.duplicateBottomSheet = Utils.findRequiredViewAsType(source, R.id.duplicateBottomSheet, "field 'duplicateBottomSheet'", BottomSheetListView.class);
        target.visibilityBackgroundButton = Utils.findRequiredView(source, R.id.visibilityBackgroundButton, "field 'visibilityBackgroundButton'");
        // The only optional lookup: if the layout lacks this id the field becomes null instead of
        // throwing, so the activity has to null-check visibilityBackgroundImage.
        target.visibilityBackgroundImage = Utils.findOptionalViewAsType(source, R.id.visibility_background_image_button, "field 'visibilityBackgroundImage'", ImageView.class);
        target.visibilityBackgroundLabel = Utils.findRequiredViewAsType(source, R.id.visibilityBackgroundLabel, "field 'visibilityBackgroundLabel'", TextView.class);
        target.addHocLayout = Utils.findRequiredView(source, R.id.addHocLayout, "field 'addHocLayout'");
        target.onboardingView = Utils.findRequiredViewAsType(source, R.id.onboardingView, "field 'onboardingView'", OnboardingView.class);
        target.onboardingScrim = Utils.findRequiredView(source, R.id.onboardingScrim, "field 'onboardingScrim'");
        target.onboardingButton = Utils.findRequiredViewAsType(source, R.id.onboardingButton, "field 'onboardingButton'", ImageView.class);
        target.universalAddScrim = Utils.findRequiredView(source, R.id.universalAddScrim, "field 'universalAddScrim'");
        target.universalAddView = Utils.findRequiredViewAsType(source, R.id.universalAddView, "field 'universalAddView'", UniversalAddView.class);
        // Back and both ad hoc measure buttons are bound only for clicks; the activity gets no
        // field for them.
        view = Utils.findRequiredView(source, R.id.backButton, "method 'onBackClick'");
        backButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.adHocMeasureDoneButton, "method 'onAdHocMeasureDoneClick'");
        adHocMeasureDoneButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAdHocMeasureDoneClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.adHocMeasureDeleteButton, "method 'onAdHocMeasureDeleteClick'");
        adHocMeasureDeleteButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAdHocMeasureDeleteClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AssemblyActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references into the view tree after unbinding.
        target.toolbarContainer = null;
        target.mapView = null;
        target.mapTypeButton = null;
        target.backButtonText = null;
        target.undoButton = null;
        target.scrim = null;
        target.duplicateBottomSheet = null;
        target.visibilityBackgroundButton = null;
        target.visibilityBackgroundImage = null;
        target.visibilityBackgroundLabel = null;
        target.addHocLayout = null;
        target.onboardingView = null;
        target.onboardingScrim = null;
        target.onboardingButton = null;
        target.universalAddScrim = null;
        target.universalAddView = null;

        // Listeners are removed so the views stop calling into the activity; each view field is
        // non-null here because the constructor's required lookups would have thrown otherwise.
        mapTypeButtonView.setOnClickListener(null);
        mapTypeButtonView = null;
        undoButtonView.setOnClickListener(null);
        undoButtonView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        adHocMeasureDoneButtonView.setOnClickListener(null);
        adHocMeasureDoneButtonView = null;
        adHocMeasureDeleteButtonView.setOnClickListener(null);
        adHocMeasureDeleteButtonView = null;
    }
}
