/*
 * Drives editing of text, image and path areas on pages: it keeps the selected area and an integer
 * edit state, draws frames, handles, crop overlays and a blinking cursor, and turns soft-keyboard
 * input into text edits. Tap and touch entry points set selection, state and active page view; the
 * draw methods read these on the next invalidate and record selectedRect, which later touches are
 * tested against. Keyboard callbacks funnel into onAction, which edits the text area at cursorItem
 * and moves the cursor to the returned character. Area operations first look the stored area up
 * again in the page view's current list.
 */
package com.bririzo.ui.reader;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.bririzo.core.document.CPDFDocument;
import com.bririzo.core.edit.CPDFEditArea;
import com.bririzo.core.edit.CPDFEditCharItem;
import com.bririzo.core.edit.CPDFEditConfig;
import com.bririzo.core.edit.CPDFEditImageArea;
import com.bririzo.core.edit.CPDFEditPage;
import com.bririzo.core.edit.CPDFEditPathArea;
import com.bririzo.core.edit.CPDFEditSelection;
import com.bririzo.core.edit.CPDFEditTextArea;
import com.bririzo.core.edit.OnSelectEditAreaChangeListener;
import com.bririzo.core.page.CPDFPage;
import com.bririzo.core.utils.TMathUtils;
import com.bririzo.ui.contextmenu.CPDFContextMenuShowHelper;
import com.bririzo.ui.contextmenu.IContextMenuShowListener;
import com.bririzo.ui.edit.CPDFEditPageDragHelper;
import com.bririzo.ui.edit.CPDFEditPageRenderKeyboardInputListener;
import com.bririzo.ui.edit.CPDFEditTextSelections;
import com.bririzo.ui.utils.CPDFBitmapUtils;
import com.bririzo.ui.utils.CPDFScreenUtils;
import com.bririzo.ui.utils.CPDFTextUtils;
import com.bririzo.ui.widget.selection.CPDFEditPageSelections;
import com.bririzo.ui.widget.selection.IEditSelectionHelper;

import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Internal helper managing text/image editing state, touch handling and rendering.
 */
public class EditAreaController implements CPDFEditPageRenderKeyboardInputListener {

    /**
     * Tolerance for deciding that the zoom scale has changed since the crop rectangle was last
     * scaled, since two float scales rarely compare exactly equal.
     */
    private final float EPSILON = 0.0001f;
    /**
     * Message code of the blink loop; the handler code sends and removes the literal 1, which
     * equals this value.
     */
    private final int MSG_CURSOR_BLINK = 1;
    /**
     * Message code of the magnifier hide timer; the literal 2 sent in setMagnifierVisible and
     * removed in onAreaTouch matches it.
     */
    private final int MSG_HIDE_MAGNIFIER = 2;
    /**
     * Host view: every geometry conversion, document lookup, scroll and context-menu call goes
     * through it, and most methods return early when it is null.
     */
    private ReaderView readerView;
    /**
     * Page view that owns the current selection or cursor; blink redraws, keyboard actions,
     * scroll-to-cursor and context menus all target it.
     */
    private CPDFPageView activePageView = null;
    /**
     * Area chosen by the last selection. It is volatile, so a write on one thread is visible to
     * reads on another; operations usually resolve it again with findEditArea before using it.
     */
    private volatile CPDFEditArea selectedArea = null;
    // 10: normal, 11: area selected, 12: text cursor editing, 13: text selection
    private int editState = 10;

    /**
     * Outline drawn around unselected text and image areas.
     */
    private Paint borderPaint;
    /**
     * Outline drawn around the selected area.
     */
    private Paint focusPaint;
    /**
     * Paint of the cursor line; its alpha is switched between 255 and 0 to blink.
     */
    private Paint cursorPaint;
    /**
     * Outline of the crop rectangle while an image is being cropped.
     */
    private Paint cropBorderPaint;
    private Paint cropMaskPaint;
    private Paint dimPaint;
    /**
     * Handle or edge grabbed by the current touch, set on ACTION_DOWN by
     * CPDFEditPageDragHelper.touchNode and read on every ACTION_MOVE; NONE means the touch is not
     * dragging anything.
     */
    CPDFEditPageDragHelper.EditDragMode dragMode = CPDFEditPageDragHelper.EditDragMode.NONE;
    /**
     * View-pixel rectangle of the selected area as last drawn; onAreaTouch tests handle hits
     * against it and findAreaAt tests taps, so it only changes when the page is drawn again.
     */
    private RectF selectedRect = new RectF();
    /**
     * Flipped by the blink handler; drawCursor maps it to full or zero paint alpha.
     */
    private boolean cursorVisible = true;
    /**
     * Character position of the text cursor; onAction edits nothing unless it and its place are
     * non-null.
     */
    private volatile CPDFEditCharItem cursorItem;
    /**
     * Cursor's low point in zoomed page-view pixels, given to the input scroller and used as the
     * long-press point in selectText.
     */
    private final PointF cursorPoint = new PointF();
    /**
     * Used only to shift the drawn cursor line by half its width; the paint's real stroke width
     * comes from the config.
     */
    private float cursorStrokeWidth = 4.f;
    /**
     * Half the blink period: visibility flips once per interval, so 500 ms gives one full on-off
     * cycle per second.
     */
    private long blinkIntervalMs = 500;
    /**
     * True while the blink loop runs; the handler reposts itself only while it is set, and
     * setActivePageView starts a new loop only while it is false.
     */
    private boolean blinkActive = false;
    private Handler cursorHandler;

    /**
     * When true, drawCursor paints the magnifier bitmap under the cursor and touchNode receives
     * magnifierRect as an extra target.
     */
    private boolean magnifierVisible = false;
    private Handler magnifierHandler;
    private final int MAGNIFIER_OFFSET = 40;
    /**
     * Filled by drawCursor with a 40 by 40 pixel box under the cursor's low point.
     */
    private final RectF magnifierRect = new RectF();
    /**
     * Decoded from the config's select drawable in applyConfig; the previous bitmap is recycled
     * first.
     */
    private Bitmap magnifierBitmap;
    /**
     * Radius of the round resize handles before zoom; touch tests multiply it by the page scale.
     */
    private float touchNodeRadius;
    private Context context;
    /**
     * Display height in pixels; with navigationBarHeight it forms the fallback bottom boundary in
     * setCursorItem when the input scroller reports none.
     */
    private int screenHeight = 0;
    /**
     * Zero in landscape; recomputed in onConfigurationChanged.
     */
    private int navigationBarHeight = 0;
    /**
     * Extra gap kept between the cursor and the keyboard or top edge when auto-scrolling; replaced
     * by applyConfig.
     */
    private int keyboardMarginBottom = 100;

    /**
     * Raw screen coordinates of the previous touch event; each ACTION_MOVE turns the difference
     * into an offset and then stores the new position.
     */
    private float lastRawX;
    private float lastRawY;
    /**
     * Raw screen coordinates of ACTION_DOWN; ACTION_UP commits the drag only when the finger was
     * released somewhere else.
     */
    private float downRawX;
    private float downRawY;
    /**
     * Fill of the round resize handles and of the crop corner marks.
     */
    protected Paint nodePaint;
    /**
     * Frame size of the last area cut or copied, truncated to whole units; text-selection cut and
     * copy set it to zero.
     */
    private int clipWidth;
    private int clipHeight;
    /**
     * Handle returned by the page's cut or copy of a whole area; zero means this controller holds
     * no area clipboard.
     */
    private long clipboardHandle = 0;

    /**
     * Scrolls the reader so the cursor clears the soft keyboard, and shows or hides the keyboard.
     */
    private ReaderInputScroller inputScroller;

    /**
     * Image area being cropped, or null outside crop mode; compared with other areas by native
     * pointer in isCropArea.
     */
    private CPDFEditImageArea cropImageArea = null;
    /**
     * Zoom scale that cropRect is currently expressed in, so drawImageArea can rescale it when the
     * zoom changes.
     */
    private float cropScale = 1.f;
    /**
     * Crop rectangle in zoomed page-view pixels; the overlay is drawn from it and applyCrop
     * converts it back to page space.
     */
    private RectF cropRect = new RectF();
    /**
     * Length of each arm of the L-shaped crop corner marks, in pixels.
     */
    private final int CROP_HANDLE_LENGTH = 25;
    /**
     * Half-thickness of those arms: each bar extends this far on both sides of the crop edge.
     */
    private final int CROP_HANDLE_THICKNESS = 5;

    /**
     * Receives the updated crop rectangle after each crop drag step.
     */
    private CPDFPageView.CropRectChangedCallback cropRectCallback = null;
    /**
     * Told when a crop starts and when it ends.
     */
    private CPDFPageView.CropStatusChangCallback cropStatusCallback = null;
    /**
     * Width over height of the image being resized, taken from its clip rect on ACTION_DOWN;
     * resizeAreaByCorner splits the drag distance with it so the image keeps its shape.
     */
    private float aspectRatio = 1f;

    /**
     * Config flags for which edge handles a text area shows; drawTextArea skips hidden ones and
     * onAreaTouch ignores drags on a hidden handle in the cases that translate the area.
     */
    private boolean showLeftNode = true;
    private boolean showRightNode = true;
    private boolean showTopNode = true;
    private boolean showBottomNode = true;

    /**
     * Creates the blink Handler once; later calls keep the existing one, so a single callback
     * serves the whole lifetime.
     */
    private void initCursorHandler() {
        if (cursorHandler == null) {
            // Each message flips visibility and reposts itself, so the loop runs until blinkActive
            // is cleared or the pending message is removed.
            cursorHandler = new Handler(msg -> {
                if (blinkActive) {
                    cursorVisible = !cursorVisible;

                    // Reposting keeps the loop alive; clearCursor and exitTextSelectMode stop it
                    // by clearing blinkActive and removing message 1.
                    cursorHandler.sendEmptyMessageDelayed(1, blinkIntervalMs);

                    // Copied to a local so a concurrent clear of activePageView between the check
                    // and the call cannot lead to a null dereference.
                    CPDFPageView pageView = activePageView;
                    if (pageView != null) {
                        pageView.refreshCursor();
                    }
                }
                // Returning true marks the message as handled.
                return true;
            });
        }
    }

    /**
     * Creates the magnifier Handler once; it only clears the flag and does not redraw, so the
     * magnifier vanishes at the next draw.
     */
    private void initMagnifierHandler() {
        if (magnifierHandler == null) {
            magnifierHandler = new Handler(msg -> {
                magnifierVisible = false;
                // Returning false lets the Handler fall through to its own handleMessage.
                return false;
            });
        }
    }

    /**
     * Applies a side-handle drag to a text area. onAreaTouch calls it for LEFT and RIGHT on pages
     * at 0 or 180 degrees and for TOP and BOTTOM on pages at 90 or 270, so each case picks the
     * page edge lying under the dragged screen edge. Each call fills one moveEditArea slot, the
     * first in LEFT mode or the third in RIGHT mode, and passes false as the final flag; ACTION_UP
     * later passes true.
     */
    private void moveAreaByEdge(CPDFPageView pageView, CPDFEditArea area, float dx, float dy) {
        if (dragMode == CPDFEditPageDragHelper.EditDragMode.LEFT) {
            // At 180 degrees the screen's left edge is the page's right edge, so the negated delta
            // goes to the third slot; dragging 6 units left (dx = -6) passes 6 there.
            if (pageView.pdfPage.getRotation() == CPDFPageView.PageRotateType.PAGE_ROTATE_180.toInt()) {
                pageView.moveEditArea(area, 0, 0, -dx, 0, false, CPDFEditPageDragHelper.EditDragMode.LEFT);
            } else {
                pageView.moveEditArea(area, dx, 0, 0, 0, false, CPDFEditPageDragHelper.EditDragMode.LEFT);
            }
        } else if (dragMode == CPDFEditPageDragHelper.EditDragMode.RIGHT) {
            // Mirror of the LEFT case: at 180 degrees the screen's right edge is the page's left
            // edge.
            if (pageView.pdfPage.getRotation() == CPDFPageView.PageRotateType.PAGE_ROTATE_180.toInt()) {
                pageView.moveEditArea(area, -dx, 0, 0, 0, false, CPDFEditPageDragHelper.EditDragMode.RIGHT);
            } else {
                pageView.moveEditArea(area, 0, 0, dx, 0, false, CPDFEditPageDragHelper.EditDragMode.RIGHT);
            }
        } else if (dragMode == CPDFEditPageDragHelper.EditDragMode.TOP) {
            // TOP drags arrive only on 90 or 270 degree pages; at 90 the vertical delta goes to
            // the first slot, otherwise it goes negated to the third.
            if (pageView.pdfPage.getRotation() == CPDFPageView.PageRotateType.PAGE_ROTATE_90.toInt()) {
                pageView.moveEditArea(area, dy, 0, 0, 0, false, CPDFEditPageDragHelper.EditDragMode.LEFT);
            } else {
                pageView.moveEditArea(area, 0, 0, -dy, 0, false, CPDFEditPageDragHelper.EditDragMode.LEFT);
            }
        } else if (dragMode == CPDFEditPageDragHelper.EditDragMode.BOTTOM) {
            // BOTTOM is the counterpart: dy into the third slot at 90 degrees, negated into the
            // first otherwise.
            if (pageView.pdfPage.getRotation() == CPDFPageView.PageRotateType.PAGE_ROTATE_90.toInt()) {
                pageView.moveEditArea(area, 0, 0, dy, 0, false, CPDFEditPageDragHelper.EditDragMode.RIGHT);
            } else {
                pageView.moveEditArea(area, -dy, 0, 0, 0, false, CPDFEditPageDragHelper.EditDragMode.RIGHT);
            }
        }
    }

    /**
     * Non-zero means the last cut or copy of a whole area succeeded.
     */
    private boolean hasClipboardHandle() {
        return clipboardHandle != 0;
    }

