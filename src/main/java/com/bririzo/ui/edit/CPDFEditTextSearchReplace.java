/*
 * Finds a keyword across the pages of a PDF in edit mode, keeps the matches per page, steps a
 * cursor forward and backward through them, and replaces one or all matches in their text areas.
 * findSelections must run first: it fills the page-to-matches cache that searchForward,
 * searchBackward, setCurrentSelection, replace and replaceAll read. The cursor is the pair
 * currentPageIndex and currentSelectionIndex. After a single replace, updatePage re-searches that
 * page and moves the cursor on; after replaceAll the cache is dropped and findSelections must run
 * again. When a reader view is present, gotoCurrentPage scrolls it so the current match is on
 * screen.
 */
package com.bririzo.ui.edit;

import android.content.Context;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.SparseArray;

import com.bririzo.core.document.CPDFDocument;
import com.bririzo.core.edit.CPDFEditCharRange;
import com.bririzo.core.edit.CPDFEditFindSelection;
import com.bririzo.core.edit.CPDFEditPage;
import com.bririzo.core.edit.CPDFEditTextArea;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.ui.reader.CPDFReaderView;

import java.util.ArrayList;

public class CPDFEditTextSearchReplace {
    /**
     * Bit flags combined into searchMode: bit 1 asks for case-sensitive matching and bit 2 for
     * whole-word matching; the zero-valued names stand for the bit being clear.
     */
    public static final int SearchModeCaseInsensitive = 0;
    public static final int SearchModeCaseSensitive = 1;
    public static final int SearchModeMatchWholeWord = 2;
    public static final int SearchModeNoMatchWholeWord = 0;

    protected Context context;
    protected CPDFDocument document;
    protected String keyword;
    /**
     * Flags passed to each findStart call; the starting value 0 means case-insensitive and not
     * whole-word, which agrees with the defaults of ignoreCase and matchWhole below.
     */
    protected int searchMode = SearchModeNoMatchWholeWord;
    protected CPDFReaderView readerView;

    /**
     * Cursor into the cache: index of the current match in the list for currentPageIndex; -1 means
     * no match is selected.
     */
    private int currentSelectionIndex = -1;
    private int currentPageIndex = 0;

    /**
     * Cache of search hits keyed by page index; findSelections and updatePage add an entry only
     * for a page with at least one hit, so get returns null for the other pages.
     */
    private SparseArray<ArrayList<CPDFEditFindSelection>> currentResultSparse;
    /**
     * Matches changed by the latest replace or replaceAll, keyed by page; it is cleared at the
     * start of each, so it never holds older replacements.
     */
    private SparseArray<ArrayList<CPDFEditFindSelection>> replaceSelectionSPArray;

    /**
     * When true, a replace leaves the cursor on the next match and updatePage scrolls to it; when
     * false, the next searchForward first returns the current match without moving.
     */
    private boolean selectNextAfterReplace = true;
    /**
     * True once a match is meant to be shown as selected; replace refuses to run while it is
     * false.
     */
    private boolean selectCurrent;

    private boolean ignoreCase = true;
    private boolean matchWhole = false;
    /**
     * Smallest change in scroll offset, in pixels, that makes gotoCurrentPage scroll again within
     * a page; lastOffset holds the offset it last scrolled to, or 0 when it last showed the page
     * top.
     */
    private int maxOffset = 100;    //screen offset
    private int lastOffset = 0;

    /**
     * The document is not taken here; methods that need it read it lazily from the reader view.
     */
    public CPDFEditTextSearchReplace(Context context, CPDFReaderView readerView) {
        this.currentResultSparse = null;
        this.replaceSelectionSPArray = null;
        this.selectCurrent = false;
        this.context = context;
        this.readerView = readerView;
    }

    /**
     * Without a reader view, search and replace still work, but gotoCurrentPage never scrolls.
     */
    public CPDFEditTextSearchReplace(Context context, CPDFDocument document) {
        this.currentResultSparse = null;
        this.replaceSelectionSPArray = null;
        this.selectCurrent = false;
        this.context = context;
        this.readerView = null;
        this.document = document;
    }

