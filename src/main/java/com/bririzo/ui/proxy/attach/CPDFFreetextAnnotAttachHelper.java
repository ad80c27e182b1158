/*
 * Creates a free-text annotation at the spot where the user lifts a finger on a page, then opens
 * an input box for it. onInit stores the reader view, the page view and the default free-text
 * style from the reader's attributes, and setPDFPage supplies the document page. Touches are
 * ignored until all three are set. On finger-up, the touch point is divided by the page zoom,
 * mapped into page space, and stored as the annotation's rectangle before the annotation is added
 * to the page view. onDraw draws nothing.
 */
package com.bririzo.ui.proxy.attach;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.bririzo.core.annotation.CPDFAnnotation;
import com.bririzo.core.annotation.CPDFFreetextAnnotation;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.core.utils.TMathUtils;
import com.bririzo.ui.attribute.CPDFFreetextAttr;
import com.bririzo.ui.attribute.CPDFReaderAttribute;
import com.bririzo.ui.proxy.CPDFFreetextAnnotImpl;
import com.bririzo.ui.reader.CPDFPageView;
import com.bririzo.ui.reader.CPDFReaderView;

public class CPDFFreetextAnnotAttachHelper implements IAnnotAttachHelper{
    protected CPDFReaderView readerView;
    protected CPDFPageView pageView;
    protected CPDFReaderAttribute readerAttribute;
    protected CPDFPage tpdfPage;
    protected CPDFFreetextAttr freetextAttr;
    @Override
    public void onInit(CPDFReaderView readerView, CPDFPageView pageView) {
        this.readerView = readerView;
        this.pageView = pageView;
        this.readerAttribute  = readerView.getReaderAttribute();
        this.freetextAttr = this.readerAttribute.getAnnotAttribute().getFreetextAttr();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the event unconsumed. In every other case true is returned,
        // including down and move events, so Android keeps sending this gesture's events through
        // to ACTION_UP.
        if (readerView==null || pageView==null || tpdfPage==null) return false;
        switch (event.getAction()){
            case MotionEvent.ACTION_UP:
                RectF pageSize = readerView.getPageNoZoomSize(pageView.getPageNum());
                // An empty unzoomed page size means there is no size to map against, so no
                // annotation is created.
                if (pageSize.isEmpty()){
                    return false;
                }
                CPDFFreetextAnnotation freetextAnnotation = (CPDFFreetextAnnotation) tpdfPage.addAnnot(CPDFAnnotation.Type.FREETEXT);
                // If the page cannot add a valid annotation, the tap is reported as unhandled and
                // no input box appears.
                if (freetextAnnotation==null || !freetextAnnotation.isValid()){
                    return false;
                }
                freetextAnnotation.disableListenAttrChanged(false);
                freetextAnnotation.setContent("");
                freetextAnnotation.setFreetextAlignment(freetextAttr.getAlignment());
                freetextAnnotation.setFreetextDa(freetextAttr.getTextAttribute());
                freetextAnnotation.setAlpha(freetextAttr.getAlpha());
                freetextAnnotation.setBorderWidth(0);
                float x = event.getX();
                float y = event.getY();
                // Starts as a zero-size rectangle at the touch point.
                RectF rectF = new RectF(x, y,x,y);
                // Undoes the page zoom so the point matches the unzoomed page size: with scale 2,
                // a touch at (200, 400) becomes (100, 200).
                float factor = 1.0f/pageView.getScaleValue();
                TMathUtils.scaleRectF(rectF, rectF,factor);
                // Maps view coordinates into the page's own coordinate space, taking crop mode
                // into account.
                RectF rectToPage = tpdfPage.convertRectToPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), rectF);
                rectF.set(rectToPage);
                freetextAnnotation.setRect(rectF);
                CPDFFreetextAnnotImpl annotImpl = (CPDFFreetextAnnotImpl) pageView.addAnnotation(freetextAnnotation, true);
                // Opens text entry for the new annotation, whose content starts empty.
                pageView.createInputBox(annotImpl);
                break;
        }
        return true;
    }

    @Override
    public void setPDFPage(CPDFPage tpdfPage) {
        this.tpdfPage = tpdfPage;
    }

    @Override
    public void onDraw(Canvas canvas) {

    }
}
