/*
 * Finds network cameras on a Wi-Fi hotspot by reading the kernel ARP table at /proc/net/arp.
 * discoverDevices resets the found-device map, records the hotspot address and arms the active
 * flag, and each later poll does the actual work: it reads the ARP table, pings new or known
 * entries, and reports cameras found or lost to the listener. The ip-to-mac map persists between
 * polls. With forced pinging, poll also sweeps the subnet with parallel ping threads so that more
 * hosts appear in the ARP table, and rereads it while they run. The volatile active flag is
 * checked throughout, so stopDiscovery cuts loops, pings and threads short.
 */
package com.zentetor.thermalsdk.androidsdk.live.discovery;

import com.zentetor.thermalsdk.live.CameraType;
import com.zentetor.thermalsdk.live.CommunicationInterface;
import com.zentetor.thermalsdk.live.Identity;
import com.zentetor.thermalsdk.live.IpSettings;
import com.zentetor.thermalsdk.live.discovery.DiscoveryEventListener;
import com.zentetor.thermalsdk.log.ThermalLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.util.HashMap;
import java.util.Map;

@Deprecated
final class WifiScannerHotspot implements WifiScannerWorkerInterface
{
    private static final String TAG = WifiScannerHotspot.class.getSimpleName();

    private static final CommunicationInterface INTERFACE_TYPE = CommunicationInterface.NETWORK;
    private static final String CAMERA_NAME_PREFIX = "FLIR ";

    /**
     * With the count below, one intervalSleep waits up to 20 × 500 ms = 10 s, rechecking the
     * active flag every 500 ms.
     */
    private static final int ARP_REFRESH_DURATION = 500;
    private static final int ARP_REFRESH_COUNT = 20;

    /**
     * Milliseconds given to InetAddress.isReachable before a host is treated as unreachable for
     * naming.
     */
    private static final int CAMERA_REACHABLE_TIMEOUT = 2000;
    private static final String FLIR_MAC_ADDRESS_EMPTY = "00:00:00:00:00:00";
    /**
     * Used as a regular expression, so each dot matches any character: any 17-character string
     * with colons in every third place passes. The ARP header line's fourth column, "type", fails
     * it and is skipped.
     */
    private static final String FLIR_MAC_ADDRESS_MASK = "..:..:..:..:..:..";
    private static final String FLIR_MAC_ADDRESS_FILTER = null;

    private static final String FILE_ARP = "/proc/net/arp";
    private static final String COMMAND_PING = "ping -c ";
    /**
     * Both the number of ping threads and the number of slices the 256 possible host ids are split
     * into.
     */
    private static final int PING_PROCESS_MAX_THREADS = 16;
    /**
     * Milliseconds between exit-value checks of a ping process; pingAll waits twice this between
     * thread starts.
     */
    private static final int PING_PROCESS_SLEEP_TIME = 100;

    private final DiscoveryEventListener mDiscoveryCallback;

    /**
     * Volatile because ping threads and the polling loops read it while stopDiscovery clears it
     * from another call.
     */
    private volatile boolean discoveryActive;

    /**
     * Maps each reported IP to the MAC it was reported with; an IP counts as known only while both
     * match.
     */
    private Map<String, String> mFoundDevices;
    private InetAddress hotspotAddress;

    private boolean forcePinging;

    /**
     * Ping threads not yet finished. Each thread decrements it once, and poll keeps rereading ARP
     * until it reaches zero.
     */
    private int mWorkingPingThreads = PING_PROCESS_MAX_THREADS;

    /**
     * Keys are host-name prefixes, matched upper-cased, mapped to the model name passed to the
     * listener.
     */
    private static final Map<String, String> CAMERA_NAME_LOOKUP = new HashMap<>();