    /**
     * Clears the whole cache and cursor first, then searches only the page the reader view shows
     * and returns its match at index. Returns null if there is no view, the index is negative or
     * the index is out of range. The fresh hits are not stored in the cache.
     */
    private CPDFEditFindSelection findCurrentPageSelection(int index) {
        reset();
        if (readerView == null) {
            return null;
        }
        if (index < 0) {
            return null;
        }
        currentPageIndex = readerView.getPageNum();
        currentSelectionIndex = -1;

        ArrayList<CPDFEditFindSelection> selections = getSelectionsAtPage(currentPageIndex);
        if (selections == null || index >= selections.size()) {
            return null;
        }
        return selections.get(index);
    }

    private static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Runs one find session on the page: findStart with offset 0, copy the hits, then findClose.
     * findClose is called on the failing path too, so no session stays open. Returns null for a
     * missing document, an out-of-range index, an invalid page or edit page, or a failed start;
     * the returned list may also be empty.
     */
    private synchronized ArrayList<CPDFEditFindSelection> getSelectionsAtPage(int newPageIndex) {
        if (document == null && readerView != null) {
            document = readerView.getPDFDocument();
        }
        if (document == null)
            return null;

        if (newPageIndex < 0 || newPageIndex >= document.getPageCount()) {
            return null;
        }

        CPDFPage page = document.pageAtIndex(newPageIndex);
        if (page == null || !page.isValid()) {
            return null;
        }
        CPDFEditPage editPage = page.getEditPage(false);
        if (editPage == null || !editPage.isValid()) {
            return null;
        }
        if (!editPage.findStart(keyword, searchMode, 0)) {
            editPage.findClose();
            return null;
        }
        ArrayList<CPDFEditFindSelection> pageResultSelections = editPage.getFinSelections();
        editPage.findClose();
        return pageResultSelections;
    }

    /**
     * Scrolls the reader so the current match's text frame is visible: the frame is converted from
     * page space to the unzoomed page view size, then scaled and shifted by the view's position in
     * the window.
     */
    private void gotoCurrentPage() {
        // without a reader view (document-only constructor) there is nothing to scroll
        if (readerView == null) {
            return;
        }
        float scale = readerView.getPDFScale(0);
        int[] loc = new int[2];
        readerView.getLocationInWindow(loc);

        CPDFPage page = readerView.getPDFDocument().pageAtIndex(currentPageIndex);
        ArrayList<CPDFEditFindSelection> list = currentResultSparse.get(currentPageIndex);
        if (list != null && currentSelectionIndex >= 0 && currentSelectionIndex < list.size() && page != null) {
            CPDFEditFindSelection findSelection = list.get(currentSelectionIndex);
            RectF rect = findSelection.getTextArea().getFrame(false);
            RectF pageSize = readerView.getPageNoZoomSize(page.getPageNum());
            RectF rectInPage = new RectF();
            rectInPage.set(page.convertRectFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), rect));

