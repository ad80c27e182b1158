/*
 * Routes magnifier show, hide and move requests from an annotation attach helper to the reader
 * view. The page view and reader view come from baseInit; when the reader view is null, each
 * method looks up the page view's parent and caches it as the reader view, so the lookup happens
 * once. If neither view is available, the call silently does nothing.
 */
package com.bririzo.ui.proxy.attach;

import com.bririzo.ui.reader.CPDFPageView;
import com.bririzo.ui.reader.CPDFReaderView;

public class CPDFBaseAnnotAttachHelper {
    private CPDFReaderView readerView;
    private CPDFPageView pageView;
    public void baseInit(CPDFReaderView readerView,CPDFPageView pageView){
        this.readerView = readerView;
        this.pageView = pageView;
    }
    /**
     * Falls back to the page view's parent, storing it so later calls skip this lookup; returns
     * quietly if no reader view can be found.
     */
    protected void dismissMagnifierWindow(){
        if (this.readerView==null){
            if (pageView==null) return;
            this.readerView = (CPDFReaderView)pageView.getParentView();
            if (this.readerView==null) return;
        }
        if (readerView instanceof CPDFReaderView){
            ((CPDFReaderView) readerView).dismissMagnifierWindow();
        }
    }

    protected void showMagnifierWindow(){
        if (this.readerView==null){
            if (pageView==null) return;
            this.readerView = (CPDFReaderView)pageView.getParentView();
            if (this.readerView==null) return;
        }
        if (readerView instanceof CPDFReaderView){
            ((CPDFReaderView) readerView).showMagnifierWindow();
        }
    }

    /**
     * The page view is required here even when the reader view is known, because its offset turns
     * page-local points into reader coordinates: a point (10, 20) on a page at left 0, top 300
     * becomes (10, 320).
     */
    protected void updateMagnifier(float x,float y){
        if (pageView==null) return;
        if (this.readerView==null){
            this.readerView = (CPDFReaderView)pageView.getParentView();
            if (this.readerView==null) return;
        }
        if (readerView instanceof CPDFReaderView){
            ((CPDFReaderView) readerView).updateMagnifier(x+pageView.getLeft(),y+pageView.getTop());
        }
    }
}
