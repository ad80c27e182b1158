/*
 * Keeps per-annotation undo and redo history for a PDF reader view and replays it by deleting,
 * re-inserting or re-attributing annotations on their pages. recordChange feeds the undo side;
 * undo() pops the newest annotation and its newest change, applies the inverse, and records the
 * opposite change on the redo side, and redo() does the same in reverse. Each stack entry pairs
 * with one change popped from that annotation's stack in undoChanges or redoChanges, so an
 * annotation changed three times appears three times in the stack. When an edit replaces an
 * annotation object, replaceAnnotation re-keys the stacks and maps to the new object.
 */
package unnamed;

import android.util.SparseArray;

import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.core.undo.CPDFAnnotationChange;
import com.bririzo.core.undo.CPDFUndoLogListener;
import com.bririzo.core.undo.CPDFUndoManager;
import com.bririzo.core.undo.OnUndoHistoryChangeListener;
import com.bririzo.core.undo.exception.CPDFRedoFailedException;
import com.bririzo.core.undo.exception.CPDFUndoFailedException;
import com.bririzo.ui.contextmenu.IContextMenuShowListener;
import com.bririzo.ui.proxy.CPDFBaseAnnotImpl;
import com.bririzo.ui.reader.CPDFPageView;
import com.bririzo.ui.reader.CPDFReaderView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

public class AnnotationUndoManager implements CPDFUndoManager {
    /**
     * The same annotation may appear here several times, once per recorded change; undo() pops it
     * and then pops one change from its stack in undoChanges.
     */
    private final Stack<UndoableAnnotation> undoStack;
    private final Stack<UndoableAnnotation> redoStack;

    /**
     * Notified through readerView.post by recordUndo and recordRedo, so they run later on the
     * view's thread; clearHistory calls them directly instead.
     */
    private final ArrayList<OnUndoHistoryChangeListener> historyListeners = new ArrayList<>();
    private CPDFUndoLogListener logListener;
    private final CPDFReaderView readerView;
    //store all the annotation changes which able to undo
    private final HashMap<UndoableAnnotation, Stack<CPDFAnnotationChange>> undoChanges = new HashMap<>();
    //store all the annotation changes which able to redo
    private final HashMap<UndoableAnnotation, Stack<CPDFAnnotationChange>> redoChanges = new HashMap<>();

    /**
     * Starts disabled: recordChange drops every change until enable(true), though undo() and
     * redo() do not check this flag.
     */
    private boolean enabled = false;

    private final int maxUndoStackSize;

    public AnnotationUndoManager(CPDFReaderView readerView) {
        this(readerView, 100);
    }

    /**
     * Rejects any size below 1; the one-argument constructor passes 100.
     */
    public AnnotationUndoManager(CPDFReaderView readerView, int maxUndoStackSize) {
        if (maxUndoStackSize < 1) {
            throw new IllegalArgumentException("Maximum undo stack size cannot be less than 1.");
        }
        undoStack = new Stack<>();
        redoStack = new Stack<>();
        this.readerView = readerView;
        this.maxUndoStackSize = maxUndoStackSize;
    }

    /**
     * Record the change of the annotation.
     *
     * @param annot  the annotation which need record change
     * @param change the change of the annotation
     */
    public void recordChange(UndoableAnnotation annot, CPDFAnnotationChange change) {
        if (annot == null || change == null) {
            return;
        }
        if (!enabled) {
            //undo redo function is not enabled
            return;
        }
        // A new insert or removal starts a fresh branch of history, so anything undone before it
        // can no longer be redone; attribute changes leave the redo side as it is.
        if (change.getOperation() == CPDFAnnotationChange.Operation.INSERT
                || change.getOperation() == CPDFAnnotationChange.Operation.REMOVE) {
            //create a new annotation or delete a annotation , need clear all redo history
            redoChanges.clear();
            redoStack.clear();

            // Logs only when a listener is set and the change carries attributes, e.g. "add [...]
            // annotation , reason:manual operation" for an insert.
            if (logListener != null && change.getAnnotationAttr() != null) {
                String msg = null;
                if (change.getOperation() == CPDFAnnotationChange.Operation.INSERT) {
                    msg = "add [" + change.getAnnotationAttr().getType().toString() + "] annotation , reason:manual operation";
                } else if (change.getOperation() == CPDFAnnotationChange.Operation.REMOVE) {
                    msg = "remove [" + change.getAnnotationAttr().getType().toString() + "] annotation , reason:manual operation";
                }
                logListener.onLog(msg);
            }

        }
        recordUndo(annot, change);
    }

