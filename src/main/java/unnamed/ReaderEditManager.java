/*
 * Drives the PDF edit mode of a reader view. enable builds the edit helper and its config,
 * beginEdit switches the view and each page view into editing for the content types allowed by the
 * loadType bits and CPDFAbility, and endEdit reverses this. Undo, redo and their queries act on
 * the edit page of the reader's current page, but only once isReady passes. Keyboard height,
 * configuration and attach events are forwarded to the edit helper, and status changes go to a
 * single listener.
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

public class ReaderEditManager implements CPDFEditManager, KeyboardListener {

    private final CPDFReaderView readerView;

    private CPDFDocument document;

    private OnEditStatusChangeListener editStatusListener;

    /**
     * Set by enable and cleared by disable; beginEdit and isReady do nothing useful while it is
     * false.
     */
    private boolean enabled = false;

    /**
     * Starts true and is cleared in beginEdit's finally block. No method in this class sets it
     * back to true, so after the first beginEdit that reaches its try block, isReady depends only
     * on enabled and the document.
     */
    private boolean canBegin = true;

    /**
     * Created only by initEditor. attachView and onConfigurationChanged call it without a null
     * check, so enable must have run before them.
     */
    private u53c1 editHelper;

    private CPDFEditConfig.Builder editConfigBuilder;

    /**
     * Registers with the shared SystemUiController so keyboard height changes reach
     * onKeyBoardHeightChange; release removes the registration again.
     */
    public ReaderEditManager(CPDFReaderView readerView){
        this.readerView = readerView;
        // keyboard listener
        SystemUiController.getInstance().setKeyBoardListener(this);
    }

    /**
     * Undo, redo and endEdit stay inert until enable() has run and beginEdit has reached its try
     * block. The document used here is refreshed from the reader view.
     */
    private boolean isReady(){
        if (readerView != null) {
            document = readerView.getPDFDocument();
        }
        return enabled && !canBegin && document != null && document.isValid();
    }

    /**
     * Runs from enable only after enabled has been set, so its own enabled check passes there. It
     * builds the config with the selection drawables and a touch node radius of 5 dp converted to
     * pixels, then creates the helper from that config.
     */
    private void initEditor(){
        if (readerView == null) {
            return;
        }
        if(!enabled){
            return;
        }
        editConfigBuilder = new CPDFEditConfig.Builder();
        editConfigBuilder.setSelectDrawableRes(R.drawable.ic_select_bottom);
        editConfigBuilder.setSelectLeftDrawableRes(R.drawable.ic_select_left);
        editConfigBuilder.setSelectRightDrawableRes(R.drawable.ic_select_right);
        editConfigBuilder.setTouchNodeRadius(CPDFScreenUtils.dp2px(readerView.getContext(), 5f));
        editHelper = new u53c1(readerView.getContext(), readerView, editConfigBuilder.build());
        document = readerView.getPDFDocument();
    }

    /**
     * Returns the edit page of the page the reader shows, but only when it exists and is valid, so
     * undo and redo give null or false instead of acting on a missing page. It relies on isReady
     * having refreshed document just before.
     */
    private CPDFEditPage currentEditPage() {
        int pageIndex = readerView.getPageNum();
        CPDFPage page = document.pageAtIndex(pageIndex);
        if (page == null) {
            return null;
        }
        CPDFEditPage editPage = page.getEditPage(false);
        return editPage != null && editPage.isValid() ? editPage : null;
    }

    @Override
    public void addEditStatusChangeListener(OnEditStatusChangeListener listener) {
        editStatusListener = listener;
    }

    @Override
    public void beginEdit(int loadType) {
        if(!enabled || readerView == null){
            return;
        }
        if (readerView.getViewMode() != CPDFReaderView.ViewMode.PDFEDIT) {
            if (readerView.getPdfErrorMessageCallback() != null) {
                readerView.getPdfErrorMessageCallback().onError(IPDFErrorMessageCallback.ErrorId.NOT_IN_PDFEIT_MODE);
            }
            return;
        }
        if (isEditMode()) {
            return;
        }
        try{
            boolean isTextEnable = CPDFAbility.checkAbility(CPDFAbility.Ability.EDIT_TEXT);
            boolean isImageEnable = CPDFAbility.checkAbility(CPDFAbility.Ability.EDIT_IMAGE);
            // Each loadType bit adds its format only when allowed: bit 1 needs the text ability
            // and bit 2 the image ability, while bit 4 has no ability check. With loadType 7 and
            // only text allowed, format is 1 + 0 + 4 = 5.
            int format = (loadType & 0x1) == 0x1 && isTextEnable ? 1 : 0;
            format = format + (((loadType & 0x2) == 0x2 && isImageEnable) ? 2 : 0);
            format = format + ((loadType & 0x4) == 0x4 ? 4 : 0);

            // A format of 0 returns without changing the touch mode, but the finally block still
            // clears canBegin.
            if(format == 0){
                return;
            }
            readerView.setTouchMode(CPDFReaderView.TouchMode.EDIT);
            readerView.setLoadType(format);
            // Every child is cast to CPDFPageView, so a child of any other view type would throw
            // ClassCastException here.
            for (int i = 0; i < readerView.getChildCount(); i++) {
                CPDFPageView pageView = (CPDFPageView) readerView.getChildAt(i);
                pageView.beginEdit(format);
            }
            if (editStatusListener != null) {
                editStatusListener.onBegin(format);
            }
        }finally {
            canBegin = false;
        }
    }

    @Override
    public boolean canRedo() {
        if(!isReady()){
            return false;
        }
        CPDFEditPage page = currentEditPage();
        return page != null && page.canRedo();
    }

    @Override
    public boolean canUndo() {
        if(!isReady()){
            return false;
        }
        CPDFEditPage page = currentEditPage();
        return page != null && page.canUndo();
    }

    @Override
    public void changeEditType(int loadType) {
        // Outside edit mode this defers to beginEdit, which filters the bits by ability. Inside
        // edit mode the raw loadType goes to the view unfiltered.
        if(!isEditMode()){
            beginEdit(loadType);
            return;
        }
        if (readerView != null) {
            readerView.setLoadType(loadType);
            for (int i = 0; i < readerView.getChildCount(); i++) {
                CPDFPageView pageView = (CPDFPageView) readerView.getChildAt(i);
                if (pageView != null) {
                    pageView.changeEditType();
                }
            }
        }
    }

    @Override
    public void disable() {
        // Only the flag is cleared; the helper and config built earlier stay, and a later enable
        // rebuilds them.
        if(enabled){
            enabled = false;
        }
    }

    @Override
    public void enable() {
        if(!enabled){
            enabled = true;
            // init task
            initEditor();
        }
    }

    @Override
    public void endEdit() {
        if(!isReady()){
            return;
        }
        if(!enabled){
            return;
        }
        if (readerView.getViewMode() != CPDFReaderView.ViewMode.PDFEDIT) {
            return;
        }
        if (!isEditMode()) {
            return;
        }
        // Setting BROWSE first makes isEditMode false, so a repeated endEdit returns early at the
        // check above. After that the load type is zeroed, the document's text edit is released,
        // each page view ends editing, and the listener gets onExit.
        readerView.setTouchMode(CPDFReaderView.TouchMode.BROWSE);
        if (editHelper != null) {
            editHelper.肆();
        }
        readerView.setLoadType(0);
        CPDFDocument doc = readerView.getPDFDocument();
        if (doc != null && doc.isValid()) {
            doc.releaseTextEdit();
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
        return editConfigBuilder;
    }

    @Override
    public boolean isEditMode() {
        // Both conditions must hold: the view mode is PDFEDIT and the touch mode is EDIT, which
        // beginEdit sets and endEdit resets to BROWSE.
        return readerView.getViewMode() == CPDFReaderView.ViewMode.PDFEDIT
                && readerView.getTouchMode() == CPDFReaderView.TouchMode.EDIT;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void onKeyBoardHeightChange(int height, int keyboardHeight) {
        if(editHelper != null){
            editHelper.零(height, keyboardHeight);
        }
    }

    @Override
    public void onUndoRedoCallback(int type, boolean canUndo, boolean canRedo) {
        if(editStatusListener == null){
            return;
        }
        editStatusListener.onUndoRedo(type, canUndo, canRedo);
    }

    @Override
    public CPDFEditArea redo() {
        if(!isReady()){
            return null;
        }
        CPDFEditPage page = currentEditPage();
        return page != null ? page.redo() : null;
    }

    @Override
    public CPDFEditArea undo() {
        if(!isReady()){
            return null;
        }
        CPDFEditPage page = currentEditPage();
        return page != null ? page.undo() : null;
    }

    @Override
    public void updateEditConfig(CPDFEditConfig config) {
        if(config == null){
            return;
        }
        // The builder is rebuilt from the new config so that getEditConfigBuilder reflects it, and
        // the helper also receives the config when it exists.
        this.editConfigBuilder = new CPDFEditConfig.Builder(config);
        if(editHelper != null){
            editHelper.零(config);
        }
    }

    public u53c1 getEditHelper(){
        return this.editHelper;
    }

    /**
     * Unregisters the keyboard listener and drops the status listener, while the helper and
     * document are kept.
     */
    public void release(){
        SystemUiController.getInstance().setKeyBoardListener(null);
        this.editStatusListener = null;
    }

    public void attachView() {
        editHelper.零();
        if(readerView != null){
            editHelper.零(readerView);
        }
    }

    public void onConfigurationChanged(Configuration newConfig){
        editHelper.零(newConfig);
    }
}
