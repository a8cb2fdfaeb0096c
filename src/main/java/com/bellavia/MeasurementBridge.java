/*
 * Implements the zzlk interface by handing each call to a wrapped zzfb, with no logic of its own.
 * Every method here passes its arguments unchanged and returns the delegate's result. Method names
 * differ between the two sides, so the mapping must be read method by method.
 */
package com.bellavia;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzfb;
import com.google.android.gms.measurement.internal.zzjp;
import com.google.android.gms.measurement.internal.zzjq;
import com.google.android.gms.measurement.internal.zzlk;

import java.util.List;
import java.util.Map;

public final class MeasurementBridge implements zzlk {
    public final zzfb delegate;

    public MeasurementBridge(zzfb zzfb) {
        this.delegate = zzfb;
    }

    @Override
    public final void zza(String str, String str2, Bundle bundle) {
        this.delegate.zzi(str, str2, bundle);
    }

    @Override
    public final void zzb(String str, String str2, Bundle bundle, long j) {
        // The extra long argument passes through to zzj unchanged.
        this.delegate.zzj(str, str2, bundle, j);
    }

    @Override
    public final Map zzd(String str, String str2, boolean z) {
        return this.delegate.zzC(str, str2, z);
    }

    @Override
    public final void zze(zzjp zzjpVar) {
        // The name shifts here: zze calls zzd, while zzf and zzg below call their namesakes.
        this.delegate.zzd(zzjpVar);
    }

    @Override
    public final void zzf(zzjq zzjqVar) {
        this.delegate.zzf(zzjqVar);
    }

    @Override
    public final void zzg(zzjq zzjqVar) {
        this.delegate.zzg(zzjqVar);
    }

    @Override
    public final String zzh() {
        // The four string getters map to zzA, zzB, zzy and zzx in that order, not alphabetically,
        // so reordering the calls would swap the values they return.
        return this.delegate.zzA();
    }

    @Override
    public final String zzi() {
        return this.delegate.zzB();
    }

    @Override
    public final String zzj() {
        return this.delegate.zzy();
    }

    @Override
    public final String zzk() {
        return this.delegate.zzx();
    }

    @Override
    public final long zzl() {
        return this.delegate.zzz();
    }

    @Override
    public final void zzm(String str) {
        // zzm and zzn forward to zzu and zzv respectively.
        this.delegate.zzu(str);
    }

    @Override
    public final void zzn(String str) {
        this.delegate.zzv(str);
    }

    @Override
    public final void zzo(Bundle bundle) {
        this.delegate.zzl(bundle);
    }

    @Override
    public final void zzp(String str, String str2, Bundle bundle) {
        this.delegate.zzm(str, str2, bundle);
    }

    @Override
    public final List zzq(String str, String str2) {
        return this.delegate.zzn(str, str2);
    }

    @Override
    public final int zzr(String str) {
        // zzr returns the delegate's int from zzF for the given string.
        return this.delegate.zzF(str);
    }

    @Override
    public final Object zzx(int i) {
        // zzx forwards its integer to zzJ and returns whatever object it yields.
        return this.delegate.zzJ(i);
    }
}