    static
    {
        CAMERA_NAME_LOOKUP.put("XCAM", "InfraCAM");
        CAMERA_NAME_LOOKUP.put("BACX", "InfraCAM");

        CAMERA_NAME_LOOKUP.put("P640", "P6xx");
        CAMERA_NAME_LOOKUP.put("BACP", "P6xx");

        CAMERA_NAME_LOOKUP.put("BACE", "T3xx");
        CAMERA_NAME_LOOKUP.put("BACT", "T3xx");

        CAMERA_NAME_LOOKUP.put("A320", "A320");
        CAMERA_NAME_LOOKUP.put("AHCO", "A320");

        CAMERA_NAME_LOOKUP.put("ELCO", "Ixx");

        CAMERA_NAME_LOOKUP.put("GCAM", "GF3xx");
        CAMERA_NAME_LOOKUP.put("GICO", "GF3xx");

        CAMERA_NAME_LOOKUP.put("GECO", "GF3xx");

        CAMERA_NAME_LOOKUP.put("A645", "A6xx");
        CAMERA_NAME_LOOKUP.put("PACO", "A6xx");

        CAMERA_NAME_LOOKUP.put("T6X0", "T6xx");
        CAMERA_NAME_LOOKUP.put("PICO", "T6xx");

        CAMERA_NAME_LOOKUP.put("ECAM", "Exx");
        CAMERA_NAME_LOOKUP.put("ERCO", "Exx");
        CAMERA_NAME_LOOKUP.put("B2CO3", "Exx");

        CAMERA_NAME_LOOKUP.put("SART", "Air France");
        CAMERA_NAME_LOOKUP.put("SRCO", "Air France");
        CAMERA_NAME_LOOKUP.put("TCAM", "T4xx");
        CAMERA_NAME_LOOKUP.put("SLCO", "T4xx");
        CAMERA_NAME_LOOKUP.put("YLCO", "T4xx");
        CAMERA_NAME_LOOKUP.put("B2CO", "T4xx");
        CAMERA_NAME_LOOKUP.put("FXCO", "Kxx");
        CAMERA_NAME_LOOKUP.put("ZCAM", "Ex");
        CAMERA_NAME_LOOKUP.put("ASCO", "Ex");
        CAMERA_NAME_LOOKUP.put("PICO3", "T6xxqt");
        CAMERA_NAME_LOOKUP.put("TACO", "T4xxqt");
        CAMERA_NAME_LOOKUP.put("B2CO2", "T4xxqt");
        CAMERA_NAME_LOOKUP.put("NCAM", "AX8");
        CAMERA_NAME_LOOKUP.put("NECO", "AX8");
        CAMERA_NAME_LOOKUP.put("CCAM", "Cx");
        CAMERA_NAME_LOOKUP.put("CACO", "Cx");
        CAMERA_NAME_LOOKUP.put("T1KX", "T10xx");
        CAMERA_NAME_LOOKUP.put("ROCO", "T10xx");
        CAMERA_NAME_LOOKUP.put("FRCO", "Kx");
        CAMERA_NAME_LOOKUP.put("E640", "Exx640");
        CAMERA_NAME_LOOKUP.put("EVCO", "Exx640");
        CAMERA_NAME_LOOKUP.put("T5XX", "Txx640");
    }

    public WifiScannerHotspot(DiscoveryEventListener discoveryCallback)
    {
        mDiscoveryCallback = discoveryCallback;
        mWorkingPingThreads = PING_PROCESS_MAX_THREADS;
    }

    @Override
    public void discoverDevices()
    {
        discoverDevices(false);
    }

    /**
     * Arms discovery without scanning; the scan runs on the next poll. The public overload passes
     * false, so its polls do a single pinged ARP pass.
     */
    private void discoverDevices(boolean useActivePinging)
    {
        ThermalLog.d(TAG, ">> discoverDevices()");

        this.forcePinging = useActivePinging;
        discoveryActive = true;
        mFoundDevices = new HashMap<>();
        // The address is kept for pingAll, which needs its first three bytes for the subnet and
        // the last byte to skip itself.
        hotspotAddress = WifiHotspotHelper.getHotspotAddress();

        ThermalLog.d(TAG, "Hotspot address: " + hotspotAddress);
        // Without a hotspot address nothing can be scanned, so the flag is cleared and later polls
        // do nothing.
        if (hotspotAddress == null)
        {
            discoveryActive = false;
            mDiscoveryCallback.onDiscoveryError(INTERFACE_TYPE, WifiErrorCategory.createErrorCode(WifiErrorCategory.Errc.INVALID_NETWORK));
        }
        else
        {
            ThermalLog.d(TAG, "Hotspot hostAddress: " + hotspotAddress.getHostAddress());
            //Will be continued during poll
        }

        ThermalLog.d(TAG, "<< discoverDevices()");
    }

