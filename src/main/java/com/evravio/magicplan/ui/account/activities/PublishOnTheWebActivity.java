/*
 * Lets the user turn web publishing of one plan on or off and, while the plan is public, preview
 * or copy its URL. The plan id is mandatory: it comes from the Intent or saved state, and onCreate
 * throws without it. updateUI reads the plan's meta and sets the switch, buttons and text from its
 * published status; every path here that changes that status ends by calling updateUI. Publishing
 * is handed to PublishOnTheWebFragment, and onPublished, when called, logs an analytics event and
 * marks the plan public locally. Unpublishing sends a web request and marks the plan private only
 * when the response has status 0.
 */
package com.evravio.magicplan.ui.account.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.api.AppPreferences;
import com.evravio.magicplan.core.api.Services;
import com.evravio.magicplan.core.model.WebServiceResponse;
import com.evravio.magicplan.core.swig.Industries;
import com.evravio.magicplan.core.swig.PlanMeta;
import com.evravio.magicplan.core.swig.ProjectManagerPrivate;
import com.evravio.magicplan.core.swig.Session;
import com.evravio.magicplan.core.swig.swig;
import com.evravio.magicplan.network.requests.WebServiceRequest;
import com.evravio.magicplan.network.tasks.WebServiceWithCallbackTask;
import com.evravio.magicplan.ui.account.fragments.PublishOnTheWebFragment;
import com.evravio.magicplan.ui.base.BaseActivity;
import com.evravio.magicplan.ui.common.interfaces.ISimpleTaskCallback;
import com.evravio.magicplan.util.FragmentsSliderUtil;

import java.security.InvalidParameterException;
import java.util.HashMap;

public class PublishOnTheWebActivity extends BaseActivity {

    /**
     * Set in onCreate from the Intent or saved state, and written back in onSaveInstanceState
     * under the same key.
     */
    public String mPlanId;

    @BindView(R.id.planAccessibleText)
    TextView planAccessibleText;

    @BindView(R.id.textViewUrl)
    TextView textViewUrl;

    @BindView(R.id.previewButton)
    Button previewButton;

    @BindView(R.id.copyUrlButton)
    TextView copyUrlButton;

    @Override
    protected boolean hasActionBarOverlay() {
        return false;
    }

    /**
     * Built from the configured cloud base, then /plan/, then the id; for example, plan id abc
     * gives the cloud URL followed by /plan/abc.
     */
    private String getPublishedWebUrl() {
        return AppPreferences.getCloudUrl() + "/plan/" + mPlanId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_web);
        ButterKnife.bind(this);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //restore mandatory parameters
        if (savedInstanceState == null) {
            mPlanId = getIntent().getStringExtra("EXTRA_PLAN_ID");
        } else {
            // After recreation, the id comes from the bundle that onSaveInstanceState wrote under
            // the same key.
            mPlanId = savedInstanceState.getString("EXTRA_PLAN_ID");
        }

        // Fails fast, since the meta lookup, the URL and the requests below are all keyed by this
        // id.
        if (mPlanId == null) {
            throw new InvalidParameterException("Missing mandatory parameter 'planId'");
        }

