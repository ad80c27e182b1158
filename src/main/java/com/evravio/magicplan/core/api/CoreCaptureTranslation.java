/*
 * Supplies user-facing text for the capture screens through static native methods, so every string
 * is produced on the native side and Java only passes arguments through. Each method is declared
 * @Nonnull, an annotation that documents the contract without any runtime check here. Most calls
 * take no input; the symbol-name lookup and the three room review subtitles take one string that
 * native code works into the result. The nested CppProxy only wraps and registers a native handle
 * and adds no methods, so callers use the static methods without any instance.
 */
package com.evravio.magicplan.core.api;

import com.snapchat.djinni.NativeObjectManager;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.Nonnull;

/**
 * Translation functions for core_capture
 */

public abstract class CoreCaptureTranslation {
    /**
     * Each native method here is bound at call time against the loaded native library; if that
     * library has not been loaded, the JVM throws UnsatisfiedLinkError on the first call instead
     * of returning text.
     */
    @Nonnull
    public static native String Cancel();

    /**
     * Takes a symbol name and returns its text from native code; how a name the native side does
     * not know is handled is decided there, not in Java, though the result is still declared
     * non-null.
     */
    @Nonnull
    public static native String GetTranslatedSymbolName(
            @Nonnull String symbolName);

    @Nonnull
    public static native String ArHelpRoomShapeAutoCloseError();

    @Nonnull
    public static native String ArHelpAimOnFloor();

    @Nonnull
    public static native String ArWarningSurfaceTooCloseMessage();

    @Nonnull
    public static native String ArWarningTooDarkMessage();

    @Nonnull
    public static native String ArInstructionsDetection();

    @Nonnull
    public static native String ArInstructionsDetectionInPicture();

    @Nonnull
    public static native String ArInstructionsButtonGotIt();

    @Nonnull
    public static native String ArInstructionsSetHeight();

    @Nonnull
    public static native String ArAddingCornerMessage();

    @Nonnull
    public static native String ArInstructionAimAtCeiling();

    @Nonnull
    public static native String ArAutoHintEnabledMessage();

    @Nonnull
    public static native String ArAutoHintDisabledMessage();

    @Nonnull
    public static native String ArAutoHintObjectDisabledMessage();

    @Nonnull
    public static native String ArModeSelectionButtonAuto();

    @Nonnull
    public static native String ArModeSelectionButtonPlane();

    @Nonnull
    public static native String ArAiDrawModeRightCorner();

    @Nonnull
    public static native String ArYesImSure();

    @Nonnull
    public static native String ArExitAR();

    @Nonnull
    public static native String ArInstructionsReadyToGo();

    @Nonnull
    public static native String ArInstructionsAddWall();

    @Nonnull
    public static native String ArPhotoCaptureUpgradeSub();

    /**
     * Dictation tips and alerts come as separate title and message calls, so a caller showing one
     * of them makes two native calls and pairs the results itself.
     */
    @Nonnull
    public static native String ARDictationResultsSavedTipTitle();

    @Nonnull
    public static native String ARDictationFeatureDiscoveredTipTitle();

    @Nonnull
    public static native String ARDictationFeatureDiscoveredTipMessage();

    @Nonnull
    public static native String ARDictationPermissionDeniedAlertTitle();

    @Nonnull
    public static native String ARDictationPermissionDeniedAlertMessage();

    @Nonnull
    public static native String ArSymbolCatalogDoorCategory();

    @Nonnull
    public static native String ArSymbolCatalogWindowCategory();

    @Nonnull
    public static native String ArSymbolCatalogOutletsCategory();

    @Nonnull
    public static native String ArSymbolCatalogHeatersCategory();

    @Nonnull
    public static native String ArTapAnywhereCancel();

    @Nonnull
    public static native String PermissionOpenSettingsButton();

    /**
     * The not-supported modal's title and its two buttons are likewise separate calls; no message
     * body is exposed for it here.
     */
    @Nonnull
    public static native String AudioCaptureUserLocalNotSupportedConfirmationModalTitle();

    @Nonnull
    public static native String AudioCaptureUserLocalNotSupportedConfirmationModalCancelButton();

    @Nonnull
    public static native String AudioCaptureUserLocalNotSupportedConfirmationModalRecordAnywayButton();

    @Nonnull
    public static native String RoomPlanRoomReviewTitle();

    /**
     * One of only three room review texts that take the room name; the caller passes the name and
     * native code builds the full subtitle around it, so Java does no formatting.
     */
    @Nonnull
    public static native String RoomPlanRoomReviewSubTitle(@Nonnull String roomName);

    @Nonnull
    public static native String RoomPlanRoomReviewSubtitleSuggested(@Nonnull String roomName);

    @Nonnull
    public static native String RoomPlanRoomReviewSubtitleNotClosed(@Nonnull String roomName);

    @Nonnull
    public static native String RoomPlanRoomReviewTitleNotClosed();

    @Nonnull
    public static native String RoomPlanRoomReviewTitleSuggested();

    @Nonnull
    public static native String RoomPlanRoomReviewConfirmAnyway();

    @Nonnull
    public static native String RoomPlanRoomReviewConfirm();

    @Nonnull
    public static native String RoomPlanRoomReviewDiscard();

    @Nonnull
    public static native String RoomPlanRoomReviewScreenTitle();