    @Override
    public void stopDiscovery()
    {
        ThermalLog.d(TAG, ">> stop()");

        discoveryActive = false;

        ThermalLog.d(TAG, "<< stop()");
    }

    @Override
    public void poll()
    {
        if (discoveryActive)
        {
            ThermalLog.d(TAG, ">> poll()");

            // Pinged pass: new entries must answer to be reported, and known entries that stop
            // answering are reported lost.
            getAvailableDevices(true);

            // The sweep only fills the ARP table; the passes that follow skip pinging, so they
            // report new entries unchecked and never report losses.
            if (forcePinging)
            {
                if (discoveryActive)
                {
                    ThermalLog.d(TAG, "Hotspot: Start ping search");
                    pingAll(hotspotAddress);
                }

                // Give some time for the ping clients to finish
                do
                {
                    // Checked before sleeping so a stop during pingAll returns without another 10
                    // s wait.
                    if (!discoveryActive)
                        break;

                    // Use this sleep time to query ARP for more entries (which it might have missed due to waiting for ping)
                    intervalSleep(ARP_REFRESH_DURATION, ARP_REFRESH_COUNT);
                    getAvailableDevices(false);
                }
                while (mWorkingPingThreads > 0);

                // Give some additional time to get any remaining ARP entries
                intervalSleep(ARP_REFRESH_DURATION, ARP_REFRESH_COUNT);
                // Runs once more after every thread has finished, because entries from the last
                // pings may appear after the final in-loop read.
                getAvailableDevices(false);
            }

            ThermalLog.d(TAG, "<< poll()");
        }
    }

    private void getAvailableDevices(boolean checkPing)
    {
        ThermalLog.d(TAG, "getAvailableDevices()");

        // Get all connections
        try (BufferedReader br = new BufferedReader(new FileReader(FILE_ARP)))
        {
            String line;

            // Check for available devices
            while (discoveryActive && ((line = br.readLine()) != null))
            {
                // /proc/net/arp columns are separated by runs of spaces; index 0 is the IP address
                // and index 3 the hardware address.
                String[] splitted = line.split(" +");

                if ((splitted.length >= 4))
                {
                    String ip = splitted[0];
                    String mac = splitted[3];

                    // Excludes the all-zero MAC, which the kernel shows for entries that never
                    // resolved.
                    if (mac.matches(FLIR_MAC_ADDRESS_MASK) && !mac.equals(FLIR_MAC_ADDRESS_EMPTY))
                    {
                        ThermalLog.d(TAG, "Connection mac: " + mac + ", ip: " + ip);

                        // Skip non-local address (like external router etc.)
                        InetAddress addr = WifiHotspotHelper.getHotspotAddress();
                        if ((addr != null) && ip.startsWith(addr.getHostAddress().substring(0, 4)))
                        {
                            // Found a device, never seen before or changing IP from last time discovery ran
                            if (!wasAlreadyFound(ip, mac))
                            {
                                if (checkPing)
                                {
                                    // Two echo requests; any nonzero result, including -1 for a
                                    // timeout, a stop or a failed start, counts as no answer.
                                    int loss = ping(ip, 2);
                                    if (loss != 0)
                                    {
                                        // found device, but not answering
                                        ThermalLog.d(TAG, "Device: " + ip + " is no longer available");
                                        // Nothing is recorded, so the entry is tried again on the
                                        // next pass.
                                        continue;
                                    }
                                }

                                IpSettings ipSettings = new IpSettings.Builder()
                                        .ipAddress(ip)
                                        .macAddress(mac)
                                        .build();
                                String model = evaluateCameraNameFromIp(ip);

                                mDiscoveryCallback.onCameraFound(new Identity(INTERFACE_TYPE, CameraType.GENERIC, model, ipSettings));
                                // Stored only after the callback, so an IP that reappears with a
                                // different MAC is reported again and its entry overwritten.
                                mFoundDevices.put(ip, mac);
                            }
                            else
                            {
                                ThermalLog.d(TAG, "Found device again: " + ip);
                                // A known device whose ping fails is reported lost; its entry
                                // is removed from mFoundDevices.
                                if (checkPing)
                                {
                                    int loss = ping(ip, 2);
                                    if (loss != 0)
                                    {
                                        // found device, but not answering
                                        ThermalLog.d(TAG, "Device: " + ip + " is no longer available");

                                        IpSettings ipSettings = new IpSettings.Builder()
                                                .ipAddress(ip)
                                                .macAddress(mac)
                                                .build();
                                        String model = evaluateCameraNameFromIp(ip);

                                        mDiscoveryCallback.onCameraLost(new Identity(INTERFACE_TYPE, CameraType.GENERIC, model, ipSettings));
                                        mFoundDevices.remove(ip);
                                    }
                                }
                            }
                        }
                        else
                        {
                            ThermalLog.d(TAG, "Skip non-local address: " + ip);
                        }
                    }
                }
            }
        }
        catch (IOException e)
        {
            ThermalLog.e(TAG, "Exception raised while getting connected devices: " + e.getMessage());
            mDiscoveryCallback.onDiscoveryError(INTERFACE_TYPE, ExceptionErrorCategory.getInstance().createErrorCode(e.getMessage()));
        }
    }

