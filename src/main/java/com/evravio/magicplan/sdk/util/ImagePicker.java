/*
 * Gets one image for a caller and returns its file path as the activity result under "path". If
 * the starting intent carries a non-empty "path", the nested ImagePickerEditor is opened on that
 * file with request code 100, and its result is passed straight back. Otherwise a bottom sheet
 * offers camera or gallery, and the first received path is returned. mWaitingForResult stops the
 * back-stack listener from cancelling while another activity is open, and mDidStart, saved across
 * recreation, makes sure the launch in onStart happens once.
 */
package com.evravio.magicplan.sdk.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.fragment.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.base.BasePhotoActivity;
import com.evravio.magicplan.ui.common.activities.PictureEditionActivity;

import com.evravio.magicplan.util.Utils;

import java.io.File;
import java.util.ArrayList;

public class ImagePicker extends BasePhotoActivity {
    
    String mUri;
    String mPath;
    /**
     * Set to true before a camera, gallery or editor launch, so that an empty back stack does not
     * cancel the pick while the result is still pending.
     */
    boolean mShowProgressOnResume;
    boolean mWaitingForResult = false;
    
    /**
     * Editor for an existing image file at mPath. Replacements are written to that same path, and
     * the caller is told either that the path changed or that the image was removed.
     */
    public static class ImagePickerEditor extends PictureEditionActivity {
        private boolean mImageHasChanged;
        String mPath;
        
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // extras comes from PictureEditionActivity; "path" is the file this editor reads and
            // overwrites.
            mPath = extras.getString("path");
        }
        
        @Override
        public void onPictureDimensionsKnown(int width, int height) {
            // The reported dimensions are not used; the image is simply loaded from mPath into
            // picture.
            getImageLoader().loadImage(mPath, picture);
        }
        
        @Override
        public void onDelete(View v) {
            picture.setImageDrawable(null);
            Intent intent = new Intent();
            // The caller is told the picture was removed via the "removed" flag instead of a path.
            intent.putExtra("removed", true);
            setResult(RESULT_OK, intent);
            finish();
        }
        
        @Override
        public void onExport(View v) {
        	// The parent folder's name is the title and description of the exported image; for
        	// example "/photos/room3/img.jpg" gives "room3".
        	final String name = new File(mPath).getParentFile().getName(); 

        	new AsyncTask<Void, Void, Void>()
            {              
                @Override
                protected Void doInBackground(Void... params)
                {
                	Bitmap bmp;
                	try {
                		bmp = BitmapFactory.decodeFile(mPath);
                	}
                	catch (OutOfMemoryError ooME) {
                		// If decoding at full size runs out of memory, the helper is used instead.
                		bmp = Utils.decodeBestPossibleBimapFromFile(mPath);
                	}
                	MediaStore.Images.Media.insertImage(getContentResolver(), bmp, name, name); 
                    return null;
                }
                
                @Override
                protected void onPostExecute(Void result)
                {
                	Toast.makeText(ImagePickerEditor.this, R.string.SavedToAlbum, Toast.LENGTH_LONG).show();
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        
        @Override
        public void onRequestPhotoFromGallery(View v) {
            // The view's tag hands mPath to the base class with the gallery request.
            v.setTag(mPath);
            super.onRequestPhotoFromGallery(v);
        }
        
        @Override
        public void onPicturesReceivedFromGallery(ArrayList<String> photoPaths) {
            // Reloads from mPath, not from photoPaths, since the edited image is expected at
            // mPath.
            getImageLoader().loadImage(mPath, picture);
            mImageHasChanged = true;
        }
        
        @Override
        public void onPicturesReceivedFromCamera(ArrayList<String> photoPaths) {
            // Only the first camera photo is used; it overwrites mPath, and an empty list throws
            // here.
            Utils.copyfile(photoPaths.get(0), mPath);
            mImageHasChanged = true;
            // Posting to picture queues the reload on the UI thread after the copy has finished.
            picture.post(new Runnable() {
                @Override
                public void run() {
                    getImageLoader().loadImage(mPath, picture);
                }
            });
        }
        
        @Override
        public void onBackPressed() {
        	// An unchanged image falls back to the default back behaviour, so the caller receives
        	// RESULT_CANCELED.
        	if (mImageHasChanged) {
        		Intent intent = new Intent();
                intent.putExtra("path", mPath);
                setResult(RESULT_OK, intent);
                finish();
        	}
        	else {
        		super.onBackPressed();
        	}
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved so a recreated activity does not open the editor or the picker a second time.
        outState.putBoolean("mDidStart", mDidStart);
        super.onSaveInstanceState(outState);
    }
    
    boolean mDidStart = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        
        // Window features have to be requested before content is added, so this runs ahead of
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        mUri = getIntent().getStringExtra("uri");
        mPath = getIntent().getStringExtra("path");
        
        if (savedInstanceState != null) {
            mDidStart = savedInstanceState.getBoolean("mDidStart", false);
        }
        
        setContentView(R.layout.activity_image_picker);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // An empty back stack while no result is pending means the user backed out, and
                // the pick is cancelled.
                if (!mWaitingForResult) {
	                FragmentManager manager = getSupportFragmentManager();
	                if (manager != null) {
	                    int backStackEntryCount = manager.getBackStackEntryCount();
	                    if (backStackEntryCount == 0) {
	                        setResult(RESULT_CANCELED);
	                        finish();
	                    }
	                }
	                else {
	                	setResult(RESULT_CANCELED);
	                    finish();
	                }
                }
            }
        });
    }
    
  
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 is the editor; its result code and intent, holding "path" or "removed",
        // go straight to the caller.
        if (requestCode == 100) {
        	setResult(resultCode, data);
        	finish();
        }
        else if (resultCode != RESULT_OK && (requestCode == 998 || requestCode == 999)) {
            showProgress(false);
            setResult(RESULT_CANCELED);
            finish();
        }
        
        // Reached for every request code, so the base class still gets to handle the camera and
        // gallery results.
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again each time the activity becomes visible, such as on return from the
        // editor; the flag keeps the launch to the first start.
        if (!mDidStart) {
            mDidStart = true;
            if (mPath != null && !mPath.isEmpty()) {
                mWaitingForResult = true;
                Intent i = new Intent(ImagePicker.this, ImagePickerEditor.class);
                i.putExtra("path", mPath);
                startActivityForResult(i, 100);
            }
            else {
                openImagePickerBottomSheet(false, true);
            }
        }
    }
    

    @Override
    public void onRequestPhotoFromCamera(View v) {
    	// Set before the base class starts the camera, which may change the back stack.
    	mWaitingForResult = true;
    	showProgress(true);
    	super.onRequestPhotoFromCamera(v);
    }
    
    @Override
    public void onRequestPhotoFromGallery(View v) {
    	mWaitingForResult = true;
    	showProgress(true);
        super.onRequestPhotoFromGallery(v);
    }

    public void onCancelAddPhoto(View v) {
    	setResult(RESULT_CANCELED);
    	finish();
    }
    
    @Override
    public void onPicturesReceivedFromCamera(ArrayList<String> photoPaths) {
        Intent intent = new Intent();
        // Returns only the first path; an empty list throws.
        intent.putExtra("path", photoPaths.get(0));
        showProgress(false);
        setResult(RESULT_OK, intent);
        finish();
    }
    
    @Override
    public void onPicturesReceivedFromGallery(ArrayList<String> photoPaths) {
    	showProgress(false);
        Intent intent = new Intent();
        intent.putExtra("path", photoPaths.get(0));
        setResult(RESULT_OK, intent);
        finish();
    }
}
