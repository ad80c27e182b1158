/*
 * Shows the new-room overlay and forwards the user's choice (draw, draw over, capture, fill, land
 * survey or cancel) to a NewRoomCallBacks listener. Fragment arguments choose the optional rows.
 * Fill and draw-over flags are read in onCreate and applied when the view is inflated. The
 * land-survey flag is read in onViewCreated, after ButterKnife has bound landSurveyLayout. The
 * capture row is greyed out when the device cannot capture, and taps on it are then ignored. The
 * listener is injected or taken from the host, and it is cleared on detach.
 */
package com.evravio.magicplan.ui.capture.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evravio.magicplan.R;
import com.evravio.magicplan.core.capture.SupportedHardware;
import com.evravio.magicplan.ui.base.BaseFragment;
import com.evravio.magicplan.ui.capture.interfaces.NewRoomCallBacks;
import com.evravio.magicplan.util.DisplayInfoUtil;

public class NewRoomOptionsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Argument keys read as booleans. A missing key reads as false, so that row stays hidden.
     */
    public static final String EXTRA_SHOW_FILL_ROOM_OPTION = "show_fill";
    public static final String EXTRA_SHOW_DRAW_OVER_ROOM_OPTION = "show_draw_over";
    public static final String EXTRA_SHOW_LAND_SURVEY = "show_land_survey";
    @Nullable
    private NewRoomCallBacks mListener;

    /**
     * Both default to false when the fragment has no arguments at all.
     */
    private boolean showFill = false;
    private boolean mShowDrawOverButton = false;

    @BindView(R.id.landSurveyLayout)
    View landSurveyLayout;

    public void setListener(NewRoomCallBacks listener) {
        mListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // An injected listener is kept. Otherwise the host is used only if it implements the
        // callbacks.
        if (mListener == null) {
            if (context instanceof NewRoomCallBacks) {
                mListener = (NewRoomCallBacks) context;
            } else {
                // With no usable listener, the fragment asks the activity to go back after 64 ms
                // rather than show buttons that do nothing. The getActivity check skips this if
                // the fragment has been detached by then.
                new Handler().postDelayed(() -> {
                    if (getActivity() != null) {
                        getActivity().runOnUiThread(() -> getActivity().onBackPressed());
                    }
                }, 64);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            showFill = args.getBoolean(EXTRA_SHOW_FILL_ROOM_OPTION);
            mShowDrawOverButton = args.getBoolean(EXTRA_SHOW_DRAW_OVER_ROOM_OPTION);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_new_room_dialog, container, false);

        // showFill and mShowDrawOverButton are already set by onCreate, which runs before
        // onCreateView.
        root.findViewById(R.id.fill_layout).setVisibility(showFill ? View.VISIBLE : View.GONE);
        root.findViewById(R.id.draw_over_layout).setVisibility(mShowDrawOverButton ? View.VISIBLE : View.GONE);
        LinearLayout capture_layout = root.findViewById(R.id.capture_layout);
        TextView captureWarning = root.findViewById(R.id.capture_warning);
        TextView captureHeader = root.findViewById(R.id.capture_header);
        TextView captureText = root.findViewById(R.id.capture_text);
        ImageView captureImage = root.findViewById(R.id.capture_image_view);
        // When capture is unsupported, the warning is shown, the icon and texts are tinted grey_50
        // and the background turns white. The row stays clickable, but onClick checks support
        // again.
        if (!isCaptureSupported()) {
            captureWarning.setVisibility(View.VISIBLE);
            captureImage.setColorFilter(ContextCompat.getColor(getParentActivity(), R.color.grey_50));
            captureHeader.setTextColor(ContextCompat.getColor(getParentActivity(), R.color.grey_50));
            captureText.setTextColor(ContextCompat.getColor(getParentActivity(), R.color.grey_50));
            capture_layout.setBackgroundColor(getResources().getColor(R.color.white));
        }

        capture_layout.setOnClickListener(this);
        root.findViewById(R.id.draw_layout).setOnClickListener(this);
        root.findViewById(R.id.transparent).setOnClickListener(this);
        root.findViewById(R.id.fill_layout).setOnClickListener(this);
        root.findViewById(R.id.draw_over_layout).setOnClickListener(this);

        return root;
    }

    /**
     * False when there is no parent activity. Otherwise true if the device is ARCore-compatible,
     * or if its hardware status is anything other than CantBeSupported, so partial support also
     * counts.
     */
    private boolean isCaptureSupported() {
        return getParentActivity() != null &&
                (DisplayInfoUtil.isARCoreCompatible(getContext())
                        || SupportedHardware.doesDeviceSupportCapture(getParentActivity()) != SupportedHardware.CaptureSupportStatus.CantBeSupported);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before landSurveyLayout is used below, because that field is filled only by the
        // binding.
        ButterKnife.bind(this, view);
        logEvent("CaptureNewRoomOptions::Show");
        Bundle args = getArguments();
        // The land-survey row is only ever made visible here, and only when the flag is explicitly
        // true.
        if ((args != null) && args.getBoolean(EXTRA_SHOW_LAND_SURVEY, false)) {
            landSurveyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    @Override
    public void onClick(View view) {
        // Every tap in the switch is ignored while no listener is set, such as after detach or
        // when the host lacks the callbacks.
        if (mListener != null) {
            switch (view.getId()) {
                case R.id.draw_layout:
                    mListener.onDrawNewRoomRequest();
                    break;
                case R.id.draw_over_layout:
                    mListener.onDrawOverNewRoomRequest();
                    break;
                case R.id.capture_layout:
                    // Checked again on tap, so the greyed-out capture row does nothing.
                    if (isCaptureSupported()) {
                        mListener.onCaptureNewRoomRequest();
                    }
                    break;
                case R.id.transparent:
                    mListener.onCancel();
                    break;
                case R.id.fill_layout:
                    mListener.onFillNewRoomRequest();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Land survey is wired through ButterKnife rather than the onClick switch, so its taps pass
     * through the binding's debouncing listener.
     */
    @OnClick(R.id.landSurveyLayout)
    void onLandSurveyClick() {
        if (mListener != null) mListener.onNewLandSurveyClick();
    }
}
