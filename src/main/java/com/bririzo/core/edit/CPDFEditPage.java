/*
 * Wraps a native page edit buffer addressed by ptr. beginEdit loads the chosen content kinds, the
 * get*Areas methods list text, image and path areas, the create, paste, copy, cut and remove
 * methods change them, renderEditPage draws the page from the buffer, undo and redo step through
 * edits, endEdit drops the buffered data and release frees the handle. Most methods return false,
 * null or 0 once ptr is zero. Editing and rendering calls hold lockObj, the lock shared with
 * CPDFPage, so they never run at the same time as page calls holding it. Images wider or taller
 * than 2048 pixels are shrunk by a power of two before they reach native code.
 */
package com.bririzo.core.edit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.text.TextUtils;

import com.bririzo.core.page.CPDFPage;
import com.bririzo.core.utils.ColorUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CPDFEditPage {

    /**
     * Load* values are the loadType codes for beginEdit; LoadTextImage (3) equals LoadText |
     * LoadImage.
     */
    public static final int LoadNone = 0;
    public static final int LoadText = 1;
    public static final int LoadImage = 2;
    public static final int LoadTextImage = 3;
    public static final int LoadPath = 4;
    /**
     * EditAreaType* values are what getAreaInfoType returns, with EditAreaTypeUnknown also
     * returned when ptr is zero; the text and image codes 1 and 2 are the same numbers passed to
     * nativeCopyArea.
     */
    public static final int EditAreaTypeUnknown = 0;
    public static final int EditAreaTypeText = 1;
    public static final int EditAreaTypeImage = 2;


    /**
     * Same object as CPDFPage.lockObj, so native calls from this class and the page class are
     * serialised while both hold it.
     */
    protected static final Object lockObj = CPDFPage.lockObj;
    /**
     * Native edit buffer handle; zero means none was created or it was released. Volatile so the
     * zeroing in release is seen by the unlocked isValid checks on other threads.
     */
    private volatile long ptr = 0;
    private int pageNum;

    /**
     * Receives UI and undo/redo notices through nativeEditUpdateUi and nativeUndoRedoCallback;
     * release sets it back to null.
     */
    private EditUndoRedoCallback editUndoRedoCallback;
    /**
     * Limit for both width and height of images handed to native code; a larger image is reduced
     * by a power-of-two factor at least as large as the ceiling of its longer side divided by
     * 2048, so the longer side ends at 2048 or less.
     */
    private final int maxBitmapWidth = 2048;
    /**
     * Cached lists reused by the get*Areas methods; each call clears and refills the same instance
     * rather than creating a new one.
     */
    private CopyOnWriteArrayList<CPDFEditTextArea> editTextAreas;
    private CopyOnWriteArrayList<CPDFEditImageArea> editImageAreas;
    private CopyOnWriteArrayList<CPDFEditPathArea> editPathAreas;

    /**
     * Change-of-base logarithm, for example log(2, 4) = 2. Callers round the result up to an int
     * exponent.
     */
    private double log(int base, int y) {
        // Gives NaN or -Infinity for y of 0 or less, but callers only pass d of 2 or more, since
        // they run only when a side exceeds 2048.
        return Math.log(y) / Math.log(base);
    }

    /**
     * Returns a scaled copy with both axes multiplied by ratio, e.g. 4000x3000 at 0.25 gives
     * 1000x750, with filtering off. Returns null for null input or when createBitmap throws, and
     * never recycles origin.
     */
    private Bitmap scaleBitmap(Bitmap origin, float ratio) {
        if (origin == null) {
            return null;
        }
        int width = origin.getWidth();
        int height = origin.getHeight();
        Bitmap newBM = null;
        try {
            Matrix matrix = new Matrix();
            matrix.preScale(ratio, ratio);
            newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, false);
        } catch (Exception ignored) {

        }
        return newBM;
    }

    /**
     * Private, so other Java classes cannot create instances with new; pageNum is only stored for
     * getPageNum.
     */
    private CPDFEditPage(long ptr, int pageNum) {
        this.ptr = ptr;
        this.pageNum = pageNum;
    }

    /**
     * 设置重做、撤销的回调
     *
     * @param callback 回调
     */
    public void setEditUndoRedoCallback(EditUndoRedoCallback callback) {
        editUndoRedoCallback = callback;
    }


    /***
     * 设置编辑相关信息，在编辑开始之前需要调用
     *
     * @param loadType 编辑类型 LoadText or LoadImage or LoadTextImage or LoadPath
     * @return 是否成功
     */
    public boolean beginEdit(int loadType) {
        if (!isValid()) {
            return false;
        }
        synchronized (lockObj) {
            return nativeBeginEdit(ptr, loadType);
        }
    }

    /***
     * 结束编辑，使用后清除编辑的数据缓存
     *
     */
    public void endEdit() {
        if (!isValid()) {
            return;
        }
        synchronized (lockObj) {
            nativeEndEdit(ptr);
        }

    }

    /***
     * 根据编辑缓冲中的内容，渲染页面
     *
     * @param bitmap        渲染时输出用的位图
     * @param offset_x      偏移x
     * @param offset_y      偏移y
     * @param size_x        渲染设备输出宽度满尺寸
     * @param size_y        渲染设备输出高度满尺寸
     * @param color         渲染的页面背景颜色
     * @param rotate        渲染旋转0/90/180/270
     * @param renderFlags   渲染标示
     * @param isHighlightForm 是否使用表单字段高亮显示
     * @param formHighlightColor  表单字段高亮显示颜色
     * @return 是否渲染成功
     */
    public boolean renderEditPage(Bitmap bitmap, int offset_x, int offset_y, int size_x, int size_y, int color, int rotate, int renderFlags, boolean isHighlightForm, long[] formHighlightColor) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        if (!isValid()) {
            return false;
        }
        float[] colors = ColorUtils.toFloatArray(color);
        int r = (int) (colors[0] * 255 + 0.5f);
        int g = (int) (colors[1] * 255 + 0.5f);
        int b = (int) (colors[2] * 255 + 0.5f);
        synchronized (lockObj) {
            return nativeRenderEditPage(ptr, bitmap, offset_x, offset_y, size_x, size_y, r, g, b, rotate, renderFlags, isHighlightForm, formHighlightColor);
        }
    }

    /***
     * 根据编辑缓冲中的内容，分过程渲染页面.
     *
     * @param bitmap          渲染时输出用的位图
     * @param scale           放大倍数，相对于PDF 标准大小的放大倍数
     * @param clipLeft        相对于上表面的裁剪开始X
     * @param clipTop         相对于上表面的裁剪开始Y
     * @param clipRight       裁剪区域的右边界
     * @param clipBottom      裁剪区域的下边界
     * @param offsetX         当前渲染缓冲中的偏移x
     * @param offsetY         当前渲染缓冲中的偏移y
     * @param color           渲染的页面背景颜色
     * @param rotate          渲染旋转0/90/180/270
     * @param renderFlags     渲染标示
     * @param isRenderOld     是否使用原始流中的内容渲染
     * @param isClipHighlight 是否显示不渲染区域布局内容
     * @param formHighlightColor 表单字段高亮显示颜色
     * @return 是否成功
     */
    public boolean renderEditPage(Bitmap bitmap, float scale, int clipLeft, int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY, int color, int rotate, int renderFlags, boolean isRenderOld, boolean isClipHighlight, long[] formHighlightColor) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        if (!isValid()) {
            return false;
        }
        float[] colors = ColorUtils.toFloatArray(color);
        int r = (int) (colors[0] * 255 + 0.5f);
        int g = (int) (colors[1] * 255 + 0.5f);
        int b = (int) (colors[2] * 255 + 0.5f);
        synchronized (lockObj) {
            return nativeRenderEditPage(ptr, bitmap, scale, clipLeft, clipTop, clipRight, clipBottom, offsetX, offsetY, r, g, b, rotate, renderFlags, isRenderOld, isClipHighlight, formHighlightColor);
        }
    }

    //编辑缓冲区当前可用性

    /***
     * 编辑缓冲区当前可用性，成功创建编辑缓冲区，返回true
     *
     * @return 是否可用
     */
    public boolean isValid() {
        return ptr != 0;
    }

    /***
     * 获取页面上编辑区数量,图形与文本合并
     *
     * @return 图形与文本合并的个数
     */
    public int getTextAreaCount() {
        return nativeEditAreaCount(ptr);
    }

    /***
     * 获取所有的文本编辑区域
     *
     * @return 所有文本编辑区域
     */
    public List<CPDFEditTextArea> getEditTextAreas() {
        if (ptr == 0) {
            return null;
        }
        if (editTextAreas == null) {
            editTextAreas = new CopyOnWriteArrayList<>();
        }
        // Cleared first so areas from a previous call never mix with the new ones.
        editTextAreas.clear();
        CPDFEditTextArea[] textAreas = nativeGetAllTextArea(ptr);
        if (textAreas == null) {
            return null;
        }
        List<CPDFEditTextArea> areas = Arrays.asList(textAreas);
        editTextAreas.addAll(areas);
        return editTextAreas;
    }

    /**
     * Same refresh pattern as getEditTextAreas, applied to image areas.
     */
    public List<CPDFEditImageArea> getEditImageAreas() {
        if (ptr == 0) {
            return null;
        }
        if (editImageAreas == null) {
            editImageAreas = new CopyOnWriteArrayList<>();
        }
        editImageAreas.clear();
        CPDFEditImageArea[] imageAreas = nativeGetAllImageArea(ptr);
        if (imageAreas == null) {
            return null;
        }
        List<CPDFEditImageArea> areas = Arrays.asList(imageAreas);
        editImageAreas.addAll(areas);
        return editImageAreas;
    }

    /**
     * Same refresh pattern as getEditTextAreas, applied to path areas.
     */
    public List<CPDFEditPathArea> getEditPathAreas() {
        if (ptr == 0) {
            return null;
        }
        if (editPathAreas == null) {
            editPathAreas = new CopyOnWriteArrayList<>();
        }
        editPathAreas.clear();
        CPDFEditPathArea[] pathArea = nativeGetAllPathArea(ptr);
        if (pathArea == null) {
            return null;
        }
        List<CPDFEditPathArea> areas = Arrays.asList(pathArea);
        editPathAreas.addAll(areas);
        return editPathAreas;
    }

    /***
     * 通过文本区域，创建文本图形一个新的编辑文本区域，传入参数自己控制区域的mask和文本的关系
     *
     * @param rect    编辑文本区域范围
     * @param text    文本
     * @param fontSize 文本文字大小
     * @param color    文字颜色
     * @param isEdit   是否需要编辑
     * @param isOverflow 是否溢出
     * @return 文本区域对象
     */
    public CPDFEditTextArea createNewTextArea(RectF rect, String text, float fontSize, int color, boolean isEdit, boolean isOverflow) {
        // Fills in alpha 255 and left alignment for the full overload.
        return createNewTextArea(rect, text, fontSize, color, 255, isEdit, isOverflow, CPDFEditTextArea.PDFEditAlignType.PDFEditAlignLeft);
    }

    /***
     * 通过文本区域，创建文本图形一个新的编辑文本区域，传入参数自己控制区域的mask和文本的关系
     *
     * @param rect      编辑文本区域范围
     * @param text      文本
     * @param fontSize  文本文字大小
     * @param color     文字颜色
     * @param alpha     透明度
     * @param isEdit    是否需要编辑
     * @param isOverflow 是否溢出
     * @param type      文本对齐方式
     * @return 文本区域对象 ，失败返回null
     */
    public CPDFEditTextArea createNewTextArea(RectF rect, String text, float fontSize, int color, int alpha, boolean isEdit, boolean isOverflow, CPDFEditTextArea.PDFEditAlignType type) {
        // rect must not be null, since its edges are read before the native call. The color
        // components are scaled to 0-255 as floats without rounding, e.g. 0.5 becomes 127.5; alpha
        // is passed as given.
        if (!isValid()) {
            return null;
        }
        float[] colors = ColorUtils.toFloatArray(color);
        synchronized (lockObj) {
            CPDFEditTextArea area = nativeCreateNewTextArea(ptr, rect.left, rect.top, rect.right, rect.bottom, text, fontSize, colors[0] * 255, colors[1] * 255, colors[2] * 255, alpha, isEdit, isOverflow, type.type);
            return area;
        }
    }

    /**
     * The ptr parameter is the handle of a copied area, such as one returned by copyImageArea,
     * while this.ptr is the page buffer. The area is pasted centred on rect, whose size is not
     * passed, and the native result is cast to CPDFEditImageArea.
     */
    public CPDFEditImageArea pasteImageArea(long ptr, RectF rect) {
        if (!isValid()) {
            return null;
        }
        synchronized (lockObj) {
            CPDFEditImageArea image = (CPDFEditImageArea) nativePasteArea(this.ptr, ptr, rect.centerX(), rect.centerY());
            return image;
        }
    }

    /**
     * Text counterpart of pasteImageArea, with the native result cast to CPDFEditTextArea.
     */
    public CPDFEditTextArea pasteTextArea(long ptr, RectF rect) {
        if (!isValid()) {
            return null;
        }
        synchronized (lockObj) {
            CPDFEditTextArea text = (CPDFEditTextArea) nativePasteArea(this.ptr, ptr, rect.centerX(), rect.centerY());
            return text;
        }
    }

    /**
     * Builds a text area from plain text, a font name and a size. The right edge sent is rect.left
     * + 1, so rect.right is not used, and the color components are passed without the 255 scaling
     * that createNewTextArea applies.
     */
    public CPDFEditTextArea PastTextAreaNoStyle(String text, RectF rect, String fontName, float size, int color) {
        if (!isValid()) {
            return null;
        }
        float[] col = ColorUtils.toFloatArray(color);
        synchronized (lockObj) {
            CPDFEditTextArea area = nativePastTextAreaNoStyle(ptr, text, rect.left, rect.top, rect.left + 1, rect.bottom, fontName, size, col[0], col[1], col[2]);
            return area;
        }
    }

    /**
     * Returns 0 when released; type code 1 marks a text area, and the returned handle is the kind
     * pasteTextArea takes.
     */
    public long copyTextArea(CPDFEditTextArea area) {
        if (!isValid()) {
            return 0;
        }
        synchronized (lockObj) {
            return nativeCopyArea(ptr, area.getPtr(), 1);
        }
    }

    /**
     * Copies before removing so the copy handle is taken while the area is still in the buffer;
     * when released, returns 0 and removes nothing.
     */
    public long cutTextArea(CPDFEditTextArea area) {
        long ptr = copyTextArea(area);
        removeArea(area);
        return ptr;
    }

    /**
     * Type code 2 marks an image area; returns 0 when released.
     */
    public long copyImageArea(CPDFEditImageArea area) {
        if (!isValid()) {
            return 0;
        }
        synchronized (lockObj) {
            return nativeCopyArea(ptr, area.getPtr(), 2);
        }
    }

    public long cutImageArea(CPDFEditImageArea area) {
        long ptr = copyImageArea(area);
        removeArea(area);
        return ptr;
    }


    /**
     * Rejects an empty search string or a negative start index without a native call. Like
     * findClose, getFinSelections, canUndo and canRedo, it runs without lockObj.
     */
    public boolean findStart(String find, int options, int startIndex) {
        if (!isValid()) {
            return false;
        }
        if (TextUtils.isEmpty(find) || startIndex < 0) {
            return false;
        }
        return nativeFindStart(ptr, find, options, startIndex);
    }

    public boolean findClose() {
        if (!isValid()) {
            return false;
        }
        return nativeFindClose(ptr);
    }

    /**
     * Returns the native list as given, or null when released.
     */
    public ArrayList<CPDFEditFindSelection> getFinSelections() {
        if (!isValid()) {
            return null;
        }
        return nativeGetFinSelections(ptr);
    }

    public int getPageNum() {
        return pageNum;
    }

    /***
     *
     * 撤销当前编辑操作
     *
     * @return 返回撤销的一个编辑区
     */
    public CPDFEditArea undo() {
        // Returns the area affected by the undone step, or null when released or when native code
        // returns none.
        if (!isValid()) {
            return null;
        }
        synchronized (lockObj) {
            return nativeUndo(ptr);
        }

    }

    /***
     *  重新做当前编辑操作
     *
     * @return 返回重复的一个编辑区
     */
    public CPDFEditArea redo() {
        if (!isValid()) {
            return null;
        }
        synchronized (lockObj) {
            return nativeRedo(ptr);
        }
    }

    //是否能撤销
    public boolean canUndo() {
        // Returns false once released; otherwise the native undo state is read without lockObj.
        if (!isValid()) {
            return false;
        }
        return nativeCanUndo(ptr);
    }

    //是否能重复

    /***
     *
     * @return 是否可以重做
     */
    public boolean canRedo() {
        if (!isValid()) {
            return false;
        }
        return nativeCanRedo(ptr);
    }

    /**
     * The ptr parameter is an area handle, separate from the page handle this.ptr.
     */
    public int getAreaInfoType(long ptr) {
        if (!isValid()) {
            return EditAreaTypeUnknown;
        }
        synchronized (lockObj) {
            return nativeGetAreaInfoType(this.ptr, ptr);
        }
    }

    /***
     * 根据缓冲区地址移除已经缓存好的文字缓冲
     *
     * @param obj 文本缓冲
     */
    public void removeArea(CPDFEditTextArea obj) {
        // obj must not be null, since its handle is read; the native success flag is dropped.
        if (!isValid()) {
            return;
        }
        synchronized (lockObj) {
            nativeRemoveTextAreaByPtr(ptr, obj.getPtr());
        }
    }

    /***
     * 根据缓冲区地址移除已经缓存好的图形缓冲
     *
     * @param obj 图形缓冲
     */
    public void removeArea(CPDFEditImageArea obj) {
        // Passes true as the native remove flag, unlike removeAreaForReplace.
        if (!isValid()) {
            return;
        }
        synchronized (lockObj) {
            nativeRemoveImageAreaByPtr(ptr, obj.getPtr(), true);
        }
    }

    /**
     * Same as removeArea for images except that the native remove flag is false.
     */
    public void removeAreaForReplace(CPDFEditImageArea obj) {
        if (!isValid()) {
            return;
        }
        synchronized (lockObj) {
            nativeRemoveImageAreaByPtr(ptr, obj.getPtr(), false);
        }
    }

    public void removeArea(CPDFEditPathArea obj) {
        // Uses the same true remove flag as image removal.
        if (!isValid()) {
            return;
        }
        synchronized (lockObj) {
            nativeRemovePathAreaByPtr(ptr, obj.getPtr(), true);
        }
    }

    /***
     * 用bitmap作为图像区内容进行图像区域的替换
     *
     * @param area 图像区域
     * @param frame 新的图像区域
     * @param bitmap 图像
     * @return CPDFEditImageArea
     */
    public CPDFEditImageArea replaceEditImageAreaWithBitmap(CPDFEditImageArea area, RectF frame, Bitmap bitmap) {
        // Returns null for a released page, a null frame, bitmap or area, or an area whose isValid
        // is false. An oversized bitmap is replaced by a downscaled copy for the native call,
        // leaving the caller's bitmap as it was.
        if (!isValid()) {
            return null;
        }
        if (frame == null) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        if (area == null) {
            return null;
        }
        if (!area.isValid()) {
            return null;
        }
        if (bitmap.getWidth() > maxBitmapWidth || bitmap.getHeight() > maxBitmapWidth) {
            // 过大的图片按2的幂缩小后再传给底层
            int d = (bitmap.getWidth() + maxBitmapWidth - 1) / maxBitmapWidth;
            // d ends as the larger of the two ceiling quotients, e.g. 5000x3000 gives
            // ceil(5000/2048) = 3 and ceil(3000/2048) = 2, so d = 3.
            if (d <= (bitmap.getHeight() + maxBitmapWidth - 1) / maxBitmapWidth) {
                d = (bitmap.getHeight() + maxBitmapWidth - 1) / maxBitmapWidth;
            }
            // Rounds d up to a power of two: log2(3) is about 1.58, so m = 2 and the ratio is 1/4,
            // turning 5000x3000 into 1250x750. If scaleBitmap fails, its null result is passed to
            // native code.
            int m = (int) Math.ceil(log(2, d));
            bitmap = scaleBitmap(bitmap, 1f / (float) (Math.pow(2, m)));
        }
        synchronized (lockObj) {
            return nativeReplaceEditImageAreaWithBitmap(ptr, area.getPtr(), bitmap, null, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    /***
     * 替换bitmap 并保存其alpha通道
     * @param area 图像区域
     * @param frame 新的图像区域
     * @param bitmapPath 图片路径
     * @param alphaPath alpha通道路径
     * @return CPDFEditImageArea，失败返回null
     */
    public CPDFEditImageArea replaceEditImageAreaWithBitmap(CPDFEditImageArea area, RectF frame, String bitmapPath, String alphaPath) {
        // Decodes the image and alpha files here. A null frame throws inside the try, so it, like
        // any decode or native exception, ends in the null return.
        if (!isValid()) {
            return null;
        }
        if (area == null) {
            return null;
        }
        if (!area.isValid()) {
            return null;
        }
        try {
            BitmapFactory.Options optionsTemp = null;
            optionsTemp = new BitmapFactory.Options();
            optionsTemp.inJustDecodeBounds = true;
            // Bounds-only pass: fills outWidth and outHeight without allocating pixels, so the
            // sample size can be chosen before the real decode.
            BitmapFactory.decodeFile(bitmapPath, optionsTemp);
            int skipWidth = 0;
            if (optionsTemp.outWidth > maxBitmapWidth || optionsTemp.outHeight > maxBitmapWidth) {
                int d = (optionsTemp.outWidth + maxBitmapWidth - 1) / maxBitmapWidth;
                if (d <= (optionsTemp.outHeight + maxBitmapWidth - 1) / maxBitmapWidth) {
                    d = (optionsTemp.outHeight + maxBitmapWidth - 1) / maxBitmapWidth;
                }
                // Same factor as the Bitmap overload, used as a decoder sample size, e.g.
                // 5000x3000 gives d = 3 and skipWidth = 4. It stays 0 for images within the limit,
                // which the decoder treats as no subsampling.
                skipWidth = (int) Math.pow(2, Math.ceil(log(2, d)));
            }
            optionsTemp.inJustDecodeBounds = false;
            optionsTemp.inPreferredConfig = Bitmap.Config.ARGB_8888;
            optionsTemp.inSampleSize = skipWidth;
            Bitmap bitmap = BitmapFactory.decodeFile(bitmapPath, optionsTemp);
            // Decoding the alpha file with the same options gives it the same sample size as the
            // main image, so both come out equally sized when their source files are.
            Bitmap alpha = BitmapFactory.decodeFile(alphaPath, optionsTemp);
            synchronized (lockObj) {
                return nativeReplaceEditImageAreaWithBitmap(ptr, area.getPtr(), bitmap, alpha, frame.left, frame.top, frame.right, frame.bottom);
            }
        } catch (Exception e) {
        }
        return null;
    }


    /***
     * @param frame 新的图像区域
     * @param bitmap 图像
     * @return CPDFEditImageArea
     */
    public CPDFEditImageArea createNewImageArea(RectF frame, Bitmap bitmap) {
        // Same null checks and power-of-two downscale as replaceEditImageAreaWithBitmap, then
        // creates a new area inside frame with no alpha bitmap.
        if (!isValid()) {
            return null;
        }
        if (frame == null) {
            return null;
        }
        if (bitmap == null) {
            return null;
        }
        Bitmap reBitmap = bitmap;
        if (bitmap.getWidth() > maxBitmapWidth || bitmap.getHeight() > maxBitmapWidth) {
            // 过大的图片按2的幂缩小后再传给底层
            int d = (bitmap.getWidth() + maxBitmapWidth - 1) / maxBitmapWidth;
            if (d <= (bitmap.getHeight() + maxBitmapWidth - 1) / maxBitmapWidth) {
                d = (bitmap.getHeight() + maxBitmapWidth - 1) / maxBitmapWidth;
            }
            int m = (int) Math.ceil(log(2, d));
            reBitmap = scaleBitmap(bitmap, 1f / (float) (Math.pow(2, m)));
        }
        synchronized (lockObj) {
            return nativeCreateNewImageAreaWithBitmap(ptr, reBitmap, null, frame.left, frame.top, frame.right, frame.bottom);
        }
    }

    /**
     * 基于bitmap创建新的图片区域并保存alpha通道
     *
     * @param frame      位置信息
     * @param path       图片路径
     * @param alphaPath  alpha通道路径
     * @return CPDFEditImageArea，失败返回null
     */
    public CPDFEditImageArea createNewImageArea(RectF frame, String path, String alphaPath) {
        // File-based counterpart that uses the same bounds pass, sample size and shared options
        // for the alpha decode as the path-based replace method; a null frame or any exception
        // returns null.
        if (!isValid()) {
            return null;
        }
        try {
            BitmapFactory.Options optionsTemp = null;
            optionsTemp = new BitmapFactory.Options();
            optionsTemp.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, optionsTemp);
            int skipWidth = 0;
            if (optionsTemp.outWidth > maxBitmapWidth || optionsTemp.outHeight > maxBitmapWidth) {
                int d = (optionsTemp.outWidth + maxBitmapWidth - 1) / maxBitmapWidth;
                if (d <= (optionsTemp.outHeight + maxBitmapWidth - 1) / maxBitmapWidth) {
                    d = (optionsTemp.outHeight + maxBitmapWidth - 1) / maxBitmapWidth;
                }
                skipWidth = (int) Math.pow(2, Math.ceil(log(2, d)));
            }
            optionsTemp.inJustDecodeBounds = false;
            optionsTemp.inPreferredConfig = Bitmap.Config.ARGB_8888;
            optionsTemp.inSampleSize = skipWidth;
            Bitmap bitmap = BitmapFactory.decodeFile(path, optionsTemp);
            Bitmap alpha = BitmapFactory.decodeFile(alphaPath, optionsTemp);
            synchronized (lockObj) {
                return nativeCreateNewImageAreaWithBitmap(ptr, bitmap, alpha, frame.left, frame.top, frame.right, frame.bottom);
            }
        } catch (Exception e) {
        }
        return null;
    }


    //private function 内部函数调用
    private native boolean nativeRenderEditPage(long ptr, Bitmap bitmap, int offset_x, int offset_y, int size_x, int size_y, int r, int g, int b, int rotate, int renderFlags, boolean isHighlightForm, long[] formHighlightColor);

    private native boolean nativeRenderEditPage(long ptr, Bitmap bitmap, float scale, int clipLeft, int clipTop, int clipRight, int clipBottom, int offsetX, int offsetY, int r, int g, int b, int rotate, int renderFlags, boolean isRenderOld, boolean isClipHighlight, long[] formHighlightColor);

    private native boolean nativeBeginEdit(long ptr, int loadType);

    private native boolean nativeEndEdit(long ptr);

    private native int nativeEditAreaCount(long ptr);

    private native CPDFEditTextArea[] nativeGetAllTextArea(long ptr);

    private native CPDFEditImageArea[] nativeGetAllImageArea(long ptr);

    private native CPDFEditPathArea[] nativeGetAllPathArea(long ptr);

    private native CPDFEditTextArea nativeCreateNewTextArea(long ptr, float left, float top, float right, float bottom, String text, float fontSize, float r, float g, float b, int alpha, boolean isEdit, boolean isOverflow, int alignType);

    private native CPDFEditArea nativeUndo(long ptr);

    private native CPDFEditArea nativeRedo(long ptr);

    private native boolean nativeCanRedo(long ptr);

    private native boolean nativeCanUndo(long ptr);

    private native int nativeGetAreaInfoType(long ptr, long areaInfoPtr);

    private native long nativeCopyArea(long ptr, long areaInfoPtr, int type);

    private native CPDFEditArea nativePasteArea(long ptr, long areaPtr, float x, float y);

    private native CPDFEditTextArea nativePastTextAreaNoStyle(long ptr, String text, float left, float top, float right, float bottom, String fontName, float size, float r, float g, float b);

    private native boolean nativeRemoveTextAreaByPtr(long ptr, long areaPtr);

    private native boolean nativeRemoveImageAreaByPtr(long ptr, long areaPtr, boolean remove);

    private native boolean nativeRemovePathAreaByPtr(long ptr, long areaPtr, boolean remove);

    private native CPDFEditImageArea nativeCreateNewImageArea(long ptr, String path, String alphaPath, float left, float top, float right, float bottom);

    private native CPDFEditImageArea nativeCreateNewImageAreaWithBitmap(long ptr, Bitmap bitmap, Bitmap alphaBitmap, float left, float top, float right, float bottom);

    private native CPDFEditImageArea nativeReplaceEditImageAreaWithBitmap(long ptr, long areaPtr, Bitmap bitmap, Bitmap alphaBitmap, float left, float top, float right, float bottom);

    private native boolean nativeRelease(long ptr);

    private native boolean nativeFindStart(long ptr, String findWhat, int flags, int startIndex);

    private native boolean nativeFindClose(long ptr);

    private native ArrayList<CPDFEditFindSelection> nativeGetFinSelections(long ptr);


    public void nativeFindTextCallback(int index) {
    }

    /**
     * Forwards to the registered callback and does nothing when none is set, including after
     * release has cleared it.
     */
    public void nativeEditUpdateUi(int type) {
        if (editUndoRedoCallback == null) {
            return;
        }
        editUndoRedoCallback.onUpdateUI(type);
    }

    /**
     * Forwards the undo/redo state to the registered callback, or does nothing when none is set.
     */
    public void nativeUndoRedoCallback(int type, boolean canUndo, boolean canRedo) {
        if (editUndoRedoCallback == null) {
            return;
        }
        editUndoRedoCallback.onUndoRedoCallback(type, canUndo, canRedo);
    }

    /**
     * 释放编辑页
     */
    public void release() {
        // The outer check avoids taking the lock when already released; the inner one, under
        // lockObj, lets only one of two threads releasing together call nativeRelease. The
        // callback is cleared in both cases.
        if (isValid()) {
            synchronized (lockObj) {
                if (isValid()) {
                    nativeRelease(ptr);
                    ptr = 0;
                }
            }
        }
        editUndoRedoCallback = null;
    }

    /**
     * Implemented by whoever calls setEditUndoRedoCallback; type and the flags are passed through
     * as received.
     */
    public interface EditUndoRedoCallback {
        void onUndoRedoCallback(int type, boolean canUndo, boolean canRedo);

        void onUpdateUI(int type);
    }
}
