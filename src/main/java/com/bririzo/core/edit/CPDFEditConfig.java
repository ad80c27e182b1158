package com.bririzo.core.edit;

import android.graphics.Color;
import android.graphics.Paint;

import com.bririzo.core.utils.ColorUtils;

/**
 * This class is a configuration tool class that allows developers to customize the appearance and mask color of the edit component, font selection color, cursor color, and cursor width of the component
 */
public class CPDFEditConfig {

    private int defaultBoardColor = Color.GRAY;
    private float defaultBoardWidth = 2.0f;
    /**
     * The dash array setters store the array they are given, and the getters return the stored
     * array. Changing the contents of either one changes this config in place.
     */
    private float[] defaultBorderDashArr = new float[] {10,10};
    private float[] focusBorderDashArr = new float[] {10,10};
    private int cropImageBorderColor = Color.argb(0xFF,0x2C,0x69,0xDE);
    private float[] cropImageBorderDashArr = new float[]{30,20};
    private float cropImageBorderWidth = 5.0f;
    /**
     * Defaults to the same color as the crop border and touch nodes. Each of the three can be
     * changed on its own.
     */
    private int focusBorderColor = Color.argb(0xFF,0x2C,0x69,0xDE);
    private float focusBorderWidth = 2.0f;
    private int touchNodeColor = Color.argb(0xFF,0x2C,0x69,0xDE);
    /**
     * Has no initializer, so the radius stays 0 until setTouchNodeRadius is called.
     */
    private float touchNodeRadius;
    private int cursorColor = Color.argb(0xFF,0x2C,0x69,0xDE);
    private float cursorWidth = 4.0f;
    private int whenKeyboardShownMarginBottom = 100;
    /**
     * As an ARGB int, the alpha 0x40 is 64 of 255, about a quarter opacity, over pure blue.
     */
    private int replaceColor = 0x400000FF;
    /**
     * The alpha 0xCC is 204 of 255, so the rectangle is about 80% opaque.
     */
    private int screenshotRectColor = Color.argb(0xCC,0xE5,0xE5,0xFF);
    private float[] screenshotBorderDashArr = new float[]{20,20};
    private int screenshotBorderColor = Color.BLUE;
    /**
     * Fully transparent by default, so the area outside the screenshot frame is not tinted.
     */
    private int screenshotOutsideColor = Color.TRANSPARENT;
    private int screenshotBorderWidth = 5;
    /**
     * The alpha 0x33 is 51 of 255, so selected text is covered by black at 20% opacity.
     */
    private int selectTextColor = Color.argb(0x33,0x00,0x00,0x00);
    /**
     * These drawable ids default to 0, which is never a valid Android resource id. A caller must
     * set them before they can refer to a drawable.
     */
    private int selectDrawableRes;
    private int selectLeftDrawableRes;
    private int selectRightDrawableRes;
    private int rotateAnnotationDrawableRes;

    /**
     * The page rect and screenshot widths are ints while the other widths are floats, so their
     * setters take int.
     */
    private int displayPageRectBorderWidth = 5;
    private int displayPageRectBorderColor = Color.parseColor("#1460F3");
    /**
     * The alpha byte 0x4D is 77, which matches displayPageRectFillAlpha. The border color string
     * has no alpha byte, so it is opaque, which matches the border alpha of 255. Change a color
     * and its alpha together so the two stay consistent.
     */
    private int displayPageRectFillColor = Color.parseColor("#4D1460F3");
    private int displayPageRectBorderAlpha = 255;
    private int displayPageRectFillAlpha = 77;
    private float[] displayPageRectDashArr = new float[] {10,10};


    private boolean visibleEditTextAreaLeftNodes = true;
    private boolean visibleEditTextAreaRightNodes = true;
    private boolean visibleEditTextAreaTopNodes = true;
    private boolean visibleEditTextAreaBottomNodes = true;

    /**
     * Stays null unless setFormPreviewPaint is called, so code that reads getFormPreviewPaint must
     * handle null.
     */
    private Paint formPreviewPaint;