    /**
     * record a undo annotation and its change , when the undo is invoked , restore the undo change on the annotation
     *
     * @param annot  the annotation which need record undo change
     * @param change the undo change , according the operation type , to process differently
     */
    private void recordUndo(UndoableAnnotation annot, CPDFAnnotationChange change) {
        // Recording needs the reader view for posting listener callbacks, so without it nothing is
        // stored.
        if (readerView == null || annot == null) {
            return;
        }

        // The annotation's change stack is created on first use and re-put, so later changes to
        // the same object stack on top of earlier ones.
        Stack<CPDFAnnotationChange> changes = undoChanges.get(annot);
        if (changes == null) {
            changes = new Stack<>();
        }
        changes.push(change);
        undoChanges.put(annot, changes);

        undoStack.push(annot);
        // With the default limit of 100, the 101st push drops stack entry 0 and the bottom change
        // of that annotation's stack, removing the map entry once that stack is empty.
        if (undoStack.size() > maxUndoStackSize) {
            UndoableAnnotation oldest = undoStack.remove(0);
            Stack<CPDFAnnotationChange> oldestChanges = undoChanges.get(oldest);
            if (oldestChanges != null && !oldestChanges.isEmpty()) {
                oldestChanges.remove(0);
                if (oldestChanges.isEmpty()) {
                    undoChanges.remove(oldest);
                }
            }
        }
        // Posting defers notification until after the current call returns, so listeners see the
        // stacks already updated.
        readerView.post(() -> {
            for (OnUndoHistoryChangeListener listener : historyListeners) {
                if (listener != null && change != null) {
                    listener.onUndoHistoryChanged(this, change.getOperation(), annot.getAnnotType());
                }
            }
        });
    }

    /**
     * Mirrors recordUndo for the redo side but applies no size limit; redo entries are cleared
     * only by recordChange on an insert or removal, or by clearHistory.
     */
    private void recordRedo(UndoableAnnotation annot, CPDFAnnotationChange change) {
        if (readerView == null || annot == null) {
            return;
        }

        Stack<CPDFAnnotationChange> changes = redoChanges.get(annot);
        if (changes == null) {
            changes = new Stack<>();
        }
        changes.push(change);
        redoChanges.put(annot, changes);

        redoStack.push(annot);

        readerView.post(() -> {
            for (OnUndoHistoryChangeListener listener : historyListeners) {
                if (listener != null && change != null) {
                    listener.onUndoHistoryChanged(this, change.getOperation(), annot.getAnnotType());
                }
            }
        });
    }


    /**
     * Asks the page view, for each undo entry cast to CPDFBaseAnnotImpl, whether a newer object
     * stands for it. Replacements are gathered first and applied afterwards, so the scan is not
     * disturbed while stacks change.
     */
    public void refreshDirtyAnnotations(CPDFPageView pageView) {
        SparseArray<CPDFBaseAnnotImpl> replaceMap = new SparseArray<>();
        for (int i = 0; i < undoStack.size(); i++) {
            CPDFBaseAnnotImpl judgeAnnot = pageView.judgeDirtyAnnotation((CPDFBaseAnnotImpl) undoStack.get(i));
            if (judgeAnnot != null) {
                replaceMap.append(i, judgeAnnot);
            }
        }
        for (int i = 0; i < replaceMap.size(); i++) {
            int position = replaceMap.keyAt(i);
            CPDFBaseAnnotImpl replaceAnnot = replaceMap.get(position);
            // replaceAnnotation swaps matching entries in both stacks and moves the map entries to
            // the new object.
            replaceAnnotation(undoStack.get(position), replaceAnnot);
        }
    }

    @Override
    public boolean canRedo() {
        return redoStack.size() >= 1;
    }

    @Override
    public boolean canUndo() {
        return undoStack.size() >= 1;
    }

    @Override
    public void clearHistory() {
        // Runs before the undo data is cleared because it still reads redoChanges to decide which
        // annotations to close.
        releaseAnnotations();
        undoStack.clear();
        undoChanges.clear();
        // Listeners are told synchronously, with REMOVE_ALL and an UNKNOWN type, since no single
        // annotation is involved.
        for (OnUndoHistoryChangeListener listener : historyListeners) {
            if (listener != null) {
                listener.onUndoHistoryChanged(this, CPDFAnnotationChange.Operation.REMOVE_ALL, CPDFAnnotation.Type.UNKNOWN);
            }
        }
        // The log listener is dropped too, so addLogListener must be called again for logging
        // after a clear.
        logListener = null;
    }

