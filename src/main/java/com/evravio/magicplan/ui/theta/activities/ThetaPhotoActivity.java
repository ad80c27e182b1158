/*
 * Shows one camera photo full screen by loading it from a file path and drawing it in a GL view
 * that the user can rotate. onCreate reads the path and the yaw, pitch and roll extras, then Glide
 * decodes the file off the main flow and calls back when the bitmap is ready. Only then are the
 * Photo and the GLPhotoView built, added to the layout and given the texture. Both fields stay
 * null until that callback runs, so the resume, pause and destroy handlers check for null before
 * touching them.
 */
package com.evravio.magicplan.ui.theta.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.evravio.magicplan.R;
import com.evravio.magicplan.core.theta.glview.GLPhotoView;
import com.evravio.magicplan.core.theta.model.Photo;
import com.evravio.magicplan.core.theta.model.RotateInertia;
import com.evravio.magicplan.ui.base.BaseActivity;

import java.io.File;

/**
 * Fullscreen activity for camera photo
 */
public class ThetaPhotoActivity extends BaseActivity {

    /**
     * Intent keys a caller fills in; the three angles are passed as strings and parsed here into
     * doubles.
     */
    public static final String EXTRA_PHOTO_PATH = "EXTRA_PHOTO_PATH";
    public static final String EXTRA_YAW = "EXTRA_YAW";
    public static final String EXTRA_ROLL = "EXTRA_ROLL";
    public static final String EXTRA_PITCH = "EXTRA_PITCH";

    @BindView(R.id.loading_spinner)
    ProgressBar spinner;
    @BindView(R.id.theta_photo_layout)
    FrameLayout layout;

    private GLPhotoView mGLPhotoView;
    /**
     * Holds the decoded bitmap with its angles; set only in the load callback and recycled in
     * onDestroy.
     */
    private Photo mPhoto = null;

    @Override
    protected String getAnalyticsScreenName() {
        return "ThetaPhoto::Show";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_theta_photo);
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Intent intent = getIntent();

        String path = intent.getStringExtra(EXTRA_PHOTO_PATH);
        // An empty angle string becomes "0" so that Double.valueOf gets a number, e.g. yaw ""
        // gives 0.0. Callers must supply all three angle extras, because isEmpty is called on each
        // one.
        final String yaw = intent.getStringExtra(EXTRA_YAW).isEmpty() ? "0" : intent.getStringExtra(EXTRA_YAW),
                pitch = intent.getStringExtra(EXTRA_PITCH).isEmpty() ? "0" : intent.getStringExtra(EXTRA_PITCH),
                roll = intent.getStringExtra(EXTRA_ROLL).isEmpty() ? "0" : intent.getStringExtra(EXTRA_ROLL);


        // Loads the bitmap asynchronously, so onCreate returns before the view exists; the spinner
        // stays visible until onResourceReady runs.
        Glide.with(this)
                .asBitmap()
                .load(new File(path).getAbsolutePath())
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        spinner.setVisibility(View.GONE);
                        // A non-numeric angle string such as "abc" would throw
                        // NumberFormatException here.
                        mPhoto = new Photo(resource, Double.valueOf(yaw), Double.valueOf(pitch), Double.valueOf(roll));
                        mGLPhotoView = new com.evravio.magicplan.core.theta.glview.GLPhotoView(ThetaPhotoActivity.this);
                        // The GL view fills the whole frame layout.
                        mGLPhotoView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        layout.addView(mGLPhotoView);

                        // The texture is set after the view is attached, and the inertia setting
                        // controls how rotation continues after a drag.
                        mGLPhotoView.setTexture(mPhoto);
                        mGLPhotoView.setRotateInertia(RotateInertia.INERTIA_50);

                    }
                });
    }

    @Override
    protected void onDestroy() {
        // mPhoto is null if the activity closes before the load finishes, so there is no bitmap to
        // recycle.
        if (mPhoto != null) {
            try {
                mPhoto.getPhoto().recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both fields are null until the photo has loaded, so a resume before that does nothing.
        if (mPhoto != null && mGLPhotoView != null) {
            mGLPhotoView.onResume();
            // The texture is applied again after the view resumes so the photo is drawn once more.
            mGLPhotoView.setTexture(mPhoto);
        }
    }

    @Override
    protected void onPause() {
        // The GL view exists only after the load callback, so pausing before then skips it.
        if (mGLPhotoView != null)
            mGLPhotoView.onPause();
        super.onPause();
    }
}
