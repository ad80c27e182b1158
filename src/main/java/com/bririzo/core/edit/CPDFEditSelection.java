/*
 * Holds a selection rectangle together with begin and end character positions, each built from
 * page, block, line and char indices.
 */
package com.bririzo.core.edit;

import android.graphics.RectF;

public class CPDFEditSelection {
    private RectF rectF;
    private CPDFEditCharPlace begin;
    private CPDFEditCharPlace end;

    public CPDFEditSelection(float left, float top, float right, float bottom, int page1, int block1, int line1, int char1, int page2, int block2, int line2, int char2 )
    {
        rectF = new RectF(left,top, right, bottom);
        begin = new CPDFEditCharPlace(page1, block1, line1, char1);
        end = new CPDFEditCharPlace(page2, block2, line2, char2);
    }

    public CPDFEditCharPlace getBeginPlace()
    {
        return begin;
    }

    public CPDFEditCharPlace getEndPlace()
    {
        return end;
    }

    public RectF getRectF() { return rectF; }

    public void setBeginPlace (CPDFEditCharPlace p)
    {
        begin = p;
    }

    public void setEndPlace (CPDFEditCharPlace p)
    {
        end = p;
    }

    /**
     * Copies rect so the caller's object stays separate; begin and end stay null until their
     * setters are called.
     */
    public CPDFEditSelection(RectF rect) {
        rectF = new RectF(rect);
    }
}
