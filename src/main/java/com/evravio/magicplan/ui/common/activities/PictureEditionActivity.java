/*
 * Base screen for viewing and editing one picture. Subclasses supply the export and delete actions
 * and react once the picture's on-screen size is known. onCreate inflates the layout and keeps the
 * intent extras. It then waits for the first layout pass that gives the image view a usable width,
 * stores that size and hands it to onPictureDimensionsKnown. The size is saved across recreation,
 * and the image loader is built from whatever size is stored when it is first requested.
 */
package com.evravio.magicplan.ui.common.activities;

import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.base.BasePhotoActivity;
import com.evravio.magicplan.util.imageloader.ImageFetcher;

public abstract class PictureEditionActivity extends BasePhotoActivity
{
    //VIEWS
    protected ImageView picture;

    protected int imageW;
    protected int imageH;
    protected Bundle extras;

    private ImageFetcher imageLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // A restored size is in place before layout, so getImageLoader can use it even before the
        // listener fires again.
        if (savedInstanceState != null) {
            imageW = savedInstanceState.getInt("width");
            imageH = savedInstanceState.getInt("height");
        }

        setContentView(R.layout.activity_picture_edition);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.Info);

        extras = getIntent().getExtras();

        picture = findViewById(R.id.picture_image_view);

        picture.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                // Widths of 10 px or less are treated as a pass where the view is not sized yet.
                // The listener removes itself after the first accepted pass, so
                // onPictureDimensionsKnown runs only once per onCreate.
                if (picture.getWidth() > 10) {
                    imageH = picture.getHeight();
                    imageW = picture.getWidth();
                    onPictureDimensionsKnown(picture.getWidth(), picture.getHeight());
                    picture.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {

        outState.putInt("width", imageW);
        outState.putInt("height", imageH);
        super.onSaveInstanceState(outState);
    }

    public abstract void onPictureDimensionsKnown(int width, int height);

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    public ImageFetcher getImageLoader()
    {
        // The loader is built once, with imageW and imageH as they are at the first call; later
        // size changes do not reach it.
        if (imageLoader == null) {
            imageLoader = new ImageFetcher(this, imageW, imageH);
        }
        return imageLoader;
    }

    public void onImport(View v)
    {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The picked image comes back through onActivityResult with request code 999.
        startActivityForResult(intent, 999);
    }

    public abstract void onExport(View v);

    public abstract void onDelete(View v);
}
