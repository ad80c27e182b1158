/*
 * Shows the industries form with a single Done action and reacts to each field edit through a
 * listener that is installed before the base form view is built. On an edit, the listener wraps
 * the form session's native object and asks Industries to apply the update. If that reports true,
 * it redraws every cell. It then shows an upsell dialog when the crime field has just been set on
 * without a pro subscription. Closing the screen marks the activity result as OK before deferring
 * to the base class.
 */
package com.evravio.magicplan.ui.plans.fragments;

import android.app.Activity;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.swig.Field;
import com.evravio.magicplan.core.swig.FormSession;
import com.evravio.magicplan.core.swig.Industries;
import com.evravio.magicplan.core.swig.SymbolManager;
import com.evravio.magicplan.network.Session;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;
import com.evravio.magicplan.ui.edition.fragments.FormFragment;
import com.evravio.magicplan.ui.edition.interfaces.IFieldChangeListener;

public class IndustriesFormFragment extends FormFragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this, onCreateOptionsMenu is not called and the Done item never appears.
        setHasOptionsMenu(true);
        if (((BaseActivity) getActivity()).getSupportActionBar() != null) {
            ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.Industries);
            ((BaseActivity) getActivity()).getSupportActionBar().setHomeButtonEnabled(false);
            ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        // The listener is set before super.onCreateView runs, so it is in place before the base
        // view is created.
        setListener(new IFieldChangeListener() {

            @Override
            public boolean canChange(Field field) {
                // Wraps the same native object that mFormSession uses, rather than passing
                // mFormSession itself.
                FormSession formInstance = new FormSession(mFormSession.getNativeObject(), false);
                com.evravio.magicplan.core.swig.Field magicPlanField = SymbolManager.get().getField(field.getID());
                // A true result causes a full redraw of all cells, not just the edited one.
                if (Industries.Get().onUpdateField(formInstance, magicPlanField)) {
                    updateAllCells(true);
                }

                // Only the crime field set to true reaches the subscription check; clearing it or
                // editing any other field shows nothing.
                if ((field.getID().equals(Industries.GetCrimeID()))
                        && formInstance.getWorkingInstance().getValue(Industries.GetCrimeID(), false).asBool()) {
                    if (!Session.hasSubscriptionPro()) {
                        onCrimeSelectedAlertDialog();
                    }
                }
                // The edit is accepted in every case, whether or not the dialog appears.
                return true;
            }

            @Override
            public boolean canChange(Field field, String path) {
                // Changes that come with a path are always refused.
                return false;
            }
        });
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inherited items are removed so Done is the only entry.
        menu.clear();
        // The item's id is Menu.NONE (0), which is the value onOptionsItemSelected tests for.
        MenuItem item = menu.add(Menu.NONE, Menu.NONE, Menu.NONE, R.string.Done);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    }

    @Override
    public boolean canCloseFragment() {
        // The result is set on every close attempt, even when the base class then returns false.
        getActivity().setResult(Activity.RESULT_OK);
        return super.canCloseFragment();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == Menu.NONE) {
            // Done behaves exactly like the back key, so it goes through the activity's normal
            // back handling.
            this.getActivity().onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void onCrimeSelectedAlertDialog() {
        BaseActivity activity = (BaseActivity) getActivity();
        // No dialog is shown while the activity reports it is not up and running.
        if (!activity.isUpAndRunning()) {
            return;
        }
        AlertDialogFragment dialogFragment = new AlertDialogFragment();
        Bundle arguments = new Bundle();
        dialogFragment.setListener(new AlertDialogFragment.Listener() {
            @Override
            public void onOk() {

            }

            @Override
            public void onCancel() {

            }
        });
        // Only a message and an OK label are passed, and both listener callbacks are empty, so the
        // dialog simply informs and then closes.
        arguments.putString("Message", getString(R.string.BusinessForCSI));
        arguments.putString("OK", getString(R.string.OK));
        dialogFragment.setArguments(arguments);
        dialogFragment.show(getActivity().getSupportFragmentManager(), null);
    }

    /**
     * Follows the same steps as the crime dialog, but with the missing-industries message and a
     * button labelled Done.
     */
    public void chooseIndustriesAlertView() {
        BaseActivity activity = (BaseActivity) getActivity();
        if (!activity.isUpAndRunning()) {
            return;
        }
        AlertDialogFragment dialogFragment = new AlertDialogFragment();
        Bundle arguments = new Bundle();
        dialogFragment.setListener(new AlertDialogFragment.Listener() {
            @Override
            public void onOk() {

            }

            @Override
            public void onCancel() {

            }
        });
        arguments.putString("Message", getString(R.string.IndustriesMissingMessage));
        arguments.putString("OK", getString(R.string.Done));
        dialogFragment.setArguments(arguments);
        dialogFragment.show(getActivity().getSupportFragmentManager(), null);
    }
}