    /**
     * Resizes an image area from a corner handle while keeping its width-to-height ratio. The
     * finger's travel length is split into a width and a height part in proportion to aspectRatio,
     * so the parts sum to the travel and their ratio equals aspectRatio. Only drags along the
     * corner's diagonal act, one sign pair growing and the other shrinking the area; other
     * directions leave it unchanged.
     */
    private void resizeAreaByCorner(CPDFPageView pageView, CPDFEditArea area, float dx, float dy) {
        if (pageView == null) {
            return;
        }
        // Travel length in unzoomed units; for dx = 3 and dy = 4 it is 5.
        float diag = (float) Math.sqrt(dx * dx + dy * dy);
        // With aspectRatio 2 and travel 5: width = 5 * 2 / 3, about 3.33, and height = 5 / 3,
        // about 1.67, which sum to 5 and keep the 2:1 shape.
        float width = diag * aspectRatio / (aspectRatio + 1);
        float height = diag * 1 / (aspectRatio + 1);
        // The grabbed screen corner lies over a different page corner for each rotation, so every
        // branch picks the page corner and move mode found under it.
        CPDFPageView.PageRotateType rotateType = CPDFPageView.PageRotateType.toEnum(pageView.pdfPage.getRotation());
        // Top-left handle: moving right and down shrinks, left and up grows. At 0 degrees the top
        // moves by the negated height because screen y grows downward while page y grows upward,
        // as replaceImage's bottom = top - height shows.
        if (dragMode == CPDFEditPageDragHelper.EditDragMode.LEFT_TOP) {
            switch (rotateType) {
                // At 90 degrees this screen corner lies on the page's bottom-left corner.
                case PAGE_ROTATE_90:
                    if (dx >= 0 && dy >= 0) {
                        pageView.moveEditArea(area, width, 0, 0, height, false, CPDFEditPageDragHelper.EditDragMode.LEFT_BOTTOM);
                    } else if (dx < 0 && dy < 0) {
                        pageView.moveEditArea(area, -width, 0, 0, -height, false, CPDFEditPageDragHelper.EditDragMode.LEFT_BOTTOM);
                    }
                    break;
                // At 180 degrees the screen's top-left is the page's bottom-right, so the third
                // and fourth slots move in RIGHT_BOTTOM mode.
                case PAGE_ROTATE_180:
                    if (dx >= 0 && dy >= 0) {
                        pageView.moveEditArea(area, 0, 0, -width, height, false, CPDFEditPageDragHelper.EditDragMode.RIGHT_BOTTOM);
                    } else if (dx < 0 && dy <= 0) {
                        pageView.moveEditArea(area, 0, 0, width, -height, false, CPDFEditPageDragHelper.EditDragMode.RIGHT_BOTTOM);
                    }
                    break;
                // At 270 degrees this screen corner lies on the page's top-right corner.
                case PAGE_ROTATE_270:
                    if (dx >= 0 && dy >= 0) {
                        pageView.moveEditArea(area, 0, -height, -width, 0, false, CPDFEditPageDragHelper.EditDragMode.RIGHT_TOP);
                    } else if (dx < 0 && dy <= 0) {
                        pageView.moveEditArea(area, 0, height, width, 0, false, CPDFEditPageDragHelper.EditDragMode.RIGHT_TOP);
                    }
                    break;
                default:
                    if (dx >= 0 && dy >= 0) {
                        pageView.moveEditArea(area, width, -height, 0, 0, false, CPDFEditPageDragHelper.EditDragMode.LEFT_TOP);
                    } else if (dx < 0 && dy <= 0) {
                        pageView.moveEditArea(area, -width, height, 0, 0, false, CPDFEditPageDragHelper.EditDragMode.LEFT_TOP);
                    }
                    break;
            }
        } else if (dragMode == CPDFEditPageDragHelper.EditDragMode.LEFT_BOTTOM) {
            switch (rotateType) {
                case PAGE_ROTATE_90:
                    if (dx >= 0 && dy <= 0) {
                        pageView.moveEditArea(area, 0, 0, -width, height, false, CPDFEditPageDragHelper.EditDragMode.RIGHT_BOTTOM);
                    } else if (dx < 0 && dy >= 0) {
                        pageView.moveEditArea(area, 0, 0, width, -height, false, CPDFEditPageDragHelper.EditDragMode.RIGHT_BOTTOM);
                    }
                    break;
                case PAGE_ROTATE_180:
                    if (dx >= 0 && dy <= 0) {
                        pageView.moveEditArea(area, 0, -height, -width, 0, false, CPDFEditPageDragHelper.EditDragMode.RIGHT_TOP);
                    } else if (dx < 0 && dy >= 0) {
                        pageView.moveEditArea(area, 0, height, width, 0, false, CPDFEditPageDragHelper.EditDragMode.RIGHT_TOP);
                    }
                    break;
                case PAGE_ROTATE_270:
                    if (dx >= 0 && dy <= 0) {
                        pageView.moveEditArea(area, width, -height, 0, 0, false, CPDFEditPageDragHelper.EditDragMode.LEFT_TOP);
                    } else if (dx < 0 && dy >= 0) {
                        pageView.moveEditArea(area, -width, height, 0, 0, false, CPDFEditPageDragHelper.EditDragMode.LEFT_TOP);
                    }
                    break;
                default:
                    if (dx >= 0 && dy <= 0) {
                        pageView.moveEditArea(area, width, 0, 0, height, false, CPDFEditPageDragHelper.EditDragMode.LEFT_BOTTOM);
                    } else if (dx < 0 && dy >= 0) {
                        pageView.moveEditArea(area, -width, 0, 0, -height, false, CPDFEditPageDragHelper.EditDragMode.LEFT_BOTTOM);
                    }
                    break;
            }
        } else if (dragMode == CPDFEditPageDragHelper.EditDragMode.RIGHT_TOP) {
            switch (rotateType) {
                case PAGE_ROTATE_90:
                    if (dx >= 0 && dy <= 0) {
                        pageView.moveEditArea(area, -width, height, 0, 0, false, CPDFEditPageDragHelper.EditDragMode.LEFT_TOP);
                    } else if (dx < 0 && dy >= 0) {
                        pageView.moveEditArea(area, width, -height, 0, 0, false, CPDFEditPageDragHelper.EditDragMode.LEFT_TOP);
                    }
                    break;
                case PAGE_ROTATE_180:
                    if (dx >= 0 && dy <= 0) {
                        pageView.moveEditArea(area, -width, 0, 0, -height, false, CPDFEditPageDragHelper.EditDragMode.LEFT_BOTTOM);
                    } else if (dx < 0 && dy >= 0) {
                        pageView.moveEditArea(area, width, 0, 0, height, false, CPDFEditPageDragHelper.EditDragMode.LEFT_BOTTOM);
                    }
                    break;
                case PAGE_ROTATE_270:
                    if (dx >= 0 && dy <= 0) {
                        pageView.moveEditArea(area, 0, 0, width, -height, false, CPDFEditPageDragHelper.EditDragMode.RIGHT_BOTTOM);
                    } else if (dx < 0 && dy >= 0) {
                        pageView.moveEditArea(area, 0, 0, -width, height, false, CPDFEditPageDragHelper.EditDragMode.RIGHT_BOTTOM);
                    }
                    break;
                default:
                    if (dx >= 0 && dy <= 0) {
                        pageView.moveEditArea(area, 0, height, width, 0, false, CPDFEditPageDragHelper.EditDragMode.RIGHT_TOP);
                    } else if (dx < 0 && dy >= 0) {
                        pageView.moveEditArea(area, 0, -height, -width, 0, false, CPDFEditPageDragHelper.EditDragMode.RIGHT_TOP);
                    }
                    break;
            }
        } else if (dragMode == CPDFEditPageDragHelper.EditDragMode.RIGHT_BOTTOM) {
            switch (rotateType) {
                case PAGE_ROTATE_90:
                    if (dx >= 0 && dy >= 0) {
                        pageView.moveEditArea(area, 0, height, width, 0, false, CPDFEditPageDragHelper.EditDragMode.RIGHT_TOP);
                    } else if (dx < 0 && dy <= 0) {
                        pageView.moveEditArea(area, 0, -height, -width, 0, false, CPDFEditPageDragHelper.EditDragMode.RIGHT_TOP);
                    }
                    break;
                case PAGE_ROTATE_180:
                    if (dx >= 0 && dy >= 0) {
                        pageView.moveEditArea(area, -width, height, 0, 0, false, CPDFEditPageDragHelper.EditDragMode.LEFT_TOP);
                    } else if (dx < 0 && dy <= 0) {
                        pageView.moveEditArea(area, width, -height, 0, 0, false, CPDFEditPageDragHelper.EditDragMode.LEFT_TOP);
                    }
                    break;
                case PAGE_ROTATE_270:
                    if (dx >= 0 && dy >= 0) {
                        pageView.moveEditArea(area, -width, 0, 0, -height, false, CPDFEditPageDragHelper.EditDragMode.LEFT_BOTTOM);
                    } else if (dx < 0 && dy <= 0) {
                        pageView.moveEditArea(area, width, 0, 0, height, false, CPDFEditPageDragHelper.EditDragMode.LEFT_BOTTOM);
                    }
                    break;
                default:
                    if (dx >= 0 && dy >= 0) {
                        pageView.moveEditArea(area, 0, 0, width, -height, false, CPDFEditPageDragHelper.EditDragMode.RIGHT_BOTTOM);
                    } else if (dx < 0 && dy <= 0) {
                        pageView.moveEditArea(area, 0, 0, -width, height, false, CPDFEditPageDragHelper.EditDragMode.RIGHT_BOTTOM);
                    }
                    break;
            }
        }
    }

    /**
     * Composing text is ignored; the page changes only when onTextInput delivers a committed
     * change.
     */
    @Override
    public void onComposingText(CharSequence composingText) {

    }

    /**
     * Applies a keyboard text change as backspaces followed by one insertion at the cursor. It
     * finds where the two sequences stop matching, deletes the characters of newText after that
     * point, then inserts the rest of oldText. For oldText "hello" and newText "help" the match
     * ends at index 2, one backspace removes "p" and "lo" is inserted, turning "help" into
     * "hello".
     */
    @Override
    public void onTextInput(CharSequence oldText, CharSequence newText) {
        // Without oldText there is nothing to insert, so nothing is deleted either.
        if (oldText == null) {
            return;
        }
        // In text-selection state the selected run is deleted first, so the incoming text replaces
        // it.
        if (editState == 13) {
            CPDFPageView pageView = this.activePageView;
            if (pageView != null) {
                pageView.operateEditTextSelect(CPDFPageView.EditTextSelectFuncType.DELETE);
            }
        }
        // Holds the last matching index, not a length: -1 means even the first characters differ.
        int commonPrefixLength = -1;
        if (newText != null) {
            for (int i = 0; i < newText.length(); i++) {
                // The length check stops the scan when oldText is the shorter one; "he" against
                // "hel" ends with index 1.
                if (i < oldText.length() && oldText.charAt(i) == newText.charAt(i)) {
                    commonPrefixLength = i;
                } else {
                    break;
                }
            }
        }
        // No common start: every character of newText is deleted and all of oldText is inserted,
        // even when oldText is empty.
        if (commonPrefixLength < 0) {
            if (newText != null) {
                for (int i = 0; i < newText.length(); i++) {
                    onAction(7, "");
                }
            }
            onAction(0, oldText.toString());
            return;
        }

        // Characters of newText past the match; for "he" against "hel" this is 3 - 1 - 1 = 1.
        int deleteCount = newText.length() - commonPrefixLength - 1;
        for (int i = 0; i < deleteCount; i++) {
            onAction(7, "");
        }

        // Inserts only when oldText has characters past the match; "he" against "hel" inserts
        // nothing.
        if (commonPrefixLength < oldText.length() - 1) {
            CharSequence insertText = oldText.subSequence(commonPrefixLength + 1, oldText.length());
            onAction(0, insertText.toString());
        }
    }

    /**
     * Enter inserts a line break through action 2.
     */
    @Override
    public void onSection() {
        onAction(2, null);
    }

    /**
     * With a selection active the delete key removes the whole selection; otherwise it deletes one
     * character before the cursor through action 1.
     */
    @Override
    public void onDelete() {
        if (editState == 13) {
            CPDFPageView pageView = this.activePageView;
            if (pageView != null) {
                pageView.operateEditTextSelect(CPDFPageView.EditTextSelectFuncType.DELETE);
            }
        } else {
            onAction(1, null);
        }
    }

    /**
     * Arrow keys map to actions 3 to 6, which only move the cursor and leave the text unchanged.
     */
    @Override
    public void onLeft() {
        onAction(3, null);
    }

    @Override
    public void onRight() {
        onAction(4, null);
    }

    @Override
    public void onUp() {
        onAction(5, null);
    }

    @Override
    public void onDown() {
        onAction(6, null);
    }

    /**
     * Registers itself as the reader's keyboard input listener and builds the paints with their
     * styles; applyConfig then sets colours, widths and dash patterns, and can be called again
     * later to restyle.
     */
    public EditAreaController(Context context, ReaderView parent, CPDFEditConfig editConfig) {
        this.context = context;
        this.readerView = parent;
        // From here on, keyboard callbacks of the reader arrive at onTextInput, onDelete and the
        // arrow methods of this object.
        this.readerView.setRenderKeyboardInputListener(this);
        this.inputScroller = new ReaderInputScroller(parent);

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);

        focusPaint = new Paint();
        focusPaint.setStyle(Paint.Style.STROKE);
        focusPaint.setAntiAlias(true);

        cropBorderPaint = new Paint();
        cropBorderPaint.setStyle(Paint.Style.STROKE);
        cropBorderPaint.setAntiAlias(true);

        cropMaskPaint = new Paint();
        int alpha = 100;
        cropMaskPaint.setAlpha(alpha);

        // Fill for the four bands outside the crop rectangle: grey at alpha 125 of 255, about half
        // transparent.
        dimPaint = new Paint();
        dimPaint.setColor(Color.argb(125, 80, 80, 80));
        dimPaint.setStyle(Paint.Style.FILL);

        cursorPaint = new Paint();
        cursorPaint.setAntiAlias(true);

        // Both handlers are created here because setActivePageView, clearCursor,
        // setMagnifierVisible and onAreaTouch use them without creating them.
        initCursorHandler();

        initMagnifierHandler();

        // Read once here; onConfigurationChanged reads it again after a rotation.
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;

        nodePaint = new Paint();
        nodePaint.setAntiAlias(true);
        nodePaint.setStyle(Paint.Style.FILL);

        // Only portrait counts the navigation bar toward the bottom boundary used in
        // setCursorItem; landscape uses zero.
        if (this.readerView.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            navigationBarHeight = CPDFScreenUtils.getNavigationBarHeight(this.readerView.getContext());
        } else {
            navigationBarHeight = 0;
        }