    /**
     * if there some annotations was delete , release the resources
     */
    private void releaseAnnotations() {
        // Closes only annotations whose pending redo includes a REMOVE, meaning they were taken
        // off their page by an undo and are reachable only through redo history.
        if (redoStack.size() != 0) {
            for (UndoableAnnotation annot : redoStack) {
                if (annot == null) {
                    continue;
                }
                Stack<CPDFAnnotationChange> changes = redoChanges.get(annot);
                if (changes != null && changes.size() > 0) {
                    for (CPDFAnnotationChange change : changes) {
                        if (change == null) {
                            continue;
                        }
                        if (change.getOperation() == CPDFAnnotationChange.Operation.REMOVE) {
                            annot.close();
                        }
                    }
                    changes.clear();
                }
            }
        }
        redoChanges.clear();
        redoStack.clear();
    }

    @Override
    public void enable(boolean b) {
        this.enabled = b;
    }

    @Override
    public boolean isEnable() {
        return enabled;
    }

    @Override
    public void redo() throws CPDFRedoFailedException {
        if (!canRedo()) {
            throw new CPDFRedoFailedException("Redo stack is empty");
        }

        // Any open context menu is dismissed before the page content changes under it.
        IContextMenuShowListener contextMenuShowListener = readerView.getContextMenuShowListener();
        if (contextMenuShowListener != null) {
            contextMenuShowListener.dismissContextMenu();
        }

        // The stack entry is consumed even when no change is found below, so that step is lost
        // rather than retried.
        UndoableAnnotation annot = redoStack.pop();
        if (annot == null) {
            return;
        }

        Stack<CPDFAnnotationChange> changes = redoChanges.get(annot);
        CPDFAnnotationChange change = null;

        if (changes != null) {
            try {
                change = changes.pop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (change == null) {
            return;
        }

        // A redo INSERT comes from undoing a removal through restoreAnnotation, so redoing it
        // deletes the annotation again and records a REMOVE for undo.
        if (change.getOperation() == CPDFAnnotationChange.Operation.INSERT) {
            //remove annotation from page
            deleteAnnotation(annot, change.getAffectPageIndex());

            //record undo change
            CPDFAnnotationChange undoChange = new CPDFAnnotationChange(CPDFAnnotationChange.Operation.REMOVE, change.getAffectPageIndex());
            undoChange.setAnnotIndex(change.getAnnotIndex());

            // Goes through recordUndo, not recordChange, so the remaining redo history is kept.
            recordUndo(annot, undoChange);
        } else if (change.getOperation() == CPDFAnnotationChange.Operation.REMOVE) {
            //insert annotation on page for redo
            restoreAnnotation(annot, change.getAffectPageIndex(), change.getAnnotIndex(), false);
        } else {
            // The current attributes are copied into the undo change before the redo attributes
            // are applied, so a later undo can bring them back.
            CPDFAnnotationChange undoChange = new CPDFAnnotationChange(CPDFAnnotationChange.Operation.ATTRIBUTE, change.getAffectPageIndex());
            undoChange.setAnnotIndex(change.getAnnotIndex());
            undoChange.setAnnotationAttr(annot.getAnnotAttr());

            //restore the annotation attribute
            annot.redo(change.getAnnotationAttr(), change.getAffectPageIndex(), false, (isRecreateAnnot, undoChange1) -> {
                if (isRecreateAnnot != null) {
                    replaceAnnotation(annot, isRecreateAnnot);
                    recordUndo(isRecreateAnnot, undoChange1);
                } else {
                    recordUndo(annot, undoChange);
                }
            });

        }
    }

    /**
     * Puts an annotation back on its page at annotIndex and records an INSERT on the redo side
     * when redo is true, or on the undo side otherwise.
     */
    private void restoreAnnotation(UndoableAnnotation annot, final int pageIndex, final int annotIndex, final boolean redo) {
        if ((pageIndex < 0 && annot == null) || readerView == null || annot == null) {
            return;
        }
        long delay = 0;
        // An off-screen page is scrolled into view first, and the work waits 300 ms so the page
        // view can exist before getChild is called.
        if (!readerView.isPageInScreen(pageIndex)) {
            delay = 300;
            readerView.setDisplayPageIndex(pageIndex, false);
        }
        readerView.postDelayed(() -> {
            CPDFPageView pageView = (CPDFPageView) readerView.getChild(pageIndex);
            // If the page view is still missing after the wait, the step ends without recording
            // anything, leaving that history step consumed.
            if (pageView != null) {
                UndoableAnnotation recreateAnnot = annot;
                CPDFAnnotation onGetCPDFAnnotation = ((CPDFBaseAnnotImpl) annot).onGetAnnotation();
                if (onGetCPDFAnnotation == null) {
                    return;
                }

                // When adding to the page returns false, a fresh native annotation of the same
                // type is created on the page and given the old attributes, and it replaces the
                // old one from here on.
                if (!onGetCPDFAnnotation.addToPage()) {
                    //the annotation is not added to a page natively, need create a new annotation
                    CPDFPage page = null;
                    if (readerView.getPDFDocument() != null) {
                        page = readerView.getPDFDocument().pageAtIndex(pageIndex);
                    }
                    if (page == null) {
                        return;
                    }

                    CPDFAnnotation _annotation = page.addAnnot(onGetCPDFAnnotation.getType());
                    if (_annotation == null) {
                        return;
                    }
                    _annotation.applyAnnotationAttr(onGetCPDFAnnotation.getAnnotationAttr());
                    _annotation.addToPage();
                    page.addAnnot(_annotation);
                    onGetCPDFAnnotation = _annotation;
                } else {
                    //the current annotation is exist in native, need add it to page again
                    CPDFPage page = null;
                    if (readerView.getPDFDocument() != null) {
                        page = readerView.getPDFDocument().pageAtIndex(pageIndex);
                    }
                    if (page == null) {
                        return;
                    }
                    page.addAnnot(onGetCPDFAnnotation);
                }


                //if insert annot , the annot index maybe error, so, need set correct annot index to native annot for reply annot sort.
                boolean isNeedUpdate = false;
                // Re-adding may place the annotation at another index, so it is moved back to the
                // recorded index and the page view is asked to update.
                int nativeAnnotIndex = onGetCPDFAnnotation.getAnnotIndexFromNative();
                if (annotIndex != nativeAnnotIndex) {
                    onGetCPDFAnnotation.moveAnnotIndex(annotIndex);
                    isNeedUpdate = true;
                }


                //add the annotation on the page
                CPDFBaseAnnotImpl addAnnot = pageView.addAnnotation(onGetCPDFAnnotation, false, false, isNeedUpdate);

                //record insert change for undo
                CPDFAnnotationChange undoChange = new CPDFAnnotationChange(CPDFAnnotationChange.Operation.INSERT, pageIndex);
                undoChange.setAnnotIndex(annotIndex);
                // The page view returns its own annotation object, so every history reference to
                // the old object is switched to it before recording.
                replaceAnnotation(recreateAnnot, addAnnot);
                if (redo) {
                    recordRedo(addAnnot, undoChange);
                } else {
                    recordUndo(addAnnot, undoChange);
                }
            }
        }, delay);
    }

    /**
     * delete a annotation from the page , if the current page is not displayed, need display it first.
     *
     * @param annot     the annotation which need deleted
     * @param pageIndex the page index of the annotation
     */
    private void deleteAnnotation(UndoableAnnotation annot, final int pageIndex) {
        // Like restoreAnnotation, this shows an off-screen page first and waits 300 ms before
        // looking up its view.
        if ((pageIndex < 0 && annot == null) || readerView == null || annot == null) {
            return;
        }
        long delay = 0;

        if (!readerView.isPageInScreen(pageIndex)) {
            delay = 300;
            readerView.setDisplayPageIndex(pageIndex, false);
        }
        readerView.postDelayed(() -> {
            CPDFPageView pageView = (CPDFPageView) readerView.getChild(pageIndex);
            if (pageView == null) {
                return;
            }
            CPDFBaseAnnotImpl annotImpl = (CPDFBaseAnnotImpl) annot;
            // The page view drops its object first, then the native annotation is removed from the
            // page.
            pageView.deleteAnnotation(annotImpl.onGetAnnotation());
            annotImpl.onGetAnnotation().removeFromPageIncludeReplyAnnot();
        }, delay);
    }

    @Override
    public void removeOnUndoHistoryChangeListener(OnUndoHistoryChangeListener l) {
        this.historyListeners.remove(l);
    }

    @Override
    public void undo() throws CPDFUndoFailedException {
        if (!canUndo()) {
            throw new CPDFUndoFailedException("Undo stack is empty");
        }
        // Dismisses any context menu before page content changes.
        IContextMenuShowListener contextMenuShowListener = readerView.getContextMenuShowListener();
        if (contextMenuShowListener != null) {
            contextMenuShowListener.dismissContextMenu();
        }
        UndoableAnnotation annot = undoStack.pop();
        if (annot == null) {
            return;
        }

        Stack<CPDFAnnotationChange> changes = undoChanges.get(annot);
        CPDFAnnotationChange change = null;

        if (changes != null) {
            try {
                change = changes.pop();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (change == null) {
            return;
        }


        // Undoing an insert deletes the annotation and records a REMOVE on the redo side with the
        // same page and index, so redo can delete it again.
        if (change.getOperation() == CPDFAnnotationChange.Operation.INSERT) {

            if (logListener != null && change.getAnnotationAttr() != null) {
                String msg = "delete [" + change.getAnnotationAttr().getType().toString() + "] annotation , reason:execute undo operator";
                logListener.onLog(msg);
            }
            //remove annotation from page
            deleteAnnotation(annot, change.getAffectPageIndex());

            //record redo change
            CPDFAnnotationChange undoChange = new CPDFAnnotationChange(CPDFAnnotationChange.Operation.REMOVE, change.getAffectPageIndex());
            undoChange.setAnnotIndex(change.getAnnotIndex());
            recordRedo(annot, undoChange);

        } else if (change.getOperation() == CPDFAnnotationChange.Operation.REMOVE) {

            if (logListener != null && change.getAnnotationAttr() != null) {
                String msg = "add [" + change.getAnnotationAttr().getType().toString() + "] annotation , reason:execute undo operator";
                logListener.onLog(msg);
            }
            //insert annotation on page for undo
            restoreAnnotation(annot, change.getAffectPageIndex(), change.getAnnotIndex(), true);
        } else {
            // The current attributes are saved as the redo change before annot.undo applies the
            // older ones.
            CPDFAnnotationChange redoChange = new CPDFAnnotationChange(CPDFAnnotationChange.Operation.ATTRIBUTE, change.getAffectPageIndex());
            redoChange.setAnnotIndex(change.getAnnotIndex());
            redoChange.setAnnotationAttr(annot.getAnnotAttr());

            //restore the annotation attribute
            annot.undo(change.getAnnotationAttr(), change.getAffectPageIndex(), false, new UndoableAnnotation.UndoListener() {
                @Override
                public void onUndoChanged(UndoableAnnotation isRecreateAnnot, CPDFAnnotationChange undoChange) {
                    if (isRecreateAnnot != null) {
                        replaceAnnotation(annot, isRecreateAnnot);
                        recordRedo(isRecreateAnnot, undoChange);
                    } else {
                        recordRedo(annot, redoChange);
                    }
                }
            });

        }
        // Once an annotation has no undo changes left, its map entry is removed.
        if (changes.size() == 0) {
            undoChanges.remove(annot);
        }
    }

    /**
     * Entries equal to newAnnot by compare() are replaced by newAnnot itself at the same position.
     * The change stacks keyed by oldAnnot then move to newAnnot, so later lookups by the new
     * object find its history.
     */
    private void replaceAnnotation(UndoableAnnotation oldAnnot, UndoableAnnotation newAnnot) {
        ArrayList<Integer> replaceList = new ArrayList<>();
        // Indices are gathered first and replaced afterwards, so the list being scanned is not
        // changed during the scan.
        for (int i = 0; i < redoStack.size(); i++) {
            UndoableAnnotation annotation = redoStack.get(i);
            if (annotation != null && redoStack.get(i).compare(newAnnot)) {
                replaceList.add(i);
            }
        }
        for (Integer index : replaceList) {
            redoStack.remove(index.intValue());
            redoStack.insertElementAt(newAnnot, index);
        }
        replaceList.clear();

        for (int i = 0; i < undoStack.size(); i++) {
            UndoableAnnotation annotation = undoStack.get(i);
            if (annotation != null && undoStack.get(i).compare(newAnnot)) {
                replaceList.add(i);
            }
        }
        for (int index : replaceList) {
            undoStack.remove(index);
            undoStack.insertElementAt(newAnnot, index);
        }
        if (undoChanges.containsKey(oldAnnot)) {
            Stack<CPDFAnnotationChange> cpdfAnnotationChanges = undoChanges.remove(oldAnnot);
            undoChanges.put(newAnnot, cpdfAnnotationChanges);
        }
        if (redoChanges.containsKey(oldAnnot)) {
            Stack<CPDFAnnotationChange> cpdfAnnotationChanges = redoChanges.remove(oldAnnot);
            redoChanges.put(newAnnot, cpdfAnnotationChanges);
        }
    }

    @Override
    public void addLogListener(CPDFUndoLogListener logListener) {
        // Only one log listener is held; a second call replaces the first.
        this.logListener = logListener;
    }

    @Override
    public void addOnUndoHistoryChangeListener(OnUndoHistoryChangeListener listener) {
        // Duplicates and nulls are accepted; null entries are skipped when notifying.
        this.historyListeners.add(listener);
    }
}
