/*
 * Shows a filler overlay with two choices plus a cancel backdrop, and passes each tap to a
 * NewRoomCallBacks listener. The listener comes from setListener or, failing that, from the host
 * context in onAttach. onDetach clears it. onCreateView registers the fragment as click listener
 * on the three views, and onClick dispatches by view id.
 */
package com.evravio.magicplan.ui.capture.fragments;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evravio.magicplan.R;
import com.evravio.magicplan.ui.base.BaseFragment;
import com.evravio.magicplan.ui.capture.interfaces.NewRoomCallBacks;

public class FillerOptionsFragment extends BaseFragment implements View.OnClickListener {

    private NewRoomCallBacks mListener;

    public void setListener(NewRoomCallBacks listener) {
        mListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A listener passed to setListener before attach wins. Otherwise the host must implement
        // NewRoomCallBacks, or this cast throws ClassCastException.
        if (mListener == null) {
            mListener = (NewRoomCallBacks) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_new_filler_dialog, container, false);

        root.findViewById(R.id.transparent).setOnClickListener(this);
        root.findViewById(R.id.filler_room_layout).setOnClickListener(this);
        root.findViewById(R.id.filler_wall_layout).setOnClickListener(this);

        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        logEvent("CaptureFillerOptions::Show");
    }

    @Override
    public void onDetach() {
        // Dropping the reference here also drops any listener given by setListener. A later attach
        // then falls back to the host context.
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onClick(View view) {
        // The transparent backdrop cancels, and the two layouts request a filler room or a filler
        // wall.
        if (view.getId() == R.id.transparent) {
            mListener.onCancel();
        } else if (view.getId() == R.id.filler_room_layout) {
            mListener.onNewFillerRoom();
        } else if (view.getId() == R.id.filler_wall_layout) {
            mListener.onNewFillerWall();
        }
    }
}