        // A null config leaves the paints at their defaults, black with hairline width,
        // touchNodeRadius at zero and no magnifier bitmap.
        applyConfig(editConfig);
    }

    /**
     * Copies an edit config into the paints, handle radius, handle visibility, magnifier bitmap,
     * the page views' selection drawables and the keyboard margin. A null config changes nothing.
     */
    public void applyConfig(CPDFEditConfig config) {
        if (config == null) {
            return;
        }
        borderPaint.setStrokeWidth(config.getDefaultBoardWidth());
        // Dash patterns are set only when given, so a config without one keeps any dash effect set
        // by an earlier call.
        if (config.getDefaultBorderDashArr() != null) {
            borderPaint.setPathEffect(new DashPathEffect(config.getDefaultBorderDashArr(), 0.f));
        }
        borderPaint.setColor(config.getDefaultBoardColor());
        focusPaint.setColor(config.getFocusBorderColor());
        focusPaint.setStrokeWidth(config.getFocusBorderWidth());
        if (config.getFocusBorderDashArr() != null) {
            focusPaint.setPathEffect(new DashPathEffect(config.getFocusBorderDashArr(), 0.f));
        }
        cropBorderPaint.setColor(config.getCropImageBorderColor());
        cropBorderPaint.setStrokeWidth(config.getCropImageBorderWidth());
        if (config.getImageCropBorderDashArr() != null) {
            cropBorderPaint.setPathEffect(new DashPathEffect(config.getImageCropBorderDashArr(), 0.f));
        }
        cursorPaint.setStrokeWidth(config.getCursorWidth());
        cursorPaint.setColor(config.getCursorColor());
        touchNodeRadius = config.getTouchNodeRadius();
        nodePaint.setColor(config.getTouchNodeColor());
        showLeftNode = config.isVisibleEditTextAreaLeftNodes();
        showRightNode = config.isVisibleEditTextAreaRightNodes();
        showTopNode = config.isVisibleEditTextAreaTopNodes();
        showBottomNode = config.isVisibleEditTextAreaBottomNodes();
        // Recycles the old magnifier bitmap before decoding the new one, so repeated calls do not
        // keep two bitmaps alive.
        if (magnifierBitmap != null && !magnifierBitmap.isRecycled()) {
            magnifierBitmap.recycle();
            magnifierBitmap = null;
        }
        // drawCursor skips the magnifier if this decode yields null.
        magnifierBitmap = BitmapFactory.decodeResource(context.getResources(), config.getSelectDrawableRes());
        // Every child of the reader is cast to CPDFPageView, so the reader must hold only page
        // views when this runs.
        for (int i = 0; i < readerView.getChildCount(); i++) {
            ((CPDFPageView) readerView.getChildAt(i))
                    .setSelectDrawables(config.getSelectLeftDrawableRes(), config.getSelectRightDrawableRes());
        }
        // Margin used by setCursorItem and handed to the input scroller in onSoftInputChanged.
        keyboardMarginBottom = config.getWhenKeyboardShownMarginBottom();
    }

    /**
     * Frame width stored by the last area cut or copy; zero after a text-selection cut or copy.
     */
    int getClipWidth() {
        return this.clipWidth;
    }

    int getClipHeight() {
        return this.clipHeight;
    }

    /**
     * One of 10, 11, 12 or 13 when set by this class.
     */
    int getEditState() {
        return this.editState;
    }

    /**
     * Value captured on the last ACTION_DOWN over an image area.
     */
    float getAspectRatio() {
        return this.aspectRatio;
    }

    public CPDFEditArea getSelectedArea() {
        return this.selectedArea;
    }

    /**
     * Switches from cursor editing to text selection: only in state 12 it moves to 13, drops the
     * cursor item and stops the blink loop; in other states it does nothing.
     */
    void exitTextSelectMode() {
        if (editState == 12) {
            setEditState(13);
            setCursorItem(null, false);
            // Removing the queued message ends the loop at once, and clearing the flag lets
            // setActivePageView start a fresh loop later.
            cursorHandler.removeMessages(1);
            blinkActive = false;
        }
    }

    /**
     * Replaces the selection and tells the reader's listener when it changes. Two areas count as
     * the same when they are one object or share a native pointer, but a change of type always
     * notifies; a new wrapper with the same pointer and type stays silent, while null to a text
     * area reports type 1.
     */
    public void setSelectedArea(CPDFEditArea area) {
        // Read before the field changes, so the comparison uses the previous area's type.
        int oldType = getEditAreaType();
        CPDFEditArea oldSelectArea = selectedArea;
        selectedArea = area;

        if (readerView != null) {
            int type = getEditAreaType();
            OnSelectEditAreaChangeListener listener = readerView.getSelectEditAreaChangeListener();
            if (listener != null && (oldSelectArea != area &&
                    !(oldSelectArea != null && area != null && oldSelectArea.getPtr() == area.getPtr())
            || oldType != type)) {
                listener.onSelectEditAreaChange(type);
            }
        }
    }

    /**
     * Encodes the selection's kind: 0 for none or an unrecognised kind, 1 text, 2 image, 3 path;
     * the listener receives this number.
     */
    public int getEditAreaType() {
        if (selectedArea == null) {
            return 0;
        } else if (selectedArea instanceof CPDFEditTextArea) {
            return 1;
        } else if (selectedArea instanceof CPDFEditImageArea) {
            return 2;
        } else if (selectedArea instanceof CPDFEditPathArea) {
            return 3;
        }
        return 0;
    }

    /**
     * Inserts system clipboard text, with emoji removed, at the cursor. It requires a selection or
     * a cursor, and onAction further requires a cursor, so with only a selected area nothing is
     * inserted.
     */
    void pasteFromClipboard() {
        if (readerView == null) {
            return;
        }
        CPDFEditArea area = selectedArea;
        if (area == null && cursorItem == null) {
            return;
        }
        String text = CPDFTextUtils.getClipData(readerView.getContext());
        text = CPDFTextUtils.filterEmoji(text);
        onAction(0, text);
    }

    /**
     * Removes the selected area from the edit page, then hides the menu and resets editing to
     * state 10. As in every area operation here, the stored selection is first looked up again in
     * the page view's current list.
     */
    void deleteArea(CPDFPageView pageView, CPDFEditPage page) {
        if (readerView == null) {
            return;
        }
        if (pageView == null) {
            return;
        }
        if (page == null || !page.isValid()) {
            return;
        }
        CPDFEditArea selectedArea = pageView.findEditArea(this.selectedArea);
        if (selectedArea == null || !selectedArea.isValid()) {
            return;
        }

        if (selectedArea instanceof CPDFEditTextArea) {
            // Each area kind has its own removeArea overload, hence the casts; for any other kind
            // nothing is removed, yet the menu and editing are still reset.
            page.removeArea((CPDFEditTextArea) selectedArea);
        } else if (selectedArea instanceof CPDFEditImageArea) {
            page.removeArea((CPDFEditImageArea) selectedArea);
        } else if (selectedArea instanceof CPDFEditPathArea) {
            page.removeArea((CPDFEditPathArea) selectedArea);
        }
        dismissContextMenu();
        // cancelEditing also hides the keyboard and, through clearCursor, returns to state 10 and
        // redraws the active page.
        cancelEditing();
    }

    /**
     * Sets the selected image's transparency; any other kind of selection is ignored.
     */
    void setImageTransparency(CPDFPageView pageView, float alpha) {
        if (readerView == null) {
            return;
        }
        if (pageView == null) {
            return;
        }

        CPDFEditArea selectedArea = pageView.findEditArea(this.selectedArea);
        if (selectedArea == null || !selectedArea.isValid()) {
            return;
        }
        if (!(selectedArea instanceof CPDFEditImageArea)) {
            return;
        }
        CPDFEditImageArea imageArea = (CPDFEditImageArea) selectedArea;
        imageArea.setTransparency(alpha);
    }

    /**
     * Cuts the selected image into the page clipboard. On success the system clipboard text is
     * replaced with an empty string and the image's frame size is stored.
     */
    void cutImageArea(CPDFPageView pageView, CPDFEditPage page) {
        if (readerView == null) {
            return;
        }
        if (pageView == null) {
            return;
        }
        if (page == null || !page.isValid()) {
            return;
        }
        CPDFEditArea selectedArea = pageView.findEditArea(this.selectedArea);
        if (selectedArea == null || !selectedArea.isValid()) {
            return;
        }
        if (selectedArea instanceof CPDFEditImageArea) {
            CPDFEditImageArea imageArea = (CPDFEditImageArea) selectedArea;
            // A zero handle means the cut failed, and nothing else changes.
            clipboardHandle = page.cutImageArea(imageArea);
            if (!hasClipboardHandle()) {
                return;
            }

            CPDFTextUtils.setClipData(pageView.getContext(), null, "");

            // Frame in page units; a width of 120.7 is stored as 120 by the int cast.
            RectF frame = imageArea.getFrame(false);
            if (frame == null) {
                return;
            }
            clipWidth = (int) frame.width();
            clipHeight = (int) frame.height();

            // Assigned directly rather than through cancelEditing, so the cursor and keyboard are
            // left as they are.
            editState = 10;

            pageView.invalidate();
        }
    }

    /**
     * Copies the selected image into the page clipboard like cutImageArea, but leaves the edit
     * state unchanged.
     */
    void copyImageArea(CPDFPageView pageView, CPDFEditPage page) {
        if (readerView == null) {
            return;
        }
        if (pageView == null) {
            return;
        }
        if (page == null || !page.isValid()) {
            return;
        }
        CPDFEditArea selectedArea = pageView.findEditArea(this.selectedArea);
        if (selectedArea == null || !selectedArea.isValid()) {
            return;
        }
        if (selectedArea instanceof CPDFEditImageArea) {
            CPDFEditImageArea imageArea = (CPDFEditImageArea) selectedArea;
            clipboardHandle = page.copyImageArea(imageArea);
            if (!hasClipboardHandle()) {
                return;
            }

            CPDFTextUtils.setClipData(pageView.getContext(), null, "");

            RectF frame = imageArea.getFrame(false);
            if (frame == null) {
                return;
            }
            clipWidth = (int) frame.width();
            clipHeight = (int) frame.height();
            pageView.invalidate();
        }
    }

    /**
     * Cuts a whole text area into the page clipboard and also puts its full text on the system
     * clipboard, so it can be pasted as plain text as well.
     */
    void cutTextArea(CPDFPageView pageView, CPDFEditPage page) {
        if (readerView == null) {
            return;
        }
        if (pageView == null) {
            return;
        }
        if (page == null || !page.isValid()) {
            return;
        }
        CPDFEditArea selectedArea = pageView.findEditArea(this.selectedArea);
        if (selectedArea == null || !selectedArea.isValid()) {
            return;
        }
        if (selectedArea instanceof CPDFEditTextArea) {
            CPDFEditTextArea editTextArea = (CPDFEditTextArea) selectedArea;
            clipboardHandle = page.cutTextArea(editTextArea);

            if (!hasClipboardHandle()) {
                return;
            }
            String content = editTextArea.getAllText();
            CPDFTextUtils.setClipData(pageView.getContext(), null, content);

            RectF frame = editTextArea.getFrame(false);
            if (frame == null) {
                return;
            }
            clipWidth = (int) frame.width();
            clipHeight = (int) frame.height();

            editState = 10;

            pageView.invalidate();
        }
    }

    /**
     * Like cutTextArea but copying; the state still drops to 10.
     */
    void copyTextArea(CPDFPageView pageView, CPDFEditPage page) {
        if (readerView == null) {
            return;
        }
        if (pageView == null) {
            return;
        }
        if (page == null || !page.isValid()) {
            return;
        }
        CPDFEditArea selectedArea = pageView.findEditArea(this.selectedArea);
        if (selectedArea == null || !selectedArea.isValid()) {
            return;
        }
        if (selectedArea instanceof CPDFEditTextArea) {
            CPDFEditTextArea editTextArea = (CPDFEditTextArea) selectedArea;
            clipboardHandle = page.copyTextArea(editTextArea);

            if (!hasClipboardHandle()) {
                return;
            }
            String content = editTextArea.getAllText();
            CPDFTextUtils.setClipData(pageView.getContext(), null, content);

            RectF frame = editTextArea.getFrame(false);
            if (frame == null) {
                return;
            }
            clipWidth = (int) frame.width();
            clipHeight = (int) frame.height();

            editState = 10;

            pageView.invalidate();
        }
    }

    /**
     * Puts the area's full text on the system clipboard and clears the page clipboard handle, so
     * only text remains to paste; the frame size is still recorded and the state drops to 10.
     */
    void cutTextToClipboard(CPDFPageView pageView, CPDFEditPage page) {
        if (readerView == null) {
            return;
        }
        if (pageView == null) {
            return;
        }
        if (page == null || !page.isValid()) {
            return;
        }
        CPDFEditArea selectedArea = pageView.findEditArea(this.selectedArea);
        if (selectedArea == null || !selectedArea.isValid()) {
            return;
        }
        if (selectedArea instanceof CPDFEditTextArea) {
            clearClipboardHandle();
            CPDFEditTextArea editTextArea = (CPDFEditTextArea) selectedArea;
            String content = editTextArea.getAllText();
            CPDFTextUtils.setClipData(pageView.getContext(), null, content);
            RectF frame = editTextArea.getFrame(false);
            clipWidth = (int) frame.width();
            clipHeight = (int) frame.height();

            editState = 10;
        }
    }

    /**
     * Text-only copy: clears the page handle, copies the full text, returns to state 10 and
     * redraws; the stored clip size is left as it was.
     */
    void copyTextToClipboard(CPDFPageView pageView, CPDFEditPage page) {
        if (readerView == null) {
            return;
        }
        if (pageView == null) {
            return;
        }
        if (page == null || !page.isValid()) {
            return;
        }
        CPDFEditArea selectedArea = pageView.findEditArea(this.selectedArea);
        if (selectedArea == null || !selectedArea.isValid()) {
            return;
        }
        if (selectedArea instanceof CPDFEditTextArea) {
            clearClipboardHandle();
            CPDFEditTextArea editTextArea = (CPDFEditTextArea) selectedArea;
            String content = editTextArea.getAllText();
            CPDFTextUtils.setClipData(pageView.getContext(), null, content);
            editState = 10;
            pageView.invalidate();
        }
    }

    private void clearClipboardHandle() {
        clipboardHandle = 0;
    }

    long getClipboardHandle() {
        return clipboardHandle;
    }

    /**
     * True between startCrop and endCrop.
     */
    public boolean hasCropImageArea() {
        return this.cropImageArea != null;
    }

    /**
     * Leaves crop mode and notifies the status callback; always returns true. cropRect keeps its
     * old values until the next startCrop.
     */
    public boolean endCrop() {
        cropImageArea = null;
        cropScale = 1.f;
        if (cropStatusCallback != null) {
            cropStatusCallback.onEndCrop();
        }
        return true;
    }

    /**
     * Matches by native pointer, so a fresh wrapper for the same area still counts as selected;
     * null or invalid areas never match.
     */
    protected boolean isSelectedArea(CPDFEditArea editArea) {
        if (selectedArea == null) {
            return false;
        }
        if (editArea == null || !editArea.isValid()) {
            return false;
        }
        if (selectedArea.getPtr() == editArea.getPtr()) {
            return true;
        }
        return false;
    }

    /**
     * Same pointer test as isSelectedArea, limited to image areas and to crop mode.
     */
    protected boolean isCropArea(CPDFEditArea editArea) {
        if (cropImageArea == null) {
            return false;
        }
        if (editArea == null || !editArea.isValid()) {
            return false;
        }
        if (!(editArea instanceof CPDFEditImageArea)) {
            return false;
        }
        if (cropImageArea.getPtr() == editArea.getPtr()) {
            return true;
        }
        return false;
    }

    /**
     * Scratch rectangle shared by the draw methods, tapArea, findAreaAt and the replace methods;
     * each overwrites it, so it describes whatever was processed last.
     */
    RectF tempRect = new RectF();


    /**
     * Draws one text area's frame: the focus paint when selected, with edge handles in state 11,
     * otherwise the plain border. The frame is converted from page space with the matrix and then
     * multiplied by the zoom scale into view pixels.
     */
    private void drawTextArea(CPDFPage page, Canvas canvas, float scale, CPDFEditTextArea editTextArea, Matrix matrix) {
        if (page == null || !page.isValid() || editTextArea == null || !editTextArea.isValid()) {
            return;
        }
        //convert page
        tempRect.set(page.convertRectFromPage(editTextArea.getFrame(false), matrix));
        tempRect.set(tempRect.left * scale, tempRect.top * scale, tempRect.right * scale, tempRect.bottom * scale);
        // Only the selected area refreshes selectedRect, and only in state 11, the state in which
        // onAreaTouch accepts handle drags.
        if (isSelectedArea(editTextArea)) {
            canvas.drawRect(tempRect, focusPaint);
            if (editState == 11) {
                selectedRect.set(tempRect);

                // On pages rotated by 90 or 270 degrees the same four handles are drawn in a
                // different order; which handles appear depends only on the visibility flags.
                int rotateType = page.getRotation();
                if (rotateType == CPDFPageView.PageRotateType.PAGE_ROTATE_90.toInt()
                        || rotateType == CPDFPageView.PageRotateType.PAGE_ROTATE_270.toInt()) {
                    if (showTopNode) {
                        canvas.drawCircle(tempRect.centerX(), tempRect.top, touchNodeRadius, nodePaint);
                    }
                    if (showBottomNode) {
                        canvas.drawCircle(tempRect.centerX(), tempRect.bottom, touchNodeRadius, nodePaint);
                    }
                    if (showLeftNode) {
                        canvas.drawCircle(tempRect.left, tempRect.centerY(), touchNodeRadius, nodePaint);
                    }
                    if (showRightNode) {
                        canvas.drawCircle(tempRect.right, tempRect.centerY(), touchNodeRadius, nodePaint);
                    }
                } else {
                    if (showLeftNode) {
                        canvas.drawCircle(tempRect.left, tempRect.centerY(), touchNodeRadius, nodePaint);
                    }
                    if (showRightNode) {
                        canvas.drawCircle(tempRect.right, tempRect.centerY(), touchNodeRadius, nodePaint);
                    }
                    if (showTopNode) {
                        canvas.drawCircle(tempRect.centerX(), tempRect.top, touchNodeRadius, nodePaint);
                    }
                    if (showBottomNode) {
                        canvas.drawCircle(tempRect.centerX(), tempRect.bottom, touchNodeRadius, nodePaint);
                    }
                }
            }
        } else {
            canvas.drawRect(tempRect, borderPaint);
        }
    }

    /**
     * Draws an image area: the crop overlay when it is the crop target, otherwise a focus frame
     * with four corner handles when selected, or a plain border.
     */
    private void drawImageArea(CPDFPage page, Canvas canvas, float scale, CPDFEditImageArea imageArea, Matrix matrix) {
        if (page == null || !page.isValid() || imageArea == null || !imageArea.isValid()) {
            return;
        }
        // A display frame, which ACTION_UP clears, switches drawing to the display clip frame
        // instead of the stored clip rect.
        RectF imageRect = imageArea.getDisplayFrame();
        if (imageRect == null) {
            tempRect.set(page.convertRectFromPage(imageArea.getClipRect(), matrix));
        } else {
            tempRect.set(page.convertRectFromPage(imageArea.getDisplayClipFrame(), matrix));
        }
        tempRect.set(tempRect.left * scale, tempRect.top * scale, tempRect.right * scale, tempRect.bottom * scale);


        // selectedRect receives the full image rectangle, which applyDrag passes to moveCropRect
        // together with cropRect.
        if (isCropArea(imageArea)) {
            selectedRect.set(tempRect);
            // cropRect lives in view pixels at cropScale; after a zoom it is divided by the old
            // scale and multiplied by the new one, so (10,10,50,50) at scale 1 becomes
            // (20,20,100,100) at scale 2.
            if (Math.abs(cropScale - scale) > EPSILON) {
                cropRect.set(cropRect.left / cropScale, cropRect.top / cropScale, cropRect.right / cropScale, cropRect.bottom / cropScale);
                //convert cropRect
                cropRect.set(cropRect.left * scale, cropRect.top * scale, cropRect.right * scale, cropRect.bottom * scale);
                cropScale = scale;
            }
            canvas.drawRect(cropRect, cropBorderPaint);
            // Four dim bands cover the image outside the crop: full-width bands above and below
            // it, then side bands between them. With image (0,0,100,100) and crop (10,20,90,80)
            // they are (0,0,100,20), (0,80,100,100), (0,20,10,80) and (90,20,100,80).
            RectF rect;
            rect = new RectF(tempRect.left, tempRect.top, tempRect.right, cropRect.top);
            canvas.drawRect(rect, dimPaint);
            rect = new RectF(tempRect.left, cropRect.bottom, tempRect.right, tempRect.bottom);
            canvas.drawRect(rect, dimPaint);
            rect = new RectF(tempRect.left, cropRect.top, cropRect.left, cropRect.bottom);
            canvas.drawRect(rect, dimPaint);
            rect = new RectF(cropRect.right, cropRect.top, tempRect.right, cropRect.bottom);
            canvas.drawRect(rect, dimPaint);


            RectF topHor;
            RectF topVer;
            RectF bottomHor;
            RectF bottomVer;
            RectF rightHor;
            RectF rightVer;

            // Each corner gets an L-shaped mark of two bars reaching CROP_HANDLE_LENGTH along its
            // edges; these two form the bottom-right mark.
            RectF rightBottomHor = new RectF(cropRect.right - CROP_HANDLE_LENGTH, cropRect.bottom - CROP_HANDLE_THICKNESS - CROP_HANDLE_THICKNESS, cropRect.right + CROP_HANDLE_THICKNESS, cropRect.bottom);
            RectF rightBottomVer = new RectF(cropRect.right - CROP_HANDLE_THICKNESS, cropRect.bottom - CROP_HANDLE_LENGTH - CROP_HANDLE_THICKNESS, cropRect.right + CROP_HANDLE_THICKNESS, cropRect.bottom);
            // Top-right mark: one bar down the right edge and one along the top edge.
            rightHor = new RectF(cropRect.right - CROP_HANDLE_THICKNESS, cropRect.top - CROP_HANDLE_THICKNESS, cropRect.right + CROP_HANDLE_THICKNESS, cropRect.top + CROP_HANDLE_LENGTH);
            rightVer = new RectF(cropRect.right - CROP_HANDLE_LENGTH, cropRect.top - CROP_HANDLE_THICKNESS, cropRect.right + CROP_HANDLE_THICKNESS, cropRect.top + CROP_HANDLE_THICKNESS);

            // Top-left and bottom-left marks follow the same pattern.
            topHor = new RectF(cropRect.left - CROP_HANDLE_THICKNESS, cropRect.top - CROP_HANDLE_THICKNESS, cropRect.left + CROP_HANDLE_THICKNESS, cropRect.top + CROP_HANDLE_LENGTH);
            topVer = new RectF(cropRect.left - CROP_HANDLE_THICKNESS, cropRect.top - CROP_HANDLE_THICKNESS, cropRect.left + CROP_HANDLE_LENGTH, cropRect.top + CROP_HANDLE_THICKNESS);
            bottomHor = new RectF(cropRect.left - CROP_HANDLE_THICKNESS, cropRect.bottom - CROP_HANDLE_LENGTH, cropRect.left + CROP_HANDLE_THICKNESS, cropRect.bottom + CROP_HANDLE_THICKNESS);
            bottomVer = new RectF(cropRect.left - CROP_HANDLE_THICKNESS, cropRect.bottom - CROP_HANDLE_THICKNESS, cropRect.left + CROP_HANDLE_LENGTH, cropRect.bottom + CROP_HANDLE_THICKNESS);


            canvas.drawRect(topHor, nodePaint);
            canvas.drawRect(topVer, nodePaint);
            canvas.drawRect(bottomHor, nodePaint);
            canvas.drawRect(bottomVer, nodePaint);

            canvas.drawRect(rightHor, nodePaint);
            canvas.drawRect(rightVer, nodePaint);

            canvas.drawRect(rightBottomVer, nodePaint);
            canvas.drawRect(rightBottomHor, nodePaint);
            // Returning here skips the normal selection frame, so an image being cropped shows
            // only the crop overlay.
            return;
        }

        if (isSelectedArea(imageArea)) {
            selectedRect.set(tempRect);
            canvas.drawRect(tempRect, focusPaint);
            canvas.drawCircle(tempRect.left, tempRect.top, touchNodeRadius, nodePaint);
            canvas.drawCircle(tempRect.right, tempRect.top, touchNodeRadius, nodePaint);
            canvas.drawCircle(tempRect.left, tempRect.bottom, touchNodeRadius, nodePaint);
            canvas.drawCircle(tempRect.right, tempRect.bottom, touchNodeRadius, nodePaint);
        } else {
            canvas.drawRect(tempRect, borderPaint);
        }
    }

    /**
     * Path areas get a focus frame when selected but no handles, and no border at all when
     * unselected; selectedRect is refreshed in state 11 so the area can be dragged.
     */
    private void drawPathArea(CPDFPage page, Canvas canvas, float scale, CPDFEditPathArea editPathArea, Matrix matrix) {
        if (page == null || !page.isValid() || editPathArea == null || !editPathArea.isValid()) {
            return;
        }
        //convert page
        tempRect.set(page.convertRectFromPage(editPathArea.getFrame(false), matrix));
        tempRect.set(tempRect.left * scale, tempRect.top * scale, tempRect.right * scale, tempRect.bottom * scale);
        if (isSelectedArea(editPathArea)) {
            canvas.drawRect(tempRect, focusPaint);
            if (editState == 11) {
                selectedRect.set(tempRect);
            }
        }
    }

    /**
     * Draws every valid area in the list according to its kind. The raw list must hold
     * CPDFEditArea elements; iterating a copy-on-write list walks a snapshot, so changes made
     * elsewhere during drawing do not disturb the loop.
     */
    protected void drawAreas(CPDFPage page, Canvas canvas, CopyOnWriteArrayList editAreas, float scale, Matrix matrix) {
        if (page == null || !page.isValid()) {
            return;
        }
        if (editAreas == null || editAreas.isEmpty()) {
            return;
        }

        for (CPDFEditArea editArea : (CopyOnWriteArrayList<CPDFEditArea>) editAreas) {
            if (editArea == null || !editArea.isValid()) {
                continue;
            }
            if (editArea instanceof CPDFEditTextArea) {
                CPDFEditTextArea editTextArea = (CPDFEditTextArea) editArea;
                drawTextArea(page, canvas, scale, editTextArea, matrix);
            }
            if (editArea instanceof CPDFEditImageArea) {
                CPDFEditImageArea imageArea = (CPDFEditImageArea) editArea;
                drawImageArea(page, canvas, scale, imageArea, matrix);
            }
            if (editArea instanceof CPDFEditPathArea) {
                CPDFEditPathArea pathArea = (CPDFEditPathArea) editArea;
                drawPathArea(page, canvas, scale, pathArea, matrix);
            }
        }
    }

    /**
     * Returns the selected area when the point lies inside selectedRect. Outside states 12 and 13,
     * a non-empty tempRect, which holds whatever area was last drawn or tapped, makes it return
     * null before that test.
     */
    CPDFEditArea findAreaAt(float x, float y) {
        if (editState != 12 && editState != 13) {
            if (tempRect != null && !tempRect.isEmpty()) {
                return null;
            }
        }
        if (selectedRect != null) {
            if (selectedRect.contains(x, y)) {
                return selectedArea;
            }
        }
        return null;
    }

    /**
     * Draws the text cursor as a line between the character's low and high points, converted to
     * page-view pixels at the current zoom, and the magnifier bitmap below it while that is
     * visible. Nothing is drawn when the selection belongs to another page.
     */
    void drawCursor(Canvas canvas, CPDFPageView pageView) {
        if (pageView == null || selectedArea == null) {
            return;
        }
        int pageIndex = pageView.getPageNum();
        if (selectedArea.getPageNum() != pageIndex || cursorPaint == null || cursorItem == null
                || cursorItem.getHighPoint() == null || cursorItem.getLowPoint() == null) {
            return;
        }
        // Blinking only changes alpha, so a hidden cursor is still drawn, fully transparent.
        if (cursorVisible) {
            cursorPaint.setAlpha(255);
        } else {
            cursorPaint.setAlpha(0);
        }
        PointF lowPoint = new PointF();
        PointF highPoint = new PointF();
        CPDFPage page = readerView.getPDFDocument().pageAtIndex(pageIndex);
        if (page == null || !page.isValid()) {
            return;
        }
        // The page's unzoomed size, which convertPointFromPage needs together with the crop-mode
        // flag.
        RectF pageSize = readerView.getPageNoZoomSize(pageView.getPageNum());
        lowPoint.set(page.convertPointFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), cursorItem.getLowPoint()));
        TMathUtils.scalePointF(lowPoint, lowPoint, pageView.getScaleValue());
        highPoint.set(page.convertPointFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), cursorItem.getHighPoint()));
        TMathUtils.scalePointF(highPoint, highPoint, pageView.getScaleValue());
        // cursorPoint follows the drawn position; selectText later uses it as the long-press
        // point.
        cursorPoint.set(lowPoint);
        float halfStroke = cursorStrokeWidth / 2;
        // Shifted right by half of cursorStrokeWidth, 2 pixels for the default 4.
        canvas.drawLine(lowPoint.x + halfStroke, lowPoint.y, highPoint.x + halfStroke, highPoint.y, cursorPaint);
        if (magnifierVisible) {
            // handle image below the cursor
            float centerX = lowPoint.x + cursorStrokeWidth / 2;
            // A 40 by 40 pixel box centred on the cursor horizontally and hanging below its low
            // point; onAreaTouch passes the same rectangle to touchNode.
            magnifierRect.set(centerX - 20, lowPoint.y, centerX + 20, 40 + lowPoint.y);
            if (magnifierBitmap != null) {
                canvas.drawBitmap(magnifierBitmap, null, magnifierRect, null);
            }
        }
    }

    /**
     * Turns a long press or double tap in the selected text area into a text selection and shows
     * its menu. A long press spans getBeginCharPlace to getEndCharPlace; otherwise the helper
     * selects at cursorPoint. On success the context menu appears and state 12 switches to
     * selection state 13.
     */
    void selectText(CPDFPageView pageView, IEditSelectionHelper helper, boolean longClicked) {
        if (helper == null) {
            return;
        }
        if (readerView == null) {
            return;
        }
        if (pageView == null) {
            return;
        }
        // Reselects the page view's current object for the stored area, notifying the listener if
        // it differs.
        setSelectedArea(pageView.findEditArea(selectedArea));
        if (selectedArea == null || !selectedArea.isValid()) {
            return;
        }

        if (selectedArea instanceof CPDFEditTextArea) {
            CPDFEditTextArea textArea = (CPDFEditTextArea) selectedArea;
            if (helper instanceof CPDFEditPageSelections) {

                //update current selected text area
                CPDFEditPageSelections editPageSelections = (CPDFEditPageSelections) helper;
                editPageSelections.setCurrentFocusTextArea(textArea);
                if (longClicked) {
                    CPDFEditCharItem begin = textArea.getBeginCharPlace();
                    CPDFEditCharItem end = textArea.getEndCharPlace();
                    // Equal begin and end span no characters, so no selection is made and only the
                    // menu is dismissed.
                    if (begin == null || end == null || begin.equals(end)) {
                        dismissContextMenu();
                        return;
                    }
                    editPageSelections.updateSelections(textArea, begin, end);
                } else {
                    // The helper decides at the cursor position whether a selection results; false
                    // leaves the state as it was.
                    boolean isDoubleClicked = editPageSelections.onLongPress(cursorPoint.x, cursorPoint.y);
                    if (!isDoubleClicked) {
                        dismissContextMenu();
                        return;
                    }
                }
                dismissContextMenu();
                editPageSelections.showContextMenu();
                // Stops the blink loop and enters state 13, but only when the state was 12.
                exitTextSelectMode();
            }
        }
    }

    /**
     * Applies delete, cut, copy or paste-over to the current text selection. The range runs from
     * the begin place of the highest selection rectangle on screen to the end place of the lowest,
     * so several lines act as one span. Every branch except a delete that returns no character
     * ends in cursor editing, state 12, with the selection hidden.
     */
    void operateTextSelection(CPDFPageView pageView, IEditSelectionHelper helper, CPDFPageView.EditTextSelectFuncType type) {
        if (helper == null) {
            return;
        }
        if (readerView == null) {
            return;
        }
        if (pageView == null) {
            return;
        }
        CPDFEditArea selectedArea = pageView.findEditArea(this.selectedArea);
        if (selectedArea == null || !selectedArea.isValid()) {
            return;
        }
        if (!(selectedArea instanceof CPDFEditTextArea)) {
            return;
        }

        CPDFEditTextArea textArea = (CPDFEditTextArea) selectedArea;
        List<CPDFEditSelection> selectionList = helper.getSelections();
        if (selectionList == null || selectionList.isEmpty()) {
            return;
        }
        RectF fixTopRect = new RectF();
        RectF fixBottomRect = new RectF();

        CPDFDocument document = readerView.getPDFDocument();
        if (document == null) {
            return;
        }
        CPDFPage page = document.pageAtIndex(pageView.getPageNum());

        float pageScale = pageView.getScaleValue();
        RectF pageSize = readerView.getPageNoZoomSize(pageView.getPageNum());
        int topIndex = 0, bottomIndex = 0;

        // Rectangles are compared in zoomed view pixels, where y grows downward, so the smallest
        // top is the first line and the largest bottom the last; tops of 120, 80 and 160 pick
        // index 1 as the top.
        for (int i = 0; i < selectionList.size(); i++) {
            CPDFEditSelection selection = selectionList.get(i);
            RectF frame = selection.getRectF();
            RectF rect = page.convertRectFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), frame);
            TMathUtils.scaleRectF(rect, rect, pageScale);
            // An empty accumulator takes the first rectangle, and index 0 stays the default for
            // both ends.
            if (fixTopRect.isEmpty()) {
                fixTopRect.set(rect);
            } else {
                if (fixTopRect.top > rect.top) {
                    fixTopRect.set(rect);
                    topIndex = i;
                }
            }
            if (fixBottomRect.isEmpty()) {
                fixBottomRect.set(rect);
            } else {
                if (fixBottomRect.bottom < rect.bottom) {
                    fixBottomRect.set(rect);
                    bottomIndex = i;
                }
            }
        }

        CPDFEditSelection topSelection = selectionList.get(topIndex);
        CPDFEditSelection bottomSelection = selectionList.get(bottomIndex);
        if (topSelection == null || bottomSelection == null) {
            return;
        }

        if (type == CPDFPageView.EditTextSelectFuncType.DELETE || type == CPDFPageView.EditTextSelectFuncType.CUT) {
            // Cut also copies the text to the system clipboard and clears the page clipboard
            // handle and clip size; empty text leaves both clipboards alone.
            if (type == CPDFPageView.EditTextSelectFuncType.CUT) {
                String text = textArea.getText(topSelection.getBeginPlace(), bottomSelection.getEndPlace());
                if (!TextUtils.isEmpty(text)) {
                    CPDFTextUtils.setClipData(pageView.getContext(), null, text);
                    clearClipboardHandle();
                    this.clipWidth = 0;
                    this.clipHeight = 0;
                }
            }
            // The returned character marks where the deleted range was and becomes the new cursor;
            // a null result leaves the selection and state as they were.
            CPDFEditCharItem deleteCharItem = textArea.deleteText(topSelection.getBeginPlace(), bottomSelection.getEndPlace());
            if (deleteCharItem != null) {
                //update page
                pageView.updateEditFrame(textArea);
                setCursorItem(deleteCharItem, true);
                this.cursorItem = deleteCharItem;
                setActivePageView(pageView, false);
                //hide selections
                helper.cancelSelections(false);
                //update state
                setEditState(12);
            }
            return;
        }

        if (type == CPDFPageView.EditTextSelectFuncType.COPY) {
            String text = textArea.getText(topSelection.getBeginPlace(), bottomSelection.getEndPlace());
            if (!TextUtils.isEmpty(text)) {
                CPDFTextUtils.setClipData(pageView.getContext(), null, text);
                clearClipboardHandle();
                this.clipWidth = 0;
                this.clipHeight = 0;
            }
            // The cursor goes to the character at the right end and vertical centre of the lowest
            // selection's page-space rectangle.
            this.cursorItem = textArea.selectCharItemAtPos(selectionList.get(bottomIndex).getRectF().right, selectionList.get(bottomIndex).getRectF().centerY());
            if (cursorItem != null) {
                setCursorItem(cursorItem, true);
            }
            setEditState(12);
            setActivePageView(pageView, false);
            helper.cancelSelections(false);
            return;
        }
        // Replaces the selected range with the system clipboard text and puts the cursor at the
        // character returned.
        if (type == CPDFPageView.EditTextSelectFuncType.INSERT_TEXT_RANGE) {
            String text = CPDFTextUtils.getClipData(pageView.getContext());
            CPDFEditCharItem insertTextCharItem = textArea.insertTextRange(topSelection.getBeginPlace(), bottomSelection.getEndPlace(), text);
            pageView.updateEditFrame(textArea);
            setCursorItem(insertTextCharItem, true);
            this.cursorItem = insertTextCharItem;
            setActivePageView(pageView, false);
            helper.cancelSelections(false);
            //update state
            setEditState(12);
        }
    }

    public void setCropRectChangedCallback(CPDFPageView.CropRectChangedCallback cropRectChangedCallback) {
        this.cropRectCallback = cropRectChangedCallback;
    }

    public void setCropStatusChangCallback(CPDFPageView.CropStatusChangCallback cropStatusCallback) {
        this.cropStatusCallback = cropStatusCallback;
    }

    /**
     * Enters crop mode for the selected area, which must be an image area because it is cast
     * without a check. cropRect starts as the image's clip rect in view pixels at the given scale,
     * and the status callback is told that cropping began.
     */
    protected boolean startCrop(CPDFPageView pageView, CPDFPage page, float scale) {
        if (pageView == null) {
            return false;
        }
        if (readerView == null) {
            return false;
        }
        if (page == null || !page.isValid()) {
            return false;
        }
        if (selectedArea == null) {
            return false;
        }
        cropScale = scale;
        cropImageArea = (CPDFEditImageArea) selectedArea;

        RectF pageSize = readerView.getPageNoZoomSize(page.getPageNum());
        cropRect.set(page.convertRectFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), ((CPDFEditImageArea) selectedArea).getClipRect()));
        //convert cropRect
        cropRect.set(cropRect.left * scale, cropRect.top * scale, cropRect.right * scale, cropRect.bottom * scale);

        if (cropStatusCallback != null) {
            cropStatusCallback.onStartCrop();
        }
        return true;
    }

    /**
     * Drops all editing state for teardown: the active page, the selection (notifying the
     * listener), cursor, page clipboard and crop, then hides the keyboard. Since activePageView is
     * cleared first, clearCursor neither redraws nor calls exitTextEdit.
     */
    public void release() {
        this.activePageView = null;
        setSelectedArea(null);
        cancelEditing();
        clearClipboardHandle();
        endCrop();

        ReaderView readerView = this.readerView;
        if (readerView != null) {
            hideSoftInput(readerView);
        }
    }

    /**
     * Selects an area in state 11 without a cursor. For a text area that reports selections, the
     * context-menu helper receives them so menu actions apply to that text; the reader must be a
     * CPDFReaderView whose menu listener is a CPDFContextMenuShowHelper, as both are cast
     * unchecked.
     */
    public void selectArea(CPDFPageView pageView, CPDFEditArea selectArea) {
        if (pageView == null) {
            return;
        }
        // cancelEditing resets the state to 10 first, so 11 is set afterwards.
        cancelEditing();
        setEditState(11);
        setSelectedArea(selectArea);
        setActivePageView(pageView, true);
        pageView.invalidate();

        if (selectArea == null || !(selectArea instanceof CPDFEditTextArea)) {
            return;
        }
        CPDFEditTextArea textArea = (CPDFEditTextArea) selectArea;
        List<CPDFEditSelection> selections = textArea.getCurrentAreaSelections();
        if (selections == null) {
            return;
        }
        CPDFEditTextSelections textSelections = new CPDFEditTextSelections(activePageView, textArea, selections);
        CPDFReaderView readerView = (CPDFReaderView) this.readerView;
        CPDFContextMenuShowHelper helper = (CPDFContextMenuShowHelper) readerView.getContextMenuShowListener();
        if (helper == null) {
            return;
        }
        helper.setEditSelection(textSelections);
    }

    /**
     * Handles a click on an area by state: from 10 it just selects it; from 11 or 12 it reselects
     * it and shows the text-area menu; from 13 or any other state it only cancels editing.
     */
    void onAreaClicked(CPDFPageView pageView, CPDFEditArea area) {
        if (readerView == null || pageView == null || area == null || !area.isValid()) {
            return;
        }
        if (editState == 10) {
            cancelEditing();
            setSelectedArea(area);
            setEditState(11);
            setActivePageView(pageView, true);
            pageView.invalidate();
            return;
        }
        if (editState == 11) {
            cancelEditing();
            setEditState(11);
            setSelectedArea(area);
            setActivePageView(pageView, true);
            pageView.invalidate();
            showContextMenu(IContextMenuShowListener.ContextMenuType.EditTextArea, area);
            return;
        }
        if (editState == 12) {
            cancelEditing();
            setSelectedArea(area);
            setEditState(11);
            setActivePageView(pageView, true);
            showContextMenu(IContextMenuShowListener.ContextMenuType.EditTextArea, area);
            return;
        }
        cancelEditing();
    }

    /**
     * Mirrors the selected image, horizontally for type 0 and vertically for any other value, then
     * refreshes its frame in the page view.
     */
    void mirrorImageArea(CPDFPageView pageView, int type) {
        if (readerView == null) {
            return;
        }
        if (pageView == null) {
            return;
        }
        CPDFEditArea selectedArea = pageView.findEditArea(this.selectedArea);
        if (selectedArea == null || !selectedArea.isValid()) {
            return;
        }
        if (!(selectedArea instanceof CPDFEditImageArea)) {
            return;
        }
        CPDFEditImageArea editImageArea = (CPDFEditImageArea) selectedArea;
        if (type == 0) {
            editImageArea.horizontalMirror();
        } else {
            editImageArea.verticleMirror();
        }
        pageView.updateEditFrame(editImageArea);
    }

    /**
     * Rotates the selected image by the angle and refreshes its frame, then points the selection
     * at the list entry with the same native pointer; the field is assigned directly, so the
     * listener is not notified.
     */
    void rotateImageArea(CPDFPageView pageView, float angle) {
        if (readerView == null) {
            return;
        }
        if (pageView == null) {
            return;
        }
        CPDFEditArea selectedArea = pageView.findEditArea(this.selectedArea);
        if (selectedArea == null || !selectedArea.isValid()) {
            return;
        }
        if (!(selectedArea instanceof CPDFEditImageArea)) {
            return;
        }
        CPDFEditImageArea editImageArea = (CPDFEditImageArea) selectedArea;
        editImageArea.rotate(angle);
        pageView.updateEditFrame(editImageArea);

        CopyOnWriteArrayList<CPDFEditArea> areas = pageView.getEditAreas();
        if (areas != null) {
            for (CPDFEditArea area : areas) {
                if (area != null && area.getPtr() == editImageArea.getPtr()) {
                    this.selectedArea = area;
                }
            }
        }
    }

    /**
     * Applies the crop: cropRect is divided by the current page scale, converted to page space and
     * passed to cutWithRect, then the page view leaves crop mode and the state returns to 10. At
     * scale 2 a crop of (40,60,200,300) becomes (20,30,100,150) before conversion.
     */
    void applyCrop(CPDFPageView pageView) {
        if (readerView == null) {
            return;
        }
        if (pageView == null) {
            return;
        }
        CPDFEditArea selectedArea = pageView.findEditArea(this.selectedArea);
        if (selectedArea == null || !selectedArea.isValid()) {
            return;
        }
        if (!(selectedArea instanceof CPDFEditImageArea)) {
            return;
        }
        CPDFEditImageArea editImageArea = (CPDFEditImageArea) selectedArea;

        RectF imageArea = new RectF();
        RectF pageSize = readerView.getPageNoZoomSize(pageView.pdfPage.getPageNum());
        imageArea.set(cropRect.left / pageView.getScaleValue(), cropRect.top / pageView.getScaleValue(), cropRect.right / pageView.getScaleValue(), cropRect.bottom / pageView.getScaleValue());
        imageArea.set(pageView.pdfPage.convertRectToPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), imageArea));

        editImageArea.cutWithRect(imageArea.left, imageArea.top, imageArea.right, imageArea.bottom);
        pageView.exitImageAreaCrop();
        pageView.updateEditFrame(editImageArea);
        setEditState(10);
    }

    /**
     * Saves the selected image's bitmap, to the gallery when no path is given, otherwise as PNG at
     * the path. Returns false without an image selection, else the save helper's result.
     */
    boolean saveImage(CPDFPageView pageView, String path) {
        if (readerView == null) {
            return false;
        }
        if (pageView == null) {
            return false;
        }
        CPDFEditArea selectedArea = pageView.findEditArea(this.selectedArea);
        if (selectedArea == null || !selectedArea.isValid()) {
            return false;
        }
        if (!(selectedArea instanceof CPDFEditImageArea)) {
            return false;
        }
        CPDFEditImageArea imageArea = (CPDFEditImageArea) selectedArea;
        if (TextUtils.isEmpty(path)) {
            return CPDFBitmapUtils.saveImageToGallery2(context, imageArea.getImage());
        }
        return CPDFBitmapUtils.saveBitmap(imageArea.getImage(), path, Bitmap.CompressFormat.PNG);
    }

    /**
     * Replaces the selected image with one read from a content Uri, fitted into the old clip rect
     * without distortion. Read or decode failures and a missing selection return false; after the
     * replace call, whatever its result, the selection and menu are cleared and editing is
     * cancelled.
     */
    boolean replaceImage(CPDFPageView pageView, CPDFEditPage page, Uri uri) {
        if (uri == null) {
            return false;
        }
        if (readerView == null) {
            return false;
        }
        if (pageView == null) {
            return false;
        }
        if (page == null || !page.isValid()) {
            return false;
        }
        CPDFEditArea selectedArea = pageView.findEditArea(this.selectedArea);
        if (selectedArea == null || !selectedArea.isValid()) {
            return false;
        }
        if (!(selectedArea instanceof CPDFEditImageArea)) {
            return false;
        }
        CPDFEditImageArea imageArea = (CPDFEditImageArea) selectedArea;
        ContentResolver contentResolver = readerView.getContext().getContentResolver();
        if (contentResolver == null) {
            return false;
        }
        Bitmap bitmap = null;
        // try-with-resources closes the stream; exceptions are swallowed and show up as a null
        // bitmap.
        try (InputStream inputStream = contentResolver.openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
        }
        if (bitmap == null) {
            return false;
        }
        RectF clipRect = imageArea.getClipRect();
        // fit the new bitmap into the current clip rect keeping its aspect ratio
        float ratio = bitmap.getWidth() * 1.0f / bitmap.getHeight();
        float width = clipRect.width();
        float height = width / ratio;
        if (height > Math.abs(clipRect.height())) {
            height = Math.abs(clipRect.height());
            width = height * ratio;
        }
        // Page-space rectangles here keep top above bottom, hence the subtraction and the Math.abs
        // on the height.
        clipRect.right = clipRect.left + width;
        clipRect.bottom = clipRect.top - height;
        RectF pageSize = pageView.readerView.getPageNoZoomSize(pageView.getPageNum());
        if (tempRect.left + width > pageSize.width()) {
            tempRect.left = pageSize.width() - width;
        }
        if (tempRect.top - height < 0) {
            tempRect.top = height;
        }
        // The old area is replaced by a new one built from the bitmap inside clipRect.
        CPDFEditImageArea newArea = page.replaceEditImageAreaWithBitmap(imageArea, clipRect, bitmap);
        setSelectedArea(null);
        dismissContextMenu();
        cancelEditing();
        return newArea != null;
    }

    /**
     * Path variant: the same fit, but only the file's bounds are decoded to get its ratio, and the
     * page receives the path itself.
     */
    boolean replaceImage(CPDFPageView pageView, CPDFEditPage page, String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        if (readerView == null) {
            return false;
        }
        if (pageView == null) {
            return false;
        }
        if (page == null || !page.isValid()) {
            return false;
        }
        CPDFEditArea selectedArea = pageView.findEditArea(this.selectedArea);
        if (selectedArea == null || !selectedArea.isValid()) {
            return false;
        }
        if (!(selectedArea instanceof CPDFEditImageArea)) {
            return false;
        }
        CPDFEditImageArea imageArea = (CPDFEditImageArea) selectedArea;
        RectF clipRect = imageArea.getClipRect();
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        float ratio = options.outWidth * 1.0f / options.outHeight;
        float width = clipRect.width();
        float height = width / ratio;
        if (height > Math.abs(clipRect.height())) {
            height = Math.abs(clipRect.height());
            width = height * ratio;
        }
        clipRect.right = clipRect.left + width;
        clipRect.bottom = clipRect.top - height;
        RectF pageSize = pageView.readerView.getPageNoZoomSize(pageView.getPageNum());
        if (tempRect.left + width > pageSize.width()) {
            tempRect.left = pageSize.width() - width;
        }
        if (tempRect.top - height < 0) {
            tempRect.top = height;
        }
        CPDFEditImageArea newArea = page.replaceEditImageAreaWithBitmap(imageArea, clipRect, path, null);
        setSelectedArea(null);
        dismissContextMenu();
        cancelEditing();
        return newArea != null;
    }

    /**
     * Routes one touch event on a page view into area editing. While the cursor is shown, a press
     * must land on the cursor handle; otherwise presses must hit a handle or the body of the
     * selected area on the active page in state 11. Moves then resize, translate, re-crop or move
     * the cursor, and release shows the fitting menu and commits the move. True consumes the
     * event.
     */
    boolean onAreaTouch(CPDFPageView pageView, MotionEvent event) {
        //判断页面是否被释放了
        if (event == null || !isPageReady(pageView)) {
            // An unusable page or missing event drops any drag in progress.
            dragMode = CPDFEditPageDragHelper.EditDragMode.NONE;
            return false;
        }
        //获取当前页的信息
        CPDFPage page = pageView.pdfPage;
        int pageIndex = pageView.getPageNum();
        int rotate = page.getRotation();
        CPDFEditArea currentArea = this.selectedArea;
        // while the cursor is shown, only a touch on the cursor handle is handled
        if (event.getAction() == MotionEvent.ACTION_DOWN && currentArea != null && editState == 12) {
            // Tolerance 20 and no page size; only a TAP_CURSOR result is accepted here.
            CPDFEditPageDragHelper.EditDragMode tapEditDragMode = CPDFEditPageDragHelper.touchNode(event.getX(), event.getY(), selectedRect, touchNodeRadius * pageView.getScaleValue(), 20, magnifierVisible, magnifierRect, rotate, null, 1.f, readerView.isCropMode());
            if (tapEditDragMode != CPDFEditPageDragHelper.EditDragMode.TAP_CURSOR) {
                return false;
            }
            ReaderView readerView = this.readerView;
            if (readerView != null) {
                ((CPDFReaderView) readerView).showMagnifierWindow();
            }
            // Cancels a pending hide so the magnifier stays up for the whole cursor drag.
            magnifierHandler.removeMessages(2);
            magnifierVisible = true;
            this.dragMode = tapEditDragMode;
            return true;
        }
        // Other pages, or this page outside state 11, are ignored unless a cursor drag is already
        // under way.
        int activePageIndex = activePageView == null ? -1 : activePageView.getPageNum();
        if (!(activePageIndex == pageIndex && editState == 11
                || this.dragMode == CPDFEditPageDragHelper.EditDragMode.TAP_CURSOR)) {
            return false;
        }
        //选择区域是否有效（可能被用户抛弃，需要重新在页面中查找）
        CPDFEditArea touchArea = pageView.findEditArea(currentArea);
        if (touchArea == null || !touchArea.isValid()) {
            return false;
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                CPDFDocument document = readerView.getPDFDocument();
                if (document == null) {
                    return true;
                }
                //根据page index获取页
                page = document.pageAtIndex(pageIndex);
                //判断页面还是否有效
                if (page == null || !page.isValid()) {
                    return false;
                }
                RectF pageSize = readerView.getPageNoZoomSize(pageIndex);
                // Tests against cropRect while cropping and selectedRect otherwise, with twice the
                // handle radius scaled by zoom and a tolerance of 10.
                this.dragMode = CPDFEditPageDragHelper.touchNode(event.getX(), event.getY(), hasCropImageArea() ? cropRect : selectedRect, touchNodeRadius * 2 * pageView.getScaleValue(), 10, magnifierVisible, magnifierRect, rotate, pageSize, pageView.getScaleValue(), readerView.isCropMode());
                //如果触摸的是某个节点，模式不为NONE
                if (this.dragMode != CPDFEditPageDragHelper.EditDragMode.NONE) {
                    dismissContextMenu();//隐藏之前的上下文菜单
                    // Both the last and the down positions start at the press; moves update only
                    // the last pair.
                    lastRawX = downRawX = event.getRawX();
                    lastRawY = downRawY = event.getRawY();
                    if (touchArea instanceof CPDFEditImageArea) {
                        RectF imgRect = ((CPDFEditImageArea) touchArea).getClipRect();
                        // Ratio for corner resizing; a 300 by 150 clip rect gives 2, and abs keeps
                        // it positive for page-space heights below zero.
                        aspectRatio = Math.abs(imgRect.width() / imgRect.height());
                    }
                    return true;
                }
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                // With no handle under the finger the event is left to the reader.
                if (this.dragMode == CPDFEditPageDragHelper.EditDragMode.NONE) {
                    if (readerView != null) {
                        ((CPDFReaderView) readerView).setEditAreaMoving(true);
                    }
                    return false;
                }
                if (readerView != null) {
                    ((CPDFReaderView) readerView).setEditAreaMoving(false);
                }
                // Raw-pixel deltas since the last event, divided by zoom into unzoomed offsets; 10
                // pixels at scale 2 give 5.
                float offX = (event.getRawX() - lastRawX) / pageView.getScaleValue();
                float offY = (event.getRawY() - lastRawY) / pageView.getScaleValue();
                if (touchArea instanceof CPDFEditTextArea) {
                    if (dragMode == CPDFEditPageDragHelper.EditDragMode.LEFT || dragMode == CPDFEditPageDragHelper.EditDragMode.RIGHT || dragMode == CPDFEditPageDragHelper.EditDragMode.TOP || dragMode == CPDFEditPageDragHelper.EditDragMode.BOTTOM) {
                        // On upright or upside-down pages a top or bottom handle translates the
                        // area vertically instead of resizing it, and on sideways pages side
                        // handles translate it horizontally; a hidden handle does nothing.
                        if ((rotate == 0 || rotate == 180)
                                && (dragMode == CPDFEditPageDragHelper.EditDragMode.TOP || dragMode == CPDFEditPageDragHelper.EditDragMode.BOTTOM)) {
                            if (dragMode == CPDFEditPageDragHelper.EditDragMode.TOP) {
                                if (showTopNode) {
                                    moveTapRect(pageView, touchArea, 0, offY);
                                }
                            } else if (showBottomNode) {
                                moveTapRect(pageView, touchArea, 0, offY);
                            }
                        } else if ((rotate == 90 || rotate == 270)
                                && (dragMode == CPDFEditPageDragHelper.EditDragMode.LEFT || dragMode == CPDFEditPageDragHelper.EditDragMode.RIGHT)) {
                            if (dragMode == CPDFEditPageDragHelper.EditDragMode.LEFT) {
                                if (showLeftNode) {
                                    moveTapRect(pageView, touchArea, offX, 0);
                                }
                            } else if (showRightNode) {
                                moveTapRect(pageView, touchArea, offX, 0);
                            }
                        } else {
                            moveAreaByEdge(pageView, touchArea, offX, offY);
                        }
                    } else if (dragMode == CPDFEditPageDragHelper.EditDragMode.TAP_RECT) {
                        moveTapRect(pageView, touchArea, offX, offY);
                    } else if (dragMode == CPDFEditPageDragHelper.EditDragMode.TAP_CURSOR && readerView != null) {
                        // move the cursor to the character under the finger
                        PointF point = new PointF();
                        RectF pageSize = readerView.getPageNoZoomSize(pageIndex);
                        CPDFPage documentPage = readerView.getPDFDocument().pageAtIndex(pageIndex);
                        if (documentPage == null || !documentPage.isValid()) {
                            return false;
                        }
                        // The touch point is lifted 40 pixels so the chosen character lies above
                        // the finger, then scaled back to unzoomed pixels and converted to page
                        // space.
                        TMathUtils.scalePointF(new PointF(event.getX(), event.getY() - 40.0f), point, 1.0f / pageView.getScaleValue());
                        PointF pagePoint = documentPage.convertPointToPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), point);
                        CPDFEditCharItem charItem = ((CPDFEditTextArea) touchArea).selectCharItemAtPos(pagePoint.x, pagePoint.y);
                        if (charItem != null) {
                            setCursorItem(charItem, false);
                        }
                        pageView.refreshCursor();
                        // Magnifier placed 20 pixels above the touch, offset into reader
                        // coordinates by the page view's position.
                        updateMagnifier2(event.getX(), event.getY() - 20.0f);
                    }
                }
                if (touchArea instanceof CPDFEditImageArea) {
                    // Crop drags move cropRect in view pixels, so offsets are multiplied back by
                    // zoom; y deltas are passed negated and each corner passes only the two deltas
                    // it changes.
                    if (hasCropImageArea()) { // 是否进入裁剪
                        if (dragMode == CPDFEditPageDragHelper.EditDragMode.LEFT_TOP) {
                            applyDrag(pageView, selectedRect, cropRect, offX * pageView.getScaleValue(), -offY * pageView.getScaleValue(), 0, 0, CPDFEditPageDragHelper.EditDragMode.LEFT_TOP);
                        } else if (dragMode == CPDFEditPageDragHelper.EditDragMode.LEFT_BOTTOM) {
                            applyDrag(pageView, selectedRect, cropRect, offX * pageView.getScaleValue(), 0, 0, -offY * pageView.getScaleValue(), CPDFEditPageDragHelper.EditDragMode.LEFT_BOTTOM);
                        } else if (dragMode == CPDFEditPageDragHelper.EditDragMode.RIGHT_TOP) {
                            applyDrag(pageView, selectedRect, cropRect, 0, -offY * pageView.getScaleValue(), offX * pageView.getScaleValue(), 0, CPDFEditPageDragHelper.EditDragMode.RIGHT_TOP);
                        } else if (dragMode == CPDFEditPageDragHelper.EditDragMode.RIGHT_BOTTOM) {
                            applyDrag(pageView, selectedRect, cropRect, 0, 0, offX * pageView.getScaleValue(), -offY * pageView.getScaleValue(), CPDFEditPageDragHelper.EditDragMode.RIGHT_BOTTOM);
                        } else if (dragMode == CPDFEditPageDragHelper.EditDragMode.TAP_RECT) {
                            applyDrag(pageView, selectedRect, cropRect, offX * pageView.getScaleValue(), -offY * pageView.getScaleValue(), offX * pageView.getScaleValue(), -offY * pageView.getScaleValue(), CPDFEditPageDragHelper.EditDragMode.TAP_RECT);
                        }
                    } else {
                        // Without crop, corner handles resize proportionally and a body drag moves
                        // the image.
                        if (dragMode == CPDFEditPageDragHelper.EditDragMode.LEFT_TOP || dragMode == CPDFEditPageDragHelper.EditDragMode.LEFT_BOTTOM || dragMode == CPDFEditPageDragHelper.EditDragMode.RIGHT_TOP || dragMode == CPDFEditPageDragHelper.EditDragMode.RIGHT_BOTTOM) {
                            resizeAreaByCorner(pageView, touchArea, offX, offY);
                        } else if (dragMode == CPDFEditPageDragHelper.EditDragMode.TAP_RECT) {
                            moveTapRectMirror(pageView, touchArea, offX, offY);
                        }
                    }
                }
                // Path areas can only be moved, not resized.
                if (touchArea instanceof CPDFEditPathArea && dragMode == CPDFEditPageDragHelper.EditDragMode.TAP_RECT) {
                    moveTapRect(pageView, touchArea, offX, offY);
                }
                //更新按下的点位
                lastRawX = event.getRawX();
                lastRawY = event.getRawY();
                return true;
            }
            case MotionEvent.ACTION_UP: {
                if (readerView != null) {
                    ((CPDFReaderView) readerView).setEditAreaMoving(true);
                }
                // Ending a cursor drag closes the magnifier window and keeps the in-page magnifier
                // for three more seconds; the event is not consumed.
                if (dragMode == CPDFEditPageDragHelper.EditDragMode.TAP_CURSOR) {
                    if (readerView != null) {
                        ((CPDFReaderView) readerView).dismissMagnifierWindow();
                    }
                    setMagnifierVisible(true);
                    return false;
                }
                if (touchArea instanceof CPDFEditTextArea) {
                    CPDFEditTextArea editTextArea = (CPDFEditTextArea) touchArea;
                    showContextMenu(IContextMenuShowListener.ContextMenuType.EditTextArea, editTextArea);
                }
                if (touchArea instanceof CPDFEditImageArea) {
                    CPDFEditImageArea imageArea = (CPDFEditImageArea) touchArea;
                    if (hasCropImageArea()) {
                        showContextMenu(IContextMenuShowListener.ContextMenuType.CropImageArea, imageArea);
                    } else {
                        showContextMenu(IContextMenuShowListener.ContextMenuType.EditImageArea, imageArea);
                    }
                    // Clears the display frames, so drawImageArea returns to the stored clip rect.
                    imageArea.setDisplayFrame(null);
                    imageArea.setDisplayClipFrame(null);
                }
                if (touchArea instanceof CPDFEditPathArea) {
                    CPDFEditPathArea pathArea = (CPDFEditPathArea) touchArea;
                    showContextMenu(IContextMenuShowListener.ContextMenuType.EditPathArea, pathArea);
                }
                // A release away from the press commits the drag: zero deltas, the final flag true
                // and the current drag mode.
                if (event.getRawX() != downRawX || event.getRawY() != downRawY) {
                    pageView.moveEditArea(touchArea, 0, 0, 0, 0, true, this.dragMode);
                }
                // Reselects the touched area so the listener sees the object the page view now
                // holds.
                setSelectedArea(touchArea);
                return false;
            }
            case MotionEvent.ACTION_CANCEL: {
                // A cancelled gesture forgets the drag without committing it.
                dragMode = CPDFEditPageDragHelper.EditDragMode.NONE;
                return true;
            }
            default:
                return true;
        }
    }

    /**
     * Passes the image and crop rectangles with the corner deltas to moveCropRect, then reports
     * the updated cropRect to the crop callback.
     */
    private void applyDrag(CPDFPageView pageView, RectF imageArea, RectF cropRect, float tlX, float tlY, float trX, float trY, CPDFEditPageDragHelper.EditDragMode mode) {
        pageView.moveCropRect(imageArea, cropRect, tlX, tlY, trX, trY, mode);
        if (cropRectCallback != null) {
            cropRectCallback.onCropRectChange(cropRect);
        }
    }

    /**
     * Translates an area, turning screen offsets into page directions: at 0 degrees x stays and y
     * is negated, at 90 the axes swap, at 180 x is negated, at 270 the axes swap and both are
     * negated. All four slots get the same pair, so the area keeps its size.
     */
    private void moveTapRect(CPDFPageView pageView, CPDFEditArea tapRect, float offX, float offY) {
        CPDFPageView.PageRotateType rotateType = CPDFPageView.PageRotateType.toEnum(pageView.pdfPage.getRotation());
        switch (rotateType) {
            case PAGE_ROTATE_90:
                pageView.moveEditArea(tapRect, offY, offX, offY, offX, false, CPDFEditPageDragHelper.EditDragMode.TAP_RECT);
                break;
            case PAGE_ROTATE_180:
                pageView.moveEditArea(tapRect, -offX, offY, -offX, offY, false, CPDFEditPageDragHelper.EditDragMode.TAP_RECT);
                break;
            case PAGE_ROTATE_270:
                pageView.moveEditArea(tapRect, -offY, -offX, -offY, -offX, false, CPDFEditPageDragHelper.EditDragMode.TAP_RECT);
                break;
            default:
                pageView.moveEditArea(tapRect, offX, -offY, offX, -offY, false, CPDFEditPageDragHelper.EditDragMode.TAP_RECT);
                break;
        }
    }

    /**
     * Body drag for image areas; it applies the same rotation mapping as moveTapRect.
     */
    private void moveTapRectMirror(CPDFPageView pageView, CPDFEditArea tapRect, float offX, float offY) {
        CPDFPageView.PageRotateType rotateType = CPDFPageView.PageRotateType.toEnum(pageView.pdfPage.getRotation());
        switch (rotateType) {
            case PAGE_ROTATE_90:
                pageView.moveEditArea(tapRect, offY, offX, offY, offX, false, CPDFEditPageDragHelper.EditDragMode.TAP_RECT);
                break;
            case PAGE_ROTATE_180:
                pageView.moveEditArea(tapRect, -offX, offY, -offX, offY, false, CPDFEditPageDragHelper.EditDragMode.TAP_RECT);
                break;
            case PAGE_ROTATE_270:
                pageView.moveEditArea(tapRect, -offY, -offX, -offY, -offX, false, CPDFEditPageDragHelper.EditDragMode.TAP_RECT);
                break;
            default:
                pageView.moveEditArea(tapRect, offX, -offY, offX, -offY, false, CPDFEditPageDragHelper.EditDragMode.TAP_RECT);
                break;
        }
    }

    /**
     * True only when page view and reader exist, the view is attached to a window, its page is
     * valid and the reader has a document.
     */
    private boolean isPageReady(CPDFPageView pageView) {
        if (pageView == null || readerView == null) {
            return false;
        }
        if (!pageView.isAttachedToWindow()) {
            return false;
        }
        if (pageView.pdfPage == null || !pageView.pdfPage.isValid()) {
            return false;
        }
        if (readerView.getPDFDocument() == null) {
            return false;
        }
        return true;
    }

    /**
     * Hides the reader's context menu when the reader is a CPDFReaderView with a menu listener.
     */
    public void dismissContextMenu() {
        if (readerView != null && readerView instanceof CPDFReaderView) {
            IContextMenuShowListener contextMenuShowListener = ((CPDFReaderView) readerView).getContextMenuShowListener();
            if (contextMenuShowListener != null) {
                contextMenuShowListener.dismissContextMenu();
            }
        }
    }

    /**
     * Hides the keyboard and clears the cursor, which also resets the state to 10.
     */
    public void cancelEditing() {
        ReaderView readerView = this.readerView;
        if (readerView != null) {
            hideSoftInput(readerView);
        }
        clearCursor();
    }

    /**
     * Plain assignment: cursor, selection and keyboard are left alone, so callers reset those
     * themselves.
     */
    void setEditState(int state) {
        this.editState = state;
    }

    /**
     * Makes the page view active. With withoutCursor false the blink loop starts unless already
     * running, which keeps a single pending blink message; a null reader or page view changes
     * nothing.
     */
    public void setActivePageView(CPDFPageView pageView, boolean withoutCursor) {
        if (readerView == null) {
            return;
        }
        if (pageView == null) {
            return;
        }
        if (!withoutCursor) {
            if (!blinkActive) {
                cursorHandler.sendEmptyMessageDelayed(1, blinkIntervalMs);
            }
            blinkActive = true;
        }
        activePageView = pageView;
    }

    /**
     * Stops the cursor and returns to state 10; when the state was 12 the page view leaves text
     * editing first, then it is redrawn.
     */
    private void clearCursor() {
        this.cursorItem = null;
        blinkActive = false;
        cursorHandler.removeMessages(1);
        // cursorItem is already null, so this call only assigns null again and returns.
        setCursorItem(null, false);
        if (activePageView == null) {
            editState = 10;
            return;
        }
        if (editState == 12) {
            activePageView.exitTextEdit();
        }
        editState = 10;
        activePageView.invalidate();
    }

    /**
     * Stores the cursor and, when asked, scrolls the reader so the cursor stays visible.
     * Horizontally the cursor must stay within the screen width, with a 200 pixel margin when it
     * does not; vertically its high point must stay below the visible top and its low point above
     * the keyboard, with keyboardMarginBottom added.
     */
    private void setCursorItem(CPDFEditCharItem item, boolean needUpdateScroll) {
        this.cursorItem = item;
        if (item == null) {
            return;
        }
        if (needUpdateScroll) {
            if (readerView == null) {
                return;
            }
            if (activePageView == null) {
                return;
            }
            Context context = activePageView.getContext();
            if (context == null) {
                return;
            }
            CPDFPage page = activePageView.pdfPage;
            if (page == null || !page.isValid()) {
                return;
            }
            int pageIndex = activePageView.getPageNum();
            PointF lowPoint = new PointF();
            PointF highPoint = new PointF();
            RectF pageSize = readerView.getPageNoZoomSize(pageIndex);
            lowPoint.set(page.convertPointFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), item.getLowPoint()));
            highPoint.set(page.convertPointFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), item.getHighPoint()));
            TMathUtils.scalePointF(lowPoint, lowPoint, activePageView.getScaleValue());
            TMathUtils.scalePointF(highPoint, highPoint, activePageView.getScaleValue());

            // x is relative to the reader: the page view's left plus the zoomed cursor x.
            float x = activePageView.getLeft() + lowPoint.x;
            int[] location = new int[2];
            readerView.getLocationInWindow(location);
            // The second call overwrites the first, so location holds the reader's position on
            // screen.
            readerView.getLocationOnScreen(location);
            float dx = 0;
            Rect rect = new Rect();
            readerView.getLocalVisibleRect(rect);

            // Off the left edge the scroll goes 200 pixels further than needed; x = -50 gives dx =
            // -250.
            if (x < 0) {
                dx = x - 200;
            }
            float screenWidth = CPDFScreenUtils.getScreenWidth(context);
            // Off the right edge, x = 1150 on a 1080 pixel screen gives dx = 1150 - 1080 + 200 =
            // 270.
            if (x > screenWidth) {
                dx = x - screenWidth + 200;
            }
            float highY = readerView.getPageRect(pageIndex).top + highPoint.y;
            float activePageViewVisibleDisplayFrameRectTop = readerView.getOffsetVertical() + readerView.pageIndexD;
            float lowY = activePageView.getTop() + location[1] + lowPoint.y;//activePageView.getTop()是相对顶部的距离，location窗口相对屏幕顶部位置，lowPoint是相对于PAGE的点

            // A zero boundary means the scroller reports no keyboard edge, so the bottom becomes
            // screen height plus navigation bar minus the scroller's last direction.
            float bottomFrame = inputScroller.getBoundary();
            if (bottomFrame == 0.0f) {
                bottomFrame = screenHeight + navigationBarHeight - inputScroller.getLastDirection();
            }
            float dy = 0;
            // Above the visible top scrolls up by the gap plus margin; below the bottom scrolls
            // down, lowY 1600 against 1500 with margin 100 giving 200.
            if (highY < activePageViewVisibleDisplayFrameRectTop) {
                dy = highY - activePageViewVisibleDisplayFrameRectTop - keyboardMarginBottom;
            } else if (lowY > bottomFrame) {
                dy = (lowY - bottomFrame) + keyboardMarginBottom;
            }
            if (dx != 0 || dy != 0) {
                readerView.setScrollPosition(dx, dy);
            }
        }
    }

    /**
     * Starts cursor editing in the selected text area at a page-space point, or at the text's end
     * for (-1, -1). When the scroller's last direction is positive the keyboard is hidden first
     * and the work waits 400 ms; otherwise it is posted with no delay. The deferred work sets
     * state 12, places the cursor with scrolling, starts the blink, hides the menu, updates
     * cursorPoint and shows the keyboard.
     */
    void enterTextEdit(CPDFPageView pageView, float x, float y) {
        if (readerView == null || pageView == null) {
            return;
        }
        int delay;
        if (inputScroller.getLastDirection() > 0) {
            hideSoftInput(readerView);
            delay = 400;
        } else {
            delay = 0;
        }
        readerView.postDelayed(() -> {
            // The area is looked up when the runnable runs, since the selection may change during
            // the delay.
            CPDFEditArea area = pageView.findEditArea(selectedArea);
            if (area == null || !area.isValid() || !(area instanceof CPDFEditTextArea)) {
                return;
            }
            CPDFEditTextArea textArea = (CPDFEditTextArea) area;
            // The state becomes 12 before the character lookup, so it stays 12 even when no
            // character is found.
            setEditState(12);
            CPDFEditCharItem charItem;
            // (-1, -1) places the cursor at the end of the text
            if (x == -1.0f && y == -1.0f) {
                charItem = textArea.getEndCharPlace();
            } else {
                charItem = textArea.selectCharItemAtPos(x, y);
            }
            if (charItem == null) {
                return;
            }
            setCursorItem(charItem, true);
            setActivePageView(pageView, false);
            dismissContextMenu();
            PointF point = new PointF();
            RectF pageSize = readerView.getPageNoZoomSize(pageView.getPageNum());
            point.set(readerView.getPDFDocument().pageAtIndex(pageView.getPageNum())
                    .convertPointFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), charItem.getLowPoint()));
            TMathUtils.scalePointF(point, point, pageView.getScaleValue());
            cursorPoint.set(point);
            showSoftInput(readerView);
        }, delay);
    }

    /**
     * Tests a tap in zoomed page-view pixels against one area and hands a hit to handleAreaTap.
     * The tap is divided by zoom and checked against the area's rectangle in unzoomed view pixels;
     * for text the character under the tap is also stored in cursorItem. Returns false on a miss
     * or a missing document, page size or area.
     */
    boolean tapArea(CPDFPageView pageView, CPDFEditArea area, float x, float y) {
        if (readerView == null) {
            return false;
        }
        if (area == null || !area.isValid()) {
            return false;
        }
        CPDFDocument document = readerView.getPDFDocument();
        if (document == null) {
            return false;
        }
        if (pageView == null) {
            return false;
        }
        int pageIndex = pageView.getPageNum();
        CPDFPage page = document.pageAtIndex(pageIndex);
        float scale = pageView.getScaleValue();
        RectF pageSize = readerView.getPageNoZoomSize(pageIndex);
        // An empty page size stops the test, because the conversions would use zero width or
        // height.
        if (pageSize.isEmpty()) {
            return false;
        }
        PointF point = new PointF(x, y);
        TMathUtils.scalePointF(point, point, 1.0f / scale);
        if (area instanceof CPDFEditTextArea) {
            CPDFEditTextArea textArea = (CPDFEditTextArea) area;
            tempRect.set(page.convertRectFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), textArea.getFrame(false)));
            if (!tempRect.contains(x / scale, y / scale)) {
                return false;
            }
            PointF pagePoint = page.convertPointToPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), point);
            cursorItem = textArea.selectCharItemAtPos(pagePoint.x, pagePoint.y);
            // While cropping no character is passed, so the tap is not handled as a text tap.
            return handleAreaTap(pageView, hasCropImageArea() ? null : cursorItem, area);
        }
        if (area instanceof CPDFEditImageArea) {
            CPDFEditImageArea imageArea = (CPDFEditImageArea) area;
            tempRect.set(page.convertRectFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), imageArea.getClipRect()));
            if (!tempRect.contains(x / scale, y / scale)) {
                return false;
            }
            return handleAreaTap(pageView, null, area);
        }
        if (area instanceof CPDFEditPathArea) {
            CPDFEditPathArea pathArea = (CPDFEditPathArea) area;
            tempRect.set(page.convertRectFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), pathArea.getFrame(false)));
            if (!tempRect.contains(x / scale, y / scale)) {
                return false;
            }
            return handleAreaTap(pageView, null, area);
        }
        return false;
    }

    /**
     * Tries each area in list order and selects the first hit, so overlapping areas resolve to the
     * earliest in the list. When none is hit the selection is cleared, editing cancelled and any
     * crop ended.
     */
    boolean handleTap(float x, float y, CPDFPageView pageView, CopyOnWriteArrayList editAreas) {
        if (readerView == null) {
            return false;
        }
        if (pageView == null) {
            return false;
        }
        if (editAreas == null || editAreas.isEmpty()) {
            return false;
        }
        for (int i = 0; i < editAreas.size(); i++) {
            CPDFEditArea area = (CPDFEditArea) editAreas.get(i);
            if (tapArea(pageView, area, x, y)) {
                if (area != null && area instanceof CPDFEditTextArea) {
                    CPDFEditTextArea textArea = (CPDFEditTextArea) area;
                    // Re-applies the area's current frame through setFrame with the flag true
                    // before selecting it.
                    textArea.setFrame(textArea.getFrame(false), true, false);
                }
                if (area != null && area instanceof CPDFEditPathArea) {
                    CPDFEditPathArea pathArea = (CPDFEditPathArea) area;
                    pathArea.setFrame(pathArea.getFrame(false), true);
                }
                setSelectedArea(area);
                // Tapping anything but the crop target ends crop mode.
                if (!isCropArea(area)) {
                    endCrop();
                }
                return true;
            }
        }
        setSelectedArea(null);
        cancelEditing();
        if (hasCropImageArea()) {
            endCrop();
        }
        return false;
    }

    /**
     * The tap state machine. From state 10 it selects the area and shows the menu for its kind. A
     * tap on a different area, or in any state outside 10 to 13, reselects from 11 or 12 and only
     * cancels otherwise. A tap on the same area in states 11 to 13 enters cursor editing with the
     * keyboard. Returns true for any valid area.
     */
    private boolean handleAreaTap(CPDFPageView pageView, CPDFEditCharItem charItem, CPDFEditArea area) {
        if (pageView == null) {
            return false;
        }
        if (area == null || !area.isValid()) {
            return false;
        }
        // Same-area test by native pointer, taken before the selection changes.
        boolean sameArea = selectedArea != null && selectedArea.getPtr() == area.getPtr();
        int state = editState;
        if (state == 10) {
            cancelEditing();
            setSelectedArea(area);
            setEditState(11);
            setActivePageView(pageView, true);
            pageView.invalidate();
            if (charItem != null) {
                // For text taps the menu appears only when the page view holds no touch position
                // and cropping is off.
                if (pageView.getTouchPosition() == null && !hasCropImageArea()) {
                    showContextMenu(IContextMenuShowListener.ContextMenuType.EditTextArea, area);
                }
            } else if (isCropArea(area)) {
                showContextMenu(IContextMenuShowListener.ContextMenuType.CropImageArea, area);
            } else if (area instanceof CPDFEditTextArea) {
                showContextMenu(IContextMenuShowListener.ContextMenuType.EditTextArea, area);
            } else if (area instanceof CPDFEditPathArea) {
                showContextMenu(IContextMenuShowListener.ContextMenuType.EditPathArea, area);
            } else {
                showContextMenu(IContextMenuShowListener.ContextMenuType.EditImageArea, area);
            }
        } else if ((state != 11 && state != 12 && state != 13) || !sameArea) {
            if (state == 11) {
                cancelEditing();
                setEditState(11);
                setSelectedArea(area);
                setActivePageView(pageView, true);
                pageView.invalidate();
                if (!hasCropImageArea()) {
                    if (area instanceof CPDFEditPathArea) {
                        showContextMenu(IContextMenuShowListener.ContextMenuType.EditPathArea, area);
                    } else {
                        showContextMenu(charItem == null ? IContextMenuShowListener.ContextMenuType.EditImageArea
                                : IContextMenuShowListener.ContextMenuType.EditTextArea, area);
                    }
                }
            } else if (state == 12) {
                cancelEditing();
                setSelectedArea(area);
                setEditState(11);
                setActivePageView(pageView, true);
                if (!hasCropImageArea()) {
                    if (area instanceof CPDFEditImageArea) {
                        showContextMenu(IContextMenuShowListener.ContextMenuType.EditImageArea, area);
                    } else if (area instanceof CPDFEditTextArea) {
                        showContextMenu(IContextMenuShowListener.ContextMenuType.EditTextArea, area);
                    }
                }
            } else {
                cancelEditing();
            }
        } else {
            // tapping the already selected area starts text editing with a cursor
            setEditState(12);
            // The keyboard is requested only when the input scroller's last direction is 0.
            if (inputScroller.getLastDirection() == 0) {
                showSoftInput(readerView);
            }
            setSelectedArea(area);
            setActivePageView(pageView, false);
            setMagnifierVisible(true);
            // tapArea stored the looked-up character in cursorItem before calling here, so for a
            // text tap that found a character this holds and the edit-text menu appears.
            if (cursorItem != null && cursorItem.equals(charItem) && !hasCropImageArea()) {
                showContextMenu(IContextMenuShowListener.ContextMenuType.EditText, area);
            }
            // Placed without scrolling; for image or path taps charItem is null, which clears the
            // cursor.
            setCursorItem(charItem, false);
        }
        return true;
    }

    /**
     * Runs a keyboard action on the active page view; without one it does nothing.
     */
    private void onAction(int type, String value) {
        if (activePageView == null) {
            return;
        }
        onAction(type, value, activePageView);
    }

    /**
     * Applies one text action at the cursor. Codes: 0 inserts value, 1 deletes backward under
     * CPDFPage.lockObj and refreshes the frame, 2 inserts a line break, 3 to 6 move left, right,
     * up and down, 7 deletes backward without the lock or a frame refresh. The returned character
     * becomes the new cursor.
     */
    private void onAction(int type, String value, CPDFPageView pageView) {
        if (readerView == null) {
            return;
        }
        if (pageView == null || cursorItem == null || cursorItem.getPlace() == null) {
            return;
        }
        CPDFEditArea selectedArea = pageView.findEditArea(this.selectedArea);
        if (selectedArea == null || !selectedArea.isValid()) {
            return;
        }
        // Cast without a type check: a cursor only exists for a text area selection.
        CPDFEditTextArea textArea = (CPDFEditTextArea) selectedArea;
        CPDFEditCharItem touchItem = null;
        switch (type) {
            case 0: {//输入事件
                //将字符串插入到关联选中的textArea
                touchItem = textArea.insertText(cursorItem.getPlace(), value);
                pageView.updateEditFrame(textArea);
                break;
            }
            case 1: {
                // Deleting and refreshing the frame happen together under the shared page lock, so
                // other code synchronizing on it never sees text and frame out of step.
                synchronized (CPDFPage.lockObj) {
                    touchItem = textArea.onAction(cursorItem.getPlace(), CPDFEditTextArea.Action.DO_BACK);
                    pageView.updateEditFrame(textArea);
                }
                break;
            }
            case 2: {//换行
                touchItem = textArea.insertText(cursorItem.getPlace(), "\n");
                pageView.updateEditFrame(textArea);
                break;
            }
            case 3: {//左移
                touchItem = textArea.onAction(cursorItem.getPlace(), CPDFEditTextArea.Action.DO_LEFT);
                break;
            }
            case 4: {//右移
                touchItem = textArea.onAction(cursorItem.getPlace(), CPDFEditTextArea.Action.DO_RIGHT);
                break;
            }
            case 5: {//上移
                touchItem = textArea.onAction(cursorItem.getPlace(), CPDFEditTextArea.Action.DO_UP);
                break;
            }
            case 6: {//下移
                touchItem = textArea.onAction(cursorItem.getPlace(), CPDFEditTextArea.Action.DO_DOWN);
                break;
            }
            // Used by onTextInput for its run of deletions.
            case 7: {
                touchItem = textArea.onAction(cursorItem.getPlace(), CPDFEditTextArea.Action.DO_BACK);
                break;
            }
            default: {
                break;
            }
        }
        updateCursorAfterAction(touchItem);
    }

    /**
     * Moves the cursor to the action's result: its low point in zoomed view pixels becomes
     * cursorPoint, menu and magnifier are hidden and the cursor is scrolled into view. A null
     * result clears the cursor, after which onAction ignores input until a new cursor is placed.
     */
    private void updateCursorAfterAction(CPDFEditCharItem touchItem) {
        if (touchItem != null && activePageView != null) {
            int pageIndex = this.activePageView.getPageNum();
            PointF touchP = new PointF();
            RectF pageSize = readerView.getPageNoZoomSize(pageIndex);
            touchP.set(readerView.getPDFDocument().pageAtIndex(pageIndex).convertPointFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), touchItem.getLowPoint()));
            TMathUtils.scalePointF(touchP, touchP, this.activePageView.getScaleValue());
            this.cursorPoint.set(touchP);
            cursorItem = touchItem;
        }
        dismissContextMenu();
        setMagnifierVisible(false);
        setCursorItem(touchItem, true);
    }

    /**
     * Passes the visible and raw heights on to the input scroller after giving it the cursor
     * point, active page and margin it scrolls against.
     */
    public void onSoftInputChanged(int visibleH, int rawH) {
        if (inputScroller != null) {
            inputScroller.setTouchPoint(cursorPoint);
            inputScroller.setCurrentPage(activePageView);
            inputScroller.setMargin(keyboardMarginBottom);
            inputScroller.applyScroll(visibleH, rawH);
        }
    }

    public void showSoftInput(View view) {
        if (inputScroller != null) {
            inputScroller.showSoftInput(view);
        }
    }

    /**
     * After a configuration change the keyboard is hidden, the scroller is marked not ready, and
     * the navigation bar and screen heights are recomputed; portrait counts the bar only when the
     * device has one.
     */
    public void onConfigurationChanged(Configuration configuration) {
        inputScroller.setScrollReady(false);
        hideSoftInput(readerView);

        if (configuration != null) {
            if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                if (CPDFScreenUtils.isHasNavigationBar(readerView.getContext())) {
                    navigationBarHeight = CPDFScreenUtils.getNavigationBarHeight(readerView.getContext());
                } else {
                    navigationBarHeight = 0;
                }
            } else {
                navigationBarHeight = 0;
            }
        }

        if (context != null) {
            screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        }
    }

    public void hideSoftInput(View view) {
        if (inputScroller != null) {
            inputScroller.hideSoftInput(view);
        }
    }

    /**
     * Scrolls the reader up so the selected area's bottom stays distance pixels above the screen
     * bottom. Text, path and image selections use their own frames.
     */
    public void ensureAreaVisible(int distance) {
        if (readerView == null) {
            return;
        }
        if (selectedArea == null || activePageView == null) {
            return;
        }
        // Any selection that is neither text nor path is cast to an image area.
        RectF bounding = new RectF();
        RectF pageSize = readerView.getPageNoZoomSize(activePageView.getPageNum());
        if (selectedArea instanceof CPDFEditTextArea) {
            bounding.set(activePageView.pdfPage.convertRectFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), ((CPDFEditTextArea) selectedArea).getFrame(true)));
        } else if (selectedArea instanceof CPDFEditPathArea) {
            bounding.set(activePageView.pdfPage.convertRectFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), ((CPDFEditPathArea) selectedArea).getFrame(true)));
        } else {
            bounding.set(activePageView.pdfPage.convertRectFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), ((CPDFEditImageArea) selectedArea).getFrame(true)));
        }
        bounding.set(
                bounding.left * activePageView.getScaleValue(),
                bounding.top * activePageView.getScaleValue(),
                bounding.right * activePageView.getScaleValue(),
                bounding.bottom * activePageView.getScaleValue()
        );
        TMathUtils.scaleRectF(bounding, bounding, 1f / activePageView.getScaleValue());
        float pdfScale = readerView.getPDFScale(0);
        int[] pos = new int[2];
        activePageView.getLocationInWindow(pos);
        // Bottom edge on screen: frame bottom times the reader's PDF scale plus the page view's
        // window y. On a 2000 pixel screen with distance 300 the safety line is 1700, so a bottom
        // at 1800 scrolls by 100.
        int bottomMapScreen = (int) (bounding.bottom * pdfScale + pos[1]);
        int safetyPointY = CPDFScreenUtils.getScreenHeight(readerView.getContext()) - distance;
        int offsetY = bottomMapScreen > safetyPointY ? bottomMapScreen - safetyPointY : 0;
        if (offsetY > 0) {
            readerView.setScrollPosition(0.f, offsetY);
        }
    }

    /**
     * Forwards a page-view point to the reader's magnifier after offsetting it by the page view's
     * position in the reader.
     */
    private void updateMagnifier2(float x, float y) {
        if (readerView == null) {
            return;
        }
        if (!(readerView instanceof CPDFReaderView)) {
            return;
        }
        if (activePageView == null) {
            return;
        }
        ((CPDFReaderView) readerView).updateMagnifier(x + activePageView.getLeft(), y + activePageView.getTop(), 0, 0);
    }

    /**
     * Showing restarts the hide timer; hiding just clears the flag and leaves any queued hide
     * message in place.
     */
    void setMagnifierVisible(boolean visible) {
        magnifierVisible = visible;
        if (visible) {
            // hide again after three seconds
            magnifierHandler.removeMessages(2);
            magnifierHandler.sendEmptyMessageDelayed(2, 3000);
        }
    }

    /**
     * Shows the context menu for an area 100 ms later, placed at the area's rectangle in unzoomed
     * view pixels. The runnable reads activePageView again when it runs and stops if that became
     * null; text areas asking for the text-area menu also pass their current selections.
     */
    void showContextMenu(IContextMenuShowListener.ContextMenuType type, CPDFEditArea area) {
        ReaderView view = readerView;
        if (view == null || !(view instanceof CPDFReaderView) || area == null || !area.isValid()) {
            return;
        }
        CPDFReaderView cpdfReaderView = (CPDFReaderView) readerView;
        // An active page view is needed to post on; the delayed work runs through that view.
        View pageView = activePageView;
        if (pageView == null) {
            return;
        }
        pageView.postDelayed(() -> {
            CPDFPageView activePageView = this.activePageView;
            if (activePageView == null) {
                return;
            }
            IContextMenuShowListener contextMenuShowListener = cpdfReaderView.getContextMenuShowListener();
            if (contextMenuShowListener == null) {
                return;
            }
            if (area instanceof CPDFEditTextArea) {
                CPDFEditTextArea textArea = (CPDFEditTextArea) area;
                RectF rect = new RectF();
                RectF pageSize = readerView.getPageNoZoomSize(activePageView.getPageNum());
                CPDFPage page = activePageView.pdfPage;
                if (page == null) {
                    return;
                }
                rect.set(page.convertRectFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), textArea.getFrame(false)));
                rect.set(rect.left * activePageView.getScaleValue(), rect.top * activePageView.getScaleValue(),
                        rect.right * activePageView.getScaleValue(), rect.bottom * activePageView.getScaleValue());
                TMathUtils.scaleRectF(rect, rect, 1.0f / activePageView.getScaleValue());
                List<CPDFEditSelection> selections;
                CPDFEditTextSelections textSelections;
                if (type == IContextMenuShowListener.ContextMenuType.EditTextArea
                        && (selections = textArea.getCurrentAreaSelections()) != null) {
                    textSelections = new CPDFEditTextSelections(activePageView, textArea, selections);
                } else {
                    textSelections = null;
                }
                contextMenuShowListener.showContextMenu(activePageView, type, rect, textSelections);
            }
            if (area instanceof CPDFEditImageArea) {
                CPDFEditImageArea imageArea = (CPDFEditImageArea) area;
                RectF rect = new RectF();
                RectF pageSize = readerView.getPageNoZoomSize(activePageView.getPageNum());
                RectF clipRect = imageArea.getClipRect();
                // Uses the clip rect when there is one, otherwise the full frame.
                RectF frame = clipRect == null ? imageArea.getFrame(false) : clipRect;
                rect.set(activePageView.pdfPage.convertRectFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), frame));
                rect.set(rect.left * activePageView.getScaleValue(), rect.top * activePageView.getScaleValue(),
                        rect.right * activePageView.getScaleValue(), rect.bottom * activePageView.getScaleValue());
                TMathUtils.scaleRectF(rect, rect, 1.0f / activePageView.getScaleValue());
                contextMenuShowListener.showContextMenu(activePageView, type, rect, null);
            }
            if (area instanceof CPDFEditPathArea) {
                CPDFEditPathArea pathArea = (CPDFEditPathArea) area;
                RectF rect = new RectF();
                RectF pageSize = readerView.getPageNoZoomSize(activePageView.getPageNum());
                CPDFPage page = activePageView.pdfPage;
                if (page != null) {
                    rect.set(page.convertRectFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), pathArea.getFrame(false)));
                    rect.set(rect.left * activePageView.getScaleValue(), rect.top * activePageView.getScaleValue(),
                            rect.right * activePageView.getScaleValue(), rect.bottom * activePageView.getScaleValue());
                    TMathUtils.scaleRectF(rect, rect, 1.0f / activePageView.getScaleValue());
                    contextMenuShowListener.showContextMenu(activePageView, type, rect, null);
                }
            }
        }, 100L);
    }

    /**
     * Shows the search-and-replace menu around the union of the given page-space rectangles, 100
     * ms later on the active page view; the list must hold RectF values.
     */
    void showSearchReplaceMenu(List rects) {
        ReaderView view = readerView;
        if (view == null || !(view instanceof CPDFReaderView)) {
            return;
        }
        CPDFReaderView cpdfReaderView = (CPDFReaderView) view;
        View pageView = activePageView;
        if (pageView == null) {
            return;
        }
        pageView.postDelayed(() -> {
            CPDFPageView activePageView = this.activePageView;
            if (activePageView == null) {
                return;
            }
            RectF bounds = new RectF();
            RectF pageSize = readerView.getPageNoZoomSize(activePageView.getPageNum());
            if (activePageView.pdfPage == null) {
                return;
            }
            IContextMenuShowListener contextMenuShowListener = cpdfReaderView.getContextMenuShowListener();
            if (contextMenuShowListener == null) {
                return;
            }
            for (RectF pageRect : (List<RectF>) rects) {
                RectF rect = activePageView.pdfPage.convertRectFromPage(readerView.isCropMode(), pageSize.width(), pageSize.height(), pageRect);
                if (bounds == null) {
                    bounds = rect;
                    continue;
                }
                // bounds starts empty, and RectF.union sets an empty rectangle to the one given,
                // so the first rectangle seeds the union.
                bounds.union(rect);
            }
            bounds.set(bounds.left * activePageView.getScaleValue(), bounds.top * activePageView.getScaleValue(),
                    bounds.right * activePageView.getScaleValue(), bounds.bottom * activePageView.getScaleValue());
            TMathUtils.scaleRectF(bounds, bounds, 1.0f / activePageView.getScaleValue());
            contextMenuShowListener.showContextMenu(activePageView,
                    IContextMenuShowListener.ContextMenuType.SearchReplace, bounds, null);
        }, 100L);
    }
}
