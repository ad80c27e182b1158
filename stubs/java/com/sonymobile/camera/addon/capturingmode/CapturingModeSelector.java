// Stand-in for the camera add-on API's CapturingModeSelector (the phone maker's camera add-on
// library, a device vendor's jar served by no registry): the camera's capturing-mode picker that an
// add-on opens from its own screen. Here it lists the camera's own mode and the mode it was opened
// for in the container it is given, and tells the listeners which one is picked or that the camera
// is left.
package com.sonymobile.camera.addon.capturingmode;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CapturingModeSelector {

    /** The camera's own photo mode, always offered beside the add-on's mode. */
    public static final String MODE_NORMAL = "normal";

    public interface OnModeSelectListener {
        void onModeSelect(String modeName);
    }

    public interface OnModeFinishListener {
        void onModeFinish();
    }

    private final Context mContext;
    private final ViewGroup mContainer;
    private OnModeSelectListener mSelectListener;
    private OnModeFinishListener mFinishListener;
    private LinearLayout mList;

    public CapturingModeSelector(Context context, ViewGroup container) {
        mContext = context;
        mContainer = container;
    }

    public void setOnModeSelectListener(OnModeSelectListener listener) {
        mSelectListener = listener;
    }

    public void setOnModeFinishListener(OnModeFinishListener listener) {
        mFinishListener = listener;
    }

    /** Shows the modes in the container, the given (current) mode first, then the camera's own; last an entry that leaves the camera. */
    public void open(String currentModeName) {
        close();
        mList = new LinearLayout(mContext);
        mList.setOrientation(LinearLayout.VERTICAL);
        addEntry(currentModeName, v -> select(currentModeName));
        if (!MODE_NORMAL.equals(currentModeName)) {
            addEntry(MODE_NORMAL, v -> select(MODE_NORMAL));
        }
        addEntry("finish", v -> {
            if (mFinishListener != null) {
                mFinishListener.onModeFinish();
            }
        });
        mContainer.addView(mList);
        mContainer.setVisibility(View.VISIBLE);
    }

    private void addEntry(String name, View.OnClickListener onClick) {
        TextView entry = new TextView(mContext);
        entry.setText(name);
        entry.setTag(name);
        entry.setPadding(32, 32, 32, 32);
        entry.setOnClickListener(onClick);
        mList.addView(entry);
    }

    private void select(String modeName) {
        if (mSelectListener != null) {
            mSelectListener.onModeSelect(modeName);
        }
    }

    public void close() {
        if (mList != null) {
            mContainer.removeView(mList);
            mList = null;
        }
    }

    public boolean isOpened() {
        return mList != null;
    }
}
