/*
 * Connects the reader view's PDF edit mode to the page edit objects. enable() turns the plugin on
 * and builds the edit config and helper. beginEdit() switches the view to edit touch mode with a
 * bitmask of allowed content, and endEdit() switches it back to browse. Undo and redo first pass
 * isEditAvailable, which rereads the document from the view, and then act on the edit page at the
 * current page number. The constructor registers the instance as the global keyboard listener and
 * release() clears it, while keyboard, config and configuration changes are passed to the edit
 * helper.
 */
package unnamed;

import android.content.res.Configuration;

import com.bririzo.core.document.CPDFAbility;
import com.bririzo.core.document.CPDFDocument;
import com.bririzo.core.edit.CPDFEditArea;
import com.bririzo.core.edit.CPDFEditConfig;
import com.bririzo.core.edit.CPDFEditManager;
import com.bririzo.core.edit.CPDFEditPage;
import com.bririzo.core.edit.OnEditStatusChangeListener;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.core.utils.keyboard.SystemUiController;
import com.bririzo.core.utils.keyboard.listener.KeyboardListener;
import com.bririzo.ui.R;
import com.bririzo.ui.reader.CPDFPageView;
import com.bririzo.ui.reader.CPDFReaderView;
import com.bririzo.ui.reader.IPDFErrorMessageCallback;
import com.bririzo.ui.reader.u53c1;
import com.bririzo.ui.utils.CPDFScreenUtils;

/**
 * CPDFEditManager接口中，方法的默认实现<br>
 *     The default implementation of the method in the CPDFEditManager interface.<br>
 *
 */
public class AnnotationEditManager implements CPDFEditManager, KeyboardListener {

    private final CPDFReaderView readerView;
    private u53c1 editHelper;
    private CPDFEditConfig.Builder configBuilder;  //编辑配置对象 Editing configuration object
    /**
     * Only enable() and disable() change this, and undo, redo and endEdit all return early while
     * it is false.
     */
    private boolean editEnabled = false;                         //编辑插件是否可用  Whether to enable the edit plugin
    /**
     * Starts true and only the finally block of beginEdit sets it to false, so isEditAvailable
     * fails until beginEdit has reached its try block once.
     */
    private boolean editIdle = true;                             //编辑是否空闲  Whether the edit is idle
    private OnEditStatusChangeListener editStatusListener;
    /**
     * Cached document: setupEditHelper sets it, isEditAvailable rereads it, and currentEditPage
     * reads it without a null check.
     */
    private CPDFDocument document;

    public AnnotationEditManager(CPDFReaderView readerView) {
        this.readerView = readerView;
        SystemUiController.getInstance().setKeyBoardListener(this);
    }

    /**
     * Rereads the document as a side effect, so currentEditPage then works on the view's current
     * document.
     */
    private boolean isEditAvailable() {
        if (!editEnabled) {
            return false;
        }
        if (editIdle) {
            return false;
        }
        if (readerView != null) {
            document = readerView.getPDFDocument();
        }
        if (document == null || !document.isValid()) {
            return false;
        }
        return true;
    }

    /**
     * The document is captured here and refreshed from the reader view by isEditAvailable, so a
     * document opened later is seen.
     */
    private void setupEditHelper() {
        // enable() sets editEnabled before calling here, so the flag check passes on that path.
        if (readerView == null) {
            return;
        }
        if (!editEnabled) {
            return;
        }
        configBuilder = new CPDFEditConfig.Builder();
        configBuilder.setSelectDrawableRes(R.drawable.ic_select_bottom);
        configBuilder.setSelectLeftDrawableRes(R.drawable.ic_select_left);
        configBuilder.setSelectRightDrawableRes(R.drawable.ic_select_right);
        // The 5 dp radius is converted to pixels for the current screen density.
        configBuilder.setTouchNodeRadius(CPDFScreenUtils.dp2px(readerView.getContext(), 5.0F));
        editHelper = new u53c1(readerView.getContext(), readerView, configBuilder.build());
        document = readerView.getPDFDocument();
    }