    @Nonnull
    public static native String RoomPlanRoomReviewIncompleteTitle();

    @Nonnull
    public static native String RoomPlanRoomReviewIncompleteConfirm();

    @Nonnull
    public static native String RoomPlanRoomReviewIncompleteCancel();

    @Nonnull
    public static native String RoomPlanGuidanceOpenFloorPlan();

    @Nonnull
    public static native String RoomPlanGuidanceClosedShape();

    @Nonnull
    public static native String RoomPlanGuidanceLargeRoom();

    @Nonnull
    public static native String RoomPlanGuidancePauseSessionBetweenRooms();

    @Nonnull
    public static native String RoomPlanGuidanceTurnOnLight();

    @Nonnull
    public static native String RoomPlanGuidanceTitle();

    @Nonnull
    public static native String RoomPlanTooltipStartScan();

    @Nonnull
    public static native String RoomPlanTooltipScanning();

    @Nonnull
    public static native String RoomPlanTooltipProcessing();

    @Nonnull
    public static native String RoomPlanTooltipPhotoSaved();

    @Nonnull
    public static native String RoomPlanTooltipPhotoNotAvailable();

    @Nonnull
    public static native String RoomPlanTooltipScanAnotherRoom();

    @Nonnull
    public static native String RoomPlanCameraFeedRecordingFeatureDiscoveryAlertTitle();

    @Nonnull
    public static native String RoomPlanCameraFeedRecordingFeatureDiscoveryAlertMessage();

    @Nonnull
    public static native String RoomPlanCameraFeedRecordingFeatureDiscoveryAlertSaveVideos();

    @Nonnull
    public static native String RoomPlanCameraFeedRecordingFeatureDiscoveryAlertDiscardVideos();

    @Nonnull
    public static native String RoomPlanInformationWorldTracking();

    @Nonnull
    public static native String RoomPlanInformationWorldTrackingRecover();

    @Nonnull
    public static native String RoomPlanInformationDeviceTooHot();

    @Nonnull
    public static native String RoomPlanInformationExceededSceneSizeLimit();

    @Nonnull
    public static native String RoomPlanInformationRoomPlanSDKInternalError();

    @Nonnull
    public static native String RoomPlanRoomDiscardTitle();

    @Nonnull
    public static native String RoomPlanRoomDiscardSubTitle();

    @Nonnull
    public static native String RoomPlanRoomDiscardCancel();

    @Nonnull
    public static native String RoomPlanRoomDiscardDiscard();

    @Nonnull
    public static native String RoomPlanExitButtonTitle();

    @Nonnull
    public static native String RoomPlanOnFloorCapturedSuccessEditorUndoToolip();

    @Nonnull
    public static native String RoomPlanStartupWaitingScreenMessage();

    @Nonnull
    public static native String RoomPlanExcludeObjectScreenAppliancesTitle();

    @Nonnull
    public static native String RoomPlanExcludeObjectScreenAppliancesSubTitle();

    @Nonnull
    public static native String RoomPlanExcludeObjectScreenSanitaryTitle();

    @Nonnull
    public static native String RoomPlanExcludeObjectScreenSanitarySubTitle();

    @Nonnull
    public static native String RoomPlanExcludeObjectScreenFurnitureTitle();

    @Nonnull
    public static native String RoomPlanExcludeObjectScreenFurnitureSubTitle();

    @Nonnull
    public static native String RoomPlanExcludeObjectScreenDollhouseTitle();

    @Nonnull
    public static native String RoomPlanExcludeObjectScreenSessionReplayTitle();

    @Nonnull
    public static native String RoomPlanExcludeObjectScreenSessionReplayFooter();

    @Nonnull
    public static native String RoomPlanExcludeObjectScreenSessionReplayButtonLabel();

    @Nonnull
    public static native String RoomPlanExcludeObjectScreenDollhouseButtonLabel();

    @Nonnull
    public static native String RoomPlanExcludeObjectScreenGenerateFloorPlanTitle();

    @Nonnull
    public static native String RoomPlanExcludeObjectScreenRememberChoices();

    @Nonnull
    public static native String RoomPlanExcludeObjectScreenIncludeObjectsTitle();

    @Nonnull
    public static native String RoomPlanExcludeObjectScreenNavigationTitle();

    /**
     * Holds a native handle for this class; with no overriding methods it adds no behaviour beyond
     * tying the handle's lifetime to the Java object.
     */
    public static final class CppProxy extends CoreCaptureTranslation
    {
        /**
         * Handle to the native object, fixed at construction and never zero once the constructor
         * returns.
         */
        private final long nativeRef;
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so Java code outside this class cannot create proxies; native code can still
         * construct one through JNI, which ignores access modifiers.
         */
        private CppProxy(long nativeRef)
        {
            // Zero is rejected before anything else: for nativeRef 0 the RuntimeException leaves
            // the field unset and nothing is registered, so no live proxy ever carries a zero
            // handle.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
            // Registration comes last so only a checked, stored handle is handed to
            // NativeObjectManager, which uses it to release the native object once this proxy is
            // no longer reachable.
            NativeObjectManager.register(this, nativeRef);
        }

        /**
         * Static release entry point that takes the raw handle rather than a proxy, so it can be
         * called without a live proxy instance.
         */
        public static native void nativeDestroy(long nativeRef);
    }
}