        updateUI();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("EXTRA_PLAN_ID", mPlanId);
    }

    public void updateUI() {
        PlanMeta planMeta = ProjectManagerPrivate.Instance().getMeta(mPlanId);
        // Without meta the views are left untouched, including whatever position the user just
        // gave the switch.
        if (planMeta == null){
            return;
        }
        boolean isPublic = planMeta.getPublishedOnTheWeb() == PlanMeta.PublishedStatus.STATUS_PUBLIC;
        SwitchCompat switchCompat = findViewById(R.id.publish_switch);
        switchCompat.setChecked(isPublic);
        // Listeners are set again on every call; each set replaces the previous listener, so
        // repeated updateUI calls don't stack handlers.
        switchCompat.setOnClickListener(v -> onWebPublishSwitch(v));
        previewButton.setOnClickListener(v -> onPreview());
        copyUrlButton.setOnClickListener(v -> onCopyUrl());

        // Preview and copy are offered only while the plan is public, the only time a URL is
        // shown.
        if (isPublic) {
            previewButton.setVisibility(View.VISIBLE);
            copyUrlButton.setVisibility(View.VISIBLE);

            planAccessibleText.setText(R.string.PlanAccessible);
            textViewUrl.setText(getPublishedWebUrl());
        } else {
            previewButton.setVisibility(View.GONE);
            copyUrlButton.setVisibility(View.GONE);

            planAccessibleText.setText(R.string.PlanNotAccessible);
            textViewUrl.setText("");
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home acts as back.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void onWebPublishSwitch(View view) {
        // The switch has already toggled when the click arrives, so isChecked is the state the
        // user asked for, not the stored status.
        boolean isChecked = ((SwitchCompat) view).isChecked();

        if (isChecked) {
            // publish
            publish();
        } else {
            // unpublish
            unPublish();
        }
    }

    public void onPreview() {
        openLinkInChrome(getPublishedWebUrl());
    }

    public void onCopyUrl() {
        // The clip label is fixed text; only the URL is the copied content.
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("text label", getPublishedWebUrl());
        clipboard.setPrimaryClip(clip);
    }

    public void publish() {
        sendAnalyticsBeforePublish();

        // The fragment receives only the plan id and replaces whatever is in fragment_container.
        Fragment fragment = new PublishOnTheWebFragment();

        Bundle args = new Bundle();
        args.putString("EXTRA_PLAN_ID", mPlanId);
        fragment.setArguments(args);

        FragmentsSliderUtil.replaceFragment(this, fragment, false,
                false, R.id.fragment_container);
    }

    private void sendAnalyticsBeforePublish() {
        if (Industries.IsRealEstate()) {
            ProjectManagerPrivate.Instance().getPlan(mPlanId).getValue(
                    swig.getFieldPropertyPrice(), true).asString();
        }
    }

    public void onPublished()
    {
        HashMap<String, String> props = new HashMap<>();
        props.put("project_id", mPlanId);
        Services.getAnalyticsService().track("Project Publishing Succeeded", props);

        //mark plan as published
        Session.get().processPublishOnTheWebSetPublic(mPlanId);

        //update UI, for example it changes the (Publish Button)
        updateUI();
    }

    public void unPublish() {
        // The network Session is written in full because the imported Session is the swig class
        // used for local state changes.
        WebServiceRequest wsRequest = com.evravio.magicplan.network.Session.getShowPlanRequest(mPlanId, false);

        // Progress is shown before the task starts and hidden first thing in the callback,
        // whatever the outcome.
        showProgress(true);

        WebServiceWithCallbackTask task = new WebServiceWithCallbackTask(
                new ISimpleTaskCallback<WebServiceResponse>() {
                    @Override
                    public void onSuccess(WebServiceResponse webServiceResponse) {
                        PublishOnTheWebActivity.this.showProgress(false);

                        // Local state changes only on status 0. On a null response or a non-zero
                        // status, updateUI puts the switch and text back to the plan's unchanged state.
                        if (webServiceResponse != null && webServiceResponse.status == 0) {

                            PlanMeta projectInfo = ProjectManagerPrivate.Instance().getMeta(mPlanId);

                            // If the meta is gone by then, nothing is marked and the views stay as
                            // they are.
                            if (projectInfo == null) {
                                return;
                            }

                            Session.get().processPublishOnTheWebSetPrivate(mPlanId);

                            //update UI, for example it changes the (Publish Button)
                            updateUI();
                        } else {
                            updateUI();
                        }
                    }
                });

        // AsyncTask runs the request off the main thread and calls onPostExecute, and so this
        // callback, on the main thread.
        task.execute(wsRequest);
    }

}
