/*
 * Overlays one square plan thumbnail per estimated section beside the estimator fragment's list,
 * keeping each thumbnail level with the rows of its section that are currently visible in the
 * list. init must run before refresh, since refresh and the nested views read the fragment and
 * estimator it stores. refresh rebuilds the SectionView children when needed, measures each
 * section's visible rows, moves thumbnails into place or off-screen, and updates which one is
 * highlighted for the selected room. Single taps go through the gesture detector to the
 * SectionView under the finger, and selection changes reported back by a SectionView make the next
 * refresh recompute the highlight.
 */
package com.evravio.magicplan.ui.plans.views;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.model.Floor;
import com.evravio.magicplan.core.model.Room;
import com.evravio.magicplan.core.model.form.SymbolInstance;
import com.evravio.magicplan.core.swig.EstimateEditor;
import com.evravio.magicplan.core.swig.EstimatedObject;
import com.evravio.magicplan.core.swig.EstimatedObjects;
import com.evravio.magicplan.ui.edition.activities.AppRoomEditorActivity;
import com.evravio.magicplan.ui.plans.fragments.EstimatorFragment;
import com.evravio.magicplan.ui.views.PlanViewCore;

import java.util.HashMap;
import java.util.Map;

public class EstimatorPlansView extends RelativeLayout {
    /**
     * Hidden thumbnails are moved horizontally to this x instead of being removed, so the children
     * stay index-aligned with the sections.
     */
    private final int INVISIBLE_POSITION = 100000;
    /**
     * Last selected uid seen by refresh; highlights are recomputed only when the estimator reports
     * a different one.
     */
    private String mSelectedUid;
    private EstimateEditor mEstimator;
    private EstimatorFragment mEstimateFragment;

    private int mPlanMargin;
    private int mPlanSize;
    private boolean mDirty;
    private GestureDetector mGestureDetector;

    public EstimatorPlansView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Read by every SectionView in onDraw; when false the thumbnails paint nothing.
     */
    private boolean shouldRender = true;

