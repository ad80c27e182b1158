/*
 * Turns ReaderView into a PDF reader that hit-tests its CPDFPageView children by their bounds and
 * routes taps, long presses, hovers, scale gestures and multi-touch to them. A view mode (view,
 * annot, form, pdfedit, all) and a touch mode decide what those gestures may do. setViewMode
 * resets the touch mode, the focused annotation type and the undo history. Annotation attribute
 * changes reported through OnAnnotationChangedListener go into an undo manager that is created
 * lazily. Ink strokes run through the nested TInkDrawHelper, and a magnifier popup shows a cropped
 * snapshot of the view; its popup is built on the first main-looper idle after attach, rebuilt
 * after a configuration change and dismissed on detach.
 */
package com.bririzo.ui.reader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.MessageQueue;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.collection.ArraySet;

import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.annotation.CPDFAnnotationUndoAttr;
import com.bririzo.core.annotation.OnAnnotationChangedListener;
import com.bririzo.core.annotation.form.CPDFSignatureWidget;
import com.bririzo.core.annotation.form.CPDFWidget;
import com.bririzo.core.edit.CPDFEditArea;
import com.bririzo.core.edit.CPDFEditFindSelection;
import com.bririzo.core.edit.CPDFEditManager;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.core.undo.CPDFAnnotationChange;
import com.bririzo.core.undo.CPDFUndoManager;
import com.bririzo.ui.attribute.CPDFReaderAttribute;
import com.bririzo.ui.contextmenu.CPDFContextMenuShowHelper;
import com.bririzo.ui.contextmenu.IContextMenuShowListener;
import com.bririzo.ui.edit.CPDFEditTextSearchReplace;
import com.bririzo.ui.proxy.CPDFAnnotImplRegistry;
import com.bririzo.ui.proxy.CPDFBaseAnnotImpl;
import com.bririzo.ui.proxy.attach.IInkDrawCallback;
import com.bririzo.ui.textsearch.CPDFTextSearcher;
import com.bririzo.ui.textsearch.ITextSearcher;
import com.bririzo.ui.utils.CPDFBitmapUtils;
import com.bririzo.ui.utils.CPDFScreenUtils;
import com.bririzo.ui.widget.CustomScaleGesture;
import com.bririzo.ui.widget.selection.CPDFSelectionMagnifierView;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Stack;

import unnamed.AnnotationUndoManager;
import unnamed.ReaderEditManager;

/**
 * Every child loop below casts getChildAt to CPDFPageView, so each child this view holds must be a
 * CPDFPageView. Many methods also lean on inherited state such as viewMode, touchMode,
 * interceptTouch, pagingEnabled and readerViewCallbacks.
 */
public class CPDFReaderView extends ReaderView implements OnAnnotationChangedListener {
    /**
     * UNKNOWN means no annotation tool is chosen. onInterceptTouchEvent only lets the base class
     * intercept in that state, and shouldAllowBrowseTap checks this value in ANNOT mode.
     */
    private CPDFAnnotation.Type currentFocusedType = CPDFAnnotation.Type.UNKNOWN;
    /**
     * Every accepted setViewMode call puts this back to Widget_Unknown.
     */
    private CPDFWidget.WidgetType currentFocusedFormType = CPDFWidget.WidgetType.Widget_Unknown;

    private ReaderViewHelper readerHelper;
    private IContextMenuShowListener contextMenuShowListener;
    private TInkDrawHelper inkDrawHelper;
    private ITextSearcher textSearcher;
    private CPDFEditTextSearchReplace editTextSearchReplace;
    private CPDFUndoManager undoManager;
    private CPDFEditManager editManager;
    private OnViewModeChangedListener viewModeChangedListener;
    private OnTouchModeChangedListener touchModeChangedListener;
    private CPDFReaderAttribute readerAttribute;
    private IPDFErrorMessageCallback pdfErrorMessageCallback;
    private CPDFAddAnnotCallback pdfAddAnnotCallback;
    /**
     * Created once per view and handed out by getAnnotImplRegistry; this class never replaces it.
     */
    private CPDFAnnotImplRegistry annotImplRegistry = new CPDFAnnotImplRegistry();

    /**
     * Both highlight setters invalidate all children, so a change shows on the next draw of every
     * laid-out page.
     */
    private boolean linkHighlight = true;
    private boolean formFieldHighlight = true;
    private boolean canModifyWhenAddAnnot = true;
    /**
     * Side in pixels of the square cropped around the touch point. With 250, a touch at (400, 600)
     * crops the rect (275, 475)-(525, 725).
     */
    private int magnifierSize = 250;
    /**
     * Added to the crop rect together with the per-call offsets of updateMagnifier. The default Y
     * of -150 draws the lens 150 pixels above the finger.
     */
    private int magnifierOffsetX = 0;
    private int magnifierOffsetY = -150;
    private boolean autoRestoreAttr = true;

    /**
     * Only stored and returned in this class; nothing here reads it to change loading.
     */
    private int loadType = 0;

    private OnFocusedTypeChangedListener focusedTypeChangedListener;

    private boolean searchingKeyword;

    private CPDFSelectAnnotCallback selectAnnotCallback;

    /**
     * Set in onAttachedToWindow and unregistered in onDetachedFromWindow, so the receiver is tied
     * to the view's attachment.
     */
    private BroadcastReceiver inputMethodReceiver = null;

    private boolean enableAutoTextInput = true;

    private CPDFSelectionMagnifierView magnifierView;
    private PopupWindow magnifierPopup;
    /**
     * Full-view snapshot that updateMagnifier reuses between calls. It is recycled and nulled by
     * resetMagnifier and on detach, which forces a new one at the current view size.
     */
    private Bitmap magnifierBitmap;
    /**
     * Reused square crop; it is only reallocated when the crop size no longer matches, such as
     * after setMagnifierSize.
     */
    private Bitmap magnifierCropBitmap;

    /**
     * Returning false removes the handler after its first run, so the popup is built once, on the
     * first idle of the main thread after attach. onDetachedFromWindow also removes it in case it
     * never ran.
     */
    private MessageQueue.IdleHandler idleHandler = () -> {
        setupMagnifier();
        return false;
    };

    private Runnable magnifierSetupTask = () -> setupMagnifier();

    /**
     * Posted from onConfigurationChanged so the popup is rebuilt after the configuration pass, not
     * during it.
     */
    private Runnable magnifierResetTask = () -> resetMagnifier();

