/*
 * Drives the form for creating or editing a symbol on top of the dynamic form base. Confirming
 * through the validate menu item first requires a non-empty name. A new symbol, one with no
 * existing ID, then opens a category picker in a separate activity. Only a reply carrying a
 * non-empty category ID stores that category in the form session and closes the fragment with
 * saving enabled. An existing symbol saves and closes directly, and the duplicate and delete
 * fields are left out of the layout when the arguments say the form is not editing.
 */
package com.evravio.magicplan.ui.edition.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.extensions.swig.CoreUtils;
import com.evravio.magicplan.core.swig.Field;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.base.OneFragmentActivity;
import com.evravio.magicplan.ui.edition.models.FieldUi;
import com.evravio.magicplan.ui.symbols.fragments.SelectCategoryFragment;

public class NewSymbolFormFragment extends NewDynamicFormFragment {
    /**
     * Request code that onActivityResult matches to recognise the category picker's reply.
     */
    public static final int REQUEST_CODE_SELECT_CATEGORY = 8001;

    /**
     * Field IDs compared in addField to decide which buttons to drop.
     */
    private static final String FIELD_DUPLICATE_BUTTON = "dynamic.duplicate";
    private static final String FIELD_DELETE_BUTTON = "dynamic.delete";

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The host is cast to BaseActivity to show the Up arrow, and only when both the host and
        // its action bar exist.
        if (getLifecycleActivity() != null && ((BaseActivity) getLifecycleActivity()).getSupportActionBar() != null) {
            ((BaseActivity) getLifecycleActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final View scrollView = view.findViewById(R.id.scrollView);
        // Nested scrolling is turned off on the form's scroll container, and its background is set
        // to white.
        scrollView.setNestedScrollingEnabled(false);
        scrollView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
    }

    @Override
    public void onDone() {
        // The name check comes first: an empty name only shows an alert, and nothing is saved or
        // opened.
        if (!mFormSession.getValue(swig.getFieldDynamicCurrentName()).asString().isEmpty()) {
            // An empty existing ID marks a symbol that has not been saved yet.
            if (mDynamicForm.getExistingID().isEmpty()) {
                // New symbol: ask for its category before saving
                Intent intent = new Intent(getLifecycleActivity(), OneFragmentActivity.class);
                intent.putExtra("fragmentClass", SelectCategoryFragment.class);
                intent.putExtra("plan", CoreUtils.serializedPlanData(mPlan));
                // The picker receives the serialized plan and the category ID taken from this
                // fragment's own arguments.
                intent.putExtra("currentCategoryID", getArguments().getString("currentCategoryID"));
                startActivityForResult(intent, REQUEST_CODE_SELECT_CATEGORY);

                getParentActivity().startTransitionFadeIn();
            } else {
                // mShouldSave is raised before canCloseFragment, so the close runs with saving
                // requested.
                mShouldSave = true;
                super.canCloseFragment();
            }
        } else {
            missingNameAlertView();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inherited menu items are cleared, so only the validate action shows.
        menu.clear();
        inflater.inflate(R.menu.validate, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_validate) {
            onDone();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for the category request with a non-empty categoryID continues. A
        // cancelled picker leaves the form open and unsaved.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_SELECT_CATEGORY && !data.getStringExtra("categoryID").isEmpty()) {
            // The picked category is stored as the dynamic parent category before the
            // save-and-close.
            mFormSession.setValue(swig.getFieldDynamicParentCategory(), swig.FormValueWithString(data.getStringExtra("categoryID")));
            mShouldSave = true;

            super.canCloseFragment();
        }
    }

    @Override
    public FieldUi addField(final Field field, final LinearLayout parent, final int index) {
        // Duplicate and delete buttons are hidden when not editing an existing symbol
        if (!getArguments().getBoolean("INTENT_IS_EDITING", true) && (field.getID().equals(FIELD_DUPLICATE_BUTTON) || field.getID().equals(FIELD_DELETE_BUTTON))) {
            // Returning null means no view is built for this field.
            return null;
        }

        return super.addField(field, parent, index);
    }
}