    /**
     * Every field takes its default where it is declared, so this constructor does nothing more.
     */
    public CPDFEditConfig() {
    }

    public int getCropImageBorderColor() {
        return cropImageBorderColor;
    }

    public float getCropImageBorderWidth() {
        return cropImageBorderWidth;
    }

    public int getCursorColor() {
        return cursorColor;
    }

    public float getCursorWidth() {
        return cursorWidth;
    }

    public int getDefaultBoardColor() {
        return defaultBoardColor;
    }

    public float getDefaultBoardWidth() {
        return defaultBoardWidth;
    }

    public float[] getDefaultBorderDashArr() {
        return defaultBorderDashArr;
    }

    public int getDisplayPageRectBorderAlpha() {
        return displayPageRectBorderAlpha;
    }

    public int getDisplayPageRectBorderColor() {
        return displayPageRectBorderColor;
    }

    public int getDisplayPageRectBorderWidth() {
        return displayPageRectBorderWidth;
    }

    public float[] getDisplayPageRectDashArr() {
        return displayPageRectDashArr;
    }

    public int getDisplayPageRectFillAlpha() {
        return displayPageRectFillAlpha;
    }

    public int getDisplayPageRectFillColor() {
        return displayPageRectFillColor;
    }

    public int getFocusBorderColor() {
        return focusBorderColor;
    }

    public float[] getFocusBorderDashArr() {
        return focusBorderDashArr;
    }

    public float getFocusBorderWidth() {
        return focusBorderWidth;
    }

    public Paint getFormPreviewPaint() {
        return formPreviewPaint;
    }

    public float[] getImageCropBorderDashArr() {
        return cropImageBorderDashArr;
    }

    public int getReplaceColor() {
        return replaceColor;
    }

    public int getRotateAnnotationDrawableRes() {
        return rotateAnnotationDrawableRes;
    }

    public int getScreenshotBorderColor() {
        return screenshotBorderColor;
    }

    public float[] getScreenshotBorderDashArr() {
        return screenshotBorderDashArr;
    }

    public int getScreenshotBorderWidth() {
        return screenshotBorderWidth;
    }

    public int getScreenshotOutsideColor() {
        return screenshotOutsideColor;
    }

    public int getScreenshotRectColor() {
        return screenshotRectColor;
    }

    public int getSelectDrawableRes() {
        return selectDrawableRes;
    }

    public int getSelectLeftDrawableRes() {
        return selectLeftDrawableRes;
    }

    public int getSelectRightDrawableRes() {
        return selectRightDrawableRes;
    }

    public int getSelectTextColor() {
        return selectTextColor;
    }

    public int getTouchNodeColor() {
        return touchNodeColor;
    }

    public float getTouchNodeRadius() {
        return touchNodeRadius;
    }

    public int getWhenKeyboardShownMarginBottom() {
        return whenKeyboardShownMarginBottom;
    }

    public boolean isVisibleEditTextAreaBottomNodes() {
        return visibleEditTextAreaBottomNodes;
    }

    public boolean isVisibleEditTextAreaLeftNodes() {
        return visibleEditTextAreaLeftNodes;
    }

    public boolean isVisibleEditTextAreaRightNodes() {
        return visibleEditTextAreaRightNodes;
    }

    public boolean isVisibleEditTextAreaTopNodes() {
        return visibleEditTextAreaTopNodes;
    }

    /**
     * Each setter writes straight into the wrapped config and returns this for chaining. Widths,
     * alphas and arrays are stored as given, with no range or null checks.
     */
    public static class Builder {
        private final CPDFEditConfig editConfig;

        public Builder() {
            this.editConfig = new CPDFEditConfig();
        }

        /**
         * Wraps the given config instead of copying it. Every setter below changes that instance
         * directly, and build returns that same object.
         */
        public Builder(CPDFEditConfig editConfig) {
            this.editConfig = editConfig;
        }

