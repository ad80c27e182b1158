/*
 * Finds thermal cameras over Bluetooth, wireless and USB, connects to one, and turns its thermal
 * stream into Android bitmaps for a listener. The full connect path first makes sure the phone is
 * on the camera's Wi-Fi network. If it already is, it connects at once; if not, it waits for
 * wifiConnectionStatusListener to report CONNECTED, and either way it then calls startStream.
 * Failures in the Wi-Fi listener and in startStream go through handleFLIRError to
 * flirStatusHandler, while the connect methods throw IOException to their caller.
 */
package com.evravio.magicplan.core.flir;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import androidx.annotation.NonNull;

import com.zentetor.thermalsdk.androidsdk.image.BitmapAndroid;
import com.zentetor.thermalsdk.image.fusion.FusionMode;
import com.zentetor.thermalsdk.image.palettes.PaletteManager;
import com.zentetor.thermalsdk.live.Camera;
import com.zentetor.thermalsdk.live.CommunicationInterface;
import com.zentetor.thermalsdk.live.ConnectParameters;
import com.zentetor.thermalsdk.live.Identity;
import com.zentetor.thermalsdk.live.connectivity.ConnectionStatusListener;
import com.zentetor.thermalsdk.live.discovery.DiscoveredCamera;
import com.zentetor.thermalsdk.live.discovery.DiscoveryEventListener;
import com.zentetor.thermalsdk.live.discovery.DiscoveryFactory;
import com.zentetor.thermalsdk.live.streaming.Stream;
import com.zentetor.thermalsdk.live.streaming.ThermalStreamer;
import com.evravio.magicplan.network.WifiConnectionHelper;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.IOException;
import java.util.Objects;

public class ThermalCameraHandler {
    private static final String TAG = "CameraHandler";

    private Camera camera;
    private ThermalStreamer streamer;
    private Stream connectedStream;

    /**
     * Kept from the last full connect so that the Wi-Fi listener can start the stream once the
     * network comes up.
     */
    private StreamDataListener outsideStreadDataListener;
    private ConnectionStatusListener connectionStatusListener;