    public void init(EstimatorFragment fragment, EstimateEditor estimator) {
        mEstimateFragment = fragment;
        mEstimator = estimator;

        mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // The tap is converted to each child's local coordinates, and every child whose
                // bounds contain it receives it. The cast holds because refresh adds only
                // SectionView children.
                for(int i=0; i < getChildCount(); i++) {
                    SectionView sv = (SectionView)getChildAt(i);
                    float x = e.getX() - sv.getX();
                    float y = e.getY() - sv.getY();
                    if (x >= 0 && x < sv.getWidth() && y >= 0 && y < sv.getHeight()) {
                        sv.handleTap(x, y);
                    }
                }
                return super.onSingleTapConfirmed(e);
            }
        });
    }

    public void refresh() {

        // With no list rows laid out there is nothing to align against, so refresh retries itself
        // every 500 ms until rows exist.
        if (mEstimateFragment.getEstimatorRecyclerView().getChildCount() == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refresh();
                }
            }, 500);

            return;
        }

        EstimatedObjects objects = mEstimator.getObjects();

        // Children are rebuilt on every refresh for a single-floor plan, or when the count differs
        // from objects.size() - 1, because the last estimated object gets no thumbnail. Example: 4
        // objects with 3 existing children on a multi-floor plan keeps the views.
        if (mEstimator.getPlan().getFloorCount() == 1 || mDirty || objects.size() - 1 != getChildCount()) {
            mDirty = false;
            // Square thumbnails take the full width minus 10, leaving a 5 pixel margin on each
            // side.
            mPlanSize = getWidth() - 10;
            mPlanMargin = 5;

            removeAllViews();

            for (int i = 0; i < objects.size() - 1; ++i) {
                View section = new SectionView(getContext());
                section.setLayoutParams(new LayoutParams(mPlanSize, mPlanSize));

                EstimatedObject eobj = objects.get(i);
                // The object's native pointer is wrapped as a model SymbolInstance so it can be
                // tried as a Room and as a Floor; a cast that doesn't match yields null.
                SymbolInstance si = new SymbolInstance(com.evravio.magicplan.core.swig.SymbolInstance.getCPtr(eobj.getObject()));

                Room r = Room.CastSymbolInstanceToRoom(si);
                Floor f = Floor.CastSymbolInstanceToFloor(si);

                ((SectionView)section).mRoom = r;
                ((SectionView)section).mFloor = f;

                // In a single-floor plan a section that is not itself a floor falls back to the
                // plan's only floor.
                if ((f == null) && (mEstimator.getPlan().getFloorCount() == 1)) {
                    si = new SymbolInstance(com.evravio.magicplan.core.swig.SymbolInstance.getCPtr(mEstimator.getPlan().getFloorAt(0)));
                    f = Floor.CastSymbolInstanceToFloor(si);
                    ((SectionView)section).mFloor = f;
                }

                addView(section);
            }
        }

        // Maps section index to the smallest and largest visible row of that section, with their
        // adapter positions.
        Map<Integer, SectionData> dataMap = new HashMap<>();

        // Each visible list child is converted to its adapter position and then to a section and
        // row. Example: visible positions 7, 8 and 9 mapping to section 2 rows 0 to 2 give minPos
        // 7 and maxPos 9.
        for (int i = 0; i < mEstimateFragment.getEstimatorRecyclerView().getChildCount(); ++i) {
            View v = mEstimateFragment.getEstimatorRecyclerView().getChildAt(i);
            int pos = mEstimateFragment.getEstimatorRecyclerView().getLayoutManager().getPosition(v);
            EstimatorFragment.EstimatorIndex index = mEstimateFragment.getEstimatorIndex(pos);
            if (index != null) {
                if (!dataMap.containsKey(index.section)) {
                    SectionData data = new SectionData();
                    data.minPos = data.maxPos = pos;
                    data.minRow = data.maxRow = index.row;
                    dataMap.put(index.section, data);
                }

                SectionData data = dataMap.get(index.section);

                if (index.row < data.minRow) {
                    data.minRow = index.row;
                    data.minPos = pos;
                }

                if (index.row > data.maxRow) {
                    data.maxRow = index.row;
                    data.maxPos = pos;
                }

                dataMap.put(index.section, data);
            }
        }

        // A section with no visible rows is hidden; otherwise its thumbnail spans from the top of
        // its first visible row to the bottom of its last.
        for (int i = 0; i < objects.size() - 1; ++i) {
            View child = getChildAt(i);
            child.setX(mPlanMargin);

            if (!dataMap.containsKey(i)) {
                child.setX(INVISIBLE_POSITION);
            }
            else {
                SectionData data = dataMap.get(i);
                View v = mEstimateFragment.getEstimatorRecyclerView().getLayoutManager().findViewByPosition(data.minPos);
                int top = v.getTop();
                v = mEstimateFragment.getEstimatorRecyclerView().getLayoutManager().findViewByPosition(data.maxPos);
                int bottom = v.getBottom();
                adjustPlanForSection(i, top, bottom);
            }
        }

        // update selection
        if ((mEstimator != null) && (!mEstimator.getSelectedItemUid().equals(mSelectedUid))) {
            // A room is active only if its uid equals the selected room's uid; other views are
            // redrawn only when they lose an existing highlight.
            mSelectedUid = mEstimator.getSelectedItemUid();
            Room r = getRoomFromSelection();

            for (int i = 0; i < objects.size() - 1; ++i) {
                SectionView v = (SectionView)getChildAt(i);

                if ((r != null) && (v.mRoom != null) && (v.mRoom.getUid().equals(r.getUid()))) {
                    v.mActive = true;
                    v.invalidate();
                }
                else if (v.mActive) {
                    v.mActive = false;
                    v.invalidate();
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Before init there is no detector, and events still reach the superclass.
        if (mGestureDetector != null) {
            mGestureDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Returns the room behind the fragment's selected section, or null when nothing is selected or
     * that section is not a room.
     */
    private Room getRoomFromSelection() {
        EstimatorFragment.EstimatorIndex index = mEstimateFragment.getSelectedItemIndex();
        if (index != null) {
            EstimatedObject eobj = mEstimator.getObjects().get(index.section);
            SymbolInstance si = new SymbolInstance(com.evravio.magicplan.core.swig.SymbolInstance.getCPtr(eobj.getObject()));
            return Room.CastSymbolInstanceToRoom(si);
        }

        return null;
    }

    /**
     * Hides the thumbnail and returns false when the span lies wholly above or below this view. A
     * top above 0 is clamped so the thumbnail sticks to the top while its section scrolls off.
     * When the span is shorter than the thumbnail plus both margins and starts in the upper half
     * of a thumbnail height, the thumbnail is pinned to the span's bottom. Example: size 290,
     * margin 5, span 0 to 200 gives y = 200 - 290 - 5 = -95; span 400 to 500 gives y = 405.
     */
    private boolean adjustPlanForSection(int section, float y1, float y2) {
        SectionView sv = (SectionView)getChildAt(section);

        if ((y2 < 0) || (y1 > getHeight())) {
            sv.setX(INVISIBLE_POSITION);
            return false;
        }

        if (y1 < 0) {
            y1 = 0;
        }

        sv.setX(mPlanMargin);

        if ((y2 - y1 < mPlanSize + 2*mPlanMargin) && (y1 < 0.5*mPlanSize)){
            sv.setY(y2 - mPlanSize - mPlanMargin);
        }
        else {
            sv.setY(y1 + mPlanMargin);
        }

        return true;
    }

    class SectionData {
        int minRow;
        int minPos;
        int maxRow;
        int maxPos;
    }

    /**
     * Thumbnail for one section; rooms are drawn and accept taps, while floor-only sections are
     * drawn but ignore taps.
     */
    private class SectionView extends PlanViewCore {
        Room mRoom;
        Floor mFloor;
        boolean mActive = false;
        float mTapX;
        float mTapY;

        public SectionView(Context context) {
            super(context);
        }

        /**
         * The tap position is kept so the share-door dialog can replay the same tap with other
         * flags.
         */
        public boolean handleTap(float x, float y) {
            if (mRoom != null) {
                mTapX = x;
                mTapY = y;
                super.handleTap(mEstimator, mRoom, x, y, true, false);
                return true;
            }
            return false;
        }

        /**
         * The dialog cannot be dismissed from outside. The first choice replays the tap with both
         * flags false, the second with both true, and the third cancels without replaying.
         */
        @Override
        public void showShareDoorAlert() {
            ContextThemeWrapper ctw = new ContextThemeWrapper(mEstimateFragment.getActivity(), R.style.AppTheme);
            AlertDialog.Builder builder = new AlertDialog.Builder(ctw);
            builder.setCancelable(false);
            builder.setTitle(getResources().getString(R.string.ShareDoor));
            builder.setItems(new CharSequence[]{
                    getResources().getString(R.string.SelectAnyway),
                    getResources().getString(R.string.SelectAndRemoveFromOtherRoom),
                    getResources().getString(R.string.Cancel)
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    switch (which) {
                        case 0:
                            SectionView.this.handleTap(mEstimator, mRoom, mTapX, mTapY, false, false);
                            dialog.dismiss();
                            break;

                        case 1:
                            SectionView.this.handleTap(mEstimator, mRoom, mTapX, mTapY, true, true);
                            dialog.dismiss();
                            break;

                        case 2:
                            dialog.cancel();
                            break;
                    }
                }
            });
            AlertDialog addRoomDialog = builder.create();
            addRoomDialog.show();
        }

        @Override
        public void showEditorForCustomDrawnSurface() {
            // The room's floor is given the fragment's plan before the room goes into the intent,
            // and the selected item's hidden linked uid is passed as "unhideUid". The fragment's
            // estimator is cleared right after the editor is started.
            Room r = getRoomFromSelection();

            if (r != null) {
                r.getFloor().setPlan(mEstimateFragment.getPlan());

                Intent intent = new Intent(mEstimateFragment.getActivity(), AppRoomEditorActivity.class);
                intent.putExtra("room", r);
                intent.putExtra("estimator", true);
                EstimatedObject eobj = mEstimateFragment.getSelectedItem();
                if (eobj != null) {
                    intent.putExtra("unhideUid", mEstimator.getHiddenLinkedItem(eobj.getObject()));
                }

                mEstimateFragment.startActivity(intent);

                mEstimateFragment.getEstimator().clear();
            }
        }

        @Override
        public void didChangeSelection() {
            // Setting a marker uid forces the next refresh to recompare against the estimator's
            // selection before the estimate is updated.
            mSelectedUid = "Dirty";
            mEstimateFragment.updateEstimate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // A room takes precedence over a floor when both are set.
            if(shouldRender) {
            super.onDraw(canvas);

            if (mRoom != null) {
                drawRoom(this, canvas, mRoom, mEstimator);
            }
            else if (mFloor != null) {
                drawFloor(this, canvas, mFloor, mEstimator);
            }
            }
        }

        @Override
        protected void render(Canvas canvas, byte[] data) {

            super.render(canvas, data);
        }

        public PointF getTextSize(String s, float fontSize) {
            return renderer.getTextSize(s, fontSize);
        }
    }

    /**
     * Views are not invalidated here, so the change shows at the next draw.
     */
    public void setShouldRender(boolean shouldRender) {
        this.shouldRender = shouldRender;
    }
}