    private boolean wasAlreadyFound(String ip, String mac)
    {
        // True only when the IP is stored with an equal MAC; a null MAC matches only a stored
        // null.
        boolean found = false;
        if (!mFoundDevices.isEmpty())
        {
            if (mFoundDevices.containsKey(ip))
            {
                if (mac == null)
                {
                    if (mFoundDevices.get(ip) == null)
                    {
                        found = true;
                    }
                }
                else
                {
                    found = mac.equals(mFoundDevices.get(ip));
                }
            }
        }

        return found;
    }

    private void pingAll(InetAddress hotspotAddress)
    {
        ThermalLog.d(TAG, ">> pingAll( " + hotspotAddress + " )");

        // For an IPv4 address this is four signed bytes; the & 0xFF below turns each into 0..255.
        byte[] ipAddr = hotspotAddress.getAddress();

        if (discoveryActive)
        {
            // (address 0 is the source address, 255 is typically broadcast)
            for (int i = 0; i < PING_PROCESS_MAX_THREADS; i++)
            {
                // 256 host ids split into 16 slices: i = 0 covers 0 to 16 (stop exclusive) and i =
                // 15 covers 240 to 256; ids 0 and 255 are filtered inside the thread.
                int ipStep = 255 + 1;
                int ipPingStart = i * ipStep / PING_PROCESS_MAX_THREADS;
                int ipPingStop = (i + 1) * ipStep / PING_PROCESS_MAX_THREADS;

                if (discoveryActive)
                {
                    // Each thread pings its hosts one at a time with a single request, so a slice
                    // of up to 16 silent hosts can take about 16 × 5 s.
                    Thread pingThread = new Thread(() -> {
                        ThermalLog.d(TAG, "Starting 'ping', range: " + ipPingStart + "-" + ipPingStop);

                        for (int hostId = ipPingStart; hostId < ipPingStop; hostId++)
                        {
                            // don't ping self or invalid ping targets
                            if ((hostId > 0) && (hostId < 255) && (hostId != (ipAddr[3] & 0xFF)))
                            {
                                if (discoveryActive)
                                {
                                    // Try to connect to ping-services on the device
                                    ping((ipAddr[0] & 0xFF) + "." + (ipAddr[1] & 0xFF) + "." + (ipAddr[2] & 0xFF) + "." + hostId);
                                }
                                else
                                {
                                    break;
                                }
                            }
                        }

                        ThermalLog.d(TAG, "Finished 'ping', range: " + ipPingStart + "-" + ipPingStop);

                        // Runs on every exit path of the thread, including a stop, so poll's wait
                        // loop can end.
                        mWorkingPingThreads--;
                    });

                    pingThread.setPriority(Thread.NORM_PRIORITY);
                    pingThread.start();

                    // Staggers thread starts by 200 ms so the 16 ping processes do not all launch
                    // at once.
                    sleep(PING_PROCESS_SLEEP_TIME * 2);
                }
            }
        }

        ThermalLog.d(TAG, "<< pingAll()");
    }

    private int ping(String host)
    {
        return ping(host, 1);
    }