        /**
         * Returns the wrapped instance itself. Setters called on this builder after build keep
         * changing the returned config.
         */
        public CPDFEditConfig build() {
            return editConfig;
        }

        /**
         * Set the border color for cropping the image in the component. The default is blue.
         *
         * @param cropImageBorderColor The border color of the cropping container
         * @return CPDFEditConfig.Builder
         */
        public Builder setCropImageBorderColor(int cropImageBorderColor) {
            this.editConfig.cropImageBorderColor = cropImageBorderColor;
            return this;
        }

        public Builder setCropImageBorderDashArr(float[] cropImageBorderDashArr) {
            this.editConfig.cropImageBorderDashArr = cropImageBorderDashArr;
            return this;
        }

        public Builder setCropImageBorderWidth(float cropImageBorderWidth) {
            this.editConfig.cropImageBorderWidth = cropImageBorderWidth;
            return this;
        }

        /**
         * Set the color of the cursor position.
         *
         * @param cursorColor cursor color
         * @return CPDFEditConfig.Builder
         */
        public Builder setCursorColor(int cursorColor) {
            this.editConfig.cursorColor = cursorColor;
            return this;
        }

        /**
         *  Set the width of the cursor.
         *
         * @param cursorWidth cursor width
         * @return CPDFEditConfig.Builder
         */
        public Builder setCursorWidth(float cursorWidth) {
            this.editConfig.cursorWidth = cursorWidth;
            return this;
        }

        /**
         *  Set the mask color of default (non-editable) mode controller, the border color of the text edit area
         *
         * @param defalutBoardColor default (non-editable) mode controller color
         * @return CPDFEditConfig.Builder
         */
        public Builder setDefalutBoardColor(int defalutBoardColor) {
            // The method name keeps the spelling "Defalut". It writes the defaultBoardColor field.
            this.editConfig.defaultBoardColor = defalutBoardColor;
            return this;
        }

        /**
         * Set the mask width of default (non-editable) mode controller, the border width of the text edit area.
         * @param defalutBoardWidth default (non-editable) mode controller width
         * @return CPDFEditConfig.Builder
         */
        public Builder setDefalutBoardWidth(float defalutBoardWidth) {
            this.editConfig.defaultBoardWidth = defalutBoardWidth;
            return this;
        }

        public Builder setDefaultBorderDashArr(float[] defaultBorderDashArr) {
            this.editConfig.defaultBorderDashArr = defaultBorderDashArr;
            return this;
        }

        /**
         * Set the text edit area border transparency.
         *
         * @param borderAlpha border transparency.
         * @return CPDFEditConfig.Builder
         */
        public Builder setDisplayPageRectBorderAlpha(int borderAlpha) {
            // Nothing here clamps the value to 0..255, so the caller must keep it in range.
            this.editConfig.displayPageRectBorderAlpha = borderAlpha;
            return this;
        }

        /**
         * Set the border color of the text edit area, default 0x1460F3.
         *
         * @param borderColor border color
         * @return CPDFEditConfig.Builder
         */
        public Builder setDisplayPageRectBorderColor(int borderColor) {
            this.editConfig.displayPageRectBorderColor = borderColor;
            return this;
        }

        /**
         * Set the width of the text edit area border, default is 5.
         *
         * @param borderWidth border width
         * @return CPDFEditConfig.Builder
         */
        public Builder setDisplayPageRectBorderWidth(int borderWidth) {
            this.editConfig.displayPageRectBorderWidth = borderWidth;
            return this;
        }

        /**
         * Set the dotted line effect of the text edit area.
         *
         * @param dashArr dashed line effect。
         * @return CPDFEditConfig.Builder
         */
        public Builder setDisplayPageRectDashArr(float[] dashArr) {
            this.editConfig.displayPageRectDashArr = dashArr;
            return this;
        }

        /**
         * Set the fill transparency of the text edit area.
         *
         * @param fillAlpha fill transparency.
         * @return CPDFEditConfig.Builder
         */
        public Builder setDisplayPageRectFillAlpha(int fillAlpha) {
            this.editConfig.displayPageRectFillAlpha = fillAlpha;
            return this;
        }

