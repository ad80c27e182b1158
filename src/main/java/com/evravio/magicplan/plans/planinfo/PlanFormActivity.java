/*
 * Edits a plan passed in the launching intent under "plan" through the base form activity, with a
 * listener that vets each change. Every field may change, but a new interiorWallWidth value must
 * parse as a number. Below 0.8 it is accepted after a confirmation dialog whose OK stores it,
 * upgrades and saves the plan and regenerates its bitmap behind a progress indicator; from 0.8 up
 * it is refused with a warning.
 */
package com.evravio.magicplan.plans.planinfo;

import android.os.Bundle;

import com.evravio.magicplan.R;
import com.evravio.magicplan.sdk.editor.form.FormActivity;
import com.evravio.magicplan.core.model.Plan;
import com.evravio.magicplan.core.model.form.Field;
import com.evravio.magicplan.util.Storage;
import com.evravio.magicplan.ui.common.fragments.AlertDialogFragment;

/**
 * Only field 'interiorWallWidth' implemented
 * 
 */
public class PlanFormActivity extends FormActivity {

	/**
	 * Currently Edited Plan / Project
	 */
	Plan mPlan;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Load baundle (Plan to be edited)
		mPlan = (Plan) getIntent().getSerializableExtra("plan"); //$NON-NLS-1$
		// mPlan is already set before the base onCreate runs, because retrieveParameters
		// dereferences it.
		super.onCreate(savedInstanceState);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		setListener(new Listener() {
			@Override
			public boolean canChange(Field field) {
				return true;
			}
			
			@Override
			public boolean canChange(Field field, String value) {
				boolean result = true;
				if (field.getId().equals("interiorWallWidth")) {
					// Text that is not a number is rejected.
					final double newWallThickness;
					try {
						newWallThickness = Double.valueOf(value);
					} catch (NumberFormatException e) {
						return false;
					}
					// Example: "0.5" takes this branch and returns true while the dialog waits for
					// OK, and so does any negative value; "1.2" goes to the else branch and
					// returns false.
					if (newWallThickness < 0.8) {
						AlertDialogFragment af = new AlertDialogFragment();
						af.setMessage( getResources().getString(R.string.MustReassemblePlan));
						af.setCancel(true);
						af.show(PlanFormActivity.this.getSupportFragmentManager(), null);
						af.setListener(new AlertDialogFragment.Listener() {
							@Override
							public void onOk() {
								// The thickness reaches the plan only when OK is pressed; onCancel
								// does nothing.
								mPlan.setInteriorWallThickness(newWallThickness);
								// Redraw plan with new parameters
								mPlan.upgrade();
								mPlan.save();
								showProgress(true);
								Storage.generatePlanBitmapAsync(mPlan, PlanFormActivity.this, new Storage.OnPlanBitmapGeneratedListener() {
									@Override
									public void onBitmapGenerated(boolean result) {
										// Runs when the asynchronous generation ends; the
										// indicator is hidden whatever the result.
										showProgress(false);
									}
								});
							
							}
							
							@Override
							public void onCancel() {
							}
						});
					} 
					else {
						AlertDialogFragment af = new AlertDialogFragment();
						af.setMessage( getResources().getString(R.string.ValueTooLarge));
						af.show(PlanFormActivity.this.getSupportFragmentManager(), null);
						result = false;
					}
				}
				return result;
			}
		});
		
	}

	@Override
	protected void retrieveParameters() {
		mSymbolInstance = mPlan;
		mBasePath = mPlan.getName();
	}

}
