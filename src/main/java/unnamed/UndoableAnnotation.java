/*
 * Describes an annotation that can be undone and redone. undo and redo each take an undo
 * attribute, an int, a boolean and a listener, and report success as a boolean. The listener
 * receives the annotation together with its change.
 */
package unnamed;

import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.annotation.CPDFAnnotationUndoAttr;
import com.bririzo.core.undo.CPDFAnnotationChange;

public interface UndoableAnnotation {

    CPDFAnnotationUndoAttr getAnnotAttr();

    CPDFAnnotation.Type getAnnotType();

    /**
     * Compares this annotation with another one.
     */
    boolean compare(UndoableAnnotation second);

    void close();

    boolean redo(CPDFAnnotationUndoAttr cpdfAnnotationUndoAttr, int i, boolean z, UndoListener undoListener);

    boolean undo(CPDFAnnotationUndoAttr cpdfAnnotationUndoAttr, int i, boolean z, UndoListener undoListener);

    interface UndoListener {
        void onUndoChanged(UndoableAnnotation annotation, CPDFAnnotationChange cPDFAnnotationChange);
    }
}
