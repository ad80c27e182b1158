/*
 * Reuses page views. recyclePage parks a recycled view in a two-entry cache keyed by page number,
 * moving the lowest-numbered entry to a spare list when the cache is full; obtainPage hands out a
 * cached view first, then the most recently spared one, and creates a new CPDFPageView only when
 * both are empty.
 */
package com.bririzo.ui.reader;

import android.util.SparseArray;

import java.util.ArrayList;

public class PageViewPool {
  private ReaderView readerView;
  public SparseArray cachedPages;

  public ArrayList recycledPages;

  public PageViewPool(ReaderView readerView) {
    cachedPages = new SparseArray(2);
    recycledPages = new ArrayList();
    this.readerView = readerView;
  }

  public PageView obtainPage(int i) {
    PageView pageView = null;
    if (cachedPages != null && cachedPages.size() > 0) {
      // valueAt(0) is the cached entry with the smallest page number, not the requested page; it
      // is renumbered to i.
      pageView = (PageView) cachedPages.valueAt(0);
      if (null != pageView) {
        cachedPages.removeAt(0);
        pageView.setPageNum(i);
        return pageView;
      }
    }
    if (null != recycledPages && recycledPages.size() > 0) {
      pageView = (PageView) recycledPages.remove(recycledPages.size() - 1);
    }
    if (null == pageView) {
      pageView = new CPDFPageView(readerView.getContext());
    }
    pageView.setPageNum(i);
    return pageView;
  }

  public void recyclePage(PageView pageView) {
    pageView.recycle();
    if(cachedPages != null){
      if (cachedPages.size() < 2) {
        cachedPages.put(pageView.getPageNum(), pageView);
        return;
      }
      recycledPages.add((PageView) cachedPages.valueAt(0));
      cachedPages.removeAt(0);
      cachedPages.put(pageView.getPageNum(), pageView);
    }
  }

  public void clearPool() {
    recycledPages.clear();
    cachedPages.clear();
  }
}
