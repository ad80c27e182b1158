/*
 * Exposes a PDF page view to accessibility services. The constructor creates a
 * PageTextExploreHelper bound to the page view and to this helper, then installs it as the view's
 * accessibility delegate, so hover events and node queries go to it. The page view calls the
 * refresh hooks on page or layout changes. Those refreshes run only while the view is attached to
 * a window. populateNodeInfo labels the page with its number, the total page count and whether it
 * is the reader's current page.
 */
package com.bririzo.ui.reader;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.bririzo.ui.R;

/**
 * PDF 页面可访问性辅助类
 * 提供无障碍服务适配和虚拟视图管理
 */
class PageAccessibilityHelper {

    // 目标 PDF 页面视图
    private final CPDFPageView pageView;
    // 文本探索辅助委托
    private final PageTextExploreHelper accessibilityDelegate;

    /**
     * 构造器
     *
     * @param pageView 目标页面视图
     */
    PageAccessibilityHelper(CPDFPageView pageView) {
        this.pageView = pageView;
        // The delegate must exist before setupAccessibility installs it on the view.
        this.accessibilityDelegate = new PageTextExploreHelper(pageView, this);
        setupAccessibility();
    }

    /**
     * 配置基础无障碍属性
     */
    private void setupAccessibility() {
        pageView.setFocusable(true);
        ViewCompat.setImportantForAccessibility(pageView, ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES);
        ViewCompat.setAccessibilityDelegate(pageView, accessibilityDelegate);
    }

    // 请求无障碍焦点
    void requestAccessibilityFocus() {
        // Refreshing first lets the delegate rebuild its content before focus lands on the view;
        // input focus is requested before the accessibility focus action is performed.
        refreshAccessibility();
        pageView.requestFocus();
        ViewCompat.performAccessibilityAction(pageView,
                AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    // 使虚拟视图失效
    void invalidateVirtualViews() {
        accessibilityDelegate.clearSegments();
    }

    // 刷新无障碍状态
    void refreshAccessibility() {
        // A detached view skips the refresh entirely, and the call is not repeated later.
        if (!ViewCompat.isAttachedToWindow(pageView)) {
            return;
        }
        accessibilityDelegate.refresh();
    }

    // 刷新无障碍状态
    void onPageChanged() {
        refreshAccessibility();
    }

    // 刷新无障碍状态
    void onPageLayoutChanged() {
        refreshAccessibility();
    }

    // 处理悬停事件
    boolean onHoverEvent(MotionEvent event) {
        return accessibilityDelegate.dispatchHoverEvent(event);
    }

    /**
     * 填充可访问性节点信息
     *
     * @param info 输出参数，用于填充节点信息
     */
    void populateNodeInfo(AccessibilityNodeInfoCompat info) {
        CPDFReaderView readerView = getParentReaderView();
        int pageNum = pageView.getPageNum();
        int pageCount = readerView != null ? readerView.getPageCount() : 0;
        // The total is at least the page's own position, so a page never reads as past the count;
        // with no reader parent, page index 4 gives a count of 0, which becomes "5 of 5".
        int totalPages = Math.max(pageCount, pageNum + 1);
        boolean isCurrentPage = readerView != null && pageNum == readerView.getPageNum();

        // 设置无障碍描述文本
        info.setContentDescription(pageView.getContext().getString(
                isCurrentPage ? R.string.accessibility_current_page_label
                        : R.string.accessibility_page_label,
                pageNum + 1,
                totalPages));
        // 设置UI元素类型
        info.setClassName(View.class.getName());
        info.setFocusable(true);
        info.setClickable(false);
        info.setSelected(isCurrentPage);

        // 获取在屏幕上的边界
        Rect bounds = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen, and the screen
        // bounds are then left unset.
        boolean visible = pageView.getGlobalVisibleRect(bounds);
        info.setVisibleToUser(visible);
        if (visible) {
            info.setBoundsInScreen(bounds);
        }
        // 相对父容器的边界
        info.setBoundsInParent(new Rect(0, 0, pageView.getWidth(), pageView.getHeight()));
    }

    // 获取父级阅读器视图
    CPDFReaderView getParentReaderView() {
        ReaderView parent = pageView.getParentView();
        // Returns null for any parent that is not a CPDFReaderView, including a null parent.
        if (!(parent instanceof CPDFReaderView)) {
            return null;
        }
        return (CPDFReaderView) parent;
    }
}