    /**
     * The popup takes the view's measured size when attached and the screen size otherwise. It is
     * neither touchable nor focusable, so touches and focus stay with the reader view below it.
     * Each call makes a new CPDFSelectionMagnifierView.
     */
    private void setupMagnifier() {
        magnifierView = new CPDFSelectionMagnifierView(getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        magnifierView.setLayoutParams(layoutParams);
        if (isAttachedToWindow()) {
            magnifierPopup = new PopupWindow(magnifierView, getMeasuredWidth(), getMeasuredHeight());
        } else {
            magnifierPopup = new PopupWindow(magnifierView, CPDFScreenUtils.getScreenWidth(getContext()), CPDFScreenUtils.getScreenHeight(getContext()));
        }
        magnifierPopup.setTouchable(false);
        magnifierPopup.setFocusable(false);
    }

    /**
     * Recycling the snapshot makes updateMagnifier allocate one at the new view size. The popup is
     * rebuilt at screen size around the existing magnifierView, and the old one is dismissed first
     * so it is not left showing.
     */
    private void resetMagnifier() {
        if (magnifierBitmap != null && !magnifierBitmap.isRecycled()){
            magnifierBitmap.recycle();
            magnifierBitmap = null;
        }
        dismissMagnifierWindow();
        magnifierPopup = new PopupWindow(magnifierView, CPDFScreenUtils.getScreenWidth(getContext()), CPDFScreenUtils.getScreenHeight(getContext()));
        magnifierPopup.setTouchable(false);
        magnifierPopup.setFocusable(false);
    }

    /**
     * All three constructors call initHelpers after super, so every helper exists before the view
     * is used.
     */
    public CPDFReaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHelpers(context);
    }

    public CPDFReaderView(Context context) {
        super(context);
        initHelpers(context);
    }