        /**
         * Set the fill color of the text edit area.
         *
         * @param fillColor fill color.
         * @return CPDFEditConfig.Builder
         */
        public Builder setDisplayPageRectFillColor(int fillColor) {
            this.editConfig.displayPageRectFillColor = fillColor;
            return this;
        }

        /**
         * The argument order is left, top, right, bottom, which differs from the order the fields
         * are declared in.
         */
        public Builder setEditTextAreaVisibleNodes(boolean left, boolean top, boolean right, boolean bottom) {
            this.editConfig.setEditTextAreaVisibleNodes(left,top,right,bottom);
            return this;
        }

        /**
         * reset the border color of editable controller, the default color is #2C69DE.
         * @param focusBorderColor border color of editable controller
         * @return CPDFEditConfig.Builder
         */
        public Builder setFocusBorderColor(int focusBorderColor) {
            this.editConfig.focusBorderColor = focusBorderColor;
            return this;
        }

        /**
         * Set the dashed line effect of the border of the editable controller.
         *
         * @param focusBorderDashArr dashed line effect of the border of the editable controller
         * @return CPDFEditConfig.Builder
         */
        public Builder setFocusBorderDashArr(float[] focusBorderDashArr) {
            this.editConfig.focusBorderDashArr = focusBorderDashArr;
            return this;
        }

        /**
         * Set the border width of the editable controller. The default is 2.
         * 设置可编辑模式控制器的边框宽度。 默认 2
         *
         * @param focusBorderWidth border width of the editable controller
         * @return CPDFEditConfig.Builder
         */
        public Builder setFocusBorderWidth(int focusBorderWidth) {
            // Takes an int although the field is a float, so this setter cannot give a fractional
            // width. The default 2.0f is kept until this is called.
            this.editConfig.focusBorderWidth = focusBorderWidth;
            return this;
        }

        /**
         * 设置表单预览的 Paint对象，默认为null
         *
         * @param paint 表单预览的 Paint对象
         * @return CPDFEditConfig.Builder
         */
        public Builder setFormPreviewPaint(Paint paint) {
            this.editConfig.formPreviewPaint = paint;
            return this;
        }

        /**
         * Set the font replacement color when the font is not embedded.
         *
         * @param replaceColor font replacement color
         * @return CPDFEditConfig.Builder
         */
        public Builder setReplaceColor(int replaceColor) {
            this.editConfig.replaceColor = replaceColor;
            return this;
        }

        public Builder setRotateAnnotationDrawableRes(int rotateAnnotationDrawableRes) {
            this.editConfig.rotateAnnotationDrawableRes = rotateAnnotationDrawableRes;
            return this;
        }

        /**
         * Set the screenshot border color. The default is blue.
         * 设置截取框的边框颜色，默认为蓝色。
         *
         * @param screenshotBorderColor screenshot border color
         * @return CPDFEditConfig.Builder
         */
        public Builder setScreenshotBorderColor(int screenshotBorderColor) {
            this.editConfig.screenshotBorderColor = screenshotBorderColor;
            return this;
        }

        /**
         * Set the dashed line effect of the screenshot border.
         *
         * @param screenshotBorderDashArr screenshot border dash arr
         * @return CPDFEditConfig.Builder
         */
        public Builder setScreenshotBorderDash(float[] screenshotBorderDashArr) {
            this.editConfig.screenshotBorderDashArr = screenshotBorderDashArr;
            return this;
        }

        /**
         * Set the screenshot border width. The default is 5.
         *
         * @param borderWidth screenshot border width
         * @return CPDFEditConfig.Builder
         */
        public Builder setScreenshotBorderWidth(int borderWidth) {
            this.editConfig.screenshotBorderWidth = borderWidth;
            return this;
        }

