// Stand-in for ViewPagerIndicator's TitlePageIndicator (an apklib only), on the androidx
// ViewPager: draws the current page's title with a footer line under it.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class TitlePageIndicator extends View implements PageIndicator {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint footerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentPage;

    public TitlePageIndicator(Context context) {
        this(context, null);
    }

    /**
     * Ignores these attributes, which the library reads for its styling, so text size, footer
     * width and default colours stay fixed.
     */
    public TitlePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextSize(15 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        footerPaint.setStrokeWidth(2 * density);
        footerPaint.setColor(0xFF33B5E5);
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    public void setFooterColor(int color) {
        footerPaint.setColor(color);
        invalidate();
    }

    @Override
    public void setViewPager(ViewPager view) {
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    public CharSequence getCurrentTitle() {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return null;
        }
        return viewPager.getAdapter().getPageTitle(currentPage);
    }

    @Override
    public void notifyDataSetChanged() {
        invalidate();
    }

    /**
     * Draws just the current title, where the library also lays out the neighbouring pages'
     * titles.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        CharSequence title = getCurrentTitle();
        if (title != null) {
            canvas.drawText(title.toString(), getWidth() / 2f, getHeight() / 2f, textPaint);
        }
        canvas.drawLine(0, getHeight() - footerPaint.getStrokeWidth(), getWidth(), getHeight() - footerPaint.getStrokeWidth(), footerPaint);
    }

    /**
     * Empty here, unlike the library, which slides the titles with the scroll offset.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