    /**
     * Read again on every frame, so the most recent startStream call decides who receives bitmaps.
     */
    private StreamDataListener streamDataListener;
    /**
     * Finishes a connect that first had to join the camera's Wi-Fi. On CONNECTED it connects using
     * the public discoveredCamera field, not the argument given to connect, and starts streaming
     * with the stored listener. Statuses other than CONNECTED and ERROR are ignored.
     */
    private WifiConnectionHelper.WifiConnectionStatus wifiConnectionStatusListener = new WifiConnectionHelper.WifiConnectionStatus() {
        @Override
        public void publishStatus(@NonNull WifiConnectionHelper.StatusInfo statusInfo) {
            switch (statusInfo.getStatus()) {
                case CONNECTED:
                    camera = new Camera();
                    try {
                        camera.connect(discoveredCamera.getIdentity(), connectionStatusListener, new ConnectParameters());
                        startStream(outsideStreadDataListener);
                    } catch (IOException e) {
                        handleFLIRError();
                    }
                    break;
                case ERROR:
                    handleFLIRError();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Read by the Wi-Fi listener to get the identity to connect to.
     */
    public DiscoveredCamera discoveredCamera = null;
    /**
     * Must be set before connecting or streaming, because handleFLIRError calls it without a null
     * check.
     */
    public FLIRStatusHandler flirStatusHandler = null;


    /**
     * Scans all three interfaces in one call and reports started as soon as the scan request
     * returns, not when a camera is found; found cameras are reported to listener.
     */
    public void startDiscovery(DiscoveryEventListener listener, DiscoveryStatus discoveryStatus) {
        DiscoveryFactory.getInstance().scan(listener, CommunicationInterface.BLUETOOTH, CommunicationInterface.FLIR_ONE_WIRELESS, CommunicationInterface.USB);
        discoveryStatus.started();
    }

    /**
     * Stops the same three interfaces that startDiscovery scans.
     */
    public void stopDiscovery(DiscoveryStatus discoveryStatus) {
        DiscoveryFactory.getInstance().stop(CommunicationInterface.BLUETOOTH, CommunicationInterface.FLIR_ONE_WIRELESS, CommunicationInterface.USB);
        discoveryStatus.stopped();
    }

    /**
     * Only connects the camera; getting images needs a separate startStream call afterwards.
     */
    public synchronized void connect(Identity identity, ConnectionStatusListener connectionStatusListener) throws IOException {
        Log.d(TAG, "connect identity: " + identity);
        camera = new Camera();
        camera.connect(identity, connectionStatusListener, new ConnectParameters());
    }

    public synchronized void connect(DiscoveredCamera discoveredCamera,
                                     ConnectionStatusListener connectionStatusListener,
                                     Context context,
                                     StreamDataListener outsideStreadDataListener) throws IOException {

        Log.d(TAG, "connect identity: " + discoveredCamera.getIdentity());

        // we cant start strem without callback so in parameter
        this.outsideStreadDataListener = outsideStreadDataListener;
        // the same, we must have connectionStatusListener
        this.connectionStatusListener = connectionStatusListener;

        // Without camera details there is no SSID to check, so in that case this method does
        // nothing.
        if (discoveredCamera.getCameraDetails() != null) {
            WifiConnectionHelper wifiConnectionHelper = new WifiConnectionHelper();
            boolean isConnected = wifiConnectionHelper.isConnectedToNetwork(context, discoveredCamera.getCameraDetails().ssid);
            if (isConnected) {
                camera = new Camera();
                camera.connect(discoveredCamera.getIdentity(), connectionStatusListener, new ConnectParameters());
                startStream(this.outsideStreadDataListener);
            } else {
                // Returns without connecting; the camera connection and the stream happen later,
                // in wifiConnectionStatusListener.
                wifiConnectionHelper.connectToWifi(context,
                        discoveredCamera.getCameraDetails().ssid,
                        discoveredCamera.getCameraDetails().password,
                        wifiConnectionStatusListener);
            }
        }
    }

    /**
     * Stops the stream if one is running, then disconnects the camera, including a camera that
     * connected but never streamed.
     */
    public synchronized void disconnect() {
        Log.d(TAG, "disconnect");
        if (camera == null) {
            return;
        }
        if (connectedStream != null && connectedStream.isStreaming()) {
            connectedStream.stop();
        }
        camera.disconnect();
        // Clearing camera makes a repeated disconnect return early and makes startStream fail its
        // connection check until a connect runs again.
        camera = null;
    }

    public synchronized void startStream(StreamDataListener outsideStreadDataListener) {
        this.streamDataListener = outsideStreadDataListener;
        if (camera == null || !camera.isConnected()) {
            SentryLogcatAdapter.e(TAG, "startStream, failed, camera was null or not connected");
            handleFLIRError();
            return;
        }
        // Only the first stream is examined; if it is not thermal, streaming is abandoned rather
        // than searching the other streams.
        connectedStream = camera.getStreams().get(0);
        if (!connectedStream.isThermal()){
            SentryLogcatAdapter.e(TAG, "startStream, failed, no thermal stream available for the camera");
            handleFLIRError();
            return;
        }

        streamer = new ThermalStreamer(connectedStream);

        // For each frame, updates the streamer, applies the first default palette and MSX fusion
        // to the thermal image, and hands the rendered image to streamDataListener as a Bitmap.
        connectedStream.start(streamIndex -> {
                streamer.update();
                streamer.withThermalImage(thermalImage -> {
                    thermalImage.setPalette(PaletteManager.getDefaultPalettes().get(0));
                    Objects.requireNonNull(thermalImage.getFusion()).setFusionMode(FusionMode.MSX);
                    BitmapAndroid bitmap = BitmapAndroid.createBitmap(streamer.getImage());

                    Bitmap returnBitmap = bitmap.getBitMap();

                    streamDataListener.images(returnBitmap);

                });
            }, flirException -> {
                SentryLogcatAdapter.e(TAG, "Streaming error: " + flirException);
                handleFLIRError();
            });
    }

    private void handleFLIRError() {
        flirStatusHandler.handleFLIRError();
    }

    public interface FLIRStatusHandler {
        void handleFLIRError();
    }



    public interface StreamDataListener {
        void images(FrameDataHolder dataHolder);

        void images(Bitmap bitmap);
    }

    public interface DiscoveryStatus {
        void started();

        public void stopped();
    }
}