            // Bottom edge of the match in window pixels; a scroll offset into the page is computed
            // only when this edge falls at or below the screen height.
            float rectInViewY = loc[1] + rectInPage.bottom * scale;
            if (rectInViewY >= getScreenHeight(context)) {
                // With a 2000 px screen and the bottom at 2600: 2600 % 2000 = 600, halved to 300,
                // gives 2300; subtracting half the screen gives an offset of 1300. The % and /
                // operators bind left to right, so the halving applies to the remainder.
                int offsetTemp = (int) rectInViewY;
                offsetTemp -= (offsetTemp % getScreenHeight(context) / 2);
                offsetTemp -= (getScreenHeight(context) / 2);
                // Small moves within the same page are skipped, so stepping between nearby matches
                // does not jiggle the view; a page change always scrolls.
                if (Math.abs(offsetTemp - lastOffset) > maxOffset || readerView.getPageNum() != currentPageIndex) {
                    lastOffset = offsetTemp;
                    Point offsetInPage = new Point(0, offsetTemp);
                    readerView.setDisplayPageIndex(currentPageIndex, offsetInPage);
                }
            } else {
                // The match is already on screen: jump to the page top only if the view was
                // scrolled into the page before or is showing another page.
                if (lastOffset > 0 || readerView.getPageNum() != currentPageIndex) {
                    readerView.setDisplayPageIndex(currentPageIndex);
                }
                lastOffset = 0;
            }
        } else if (readerView.getPageNum() != currentPageIndex) {
            readerView.setDisplayPageIndex(currentPageIndex);
            lastOffset = 0;
        }
    }

    private void reset() {
        if (currentResultSparse != null) {
            currentResultSparse.clear();
        } else {
            currentResultSparse = new SparseArray<ArrayList<CPDFEditFindSelection>>();
        }
        currentSelectionIndex = -1;
        currentPageIndex = 0;
    }

    /**
     * Re-searches one page after a replace and repairs the cursor. The page's cache entry is
     * removed first, so an early null return leaves that page without cached hits.
     */
    private synchronized SparseArray<ArrayList<CPDFEditFindSelection>> updatePage(int newPageIndex) {
        if (currentResultSparse == null) {
            currentResultSparse = new SparseArray<ArrayList<CPDFEditFindSelection>>();
        }
        currentResultSparse.remove(newPageIndex);
        if (document == null && readerView != null) {
            document = readerView.getPDFDocument();
        }
        if (document == null)
            return null;

        CPDFPage page = document.pageAtIndex(newPageIndex);
        if (page == null || !page.isValid()) {
            return null;
        }

        CPDFEditPage editPage = page.getEditPage(false);
        if (editPage == null || !editPage.isValid()) {
            return null;
        }

        if (!editPage.findStart(keyword, searchMode, 0)) {
            editPage.findClose();
            return null;
        }

        ArrayList<CPDFEditFindSelection> pageResultSelections = null;
        pageResultSelections = editPage.getFinSelections();
        // No hits are left on this page. Move to the first hit of the next cached page after it,
        // or else wrap to the first cached page before the current one; if neither exists, the
        // whole search state is reset.
        if (pageResultSelections == null || pageResultSelections.size() <= 0) {
            int i = 0;
            boolean got = false;
            for (i = newPageIndex + 1; i < document.getPageCount(); i++) {
                pageResultSelections = currentResultSparse.get(i);
                if (pageResultSelections != null && pageResultSelections.size() > 0) {
                    got = true;
                    break;
                }
            }
            if (got == true) {
                currentPageIndex = i;
                currentSelectionIndex = 0;
                if (selectNextAfterReplace) {
                    gotoCurrentPage();
                }
            } else {
                for (i = 0; i < currentPageIndex; i++) {
                    pageResultSelections = currentResultSparse.get(i);
                    if (pageResultSelections != null && pageResultSelections.size() > 0) {
                        got = true;
                        break;
                    }
                }
                if (got == true) {
                    currentPageIndex = i;
                    currentSelectionIndex = 0;
                    if (selectNextAfterReplace) {
                        gotoCurrentPage();
                    }
                }
            }
            if (got == false) {
                reset();
            }
        } else {
            currentResultSparse.put(newPageIndex, pageResultSelections);

            // The cursor index is kept: if the replaced text no longer matches, the same index now
            // names the following hit on this page.
            currentPageIndex = newPageIndex;
            // The index ran past the last hit. Example: a page had hits 0..2, index 2 was replaced
            // and two hits remain. Move to the next cached page with hits, or wrap from page 0 up
            // to and including this page.
            if (currentSelectionIndex >= pageResultSelections.size()) {
                currentSelectionIndex = 0;

                int i = 0;
                boolean got = false;
                for (i = currentPageIndex + 1; i < document.getPageCount(); i++) {
                    pageResultSelections = currentResultSparse.get(i);
                    if (pageResultSelections != null && pageResultSelections.size() > 0) {
                        got = true;
                        break;
                    }
                }
                if (got == true) {
                    currentPageIndex = i;
                    currentSelectionIndex = 0;
                    if (selectNextAfterReplace) {
                        gotoCurrentPage();
                    }
                } else {
                    for (i = 0; i <= currentPageIndex; i++) {
                        pageResultSelections = currentResultSparse.get(i);
                        if (pageResultSelections != null && pageResultSelections.size() > 0) {
                            got = true;
                            break;
                        }
                    }
                    if (got == true) {
                        currentPageIndex = i;
                        currentSelectionIndex = 0;
                    }
                }
            }
        }
        // Closes the find session opened above; the early returns after findStart close it
        // themselves, and those before findStart have no session open.
        editPage.findClose();
        return currentResultSparse;
    }

    /**
     * Drops the cached hits, the cursor and the replace record; the keyword and search mode stay.
     */
    public void clear() {
        reset();
        replaceSelectionSPArray = null;
    }

    /**
     * Searches every page from the first, caches the pages with hits, and puts the cursor on hit 0
     * of the lowest such page. With no hits it returns an empty cache with the cursor at page 0,
     * index -1; it returns null only when there is no document.
     */
    public synchronized SparseArray<ArrayList<CPDFEditFindSelection>> findSelections() {
        reset();
        selectCurrent = true;
        if (document == null && readerView != null) {
            document = readerView.getPDFDocument();
        }
        if (document == null)
            return null;
        boolean ret = false;
        for (int i = 0; i < document.getPageCount(); i++) {
            ArrayList<CPDFEditFindSelection> pageSelections = getSelectionsAtPage(i);
            if (pageSelections != null && pageSelections.size() > 0) {
                currentResultSparse.put(i, pageSelections);
                ret = true;
            }
        }
        if (ret == true) {
            currentSelectionIndex = 0;
            for (int i = 0; i < document.getPageCount(); i++) {
                if (currentResultSparse.get(i) != null) {
                    currentPageIndex = i;
                    break;
                }
            }
        }
        return currentResultSparse;
    }

    public SparseArray<ArrayList<CPDFEditFindSelection>> getAllReplaceSelections() {
        return replaceSelectionSPArray;
    }

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public SparseArray<ArrayList<CPDFEditFindSelection>> getCurrentSearchResult() {
        return currentResultSparse;
    }

    public int getCurrentSelectionIndex() {
        return currentSelectionIndex;
    }

    public boolean isIgnoreCase() {
        return ignoreCase;
    }

    public boolean isMatchWholeWord() {
        return matchWhole;
    }

    public boolean isSelectCurrent() {
        return selectCurrent;
    }

    /**
     * Replaces the match under the cursor with newText. Each guard returns false without changing
     * anything. Past the guards, the text area is edited, its resulting range is stored on the
     * selection, and the method returns true.
     */
    public boolean replace(String newText) {
        if (!selectCurrent) {
            return false;
        }
        if (currentResultSparse == null) {
            return false;
        }
        if (currentPageIndex < 0) {
            return false;
        }
        if (currentSelectionIndex < 0) {
            return false;
        }
        ArrayList<CPDFEditFindSelection> list = currentResultSparse.get(currentPageIndex);
        if (list == null || list.size() == 0) {
            return false;
        }
        if (currentSelectionIndex >= list.size()) {
            return false;
        }
        CPDFEditFindSelection findSelection = list.get(currentSelectionIndex);
        if (findSelection == null) {
            return false;
        }
        CPDFEditTextArea textArea = findSelection.getTextArea();
        if (textArea == null) {
            return false;
        }
        if (findSelection.getCharRange() == null) {
            return false;
        }
        CPDFEditCharRange changeRange = textArea.replaceText(findSelection.getCharRange(), newText);
        findSelection.setCharReplaceRange(changeRange);

        // Afterwards the record holds only this one match.
        if (replaceSelectionSPArray == null) {
            replaceSelectionSPArray = new SparseArray();
        }
        replaceSelectionSPArray.clear();
        list = new ArrayList<>();
        list.add(findSelection);
        replaceSelectionSPArray.put(currentPageIndex, list);

        CPDFPage page = document.pageAtIndex(currentPageIndex);
        // A text area emptied by the replacement is removed from the page rather than left as an
        // empty box.
        if (TextUtils.isEmpty(textArea.getAllText())) {
            CPDFEditPage editPage = page.getEditPage(false);
            if (editPage != null && editPage.isValid()) {
                editPage.removeArea(textArea);
            }
        }

        // The selected state follows selectNextAfterReplace; updatePage then re-searches the page
        // to drop the replaced hit and move the cursor.
        if (selectNextAfterReplace) {
            selectCurrent = true;
        } else {
            selectCurrent = false;
        }
        updatePage(currentPageIndex);
        return true;
    }

    /**
     * Replaces every cached match, then discards the cache and sets the cursor to page -1, index
     * -1. Until findSelections runs again, navigation and replace return null or false. Returns
     * false only when there is no cache or no document.
     */
    public boolean replaceAll(String newText) {
        if (currentResultSparse == null) {
            return false;
        }
        if (document == null && readerView != null) {
            document = readerView.getPDFDocument();
        }
        if (document == null)
            return false;

        if (replaceSelectionSPArray == null) {
            replaceSelectionSPArray = new SparseArray();
        }
        replaceSelectionSPArray.clear();

        // Pages and hits are visited from last to first. When a later match in a text area is
        // replaced before an earlier one, its change in length does not move the ranges still to
        // be processed that lie before it.
        for (int i = document.getPageCount() - 1; i >= 0; i--) {
            ArrayList<CPDFEditFindSelection> list = currentResultSparse.get(i);
            if (list != null) {
                ArrayList<CPDFEditFindSelection> selections = new ArrayList<>();
                CPDFPage page = document.pageAtIndex(i);
                for (int j = list.size() - 1; j >= 0; j--) {
                    CPDFEditFindSelection findSelection = list.get(j);
                    if (findSelection == null) {
                        continue;
                    }
                    CPDFEditTextArea textArea = findSelection.getTextArea();
                    if (textArea == null) {
                        continue;
                    }
                    CPDFEditCharRange changeRange = textArea.replaceText(findSelection.getCharRange(), newText);
                    // Only matches whose replacement yielded a range are recorded in
                    // replaceSelectionSPArray; the emptiness check below runs either way.
                    if (changeRange != null) {
                        findSelection.setCharReplaceRange(changeRange);
                        selections.add(findSelection);
                    }

                    String val = textArea.getAllText();
                    if (TextUtils.isEmpty(val)) {
                        CPDFEditPage editPage = page.getEditPage(false);
                        if (editPage != null && editPage.isValid()) {
                            editPage.removeArea(textArea);
                        }
                    }
                }
                if (selections.size() > 0) {
                    replaceSelectionSPArray.put(i, selections);
                }
            }
        }
        currentResultSparse = null;
        currentPageIndex = -1;
        currentSelectionIndex = -1;
        return true;
    }

    /**
     * Moves the cursor to the previous hit. It tries the page first, then the last hit of the
     * nearest earlier cached page, then wraps by scanning from the page count down to the current
     * page. Each move scrolls and marks the match selected; null means no hit was found or there
     * is no cache.
     */
    public CPDFEditFindSelection searchBackward() {
        if (currentResultSparse == null) {
            return null;
        }
        if (currentPageIndex < 0) {
            return null;
        }
        ArrayList<CPDFEditFindSelection> list = currentResultSparse.get(currentPageIndex);

        if (list == null || list.size() == 0) {
            return null;
        }
        // Example: index 2 on a page of four hits moves to index 1.
        if (currentSelectionIndex - 1 >= 0 && currentSelectionIndex - 1 < list.size()) {
            currentSelectionIndex--;
            selectCurrent = true;
            gotoCurrentPage();
            return list.get(currentSelectionIndex);
        }
        if (currentPageIndex >= 1) {
            for (int i = currentPageIndex - 1; i >= 0; i--) {
                ArrayList<CPDFEditFindSelection> pageList = currentResultSparse.get(i);
                if (pageList != null && pageList.size() > 0) {
                    currentPageIndex = i;
                    currentSelectionIndex = pageList.size() - 1;
                    gotoCurrentPage();
                    selectCurrent = true;
                    return pageList.get(currentSelectionIndex);
                }
            }
        }
        {
            int i = document.getPageCount();
            while (i >= currentPageIndex) {
                ArrayList<CPDFEditFindSelection> pageList = currentResultSparse.get(i);
                if (pageList != null && pageList.size() > 0) {
                    currentPageIndex = i;
                    currentSelectionIndex = pageList.size() - 1;
                    gotoCurrentPage();
                    selectCurrent = true;
                    return pageList.get(currentSelectionIndex);
                }
                i--;
            }
        }
        return null;
    }

    /**
     * Moves the cursor to the next hit, wrapping from the last page to the first; each move
     * scrolls to the hit.
     */
    public CPDFEditFindSelection searchForward() {
        if (currentResultSparse == null) {
            return null;
        }
        if (document == null && readerView != null) {
            document = readerView.getPDFDocument();
        }
        if (document == null)
            return null;

        // Not selected, for example after a replace with selectNextAfterReplace off: return the
        // current hit as it is and mark it selected, without moving or scrolling.
        if (!selectCurrent) {
            ArrayList<CPDFEditFindSelection> pageList = currentResultSparse.get(currentPageIndex);
            if (pageList == null || currentSelectionIndex < 0 || currentSelectionIndex >= pageList.size()) {
                return null;
            }
            selectCurrent = true;
            pageList = currentResultSparse.get(currentPageIndex);
            return pageList.get(currentSelectionIndex);
        }
        // The cursor is cleared, so pick hit 0 on the lowest cached page with hits.
        if (currentPageIndex < 0) {
            for (int i = 0; i < document.getPageCount(); i++) {
                ArrayList<CPDFEditFindSelection> list = currentResultSparse.get(i);
                if (list != null && list.size() > 0) {
                    currentPageIndex = i;
                    currentSelectionIndex = 0;
                    break;
                }
            }
            if (currentPageIndex < 0) {
                return null;
            } else {
                gotoCurrentPage();
                return currentResultSparse.get(currentPageIndex).get(currentSelectionIndex);
            }
        } else {
            ArrayList<CPDFEditFindSelection> list = currentResultSparse.get(currentPageIndex);
            if (list == null || list.size() == 0) {
                return null;
            }
            // Example: index 1 of a three-hit page moves to index 2; from index 2 the scan goes on
            // to later pages.
            if (currentSelectionIndex < list.size() - 1) {
                currentSelectionIndex++;
                gotoCurrentPage();
                return list.get(currentSelectionIndex);
            } else {
                for (int i = currentPageIndex + 1; i < document.getPageCount(); i++) {
                    ArrayList<CPDFEditFindSelection> pageList = currentResultSparse.get(i);
                    if (pageList != null && pageList.size() > 0) {
                        currentPageIndex = i;
                        currentSelectionIndex = 0;
                        gotoCurrentPage();
                        return pageList.get(currentSelectionIndex);
                    }
                }
                // Wrap around by scanning from page 0 up to and including the current page; with
                // only one page of hits, the cursor returns to that page's first hit.
                for (int i = 0; i <= currentPageIndex; i++) {
                    ArrayList<CPDFEditFindSelection> pageList = currentResultSparse.get(i);
                    if (pageList != null && pageList.size() > 0) {
                        currentPageIndex = i;
                        currentSelectionIndex = 0;
                        gotoCurrentPage();
                        return pageList.get(currentSelectionIndex);
                    }
                }
            }
        }
        return null;
    }

    public void selectNextAfterReplace(boolean selectNext) {
        selectNextAfterReplace = selectNext;
    }

    /**
     * Points the cursor at a given cached hit and scrolls to it. Returns false, changing nothing,
     * for negative arguments, no cache, or an index past the page's hits. selectCurrent is left as
     * it is.
     */
    public boolean setCurrentSelection(int page, int index) {
        if (page < 0 || index < 0)
            return false;

        if (currentResultSparse == null) {
            return false;
        }
        ArrayList<CPDFEditFindSelection> list = currentResultSparse.get(page);

        if (list == null || list.size() <= index) {
            return false;
        }
        currentPageIndex = page;
        currentSelectionIndex = index;
        gotoCurrentPage();
        return true;
    }

    public void setIgnoreCase(boolean ignoreCase) {
        this.ignoreCase = ignoreCase;
        // Rebuilds searchMode from both flags; for example, case-insensitive with whole word gives
        // 0 | 2 = 2. The new mode applies from the next search.
        this.searchMode = (ignoreCase ? 0 : 1) | (matchWhole ? 2 : 0);
    }

    public void setMatchWholeWord(boolean matchWhole) {
        this.matchWhole = matchWhole;
        this.searchMode = (ignoreCase ? 0 : 1) | (matchWhole ? 2 : 0);
    }

    /**
     * Sets the keyword and raw mode and derives the two flags from its bits: mode 3 gives whole
     * word on and case-insensitive off, and mode 2 gives whole word on and case-insensitive on. It
     * does not search; the cache changes only when findSelections runs.
     */
    public void setSearchConfig(String keyword, int searchMode) {
        this.keyword = keyword;
        this.searchMode = searchMode;
        boolean whole = (searchMode & SearchModeMatchWholeWord) == SearchModeMatchWholeWord;
        boolean ignoreCase = (searchMode & SearchModeCaseSensitive) == SearchModeCaseInsensitive;
        this.ignoreCase = ignoreCase;
        this.matchWhole = whole;
    }
}
