/*
 * Shows one plan as a pager page. With no arguments it inflates a blank new-plan layout; otherwise
 * it reads the plan metadata from the "plan" argument, fills in the name and address, and waits
 * for a layout pass with sized image views before loading the plan picture and floor-plan
 * thumbnail. Clicks on trash, duplicate, export and the info area are forwarded to the host
 * activity by plan name. While the page is resumed, a handler-driven runnable cycles the file-type
 * icon. The thumbnail decodes in an AsyncTask that onPause cancels and onResume restarts.
 */
package com.evravio.magicplan.plans.myplans;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import com.evravio.magicplan.basecomponents.BaseFragment;
import com.evravio.magicplan.R;
import com.evravio.magicplan.MPEnvironment;
import com.evravio.magicplan.core.model.Plan;
import com.evravio.magicplan.util.Storage;
import com.evravio.magicplan.core.rendering.ImageLoader;
import com.evravio.magicplan.util.Session;

import java.io.File;

public class PlanPagerItemFragment extends BaseFragment implements
		View.OnClickListener {

	/**
	 * Stays null on the new-plan page, as do the views and the handler; the null checks in
	 * setPurchased, onResume and onPause rely on that.
	 */
	private Plan.PlanMetaInfo plan;
	private View trash, export, duplicate;
	private ViewGroup planInfoLayout;
	private TextView planName, address1, address2, purchasedTv;
	private ImageView planThumb, picture, fileType;
	private MyPlanCallbacks planCallbacks;
	private Runnable runnable;
	private Handler handler;
	private ImageLoader planPicLoader;
	private AsyncTask<File, Void, Bitmap> imageLoadTask;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the hosting activity does not implement MyPlanCallbacks.
		planCallbacks = (MyPlanCallbacks) activity;
	}

	public Plan.PlanMetaInfo getPlan() {
		return plan;
	}

	/**
	 * Shows the bought label only when the session reports this plan as activated; does nothing
	 * before the item layout is inflated.
	 */
	public void setPurchased() {
		if (purchasedTv != null) {
			purchasedTv
					.setVisibility(Session.isThePlanActivated(plan.planId,
							plan.creditStatus) ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view;
		if (getArguments() == null) {
			view = inflater
					.inflate(
							R.layout.fragment_plans_myplans_pager_new_plan,
							container, false);
		} else {
			plan = (Plan.PlanMetaInfo) getArguments().getSerializable("plan");
			view = (ViewGroup) inflater.inflate(
					R.layout.fragment_plans_myplans_pager_item, container,
					false);

			planName = (TextView) view.findViewById(R.id.plan_title);
			address1 = (TextView) view.findViewById(R.id.street);
			address2 = (TextView) view.findViewById(R.id.city_province_country);
			planThumb = (ImageView) view.findViewById(R.id.plan_thumb);
			planInfoLayout = (ViewGroup) view.findViewById(R.id.plan_info_layout);
			picture = (ImageView) view.findViewById(R.id.nopicture);
			purchasedTv = (TextView) view.findViewById(R.id.bought);
			fileType = (ImageView) view.findViewById(R.id.filetype);
			runnable = new Runnable() {

				// Fetched once when the runnable is built, in dxf, jpg, pdf, web order, which is
				// the order the icon cycles through.
				Drawable[] fileTypesDrawables = new Drawable[] {
						getActivity().getResources().getDrawable(
								R.drawable.dxf),
						getActivity().getResources().getDrawable(R.drawable.jpg),
						getActivity().getResources().getDrawable(R.drawable.pdf),
						getActivity().getResources().getDrawable(R.drawable.web) };

				int index = 0;

				@Override
				public void run() {
					// Fades from the current drawable to the next; index is pre-incremented, so
					// with four drawables successive runs go 0 to 1, 1 to 2, 2 to 3, then 3 to 0.
					Drawable[] transitionLayers = new Drawable[] {
							fileTypesDrawables[index % fileTypesDrawables.length],
							fileTypesDrawables[++index %
									fileTypesDrawables.length] };

					TransitionDrawable transitionDrawable = new TransitionDrawable(
							transitionLayers);
					transitionDrawable.setCrossFadeEnabled(true);
					fileType.setImageDrawable(transitionDrawable);
					transitionDrawable.startTransition(400);
					// Reposts itself every 1500 ms, longer than the 400 ms fade; onPause ends the
					// loop by removing these callbacks.
					handler.postDelayed(this, 1500);
				}
			};
			handler = new Handler();
			trash = view.findViewById(R.id.trash);
			export = view.findViewById(R.id.export);
			duplicate = view.findViewById(R.id.duplicate);

			trash.setOnClickListener(this);
			export.setOnClickListener(this);
			duplicate.setOnClickListener(this);
			planInfoLayout.setOnClickListener(this);

			// Filling in plan info
			planName.setText(plan.name);
			ViewTreeObserver vto = view.getViewTreeObserver();
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

				@Override
				public void onGlobalLayout() {
					// A layout pass can arrive before the views are measured; returning early
					// keeps the listener installed until both exceed 10 pixels, so the loader gets
					// real dimensions.
					if (picture.getWidth() > 10 && planThumb.getWidth() > 10) {
						planPicLoader = new ImageLoader(getActivity(),
								picture.getWidth(), picture.getHeight());
						if (plan.name != null && !plan.name.isEmpty()) {
							loadPlan(plan);
						}
					} else {
						return;
					}
					// Removed only after a sized layout, so the loader is built once.
					ViewTreeObserver obs = picture.getViewTreeObserver();
					obs.removeGlobalOnLayoutListener(this);
				}
			});
			setPurchased();

			if (MPEnvironment.csiBuild()) {
				TextView tv = (TextView) view
						.findViewById(R.id.exportButton);
				tv.setText(R.string.CSIExport);
			}
		}

		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (planInfoLayout != null) {
			planInfoLayout.setEnabled(true);
			planInfoLayout.setClickable(true);
		}
		if (handler != null) {
			handler.post(runnable);
		}
		// Only a task that onPause cancelled is restarted; one that finished or never started is
		// left alone.
		if (imageLoadTask != null && imageLoadTask.isCancelled()) {
			loadImageAsync(new File(Storage.getPlanDirectory(getActivity(),
					plan.name), "floorplan.png"), planThumb);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (handler != null) {
			handler.removeCallbacks(runnable);
		}
		if (imageLoadTask != null
				&& imageLoadTask.getStatus() != AsyncTask.Status.FINISHED) {
			// A cancelled AsyncTask never calls onPostExecute, so onResume starts the load again.
			imageLoadTask.cancel(true);
		}
	}

	private void loadPlan(Plan.PlanMetaInfo plan) {
		int i;
		// Uses the saved photo if its file exists; otherwise it shows a placeholder chosen by plan
		// type.
		if (plan.picture != null && new File(plan.picture).exists()) {
			planPicLoader.loadImage(plan.picture, picture);
		} else {
			// type 1 is a residential plan
			i = plan.type == 1 ? R.drawable.nopicture
					: R.drawable.nopicturecommercial;

			picture.setImageResource(i);
		}

		final File file = new File(
				Storage.getPlanDirectory(getActivity(), plan.name),
				"floorplan.png");

		if (file.exists()) {
			loadImageAsync(file, planThumb);
		}
		// Plan info
		address1.setText(plan.addressLine);

		address2.setText(buildAddress2(plan));
	}

	/**
	 * Joins city, admin area and country with ", ", skipping null or empty parts. A separator
	 * follows a part only if a later part is non-empty, so "Springfield", "" and "Ruritania" give
	 * "Springfield, Ruritania". If all three are empty, the result is "".
	 */
	private String buildAddress2(Plan.PlanMetaInfo plan) {
		final String[] strings = new String[] { plan.city, plan.adminArea,
				plan.country };
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < strings.length; i++) {
			if (strings[i] != null && !strings[i].isEmpty()) {
				sb.append(strings[i]);
			} else {
				continue;
			}
			for (int j = i + 1; j < strings.length; j++) {
				if (strings[j] != null && !strings[j].isEmpty()) {
					sb.append(',').append(' ');
					break;
				}
			}
		}
		return sb.toString();
	}

	@Override
	public void onClick(View v) {
		if (v == trash) {
			planCallbacks.onDeletePlan(plan.name);
		} else if (v == duplicate) {
			planCallbacks.onDuplicatePlan(plan.name);
		} else if (v == export) {
			planCallbacks.onExportPlan(plan.name);
		} else if (v == planInfoLayout) {
			planCallbacks.onEditPlan(plan.name);
			// Disabled so repeated taps send only one edit call; onResume enables it again.
			planInfoLayout.setEnabled(false);
		}
	}

	public void onEditPlan(View v) {
	}

	/**
	 * Decodes the file on the thread-pool executor and sets the result, which may be null if
	 * decoding fails, on the view from the main thread. Only the latest task is kept in
	 * imageLoadTask.
	 */
	private void loadImageAsync(File path, ImageView iv) {
		imageLoadTask = new AsyncTask<File, Void, Bitmap>() {

			@Override
			protected Bitmap doInBackground(File... params) {
				Bitmap bmp = BitmapFactory.decodeFile(params[0]
						.getAbsolutePath());
				return bmp;
			}

			@Override
			protected void onPostExecute(Bitmap result) {
				iv.setImageBitmap(result);
			}
		};

		imageLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, path);
	}
}
