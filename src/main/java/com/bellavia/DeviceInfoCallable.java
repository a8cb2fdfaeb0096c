/*
 * Reads one piece of network information from the device, chosen by the kind given at
 * construction. Kind 0 reads the wlan0 hardware address, kind 1 reads the connected Wi-Fi SSID,
 * and any other value lists every network interface with its up state. Each call to get reads
 * fresh values from the system, since nothing is stored between calls. Kinds 0 and 1 return a
 * String or null, while the default returns a list that may be empty.
 */
package com.bellavia;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import io.seon.androidsdk.service.DeviceInfoService;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;

public final class DeviceInfoCallable implements ThrowingSupplier {
    public final DeviceInfoService collector;
    /**
     * Selects the branch of get and never changes after construction.
     */
    public final int kind;

    public DeviceInfoCallable(DeviceInfoService service, int i) {
        this.kind = i;
        this.collector = service;
    }

    @Override // com.bellavia.ThrowingSupplier
    public final Object get() {
        int kind = this.kind;
        String result = null;
        DeviceInfoService collector = this.collector;
        switch (kind) {
            case 0:
                {
                    // Hardware address of the wlan0 interface, as colon-separated hex bytes
                    try {
                        // The first interface whose name matches wlan0, ignoring case, decides the
                        // result; if there is none the loop ends and null is returned.
                        for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                            if (!networkInterface.getName().equalsIgnoreCase("wlan0")) {
                                continue;
                            }
                            byte[] hardwareAddress = networkInterface.getHardwareAddress();
                            if (hardwareAddress == null) {
                                // A wlan0 with no readable hardware address yields null rather
                                // than an empty string.
                                return result;
                            }
                            StringBuilder builder = new StringBuilder();
                            int length = hardwareAddress.length;
                            for (int index = 0; index < length; index++) {
                                // Each byte becomes two uppercase hex digits and a colon; negative
                                // bytes print unsigned, so bytes 0x0A and -1 give "0A:FF:".
                                builder.append(String.format("%02X:", hardwareAddress[index]));
                            }
                            // Drops the trailing colon, turning "0A:FF:" into "0A:FF"; the length
                            // check stops an empty address from making deleteCharAt throw.
                            if (builder.length() > 0) {
                                builder.deleteCharAt(builder.length() - 1);
                            }
                            return builder.toString();
                        }
                    } catch (Exception e) {
                        // Enumeration failures are logged with the argument 6 and fall through to
                        // return null.
                        DeviceInfoService.logger.log(e, 6);
                    }
                    return result;
                }
            case 1:
                {
                    // SSID of the connected Wi-Fi network, if the permission is granted
                    WifiManager wifiManager = (WifiManager) collector.context.getApplicationContext().getSystemService("wifi");
                    // Without ACCESS_WIFI_STATE the connection info is never read and null is
                    // returned.
                    if (DevicePermissions.isGranted(collector.context, "android.permission.ACCESS_WIFI_STATE")) {
                        WifiInfo connectionInfo;
                        if (wifiManager != null) {
                            connectionInfo = wifiManager.getConnectionInfo();
                        } else {
                            connectionInfo = null;
                        }
                        if (connectionInfo != null) {
                            String ssid = connectionInfo.getSSID();
                            // Any SSID containing "unknown" in any letter case is dropped,
                            // including a real network name with that word in it.
                            if (ssid != null && !ssid.toLowerCase().contains("unknown")) {
                                // Quotes are stripped, so "\"Home\"" becomes Home; a result of
                                // exactly "0x" is still treated as no SSID.
                                String unquoted = ssid.replace("\"", "");
                                if (!unquoted.equals("0x")) {
                                    result = unquoted;
                                }
                            }
                        }
                    }
                    return result;
                }
            default:
                {
                    // Every network interface as "displayName:up"
                    ArrayList list = new ArrayList<>();
                    try {
                        for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                            String displayName = networkInterface.getDisplayName();
                            // The up state is written as 1 or 0, giving entries like "wlan0:1".
                            int up = networkInterface.isUp() ? 1 : 0;
                            list.add(displayName + ":" + up);
                        }
                    } catch (Exception e) {
                    }
                    // If enumeration or isUp throws, the entries gathered before the failure are
                    // still returned, possibly none.
                    return list;
                }
        }
    }
}