    /**
     * Call only after isEditAvailable returned true, because the document field may otherwise be
     * null. Returns null if the page is missing, has no edit page, or the edit page is invalid.
     */
    private CPDFEditPage currentEditPage() {
        CPDFEditPage editPage = null;
        final int currentIndex = readerView.getPageNum();
        CPDFPage cpdfPage = document.pageAtIndex(currentIndex);
        if (cpdfPage == null) {
            return null;
        }
        editPage = cpdfPage.getEditPage(false);
        if (editPage==null){
            return null;
        }
        if (!editPage.isValid()) {
            return null;
        }
        return editPage;
    }

    @Override
    public void addEditStatusChangeListener(OnEditStatusChangeListener listener) {
        // Only one listener is kept, so each call replaces the previous one and null clears it.
        this.editStatusListener = listener;
    }

    @Override
    public void beginEdit(int editType) {
        if (!editEnabled) {
            return;
        }
        if (readerView == null) {
            return;
        }
        if (readerView.getViewMode() != CPDFReaderView.ViewMode.PDFEDIT) {
            if (readerView.getPdfErrorMessageCallback() != null) {
                readerView.getPdfErrorMessageCallback().onError(IPDFErrorMessageCallback.ErrorId.NOT_IN_PDFEIT_MODE);
            }
            return;
        }
        // Once the touch mode is EDIT, further calls return here until endEdit restores BROWSE.
        if (isEditMode()) {
            return;
        }
        try {
            boolean showText = false;
            boolean showImage = false;
            boolean showObject = false;
            //查看文本和图片编辑权限  Check the editing rights for text and images
            boolean canEditText = CPDFAbility.checkAbility(CPDFAbility.Ability.EDIT_TEXT);
            boolean canEditImage = CPDFAbility.checkAbility(CPDFAbility.Ability.EDIT_IMAGE);

            // 1: text, 2: image, 4: other page objects
            if ((editType & 1) != 0 && canEditText) {
                showText = true;
            }

            if ((editType & 2) != 0 && canEditImage) {
                showImage = true;
            }

            if ((editType & 4) != 0) {
                showObject = true;
            }

            int loadType = 0;
            if (showText) loadType += 1;
            if (showImage) loadType += 2;
            if (showObject) loadType += 4;

            // This return still runs the finally, so editIdle becomes false even though the touch
            // mode is unchanged.
            if (loadType == 0) {
                return;
            }
            // Setting the touch mode first makes isEditMode true for the page views and for any
            // later call.
            readerView.setTouchMode(CPDFReaderView.TouchMode.EDIT);
            readerView.setLoadType(loadType);
            // Every child is cast to CPDFPageView, so the reader view must hold only page views.
            for (int i = 0; i < readerView.getChildCount(); i++) {
                CPDFPageView pageView = (CPDFPageView) readerView.getChildAt(i);
                pageView.beginEdit(loadType);
            }
            if (editStatusListener != null) {
                editStatusListener.onBegin(loadType);
            }
        } finally {
            editIdle = false;
        }

    }

    @Override
    public boolean canRedo() {
        if (!isEditAvailable()) {
            return false;
        }
        boolean canRedo = false;
        CPDFEditPage editPage = currentEditPage();
        if (editPage != null) {
            canRedo = editPage.canRedo();
        }
        return canRedo;
    }

    @Override
    public boolean canUndo() {
        if (!isEditAvailable()) {
            return false;
        }
        boolean canUndo = false;
        CPDFEditPage editPage = currentEditPage();
        if (editPage != null) {
            canUndo = editPage.canUndo();
        }
        return canUndo;
    }

    @Override
    public void changeEditType(int editType) {
        // Inside edit mode the value goes to setLoadType as given, without the ability checks that
        // beginEdit applies.
        if (isEditMode()) {
            if (readerView == null) {
                return;
            }
            readerView.setLoadType(editType);
            for (int i = 0; i < readerView.getChildCount(); i++) {
                CPDFPageView pageView = (CPDFPageView) readerView.getChildAt(i);
                if (pageView != null) {
                    pageView.changeEditType();
                }
            }
        } else {
            beginEdit(editType);
        }
    }