        /**
         * Set the color outside the screenshot frame.
         *
         * @param screenshotOutsideColor screenshot outside color
         * @return  CPDFEditConfig.Builder
         */
        public Builder setScreenshotOutsideColor(int screenshotOutsideColor) {
            this.editConfig.screenshotOutsideColor = screenshotOutsideColor;
            return this;
        }

        /**
         * Set the screenshot rectangle color.
         *
         * @param screenshotRectColor screenshot rect color
         * @return CPDFEditConfig.Builder
         */
        public Builder setScreenshotRectColor(int screenshotRectColor) {
            this.editConfig.screenshotRectColor = screenshotRectColor;
            return this;
        }

        /**
         * Set the Text replacement area Handle's Drawable object, which represents the replacement of the middle position of the area.
         *
         * @param selectDrawableRes Handle's Drawable Resource ID
         * @return CPDFEditConfig.Builder
         */
        public Builder setSelectDrawableRes(int selectDrawableRes) {
            this.editConfig.selectDrawableRes = selectDrawableRes;
            return this;
        }

        /**
         * Set the Text replacement area Handle's Drawable object, which represents a replacement for the left position of the area.
         *
         * @param selectLeftDrawableRes Handle's Drawable Resource ID
         * @return CPDFEditConfig.Builder
         */
        public Builder setSelectLeftDrawableRes(int selectLeftDrawableRes) {
            this.editConfig.selectLeftDrawableRes = selectLeftDrawableRes;
            return this;
        }

        /**
         * Set the Text Replacement Area Handle's Drawable object, which replaces the right position of the area
         *
         * @param selectRightDrawableRes Handle's Drawable Resource ID
         * @return CPDFEditConfig.Builder
         */
        public Builder setSelectRightDrawableRes(int selectRightDrawableRes) {
            this.editConfig.selectRightDrawableRes = selectRightDrawableRes;
            return this;
        }

        /**
         * Set the selected color of the text. The default color is semi-transparent black.
         *
         * @param selectTextColor color of the selected text
         * @return CPDFEditConfig.Builder
         */
        public Builder setSelectTextColor(int selectTextColor) {
            this.editConfig.selectTextColor = selectTextColor;
            return this;
        }

        /**
         *  Set the touch node color of the editable controller, the default color is #2C69DE.
         *
         * @param touchNodeColor editable controller touch Node color
         * @return CPDFEditConfig.Builder
         */
        public Builder setTouchNodeColor(int touchNodeColor) {
            this.editConfig.touchNodeColor = touchNodeColor;
            return this;
        }

        /**
         * Set the radius of the touch node circles of the editable controller.
         * @param touchNodeRadius editable controller touch Node radius
         * @return CPDFEditConfig.Builder
         */
        public Builder setTouchNodeRadius(float touchNodeRadius) {
            this.editConfig.touchNodeRadius = touchNodeRadius;
            return this;
        }

        /**
         * When the editor page bottom is blocked by the virtual keyboard, scroll the page to the top of the keyboard.
         *
         * @param whenKeyboardShownMarginBottom margin bottom when keyboard was shown
         * @return CPDFEditConfig.Builder
         */
        public Builder setWhenKeyboardShownMarginBottom(int whenKeyboardShownMarginBottom) {
            this.editConfig.whenKeyboardShownMarginBottom = whenKeyboardShownMarginBottom;
            return this;
        }

    }

    /**
     * This method is public on the config itself, so node visibility can still change after build.
     */
    public void setEditTextAreaVisibleNodes(boolean left, boolean top, boolean right, boolean bottom) {
        this.visibleEditTextAreaLeftNodes = left;
        this.visibleEditTextAreaTopNodes = top;
        this.visibleEditTextAreaRightNodes = right;
        this.visibleEditTextAreaBottomNodes = bottom;
    }

    /**
     * Can be called after build as well. It stores the array as given, like the builder setter.
     */
    public void setFocusBorderDashArr(float[] focusBorderDashArr) {
        this.focusBorderDashArr = focusBorderDashArr;
    }

}