    /**
     * Runs the system ping command and returns its exit value, where 0 means replies came back.
     * Returns -1 if discovery is inactive, the process cannot start, or no exit value arrives
     * before the wait ends.
     */
    private int ping(String host, int count)
    {
        if (!discoveryActive)
        {
            return -1;
        }

        int retCode = -1;
        Runtime runtime = Runtime.getRuntime();

        Process pingProcess = null;
        try
        {
            pingProcess = runtime.exec(COMMAND_PING + count + " " + host);
            retCode = -1;
        }
        catch (Exception e)
        {
            ThermalLog.w(TAG, "Cannot create PING process");
            return retCode;
        }

        // Maximum number of exit value checks
        int actualPingProcessWaitTime = 50;

        try
        {
            // exitValue throws while the process is still running, so the loop polls until a value
            // arrives.
            while (retCode == -1)
            {
                try
                {
                    retCode = pingProcess.exitValue();
                }
                catch (Exception e)
                {
                    // No exit value yet
                }

                // At most 50 checks with 100 ms sleeps, about 5 s; a stop ends the wait early and
                // leaves retCode at -1.
                if (!discoveryActive || (--actualPingProcessWaitTime <= 0))
                {
                    break;
                }

                sleep(PING_PROCESS_SLEEP_TIME);
            }
        }
        catch (Exception e)
        {
            // Died for unknown reasons (socket, etc)
            ThermalLog.w(TAG, "Cannot create PING process");
        }
        finally
        {
            if (pingProcess != null)
            {
                // Destroying the process in every case keeps a ping that outlived the wait from
                // running on.
                pingProcess.destroy();
            }
        }

        return retCode;
    }

    private void sleep(int millis)
    {
        try
        {
            Thread.sleep(millis);
        }
        catch (InterruptedException e)
        {
            // Interruption is ignored
        }
    }

    /**
     * Sleeps in slices so a stop is noticed within one duration instead of after the whole total.
     */
    private void intervalSleep(int duration, int count)
    {
        // Use this sleep time to query ARP for more entries (which it might have missed due to waiting for ping)
        for (int i = 0; i < count; i++)
        {
            if (!discoveryActive)
            {
                break;
            }

            sleep(duration);
        }
    }

    /**
     * Falls back to the bare IP string when the host is unreachable or naming fails; otherwise the
     * prefix plus the acronym lookup of the reverse-resolved host name.
     */
    private String evaluateCameraNameFromIp(String ip)
    {
        String modelName = ip;

        try
        {
            ThermalLog.d(TAG, "Evaluating device name from IP=" + ip);

            InetAddress inetAddress = InetAddress.getByName(ip);

            if (inetAddress.isReachable(CAMERA_REACHABLE_TIMEOUT))
            {
                modelName = CAMERA_NAME_PREFIX + findCameraNameFromAcronym(inetAddress.getCanonicalHostName());
                ThermalLog.d(TAG, "Evaluated device name=" + modelName);
            }
            else
            {
                ThermalLog.e(TAG, "IP not reachable: " + ip);
            }
        }
        catch (IOException e)
        {
            ThermalLog.e(TAG, "Evaluating device name failed: " + e.getMessage());
        }

        return modelName;
    }

    /**
     * Picks the longest table key that prefixes the upper-cased host name: "pico3-x" matches both
     * "PICO" and "PICO3", and the 5-character "PICO3" wins because only longer keys can replace a
     * match.
     */
    private String findCameraNameFromAcronym(String canonicalHostName) throws IOException
    {
        if (canonicalHostName == null)
            throw new IOException("Unable to evaluate camera name from null");

        ThermalLog.d(TAG, "Lookup for acronym=" + canonicalHostName);

        String modelName = null;
        int matchedLength = 0;
        for (Map.Entry<String, String> entry : CAMERA_NAME_LOOKUP.entrySet())
        {
            if (entry.getKey().length() > matchedLength && canonicalHostName.toUpperCase().startsWith(entry.getKey()))
            {
                modelName = entry.getValue();
                matchedLength = entry.getKey().length();
            }
        }

        if (modelName == null)
        {
            // Without a match the first four characters are used, or the whole name when it has
            // three or fewer.
            modelName = (canonicalHostName.length() > 3) ? canonicalHostName.substring(0, 4) : canonicalHostName;
        }

        return modelName;
    }
}
