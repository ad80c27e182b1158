/*
 * Top-level reader settings. The constructor builds the attribute data fetcher from the context
 * and shares it with an annotation attribute set. Loading and storing delegate to that set. The
 * reader's bookmark bitmap and its two search-text paints are prepared on each load and are never
 * stored.
 */
package com.bririzo.ui.attribute;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bririzo.ui.R;

public class CPDFReaderAttribute extends CPDFAnnotAttrBase implements IAttributeCallback {
    private Context context;
    public Bitmap bookmarkImage;
    public Rect bookmarkImageRect;

    public Paint searchtextNormalPaint = new Paint();
    public Paint searchtextfocusedPaint = new Paint();
    public final Object commonResInitLock = new Object();
    /**
     * These are ARGB values with alpha 0x77, so anything filled with these paints is partly
     * transparent.
     */
    private int normalKeyWordColor = 0x77ffff00;
    private int focusedKeyWordColor = 0x77ff0000;
    private CPDFAnnotAttribute annotAttribute;


    public CPDFAnnotAttribute getAnnotAttribute() {
        return annotAttribute;
    }

    public CPDFReaderAttribute(Context context) {
        super("TReaderAttr");
        this.context = context;
        attributeDataFetcher = new CPDFAttributeDataFether(context);
        annotAttribute = new CPDFAnnotAttribute(context);
        // Both objects now read and write one store.
        annotAttribute.setAttributeDataFetcher(attributeDataFetcher);
    }

    @Override
    public void onload() {
        annotAttribute.onload();
        // Decoding happens only when no usable bitmap exists, so repeated loads reuse it. The rect
        // spans the full bitmap and is set only when decoding returns a live one.
        if (bookmarkImage == null || bookmarkImage.isRecycled()) {
            bookmarkImage = BitmapFactory.decodeResource(context.getResources(), R.drawable.view_pic_bookmark);
            if (bookmarkImage != null && !bookmarkImage.isRecycled()) {
                bookmarkImageRect = new Rect(0, 0, bookmarkImage.getWidth(), bookmarkImage.getHeight());
            }
        }

        searchtextNormalPaint.setAntiAlias(true);
        searchtextNormalPaint.setStyle(Paint.Style.FILL);
        searchtextNormalPaint.setColor(normalKeyWordColor);

        searchtextfocusedPaint.setAntiAlias(true);
        searchtextfocusedPaint.setStyle(Paint.Style.FILL);
        searchtextfocusedPaint.setColor(focusedKeyWordColor);
    }

    @Override
    public void onstore() {
        annotAttribute.onstore();
    }

    /**
     * The fetcher is passed on so the annotation attributes never drift to a different store from
     * this object.
     */
    @Override
    public void setAttributeDataFetcher(IAttributeDataFether attributeDataFetcher) {
        super.setAttributeDataFetcher(attributeDataFetcher);
        annotAttribute.setAttributeDataFetcher(attributeDataFetcher);
    }
}
