/*
 * Recomputes the owning monitor's audio capabilities whenever the system reports audio devices
 * added or removed. Each callback passes the owner's context, audio attributes and routed device
 * to AudioEncodingProfiles.getCapabilities and hands the result to onCapabilitiesChanged. On
 * removal, the owner's routed device is cleared first if it is among the removed devices.
 */
package com.bellavia;

import android.content.Context;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;

import java.util.Objects;

public final class AudioDeviceListener
extends AudioDeviceCallback {
    public final AudioCapabilitiesMonitor owner;

    public AudioDeviceListener(AudioCapabilitiesMonitor owner) {
        this.owner = owner;
    }

    @Override
    public final void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
        AudioCapabilitiesMonitor owner = this.owner;
        owner.onCapabilitiesChanged(AudioEncodingProfiles.getCapabilities((Context) owner.context, (AudioAttributesHolder) owner.audioAttributes, (AudioDeviceInfo) owner.routedDevice));
    }

    @Override
    public final void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
        AudioCapabilitiesMonitor owner = this.owner;
        AudioDeviceInfo routedDevice = (AudioDeviceInfo) owner.routedDevice;
        String deviceInfo = ValidationUtils.DEVICE_INFO;
        for (AudioDeviceInfo removedDevice : removedDevices) {
            // Objects.equals also matches when both sides are null, and the loop stops at the
            // first match.
            if (Objects.equals(removedDevice, routedDevice)) {
                owner.routedDevice = null;
                break;
            }
        }
        // routedDevice is read again here, so a route that was just removed is passed as null.
        owner.onCapabilitiesChanged(AudioEncodingProfiles.getCapabilities((Context) owner.context, (AudioAttributesHolder) owner.audioAttributes, (AudioDeviceInfo) owner.routedDevice));
    }
}
