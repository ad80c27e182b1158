package com.evravio.magicplan.ui.edition.models;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.evravio.magicplan.core.swig.FloorType;
import com.evravio.magicplan.core.swig.ImportedBackgroundProperties;
import com.evravio.magicplan.core.swig.PlanData;
import com.evravio.magicplan.util.BitmapUtil;

import java.io.File;

/**
 * Loads and caches the imported background image of one plan and floor type.
 */
public class ImportedBackground {
    private PlanData mPlan;
    private FloorType mFloorType;


    private Bitmap mBackgroundImage;//lazy loading

    private boolean mIsLandSurvey;
    private boolean mVisible = true;
    // 0 until a scale is set: the image is then drawn one pixel per plan unit.
    private float mScale;

    private File file;

    public ImportedBackground(PlanData plan, FloorType floorType) {
        mPlan = plan;
        mFloorType = floorType;
    }

    public ImportedBackground(PlanData plan, int floorType, boolean isLandSurvey) {
        this(plan, FloorType.swigToEnum(floorType));
        mIsLandSurvey = isLandSurvey;
    }

    /**
     * file is set only by getImage or deleteImage. Before either runs, this returns an empty
     * string.
     */
    public String getFullPath() {
        if (file == null)
            return "";
        return file.getPath();
    }

    public Bitmap getImage() {
        // Once decoded, the bitmap is kept. While the file is missing, each call rebuilds the path
        // and checks the disk again.
        if (null == mBackgroundImage) {
            String basePath = ImportedBackgroundProperties.GetImagePath(mPlan, mFloorType);
            file = new File(basePath);
            if (file.exists() && null == mBackgroundImage) {
                mBackgroundImage = BitmapUtil.decodeBitmapFromFile(basePath);
            }
        }

        return mBackgroundImage;
    }

    public void deleteImage() {
        String basePath = ImportedBackgroundProperties.GetImagePath(mPlan, mFloorType);
        file = new File(basePath);
        if (file.exists()) {
            file.delete();
        }
        mBackgroundImage = null;
    }

    /**
     * On the first call this decodes the whole bitmap from disk.
     */
    public boolean hasImage() {
        return getImage() != null;
    }

    /**
     * The background shows while its image is on disk and it was not hidden.
     */
    public boolean isVisible() {
        return mVisible && hasImage();
    }

    public void setVisible(boolean visible) {
        mVisible = visible;
    }

    public float getScale() {
        return mScale;
    }

    public void setScale(float scale) {
        mScale = scale;
    }

    /**
     * Plan units per image pixel when no scale was set: draw() then puts one pixel per plan unit.
     */
    public float getDefaultScaleForBackGround() {
        return 1f;
    }

    /**
     * Draws the image with its top-left corner at the plan origin, on a canvas already moved and
     * scaled to plan units by the view.
     */
    public void draw(Canvas canvas, float scale, View view) {
        Bitmap image = getImage();
        if (image != null) {
            canvas.save();
            if (mScale != 0) {
                canvas.scale(mScale, mScale);
            }
            canvas.drawBitmap(image, 0f, 0f, null);
            canvas.restore();
        }
    }
}
