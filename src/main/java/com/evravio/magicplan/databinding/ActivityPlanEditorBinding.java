/*
 * Binds the activity_plan_editor layout into one object whose twenty-nine final public fields
 * expose the screen's child views, four of them as nested bindings of included sub-layouts. Both
 * inflate overloads end in bind. bind casts the root, then looks up each required id in a fixed
 * order and builds the binding only when every lookup succeeds. The first view found missing stops
 * the chain, and bind throws a NullPointerException naming that id. The cast root is stored twice,
 * as the private root and as activityPlanEditor, so both always refer to one view.
 */
package com.evravio.magicplan.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.edition.views.ContextualMenu;
import com.evravio.magicplan.ui.edition.views.ElevationSwitcher;
import com.evravio.magicplan.ui.edition.views.Floor3DViewer;
import com.evravio.magicplan.ui.edition.views.FloorSwitcher;
import com.evravio.magicplan.ui.edition.views.FormView;
import com.evravio.magicplan.ui.views.BottomSheetListView;
import com.evravio.magicplan.ui.views.rendering.PlanView;

public final class ActivityPlanEditorBinding implements ViewBinding {

    /**
     * Same object as activityPlanEditor, because bind passes the cast root for both constructor
     * arguments.
     */
    private final ConstraintLayout rootView;
    public final ConstraintLayout activityPlanEditor;
    /**
     * Like buttonsBarScaleWire, floorSwitcherButton and viewEditorBarRotate, this field holds a
     * binding built from an included layout's root view rather than the view itself; callers reach
     * that layout's children through it.
     */
    public final ViewEditorAdhocMeasureBinding addHocLayout;
    public final BottomSheetListView addWallSheet;
    public final ConstraintLayout bottomFragmentContainer;
    public final CoordinatorLayout bottomSheetFormContainer;
    public final FrameLayout bottomSheetFormView;
    public final FormView bottomSheetFormViewContainer;
    public final ViewEditorScaleWireBinding buttonsBarScaleWire;
    public final FrameLayout contextualAddScrim;
    public final ContextualMenu contextualMenu;
    public final BottomSheetListView duplicateBottomSheet;
    public final FrameLayout duplicateRoomScrim;
    public final Floor3DViewer floor3dViewer;
    public final ConstraintLayout floor3dViewerContainer;
    public final ConstraintLayout floorAndElevationSwitcherContainer;
    public final FloorSwitcher floorSwitcher;
    public final ViewFloorSwitcherButtonBinding floorSwitcherButton;
    /**
     * Plain View fields such as this one and scrim are looked up without a narrower type, so any
     * view class under these ids is accepted.
     */
    public final View floorSwitcherScrim;
    public final ConstraintLayout fragmentBottomContainer;
    public final FrameLayout fragmentContainer;
    /**
     * The guidelines count as required like every other view here, so removing one from the layout
     * makes bind throw.
     */
    public final Guideline guideLineHorizontalCenter;
    public final Guideline guidelineLeft;
    public final FormView planEditorFormView;
    public final PlanView planView;
    public final ConstraintLayout planViewContainer;
    public final View scrim;
    public final FrameLayout toolbarContainer;
    public final ViewEditorBarRotateBinding viewEditorBarRotate;
    public final ElevationSwitcher viewTypeSwitcher;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the constructor itself does no checks and only stores the references.
     */
    private ActivityPlanEditorBinding(final ConstraintLayout rootView, final ConstraintLayout activityPlanEditor, final ViewEditorAdhocMeasureBinding addHocLayout, final BottomSheetListView addWallSheet, final ConstraintLayout bottomFragmentContainer, final CoordinatorLayout bottomSheetFormContainer, final FrameLayout bottomSheetFormView, final FormView bottomSheetFormViewContainer, final ViewEditorScaleWireBinding buttonsBarScaleWire, final FrameLayout contextualAddScrim, final ContextualMenu contextualMenu, final BottomSheetListView duplicateBottomSheet, final FrameLayout duplicateRoomScrim, final Floor3DViewer floor3dViewer, final ConstraintLayout floor3dViewerContainer, final ConstraintLayout floorAndElevationSwitcherContainer, final FloorSwitcher floorSwitcher, final ViewFloorSwitcherButtonBinding floorSwitcherButton, final View floorSwitcherScrim, final ConstraintLayout fragmentBottomContainer, final FrameLayout fragmentContainer, final Guideline guideLineHorizontalCenter, final Guideline guidelineLeft, final FormView planEditorFormView, final PlanView planView, final ConstraintLayout planViewContainer, final View scrim, final FrameLayout toolbarContainer, final ViewEditorBarRotateBinding viewEditorBarRotate, final ElevationSwitcher viewTypeSwitcher) {
        this.rootView = rootView;
        this.activityPlanEditor = activityPlanEditor;
        this.addHocLayout = addHocLayout;
        this.addWallSheet = addWallSheet;
        this.bottomFragmentContainer = bottomFragmentContainer;
        this.bottomSheetFormContainer = bottomSheetFormContainer;
        this.bottomSheetFormView = bottomSheetFormView;
        this.bottomSheetFormViewContainer = bottomSheetFormViewContainer;
        this.buttonsBarScaleWire = buttonsBarScaleWire;
        this.contextualAddScrim = contextualAddScrim;
        this.contextualMenu = contextualMenu;
        this.duplicateBottomSheet = duplicateBottomSheet;
        this.duplicateRoomScrim = duplicateRoomScrim;
        this.floor3dViewer = floor3dViewer;
        this.floor3dViewerContainer = floor3dViewerContainer;
        this.floorAndElevationSwitcherContainer = floorAndElevationSwitcherContainer;
        this.floorSwitcher = floorSwitcher;
        this.floorSwitcherButton = floorSwitcherButton;
        this.floorSwitcherScrim = floorSwitcherScrim;
        this.fragmentBottomContainer = fragmentBottomContainer;
        this.fragmentContainer = fragmentContainer;
        this.guideLineHorizontalCenter = guideLineHorizontalCenter;
        this.guidelineLeft = guidelineLeft;
        this.planEditorFormView = planEditorFormView;
        this.planView = planView;
        this.planViewContainer = planViewContainer;
        this.scrim = scrim;
        this.toolbarContainer = toolbarContainer;
        this.viewEditorBarRotate = viewEditorBarRotate;
        this.viewTypeSwitcher = viewTypeSwitcher;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivityPlanEditorBinding inflate(final LayoutInflater inflater) {
        // With no parent, LayoutInflater does not turn the root's layout attributes into layout
        // params, and the returned root is attached nowhere until the caller adds it.
        return ActivityPlanEditorBinding.inflate(inflater, null, false);
    }

    public static ActivityPlanEditorBinding inflate(final LayoutInflater inflater, final ViewGroup parent, final boolean attachToParent) {
        // Inflation always passes false and the view is attached afterwards by addView; if
        // attachToParent is true, parent must not be null, or addView throws NullPointerException.
        final View view = inflater.inflate(R.layout.activity_plan_editor, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return ActivityPlanEditorBinding.bind(view);
    }

    /**
     * Each lookup uses ViewBindings.findChildViewById, which searches rootView's descendants and
     * returns null when the id is absent. Each success nests one level deeper, and the single
     * return sits at the innermost level, so it is reached only when all lookups succeed.
     */
    public static ActivityPlanEditorBinding bind(final View rootView) {
        // The cast comes before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException, not with the missing-view message.
        final ConstraintLayout activityPlanEditor = (ConstraintLayout) rootView;
        // viewId always holds the id of the lookup in progress; when a lookup yields null, control
        // falls out of every nested block to the throw with viewId still set to that id.
        int viewId = R.id.addHocLayout;
        final View addHocLayout = ViewBindings.findChildViewById(rootView, viewId);
        if (addHocLayout != null) {
            // The included layout is bound as soon as its root is found, so its own bind runs
            // before any later id here is checked; if that call throws, none of the later lookups
            // happen.
            final ViewEditorAdhocMeasureBinding binding = ViewEditorAdhocMeasureBinding.bind(addHocLayout);
            viewId = R.id.addWallSheet;
            // The declared local type fixes the generic return type of findChildViewById. A view
            // with this id but of another class therefore fails with ClassCastException at this
            // assignment, not with a null.
            final BottomSheetListView addWallSheet = ViewBindings.findChildViewById(rootView, viewId);
            if (addWallSheet != null) {
                // Several ids use underscores (bottom_fragment_container,
                // fragment_bottom_container, fragment_container) while the fields use camel case;
                // renaming an id in the layout means changing its R.id constant here too.
                viewId = R.id.bottom_fragment_container;
                final ConstraintLayout bottomFragmentContainer = ViewBindings.findChildViewById(rootView, viewId);
                if (bottomFragmentContainer != null) {
                    viewId = R.id.bottomSheetFormContainer;
                    final CoordinatorLayout bottomSheetFormContainer = ViewBindings.findChildViewById(rootView, viewId);
                    if (bottomSheetFormContainer != null) {
                        viewId = R.id.bottomSheetFormView;
                        final FrameLayout bottomSheetFormView = ViewBindings.findChildViewById(rootView, viewId);
                        if (bottomSheetFormView != null) {
                            viewId = R.id.bottomSheetFormViewContainer;
                            final FormView bottomSheetFormViewContainer = ViewBindings.findChildViewById(rootView, viewId);
                            if (bottomSheetFormViewContainer != null) {
                                viewId = R.id.buttonsBarScaleWire;
                                // Looked up as a plain View because only the binding built from it
                                // is kept; the view itself is handed to
                                // ViewEditorScaleWireBinding.bind.
                                final View buttonsBarScaleWire = ViewBindings.findChildViewById(rootView, viewId);
                                if (buttonsBarScaleWire != null) {
                                    final ViewEditorScaleWireBinding binding2 = ViewEditorScaleWireBinding.bind(buttonsBarScaleWire);
                                    viewId = R.id.contextualAddScrim;
                                    final FrameLayout contextualAddScrim = ViewBindings.findChildViewById(rootView, viewId);
                                    if (contextualAddScrim != null) {
                                        viewId = R.id.contextualMenu;
                                        final ContextualMenu contextualMenu = ViewBindings.findChildViewById(rootView, viewId);
                                        if (contextualMenu != null) {
                                            viewId = R.id.duplicateBottomSheet;
                                            final BottomSheetListView duplicateBottomSheet = ViewBindings.findChildViewById(rootView, viewId);
                                            if (duplicateBottomSheet != null) {
                                                viewId = R.id.duplicateRoomScrim;
                                                final FrameLayout duplicateRoomScrim = ViewBindings.findChildViewById(rootView, viewId);
                                                if (duplicateRoomScrim != null) {
                                                    viewId = R.id.floor3dViewer;
                                                    // Custom view types such as this one are checked the
                                                    // same way as framework ones: the id must exist and
                                                    // be castable to the declared class.
                                                    final Floor3DViewer floor3dViewer = ViewBindings.findChildViewById(rootView, viewId);
                                                    if (floor3dViewer != null) {
                                                        viewId = R.id.floor3dViewerContainer;
                                                        final ConstraintLayout floor3dViewerContainer = ViewBindings.findChildViewById(rootView, viewId);
                                                        if (floor3dViewerContainer != null) {
                                                            viewId = R.id.floorAndElevationSwitcherContainer;
                                                            final ConstraintLayout floorAndElevationSwitcherContainer = ViewBindings.findChildViewById(rootView, viewId);
                                                            if (floorAndElevationSwitcherContainer != null) {
                                                                viewId = R.id.floorSwitcher;
                                                                final FloorSwitcher floorSwitcher = ViewBindings.findChildViewById(rootView, viewId);
                                                                if (floorSwitcher != null) {
                                                                    viewId = R.id.floorSwitcherButton;
                                                                    // Looked up as a plain View; only
                                                                    // ViewFloorSwitcherButtonBinding built from it is
                                                                    // stored in the floorSwitcherButton field.
                                                                    final View floorSwitcherButton = ViewBindings.findChildViewById(rootView, viewId);
                                                                    if (floorSwitcherButton != null) {
                                                                        final ViewFloorSwitcherButtonBinding binding3 = ViewFloorSwitcherButtonBinding.bind(floorSwitcherButton);
                                                                        viewId = R.id.floorSwitcherScrim;
                                                                        final View floorSwitcherScrim = ViewBindings.findChildViewById(rootView, viewId);
                                                                        if (floorSwitcherScrim != null) {
                                                                            viewId = R.id.fragment_bottom_container;
                                                                            final ConstraintLayout fragmentBottomContainer = ViewBindings.findChildViewById(rootView, viewId);
                                                                            if (fragmentBottomContainer != null) {
                                                                                viewId = R.id.fragment_container;
                                                                                final FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, viewId);
                                                                                if (fragmentContainer != null) {
                                                                                    viewId = R.id.guideLineHorizontalCenter;
                                                                                    // Both guidelines go through the same null check as
                                                                                    // visible views, so their ids must stay in the
                                                                                    // layout for bind to succeed.
                                                                                    final Guideline guideLineHorizontalCenter = ViewBindings.findChildViewById(rootView, viewId);
                                                                                    if (guideLineHorizontalCenter != null) {
                                                                                        viewId = R.id.guidelineLeft;
                                                                                        final Guideline guidelineLeft = ViewBindings.findChildViewById(rootView, viewId);
                                                                                        if (guidelineLeft != null) {
                                                                                            viewId = R.id.planEditorFormView;
                                                                                            final FormView planEditorFormView = ViewBindings.findChildViewById(rootView, viewId);
                                                                                            if (planEditorFormView != null) {
                                                                                                viewId = R.id.planView;
                                                                                                // The lookup order follows the field order, so a
                                                                                                // missing view near the end of this chain is
                                                                                                // reported only after all earlier views were found.
                                                                                                final PlanView planView = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                if (planView != null) {
                                                                                                    viewId = R.id.planViewContainer;
                                                                                                    final ConstraintLayout planViewContainer = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                    if (planViewContainer != null) {
                                                                                                        viewId = R.id.scrim;
                                                                                                        final View scrim = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                        if (scrim != null) {
                                                                                                            viewId = R.id.toolbarContainer;
                                                                                                            final FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                            if (toolbarContainer != null) {
                                                                                                                viewId = R.id.viewEditorBarRotate;
                                                                                                                // The last included layout; like the other three, it
                                                                                                                // is bound right away and its binding, not the view,
                                                                                                                // reaches the constructor.
                                                                                                                final View viewEditorBarRotate = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                if (viewEditorBarRotate != null) {
                                                                                                                    final ViewEditorBarRotateBinding binding5 = ViewEditorBarRotateBinding.bind(viewEditorBarRotate);
                                                                                                                    viewId = R.id.viewTypeSwitcher;
                                                                                                                    final ElevationSwitcher viewTypeSwitcher = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                    if (viewTypeSwitcher != null) {
                                                                                                                        // Argument order must match the constructor's
                                                                                                                        // parameter order exactly. Many neighbours share a
                                                                                                                        // type (ConstraintLayout, FrameLayout, FormView,
                                                                                                                        // Guideline, View), so a swap would still compile
                                                                                                                        // but wire the wrong view into a field. The root
                                                                                                                        // appears twice, filling rootView and
                                                                                                                        // activityPlanEditor.
                                                                                                                        return new ActivityPlanEditorBinding(activityPlanEditor, activityPlanEditor, binding, addWallSheet, bottomFragmentContainer, bottomSheetFormContainer, bottomSheetFormView, bottomSheetFormViewContainer, binding2, contextualAddScrim, contextualMenu, duplicateBottomSheet, duplicateRoomScrim, floor3dViewer, floor3dViewerContainer, floorAndElevationSwitcherContainer, floorSwitcher, binding3, floorSwitcherScrim, fragmentBottomContainer, fragmentContainer, guideLineHorizontalCenter, guidelineLeft, planEditorFormView, planView, planViewContainer, scrim, toolbarContainer, binding5, viewTypeSwitcher);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after any failed lookup. For example, if floorSwitcher is absent, the fourteen
        // lookups before it succeed, viewId was just set to R.id.floorSwitcher, and the message
        // ends with that id's full resource name as returned by getResourceName, in
        // package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(viewId)));
    }
}