    @Override
    public void disable() {
        if (!editEnabled) {
            return;
        }
        // Only the flag changes. The helper and config builder are kept, and a later enable()
        // rebuilds both, which replaces any config set through updateEditConfig.
        editEnabled = false;
    }

    @Override
    public void enable() {
        if (editEnabled) {
            return;
        }
        editEnabled = true;
        setupEditHelper();

    }

    @Override
    public void endEdit() {
        // Requires the plugin to be enabled and a valid document, and editIdle must already be
        // false from a beginEdit.
        if (!isEditAvailable()) {
            return;
        }
        if (!editEnabled) {
            return;
        }
        if (readerView.getViewMode() != CPDFReaderView.ViewMode.PDFEDIT) {
            return;
        }
        if (!isEditMode()) {
            return;
        }
        // Steps run in this order: browse mode, helper, load type 0, release of document text
        // editing, each page view, and finally the listener.
        readerView.setTouchMode(CPDFReaderView.TouchMode.BROWSE);
        if (editHelper != null) {
            editHelper.肆();
        }
        readerView.setLoadType(0);
        CPDFDocument pdfDocument = readerView.getPDFDocument();
        if (pdfDocument != null && pdfDocument.isValid()) {
            pdfDocument.releaseTextEdit();
        }
        for (int i = 0; i < readerView.getChildCount(); i++) {
            CPDFPageView pageView = (CPDFPageView) readerView.getChildAt(i);
            pageView.endEdit();
        }
        if (editStatusListener != null) {
            editStatusListener.onExit();
        }
    }

    @Override
    public CPDFEditConfig.Builder getEditConfigBuilder() {
        return configBuilder;
    }

    @Override
    public boolean isEditMode() {
        // Both conditions are needed, since the view can be in PDFEDIT view mode while still
        // browsing.
        return readerView.getViewMode() == CPDFReaderView.ViewMode.PDFEDIT &&
                readerView.getTouchMode() == CPDFReaderView.TouchMode.EDIT;
    }

    @Override
    public boolean isEnabled() {
        return editEnabled;
    }

    @Override
    public void onKeyBoardHeightChange(int keyBoardHeight, int visibleHeight) {
        if (editHelper != null) {
            editHelper.零(keyBoardHeight, visibleHeight);
        }
    }

    @Override
    public void onUndoRedoCallback(int editType, boolean canUndo, boolean canRedo) {
        // Page-level undo and redo state reaches the single registered listener here. It is
        // dropped when no listener is set.
        if (editStatusListener == null) {
            return;
        }
        editStatusListener.onUndoRedo(editType, canUndo, canRedo);
    }

    @Override
    public CPDFEditArea redo() {
        if (!isEditAvailable()) {
            return null;
        }
        CPDFEditArea editArea = null;
        CPDFEditPage editPage = currentEditPage();
        if (editPage != null) {
            editArea = editPage.redo();

        }
        return editArea;
    }

    @Override
    public CPDFEditArea undo() {
        if (!isEditAvailable()) {
            return null;
        }
        CPDFEditArea editArea = null;
        CPDFEditPage editPage = currentEditPage();
        if (editPage != null) {
            editArea = editPage.undo();

        }
        return editArea;
    }

    @Override
    public void updateEditConfig(CPDFEditConfig config) {
        if (config == null) {
            return;
        }
        // Rebuilding the builder from the config makes getEditConfigBuilder return the new
        // settings.
        configBuilder = new CPDFEditConfig.Builder(config);
        if (editHelper != null) {
            editHelper.零(config);
        }
    }

    public u53c1 getEditHelper() {
        return editHelper;
    }

    public void release(){
        // Sets the singleton's listener to null whichever listener is registered at the time.
        SystemUiController.getInstance().setKeyBoardListener(null);
        editStatusListener = null;
    }

    /**
     * editHelper is used without a null check, so enable() must have run on a non-null reader view
     * first. The same holds for handleConfigChange.
     */
    public void attachEditHelper() {
        editHelper.零();
        if (readerView != null) {
            editHelper.零(readerView);
        }
    }

    public void handleConfigChange(Configuration newConfig) {
        editHelper.零(newConfig);
    }
}