    public CPDFReaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelpers(context);
    }

    /**
     * Each helper gets a reference to this view. Attributes are loaded here, so a view starts with
     * the last stored settings.
     */
    private void initHelpers(Context context) {
        contextMenuShowListener = new CPDFContextMenuShowHelper(this);
        inkDrawHelper = new TInkDrawHelper(this);
        textSearcher = new CPDFTextSearcher(context, this);
        editTextSearchReplace = new CPDFEditTextSearchReplace(context, this);
        readerAttribute = new CPDFReaderAttribute(context);
        readerAttribute.onload();
        readerHelper = new ReaderViewHelper(this);
    }

    /**
     * Reloads the attribute values from their store; onDetachedFromWindow saves them back when
     * autoRestoreAttr is true.
     */
    public void loadReaderAttribute() {
        readerAttribute.onload();
    }

    public void saveReaderAttribute() {
        readerAttribute.onstore();
    }

    public CPDFReaderAttribute getReaderAttribute() {
        return readerAttribute;
    }

    /**
     * When true (the default), onDetachedFromWindow calls readerAttribute.onstore().
     */
    public void setAutoRestoreAttr(boolean autoRestore) {
        this.autoRestoreAttr = autoRestore;
    }

    /**
     * Passes isClearState false, so the field is updated and the listener hears about any change
     * of type.
     */
    public void setCurrentFocusedType(CPDFAnnotation.Type type) {
        setFocusedType(type, false);
    }

    public CPDFAnnotation.Type getCurrentFocusedType() {
        return currentFocusedType;
    }

    /**
     * Unlike setCurrentFocusedType, this fires no listener.
     */
    public void setCurrentFocusedFormType(CPDFWidget.WidgetType type) {
        this.currentFocusedFormType = type;
    }

    public CPDFWidget.WidgetType getCurrentFocusedFormType() {
        return currentFocusedFormType;
    }

    /**
     * The helper made in initHelpers is replaced outright. Other methods here check for null
     * before use, so null turns context menus off.
     */
    public void setContextMenuShowListener(IContextMenuShowListener listener) {
        this.contextMenuShowListener = listener;
    }

    public IContextMenuShowListener getContextMenuShowListener() {
        return contextMenuShowListener;
    }

    public void setLoadType(int type) {
        this.loadType = type;
    }

    public int getLoadType() {
        return loadType;
    }

    public void setPdfErrorMessageCallback(IPDFErrorMessageCallback pdfErrorMessageCallback) {
        this.pdfErrorMessageCallback = pdfErrorMessageCallback;
    }

    public IPDFErrorMessageCallback getPdfErrorMessageCallback() {
        return pdfErrorMessageCallback;
    }

    public void setPdfAddAnnotCallback(CPDFAddAnnotCallback callback) {
        this.pdfAddAnnotCallback = callback;
    }

    public CPDFAddAnnotCallback getPdfAddAnnotCallback() {
        return pdfAddAnnotCallback;
    }

    public CPDFAnnotImplRegistry getAnnotImplRegistry() {
        return annotImplRegistry;
    }

    /**
     * Redraws every child so pages pick up the new flag at once.
     */
    public void setLinkHighlight(boolean linkHighlight) {
        this.linkHighlight = linkHighlight;
        invalidateAllChildren();
    }

    public boolean isLinkHighlight() {
        return linkHighlight;
    }

    /**
     * Sets an inherited flag; nothing in this class reads it.
     */
    public void setFixReaderViewHorizontalMargin(boolean isFix) {
        this.fixReaderViewHorizontalMargin = isFix;
    }

    public void setFormFieldHighlight(boolean formFieldHighlight) {
        this.formFieldHighlight = formFieldHighlight;
        invalidateAllChildren();
    }

    public boolean isFormFieldHighlight() {
        return formFieldHighlight;
    }

    /**
     * The magnifier settings take effect on the next updateMagnifier call, not on a popup that is
     * already showing.
     */
    public void setMagnifierSize(int size) {
        this.magnifierSize = size;
    }

    public void setMagnifierOffsetX(int offsetX) {
        this.magnifierOffsetX = offsetX;
    }

    public void setMagnifierOffsetY(int offsetY) {
        this.magnifierOffsetY = offsetY;
    }

    public void setFixedScroll(boolean fixedScroll) {
        this.fixedScroll = fixedScroll;
    }

    /**
     * Adds the idle handler that builds the magnifier, listens for INPUT_METHOD_CHANGED broadcasts
     * to call onInputMethodChanged, and hooks the helper's touch listener. Each step is undone in
     * onDetachedFromWindow.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getContext().getMainLooper().getQueue().addIdleHandler(idleHandler);

        inputMethodReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onInputMethodChanged();
            }
        };

        // 注册广播接收器
        IntentFilter intentFilter = new IntentFilter();
        // The action string is the platform's input-method-changed broadcast.
        intentFilter.addAction("android.intent.action.INPUT_METHOD_CHANGED");
        getContext().registerReceiver(inputMethodReceiver, intentFilter);

        if (readerHelper != null) {
            readerHelper.registerTouchListener();
        }
    }

    /**
     * Runs the reverse of attach and drops per-session state: it clears undo history, saves
     * attributes if asked, releases the edit manager and frees the magnifier. undoManager and
     * editManager are checked for null so that detaching does not create them.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (undoManager != null) {
            undoManager.clearHistory();
        }

        //取消输入法监听
        if (inputMethodReceiver != null) {
            getContext().unregisterReceiver(inputMethodReceiver);
        }
        if (autoRestoreAttr) {
            // 保存设置的状态值
            readerAttribute.onstore();
        }
        // Removing the handler matters when detach comes before the first idle, or setupMagnifier
        // would run for a detached view.
        getContext().getMainLooper().getQueue().removeIdleHandler(idleHandler);

        if (editManager != null) {
            ((ReaderEditManager) editManager).release();
        }

        // Recycling here frees the large full-view bitmap; a later updateMagnifier allocates a new
        // one if needed.
        if (magnifierBitmap != null && !magnifierBitmap.isRecycled()) {
            magnifierBitmap.recycle();
            magnifierBitmap = null;
        }
        dismissMagnifierWindow();

        if (readerHelper != null) {
            readerHelper.unregisterTouchListener();
        }

    }

    /**
     * Open context menus are dismissed because their anchors no longer match the new layout. The
     * edit manager gets the new configuration only while enabled, and the magnifier popup is
     * rebuilt on a posted task.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (contextMenuShowListener != null) {
            contextMenuShowListener.dismissContextMenu();
        }

        if (editManager != null && editManager.isEnabled()) {
            ((ReaderEditManager) editManager).onConfigurationChanged(newConfig);
        }
        post(magnifierResetTask);

    }

    /**
     * A scale within 0.01 of 1 counts as unzoomed and zooms to min(scaleMax, scale * ratio); any
     * other scale animates back to 1. Example: scale 1.0, ratio 2, max 5 gives 2.0 and ZOOMED_IN.
     * Scale 1.005 also zooms in, while 2.0 returns to 1.0 with state UNKNOWN.
     */
    private void toggleDoubleClickZoom() {
        float curScale = getScale();
        float ratio = getDoubleClickScale();
        float midScale = 1.0f;

        if (Math.abs(curScale - 1) > 0.01f) {
            doubleClickScaleState = DoubleClickScaleState.UNKNOWN;
        } else {
            midScale = Math.min(getScaleMax(), curScale * ratio);
            doubleClickScaleState = DoubleClickScaleState.ZOOMED_IN;
        }
        setScaleWithAnimation(midScale);
    }

    /**
     * Raw coordinates are screen based, so the view's screen origin is subtracted to get the zoom
     * focus. Example: a raw tap at (500, 900) on a view at screen (0, 200) focuses at (500, 700).
     */
    @Override
    public boolean onDoubleTap(MotionEvent e) {
        if (!enableDoubleClickScale) {
            return false;
        }


        // 获取View在屏幕的位置
        int[] viewLocation = new int[2];
        getLocationOnScreen(viewLocation);

        // 计算点击事件相对于View的位置
        float x = e.getRawX() - viewLocation[0];
        float y = e.getRawY() - viewLocation[1];
        setScaleFocus(x, y);
        toggleDoubleClickZoom();
        return true;
    }

    /**
     * With double-tap zoom on, taps are handled here, after the double-tap window has passed. With
     * it off, this returns true at once and onSingleTapUp does the work, so each tap is handled by
     * exactly one of the two.
     */
    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (!enableDoubleClickScale) {
            return true;
        }
        boolean result = super.onSingleTapConfirmed(e);
        boolean hasFormFocused = false;
        // The first page whose bounds contain the tap gets it in page-local coordinates, and its
        // result replaces the base result. The formFocused scan stops at that same page.
        for (int i = 0; i < getChildCount(); i++) {
            CPDFPageView pageView = (CPDFPageView) getChildAt(i);
            RectF rectF = new RectF(pageView.getLeft(), pageView.getTop(), pageView.getRight(), pageView.getBottom());
            if (pageView.formFocused) {
                hasFormFocused = true;
            }
            if (rectF.contains(e.getX(), e.getY())) {
                result = pageView.handleSingleTap(e.getX() - pageView.getLeft(), e.getY() - pageView.getTop());
                break;
            }
        }
        // A tap counts as a tap on the bare document only when no page consumed it, no form is
        // focused, the view is not editing and the current tool allows it.
        if (!isEditMode() && !hasFormFocused && !result && shouldAllowBrowseTap()) {
            for (IReaderViewCallback readerViewCallback : (ArraySet<IReaderViewCallback>) readerViewCallbacks) {
                readerViewCallback.onTapMainDocArea();
            }
        }
        //如果这里是编辑模式
        if (isEditMode() && !result && !hasFormFocused) {
            if (editManager != null) {
                ((ReaderEditManager) editManager).attachView();
            }
            for (int i = 0; i < getChildCount(); i++) {
                CPDFPageView pageView = (CPDFPageView) getChildAt(i);
                pageView.invalidate();
            }
        }
        return result;
    }

    /**
     * Mirrors onSingleTapConfirmed for when double-tap zoom is off, so taps respond without the
     * double-tap delay. With zoom on it returns false and leaves the tap to the confirmed path.
     */
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        if (!enableDoubleClickScale) {
            boolean result = super.onSingleTapUp(e);
            boolean hasFormFocused = false;
            for (int i = 0; i < getChildCount(); i++) {
                CPDFPageView pageView = (CPDFPageView) getChildAt(i);
                RectF rectF = new RectF(pageView.getLeft(), pageView.getTop(), pageView.getRight(), pageView.getBottom());
                if (pageView.formFocused) {
                    hasFormFocused = true;
                }
                if (rectF.contains(e.getX(), e.getY())) {
                    result = pageView.handleSingleTap(e.getX() - pageView.getLeft(), e.getY() - pageView.getTop());
                    break;
                }
            }
            if (!isEditMode() && !hasFormFocused && !result && shouldAllowBrowseTap()) {
                for (IReaderViewCallback readerViewCallback : (ArraySet<IReaderViewCallback>) readerViewCallbacks) {
                    readerViewCallback.onTapMainDocArea();
                }
            }
            //如果这里是编辑模式
            if (isEditMode() && !result && !hasFormFocused) {
                if (editManager != null) {
                    ((ReaderEditManager) editManager).attachView();
                }
                for (int i = 0; i < getChildCount(); i++) {
                    CPDFPageView pageView = (CPDFPageView) getChildAt(i);
                    pageView.invalidate();
                }
            }
            return result;
        } else {
            return false;
        }

    }

    /**
     * The undo runs even when the current page has no laid-out view; in that case only the focus
     * refresh is skipped. The returned area becomes that page's focus.
     */
    public void onEditUndo() {
        CPDFEditArea area = getEditManager().undo();
        CPDFPageView child = (CPDFPageView) getChild(getPageNum());
        if (child == null) {
            return;
        }

        child.setCurrentFocusArea(area);
        child.refreshEditState();
    }

    /**
     * Same flow as onEditUndo, using the area returned by redo.
     */
    public void onEditRedo() {
        CPDFEditArea area = getEditManager().redo();
        CPDFPageView child = (CPDFPageView) getChild(getPageNum());
        if (child == null) {
            return;
        }
        child.setCurrentFocusArea(area);
        child.refreshEditState();
    }


    /**
     * Outside ANNOT mode every tap may reach the document callbacks. In ANNOT mode they are
     * blocked while erasing ink or while any of the eight listed tools is the focused type, so
     * such taps do not also fire onTapMainDocArea.
     */
    private boolean shouldAllowBrowseTap() {

        if (viewMode != ViewMode.ANNOT) {
            return true;
        }
        if (touchMode == TouchMode.ERASE_INK) {
            return false;
        }
        if (inkDrawHelper != null && inkDrawHelper.mode == IInkDrawCallback.Mode.ERASE) {
            return false;
        }
        return !EnumSet.of(
                CPDFAnnotation.Type.TEXT,
                CPDFAnnotation.Type.INK,
                CPDFAnnotation.Type.CIRCLE,
                CPDFAnnotation.Type.SQUARE,
                CPDFAnnotation.Type.LINE,
                CPDFAnnotation.Type.FREETEXT,
                CPDFAnnotation.Type.LINK,
                CPDFAnnotation.Type.SOUND).contains(currentFocusedType);
    }

    /**
     * Created on first call. Other methods check undoManager for null instead of calling this, so
     * no changes are recorded until something calls it. setViewMode does call it on its first
     * accepted change.
     */
    public CPDFUndoManager getUndoManager() {
        if (undoManager == null) {
            undoManager = new AnnotationUndoManager(this);
        }
        return undoManager;
    }

    public ViewMode getViewMode() {
        return viewMode;
    }


    /**
     * Records an ATTRIBUTE change only when the manager exists and is enabled. The page view for
     * pageIndex must currently be a child, and it must hold an impl for the annotation's pointer;
     * otherwise the change is silently dropped.
     */
    @Override
    public void onAnnotationChanged(CPDFAnnotation annotation, int pageIndex) {
        if (undoManager != null && undoManager.isEnable()) {
            if (annotation == null) {
                return;
            }
            CPDFPageView pageView = (CPDFPageView) getChild(pageIndex);
            if (pageView != null) {
                CPDFBaseAnnotImpl impl = pageView.findAnnotImpl(annotation.getAnnotPtr());
                if (impl != null) {
                    CPDFAnnotationUndoAttr annotAttr = annotation.getAnnotationAttr();
                    CPDFAnnotationChange annotationChange = new CPDFAnnotationChange(CPDFAnnotationChange.Operation.ATTRIBUTE, pageIndex, annotAttr);
                    ((AnnotationUndoManager) undoManager).recordChange(impl, annotationChange);
                }
            }
        }
    }

    /**
     * Same recording path, but the impl is looked up by the passed handle and the caller supplies
     * the attribute snapshot.
     */
    @Override
    public void onAnnotationChanged(long documentNative, CPDFAnnotationUndoAttr annotAttr, int pageIndex) {
        if (undoManager != null && undoManager.isEnable()) {
            CPDFPageView pageView = (CPDFPageView) getChild(pageIndex);
            if (pageView != null) {
                CPDFBaseAnnotImpl impl = pageView.findAnnotImpl(documentNative);
                if (impl != null) {
                    CPDFAnnotationChange annotationChange = new CPDFAnnotationChange(CPDFAnnotationChange.Operation.ATTRIBUTE, pageIndex, annotAttr);
                    ((AnnotationUndoManager) undoManager).recordChange(impl, annotationChange);
                }
            }
        }
    }

    @Override
    public void setPageSpacing(int pageSpacing) {
        super.setPageSpacing(pageSpacing);
    }

    /**
     * Focus and selections are dropped after the visibility change so no focus stays on an
     * annotation that may now be hidden.
     */
    @Override
    public void setAnnotationsVisible(boolean visible) {
        super.setAnnotationsVisible(visible);
        removeAllAnnotFocus();
    }

    /**
     * Pages with lockFocus keep their focus and selections, but every page still cancels pending
     * input. The context menu is always dismissed.
     */
    public void removeAllAnnotFocus() {
        for (int i = 0; i < getChildCount(); i++) {
            CPDFPageView pageView = (CPDFPageView) getChildAt(i);
            if (!pageView.lockFocus) {
                pageView.removeAllFocus();
                pageView.cancelSelections();
            }
            pageView.cancelInput();
        }
        if (contextMenuShowListener != null) {
            contextMenuShowListener.dismissContextMenu();
        }
    }

    /**
     * The listener hears about every change of type, even when isClearState is true, yet the field
     * then stays as it was. Example: current INK, call (UNKNOWN, true); the listener gets UNKNOWN
     * and currentFocusedType stays INK.
     */
    void setFocusedType(CPDFAnnotation.Type type, boolean isClearState) {
        if (type != currentFocusedType) {
            if (focusedTypeChangedListener != null) {
                focusedTypeChangedListener.onTypeChanged(type);
            }
        }
        if (!isClearState) {
            currentFocusedType = type;
        }
    }

    /**
     * Does nothing for the current mode or UNKNOWN. Steps run in this order: clear undo, end any
     * PDF edit, switch mode, notify, clear touch positions, reset touch mode and focused types.
     */
    public void setViewMode(ViewMode viewMode) {
        if (this.viewMode == viewMode) {
            return;
        }

        if (viewMode == ViewMode.UNKNOWN) {
            return;
        }

        //clear undo
        getUndoManager().clearHistory();

        // Must run before viewMode is assigned, because endEditIfEditing only acts when the old
        // mode is PDFEDIT.
        endEditIfEditing();

        //setViewMode in super class
        this.viewMode = viewMode;
        if (viewModeChangedListener != null) {
            viewModeChangedListener.onViewModeChange(viewMode);
        }
        //remove all add or delete annotation touch position
        for (int i = 0; i < getChildCount(); i++) {
            CPDFPageView pageView = (CPDFPageView) getChildAt(i);
            if (pageView != null) {
                pageView.setTouchPosition(null);
            }
        }
        // BROWSE passes every guard in setTouchMode, so leaving any mode always clears focus, ink
        // operations and the magnifier. FORM starts with WIDGET focused; every other mode starts
        // with UNKNOWN.
        setTouchMode(TouchMode.BROWSE);
        if (viewMode == ViewMode.FORM) {
            setCurrentFocusedType(CPDFAnnotation.Type.WIDGET);
        } else {
            setCurrentFocusedType(CPDFAnnotation.Type.UNKNOWN);
        }
        setCurrentFocusedFormType(CPDFWidget.WidgetType.Widget_Unknown);

    }

    /**
     * Returns true only when it actually ended an active edit session; outside PDFEDIT it does
     * nothing.
     */
    private boolean endEditIfEditing() {
        if (viewMode != ViewMode.PDFEDIT) {
            return false;
        }
        CPDFEditManager manager = getEditManager();
        if (manager == null) {
            return false;
        }
        if (!manager.isEditMode()) {
            return false;
        }
        manager.endEdit();
        return true;
    }

    public void setCanSelectTextInViewMode(boolean canSelectText) {
        this.canSelectTextInViewMode = canSelectText;
    }

    public TouchMode getTouchMode() {
        return touchMode;
    }

    /**
     * The guards only apply when the mode changes. ADD_ANNOT needs view mode ANNOT, FORM or ALL,
     * EDIT needs PDFEDIT, and a rejected request returns without telling the listener. Setting the
     * current mode again passes the guards, reruns the cleanup and notifies again.
     */
    public void setTouchMode(TouchMode touchMode) {

        if (touchMode != this.touchMode) {
            if (touchMode == TouchMode.ADD_ANNOT) {
                if (this.viewMode != ViewMode.ANNOT && this.viewMode != ViewMode.FORM
                        && this.viewMode != ViewMode.ALL) {
                    return;
                }
            } else if (touchMode == TouchMode.EDIT && this.viewMode != ViewMode.PDFEDIT) {
                return;
            }
        }

        //setTouchMode in super class
        this.touchMode = touchMode;

        // BROWSE and EDIT both clear focus, pending ink operations and the magnifier. ADD_ANNOT,
        // SCREENSHOT and ERASE_INK keep them.
        if (touchMode == TouchMode.BROWSE) {
            removeAllAnnotFocus();
            clearInkOperation();
            dismissMagnifierWindow();
        } else if (touchMode == TouchMode.EDIT) {
            removeAllAnnotFocus();
            clearInkOperation();
            dismissMagnifierWindow();
        }

        if (touchModeChangedListener != null) {
            touchModeChangedListener.onTouchModeChanged(touchMode);
        }

    }

    public void setReaderViewBottomMargin(int readViewBottomPadding) {
        this.readerViewBottomMargin = readViewBottomPadding;
    }

    public void setReaderViewTopMargin(int topMargin) {
        this.readerViewTopMargin = topMargin;
    }

    /**
     * One value sets both the left and right margins.
     */
    public void setReaderViewHorizontalMargin(int leftRightPadding) {
        this.readerViewLeftMargin = leftRightPadding;
        readerViewRightMargin = leftRightPadding;
    }

    public void setReaderViewHorizontalMargin(int left, int right) {
        this.readerViewLeftMargin = left;
        this.readerViewRightMargin = right;
    }

    public void setPageSameWidth(boolean pageSameWidth) {
        this.pageSameWidth = pageSameWidth;
    }

    public void setOnViewModeChangedListener(OnViewModeChangedListener viewModeChangedListener) {
        this.viewModeChangedListener = viewModeChangedListener;
    }

    public void setOnTouchModeChangedListener(OnTouchModeChangedListener touchModeChangedListener) {
        this.touchModeChangedListener = touchModeChangedListener;
    }

    /**
     * Page ink callbacks and undo history are dropped before the base reload, so no undo step
     * outlives the pages it was recorded on. The undo stack is only cleared if the manager already
     * exists.
     */
    @Override
    public void reloadPages() {
        clearInkOperation();
        if (undoManager != null) {
            undoManager.clearHistory();
        }
        super.reloadPages();
    }

    /**
     * Same reset as the full reload, even though only the listed pages are reloaded.
     */
    @Override
    public void reloadPages(List<Integer> pageIndexList) {
        clearInkOperation();
        if (undoManager != null) {
            undoManager.clearHistory();
        }
        super.reloadPages(pageIndexList);
    }

    /**
     * The page of the selected edit area is captured before the long press is dispatched, because
     * handling it can move the selection. That old page is then redrawn. With no selected area the
     * index stays -1, which matches no page.
     */
    @Override
    public void onLongPress(MotionEvent e) {
        super.onLongPress(e);
        int oldEditPageIndex = -1;
        if (getEditManager() != null && ((ReaderEditManager) getEditManager()).getEditHelper() != null) {
            CPDFEditArea area = ((ReaderEditManager) getEditManager()).getEditHelper().getSelectedArea();
            if (area != null) {
                oldEditPageIndex = area.getPageNum();
            }
        }

        for (int i = 0; i < getChildCount(); i++) {
            CPDFPageView pageView = (CPDFPageView) getChildAt(i);
            if (pageView == null) {
                continue;
            }
            // Only the first page containing the point gets the press, in page-local coordinates.
            // Clearing interceptTouch lets the rest of the gesture reach that page.
            RectF rectF = new RectF(pageView.getLeft(), pageView.getTop(), pageView.getRight(), pageView.getBottom());
            if (rectF.contains(e.getX(), e.getY())) {
                pageView.handleLongPress(e.getX() - pageView.getLeft(), e.getY() - pageView.getTop());
                interceptTouch = false;
                break;
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            CPDFPageView pageView = (CPDFPageView) getChildAt(i);
            if (pageView == null) {
                continue;
            }
            if (pageView.getPageNum() == oldEditPageIndex) {
                pageView.invalidate();
                break;
            }
        }


    }

    /**
     * Every new gesture first drops annotation focus on all pages and turns interception back on,
     * before the base class handles the down event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            this.removeAllAnnotFocus();
        }

        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            interceptTouch = true;
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Clears only the page-to-callback map; the undo stacks and the saved set in TInkDrawHelper
     * stay.
     */
    public void clearInkOperation() {
        inkDrawHelper.clearInkOperation();
    }

    public void updateInkOperation(int pageIndex, IInkDrawCallback inkDrawCallback) {
        inkDrawHelper.updateInkOperation(pageIndex, inkDrawCallback);
    }

    public IInkDrawCallback getInkDrawCallbackForPage(int pageIndex) {
        return inkDrawHelper.getInkDrawCallback(pageIndex);
    }

    public SparseArray<IInkDrawCallback> getInkDrawCallbacks() {
        return inkDrawHelper.getInkDrawCallbacks();
    }

    public TInkDrawHelper getInkDrawHelper() {
        return inkDrawHelper;
    }

    public void setOnFocusedTypeChangedListener(OnFocusedTypeChangedListener focusedTypeChangedListener) {
        this.focusedTypeChangedListener = focusedTypeChangedListener;
    }

    public void setSearchingKeyword(boolean searchingKeyword) {
        this.searchingKeyword = searchingKeyword;
    }

    public boolean isSearchingKeyword() {
        return searchingKeyword;
    }

    @Override
    public boolean onScaleBegin(CustomScaleGesture detector) {
        SparseArray<IInkDrawCallback> inkDrawCallbacks = getInkDrawCallbacks();
        int size = inkDrawCallbacks.size();
        if (inkDrawCallbacks.size() > 0) {
            for (int i = 0; i < size; i++) {
                IInkDrawCallback inkDrawCallback = inkDrawCallbacks.valueAt(i);
            }
        }
        return super.onScaleBegin(detector);
    }

    /**
     * Once the base scale ends, each child redraws its annotations and refreshes for the new
     * scale; the new scale is then announced through the helper.
     */
    @Override
    public void onScaleEnd(CustomScaleGesture detector) {
        super.onScaleEnd(detector);

        for (int i = 0; i < getChildCount(); i++) {
            CPDFPageView child = (CPDFPageView) getChildAt(i);
            child.invalidateAnnotation();
            child.refreshAfterScale();

        }

        if (readerHelper != null) {
            readerHelper.announceZoom(getScale());
        }
    }

    /**
     * While paging is enabled (two fingers with an edit area moving), every event is intercepted.
     * Otherwise the view intercepts only when no annotation type is focused, and then as the base
     * class decides.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (pagingEnabled) {
            return true;
        }

        return currentFocusedType == CPDFAnnotation.Type.UNKNOWN && super.onInterceptTouchEvent(ev);
    }

    public void setEnableAutoTextInput(boolean enableAutoTextInput) {
        this.enableAutoTextInput = enableAutoTextInput;
    }

    public boolean isEnableAutoTextInput() {
        return enableAutoTextInput;
    }

    public ITextSearcher getTextSearcher() {
        return textSearcher;
    }

    public void setTextSearcher(ITextSearcher textSearcher) {
        this.textSearcher = textSearcher;
    }

    /**
     * Returns null outside PDFEDIT. showSearchReplaceContextMenu dereferences the result, so it
     * may only be called in that mode.
     */
    public CPDFEditTextSearchReplace getEditTextSearchReplace() {
        if (viewMode == ViewMode.PDFEDIT) {
            return editTextSearchReplace;
        }
        return null;
    }

    /**
     * Created lazily. onDetachedFromWindow and onConfigurationChanged check the field directly so
     * that they do not create it.
     */
    public CPDFEditManager getEditManager() {
        if (editManager == null) {
            editManager = new ReaderEditManager(this);
        }
        return editManager;
    }

    public void setSelectAnnotCallback(CPDFSelectAnnotCallback callback) {
        this.selectAnnotCallback = callback;
    }

    public CPDFSelectAnnotCallback getSelectAnnotCallback() {
        return this.selectAnnotCallback;
    }

    public void setCanModifyWhenAddAnnot(boolean canModifyWhenAddAnnot) {
        this.canModifyWhenAddAnnot = canModifyWhenAddAnnot;
    }

    boolean isCanModifyWhenAddAnnot() {
        return this.canModifyWhenAddAnnot;
    }

    /**
     * Does nothing unless the current match is selected. It then walks page index, match list and
     * match index, with bounds checks, activates that page view and shows the search menu over the
     * match's rectangles.
     */
    public void showSearchReplaceContextMenu() {
        CPDFEditTextSearchReplace editTextSearchReplace = getEditTextSearchReplace();
        int currentPageIndex = editTextSearchReplace.getCurrentPageIndex();
        int currentSelectionIndex = editTextSearchReplace.getCurrentSelectionIndex();
        if (editTextSearchReplace.isSelectCurrent()) {
            SparseArray<ArrayList<CPDFEditFindSelection>> currentSearchResult = editTextSearchReplace.getCurrentSearchResult();
            if (currentSearchResult != null) {
                ArrayList<CPDFEditFindSelection> cpdfEditFindSelections = currentSearchResult.get(currentPageIndex);
                if (cpdfEditFindSelections != null) {
                    if (currentSelectionIndex < cpdfEditFindSelections.size() && currentSelectionIndex >= 0) {
                        if (currentSelectionIndex >= 0 && currentSelectionIndex < cpdfEditFindSelections.size()) {
                            ReaderEditManager editManager = (ReaderEditManager) getEditManager();
                            if (editManager != null) {
                                EditAreaController editAreaController = editManager.getEditHelper();
                                if (editAreaController != null) {
                                    CPDFEditFindSelection findSelection = cpdfEditFindSelections.get(currentSelectionIndex);
                                    if (findSelection != null) {
                                        if (findSelection.getTextArea() != null) {
                                            List<RectF> selections = findSelection.getSelections();
                                            if (selections != null) {
                                                CPDFPageView pageView = (CPDFPageView) getChild(currentPageIndex);
                                                editAreaController.setActivePage(pageView, true);
                                                editAreaController.showSearchMenu(selections);
                                            }

                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Returns 0 when there is no edit helper or reading the type throws.
     */
    public int getSelectAreaType() {
        CPDFEditManager editManager = getEditManager();
        if (editManager != null) {
            try {
                EditAreaController editHelper = ((ReaderEditManager) editManager).getEditHelper();
                if (editHelper != null) {
                    return editHelper.getEditAreaType();
                }
            } catch (Exception e) {
            }
        }
        return 0;
    }

    /**
     * Returns null when there is no edit helper or reading the area throws.
     */
    public CPDFEditArea getSelectEditArea() {
        CPDFEditManager editManager = getEditManager();
        if (editManager != null) {
            try {
                EditAreaController editHelper = ((ReaderEditManager) editManager).getEditHelper();
                if (editHelper != null) {
                    return editHelper.getSelectedArea();
                }
            } catch (Exception e) {
            }
        }

        return null;
    }

    /**
     * A second finger turns both scrolling and paging on while an edit area is being moved, and
     * both off otherwise. Pointer up and cancel turn paging off but leave scrolling as set. The
     * base dispatch runs after these flags are set.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if(event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN){
            if(editAreaMoving){
                scrollingEnabled = true;
                pagingEnabled = true;
            } else {
                scrollingEnabled = false;
                pagingEnabled = false;
            }
        } else if(event.getActionMasked() == MotionEvent.ACTION_POINTER_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL){
            pagingEnabled = false;
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Enter and move events are offered to the page under the pointer as a copy shifted into page
     * coordinates, and the copy is recycled after use. If the page declines, its hover state is
     * cleared and the event goes to the base class. Exit and other hover events go straight to the
     * base class.
     */
    @Override
    public boolean dispatchHoverEvent(MotionEvent event) {
        if (readerHelper != null) {
            if (event.getActionMasked() == MotionEvent.ACTION_HOVER_ENTER
                    || event.getActionMasked() == MotionEvent.ACTION_HOVER_MOVE) {
                CPDFPageView pageView = readerHelper.findPageAt(event.getX(), event.getY());
                if (pageView != null) {
                    MotionEvent child = MotionEvent.obtain(event);
                    child.offsetLocation(-pageView.getLeft(), -pageView.getTop());
                    boolean consumed = pageView.handleHover(child);
                    child.recycle();
                    if (consumed) return true;
                    pageView.clearHoverState();
                }
            }
        }
        return super.dispatchHoverEvent(event);
    }
    /**
     * Coordinates ink per view. dostack holds callbacks in the order they were registered,
     * undostack holds the ones undone, and saveSet holds every callback since the last release.
     * pageInkHelpers maps each page to its newest callback. mode and effect are pushed onto each
     * new registration.
     */
    public static class TInkDrawHelper implements IInkDrawCallback {
        private CPDFReaderView readerView;
        private Stack<IInkDrawCallback> dostack = new Stack<>();
        private Stack<IInkDrawCallback> undostack = new Stack<>();
        private HashSet<IInkDrawCallback> saveSet = new HashSet<>();
        private IInkDrawCallback.Mode mode = IInkDrawCallback.Mode.DRAW;
        private IInkDrawCallback.Effect effect =  IInkDrawCallback.Effect.PENSTROKE;

        private SparseArray<IInkDrawCallback> pageInkHelpers = new SparseArray<>();
        private InkUndoRedoCallback inkUndoRedoCallback;

        public TInkDrawHelper(CPDFReaderView readerView) {
            this.readerView = readerView;
        }

        /**
         * Clears all four collections and then reports (false, false) to the undo/redo callback.
         */
        private void release(){
            saveSet.clear();
            dostack.clear();
            undostack.clear();
            pageInkHelpers.clear();
            if (inkUndoRedoCallback != null) {
                inkUndoRedoCallback.onUndoRedoCallback(canUndo(), canRedo());
            }
        }

        public void setInkUndoRedoCallback(InkUndoRedoCallback inkUndoRedoCallback) {
            this.inkUndoRedoCallback = inkUndoRedoCallback;
        }

        /**
         * One step is one entry pushed by updateInkOperation. The same callback can sit in the
         * stack more than once if it was registered again.
         */
        public boolean canUndo() {
            return !dostack.empty();
        }

        public boolean canRedo() {
            return !undostack.empty();
        }

        /**
         * The popped callback undoes its own work and then moves to the redo stack, after which
         * the availability callback gets the new state. On an empty stack nothing happens and no
         * callback fires.
         */
        public void onUndo() {
            if (canUndo()) {
                IInkDrawCallback pop = dostack.pop();
                if (pop!= null) {
                    pop.onUndo();
                    undostack.push(pop);
                }
                if (inkUndoRedoCallback != null) {
                    inkUndoRedoCallback.onUndoRedoCallback(canUndo(), canRedo());
                }
            }

        }

        /**
         * The reverse of onUndo: the callback redoes and goes back onto dostack.
         */
        public void onRedo() {
            if (canRedo()) {
                IInkDrawCallback pop = undostack.pop();
                if (pop!= null) {
                    pop.onRedo();
                    dostack.push(pop);
                }

                if (inkUndoRedoCallback != null) {
                    inkUndoRedoCallback.onUndoRedoCallback(canUndo(), canRedo());
                }
            }

        }

        /**
         * The set holds each callback once, however often it was pushed, so each one is cleaned a
         * single time before all state is released.
         */
        public void onClean() {
            for (IInkDrawCallback inkDrawCallback : saveSet) {
                if (inkDrawCallback != null) {
                    inkDrawCallback.onClean();
                }
            }
            release();
        }

        /**
         * Saves each registered callback once, then releases, so nothing can be undone after a
         * save.
         */
        public void onSave() {
            for (IInkDrawCallback inkDrawCallback : saveSet) {
                if (inkDrawCallback != null) {
                    inkDrawCallback.onSave();
                }
            }
            release();
        }

        /**
         * VIEW puts every page view in view mode and the reader in BROWSE. Other modes ask for
         * ADD_ANNOT only when INK is the focused type, and setTouchMode still rejects that outside
         * ANNOT, FORM and ALL. The new mode then goes to every registered callback.
         */
        public void setMode(IInkDrawCallback.Mode mode) {
            this.mode = mode;
            if (mode == Mode.VIEW) {
                for (int i = 0; i < readerView.getChildCount(); i++) {
                    CPDFPageView pageView = (CPDFPageView) readerView.getChildAt(i);
                    if (pageView != null){
                        pageView.setInkMode(Mode.VIEW);
                    }
                }
                readerView.setTouchMode(TouchMode.BROWSE);
            } else {
                if(readerView.getCurrentFocusedType() == CPDFAnnotation.Type.INK){
                    readerView.setTouchMode(TouchMode.ADD_ANNOT);
                }
            }
            for (IInkDrawCallback inkDrawCallback : saveSet) {
                if (inkDrawCallback != null) {
                    inkDrawCallback.setMode(mode);
                }
            }
        }

        /**
         * Null is ignored. A new callback gets the current mode and effect, and registering it
         * empties the redo stack, as in usual undo history. It replaces any earlier mapping for
         * its page. Example: A then B on page 3 leaves getInkDrawCallback(3) returning B and
         * dostack [A, B].
         */
        void updateInkOperation(int pageIndex, IInkDrawCallback inkDrawHelper) {
            if (inkDrawHelper != null) {
                inkDrawHelper.setMode(mode);
                inkDrawHelper.setEffect(effect);
                dostack.push(inkDrawHelper);
                undostack.clear();
                saveSet.add(inkDrawHelper);
                pageInkHelpers.put(pageIndex, inkDrawHelper);

                if (inkUndoRedoCallback != null) {
                    inkUndoRedoCallback.onUndoRedoCallback(canUndo(), canRedo());
                }
            }

        }

        /**
         * Stored for callbacks registered later and pushed at once to every registered callback.
         */
        @Override
        public void setEffect(IInkDrawCallback.Effect effect) {
            this.effect = effect;
            for (IInkDrawCallback inkDrawCallback : saveSet) {
                if (inkDrawCallback != null) {
                    inkDrawCallback.setEffect(effect);
                }
            }

        }

        public void clearInkOperation() {
            pageInkHelpers.clear();
        }

        public IInkDrawCallback getInkDrawCallback(int pageIndex) {
            return pageInkHelpers.get(pageIndex);
        }

        /**
         * Returns the live map, so callers see later registrations and clears.
         */
        public SparseArray<IInkDrawCallback> getInkDrawCallbacks() {
            return pageInkHelpers;
        }

    }

    public static interface SelectImageCallback {
        void openImageSelector();
    }

    /**
     * Each constant has an integer id. toEnum maps an id back by scanning values and falls back to
     * UNKNOWN; for example toEnum(7) returns UNKNOWN.
     */
    public enum ViewMode {
        UNKNOWN(0),
        VIEW(1),
        ANNOT(2),
        FORM(3),
        PDFEDIT(4),
        ALL(5);

        private int id;

        private ViewMode(int id) {
            this.id = id;
        }

        public int toInt() {
            return id;
        }

        public static ViewMode toEnum(int id) {
            for (ViewMode mode : ViewMode.values()) {
                if (mode.id == id) {
                    return mode;
                }
            }
            return UNKNOWN;
        }
    }

    public enum CheckFocusType {
        NONE,
        FORM_FILL,
        FORM_EDIT,
        ANNOTATION_EDIT
    }

    public enum TouchMode {
        BROWSE,
        ADD_ANNOT,
        EDIT,
        SCREENSHOT, ERASE_INK
    }

    /**
     * In edit mode the edit helper scrolls the active area above the keyboard. Otherwise the
     * offset goes only to the first laid-out page whose number equals the current page; if none is
     * laid out, nothing happens.
     */
    public void setReadViewOffsetY(int offsetY) {
        if (isEditMode()) {
            CPDFEditManager editManager = getEditManager();
            if (editManager != null) {
                EditAreaController editHelper = ((ReaderEditManager) editManager).getEditHelper();
                if (editHelper != null) {
                    editHelper.scrollAboveKeyboard(offsetY);
                }
            }
        } else {
            for (int i = 0; i < getChildCount(); i++) {
                CPDFPageView pageView = (CPDFPageView) getChildAt(i);
                if (pageView != null && pageView.getPageNum() == getPageNum()) {
                    pageView.setReadViewOffsetY(offsetY);
                    break;
                }
            }
        }
    }

    /**
     * Returns null when no page is under the view point. The point is made page-local and divided
     * by the page view's scale before the page converts it. Example: page at left 100, top 50,
     * scale 2, point (300, 250) gives (100, 100) unzoomed.
     */
    public PointF convertPointToPage(float x, float y) {
        CPDFPageView targetView = null;
        for (int i = 0; i < getChildCount(); i++) {
            CPDFPageView pageView = (CPDFPageView) getChildAt(i);
            RectF rectF = new RectF(pageView.getLeft(), pageView.getTop(), pageView.getRight(),
                pageView.getBottom());
            if (rectF.contains(x, y)) {
                targetView = pageView;
                break;
            }
        }
        if (targetView == null) {
            return null;
        }
        CPDFPage pdfPage = getPDFDocument().pageAtIndex(targetView.pageIndex);
        RectF mSizeNoZoom = getPageNoZoomSize(targetView.getPageNum());
        float scale = targetView.getScaleValue();
        float mouseX = (x - targetView.getLeft()) / scale;
        float mouseY = (y - targetView.getTop()) / scale;
        PointF pt = new PointF();
        pt.set(pdfPage.convertPointToPage(isCropMode(), mSizeNoZoom.width(), mSizeNoZoom.height(), new PointF(mouseX, mouseY)));

        return pt;
    }

    /**
     * The inverse of convertPointToPage, and null when the page is not a current child. The page
     * converts to unzoomed view space, then the result is scaled and offset. Example: (100, 100)
     * with scale 2, left 100, top 50 gives (300, 250).
     */
    public PointF convertPointFromPage(CPDFPage pdfPage, float x, float y) {
        CPDFPageView targetView = null;
        for (int i = 0; i < getChildCount(); i++) {
            CPDFPageView pageView = (CPDFPageView) getChildAt(i);
            if (pageView.pageIndex == pdfPage.getPageNum()) {
                targetView = pageView;
                break;
            }
        }
        if (targetView == null) {
            return null;
        }
        PointF pt = new PointF();
        RectF mSizeNoZoom = getPageNoZoomSize(targetView.getPageNum());
        pt.set(pdfPage.convertPointFromPage(isCropMode(), mSizeNoZoom.width(), mSizeNoZoom.height(), new PointF(x, y)));
        float viewX = pt.x * targetView.getScaleValue() + targetView.getLeft();
        float viewY = pt.y * targetView.getScaleValue() + targetView.getTop();
        return new PointF(viewX, viewY);
    }

    public SelectImageCallback getSelectImageCallback() {
        return selectImageCallback;
    }

    /**
     * Stops at the first page that reports a refresh, so at most one page is refreshed.
     */
    public boolean refreshSignatureWidget(CPDFSignatureWidget widget) {
        for (int i = 0; i < getChildCount(); i++) {
            CPDFPageView pageView = (CPDFPageView) getChildAt(i);
            if (pageView != null) {
                if (pageView.refreshSignatureWidget(widget)) {
                    return true;
                }
            }
        }
        return false;
    }

    private SelectImageCallback selectImageCallback = null;

    public void setSelectImageCallback(SelectImageCallback callback) {
        this.selectImageCallback = callback;
    }

    /**
     * Targets the page and point held in the inherited add-image state. Returns false when that
     * page is not a current child.
     */
    public boolean addEditImage(String currentPhotoPath) {
        for (int i = 0; i < getChildCount(); i++) {
            CPDFPageView child = (CPDFPageView) getChildAt(i);
            if (child != null && child.getPageNum() == getAddImagePage()) {
                return child.addEditImageArea(getAddImagePoint(), currentPhotoPath);
            }
        }
        return false;
    }


    /**
     * Same lookup as the path overload, with the image given by URI.
     */
    public boolean addEditImage(Uri uri) {


        for (int i = 0; i < getChildCount(); i++) {
            CPDFPageView child = (CPDFPageView) getChildAt(i);
            if (child != null && child.getPageNum() == getAddImagePage()) {
                return child.addEditImageArea(getAddImagePoint(), uri);
            }
        }
        return false;
    }

    /**
     * Builds the popup when it is missing, but shows it only while attached, not already showing,
     * and when the content view has no parent. It is anchored at the view's screen origin, 2
     * pixels down.
     */
    public void showMagnifierWindow() {
        if (magnifierView == null || magnifierPopup == null) {
            setupMagnifier();
        }
        if (isAttachedToWindow()) {
            if (magnifierPopup != null && !magnifierPopup.isShowing()) {
                int[] contentArr = new int[2];
                this.getLocationOnScreen(contentArr);
                if (magnifierPopup.getContentView() != null && magnifierPopup.getContentView().getParent() == null) {
                    magnifierPopup.showAtLocation(this, Gravity.NO_GRAVITY,
                            contentArr[0], contentArr[1] + 2);
                }
            }
        }
    }

    /**
     * Copies the whole view into the reused snapshot and crops a square around the touch. The crop
     * is offset by the field offsets plus the per-call ones, then clamped on top, left and right
     * before going to the magnifier view. Example: size 250, touch (100, 80), offsets (0, -150)
     * gives (-25, -195)-(225, 55), which becomes (0, 0)-(250, 250).
     */
    public void updateMagnifier(float touchX, float touchY, float magnifierOffsetX, float magnifierOffsetY) {
        if (magnifierView == null || magnifierPopup == null) {
            setupMagnifier();
        }
        if (magnifierBitmap == null || magnifierBitmap.isRecycled()) {
            // The snapshot size is fixed when it is created, and it is only rebuilt after being
            // recycled by resetMagnifier or on detach.
            magnifierBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }
        if (magnifierBitmap != null && !magnifierBitmap.isRecycled()) {
            CPDFBitmapUtils.getViewDrawingCache(this, magnifierBitmap);
            Rect cropRect = new Rect((int) touchX - magnifierSize / 2, (int) touchY - magnifierSize / 2, (int) touchX + magnifierSize / 2, (int) touchY + magnifierSize / 2);
            if(magnifierCropBitmap==null || magnifierCropBitmap.isRecycled() || magnifierCropBitmap.getWidth() != cropRect.width() || magnifierCropBitmap.getHeight() != cropRect.height()){
                magnifierCropBitmap = Bitmap.createBitmap(cropRect.width(), cropRect.height(), Bitmap.Config.ARGB_8888);
            }
            CPDFBitmapUtils.cropBitmap(magnifierBitmap, magnifierCropBitmap, cropRect);
            RectF cropRectF = new RectF(cropRect);
            cropRectF.offset(this.magnifierOffsetX + magnifierOffsetX, this.magnifierOffsetY + magnifierOffsetY);
            float top = cropRectF.top;
            float left = cropRectF.left;
            float right = cropRectF.right;
            int screenWidth = CPDFScreenUtils.getScreenWidth(getContext());
            // Each clamp moves the rect to the edge and sets its full size, so the lens keeps
            // magnifierSize on that axis. The bottom is not clamped.
            if (top < 0) {
                cropRectF.top = 0;
                cropRectF.bottom = magnifierSize;
            }

            if (left < 0) {
                cropRectF.left = 0;
                cropRectF.right = magnifierSize;
            }

            if (right > screenWidth) {
                cropRectF.left = screenWidth - magnifierSize;
                cropRectF.right = screenWidth;
            }

            if (magnifierView != null) {
                magnifierView.update(magnifierCropBitmap, cropRectF);
            }
        }

    }

    /**
     * Uses only the field offsets.
     */
    public void updateMagnifier(float touchX, float touchY) {
        updateMagnifier(touchX, touchY, 0, 0);
    }

    /**
     * Nulling the popup makes the next show or update rebuild it through setupMagnifier.
     */
    public void dismissMagnifierWindow() {
        if (magnifierPopup != null) {
            magnifierPopup.dismiss();
            magnifierPopup = null;
        }

    }
}
