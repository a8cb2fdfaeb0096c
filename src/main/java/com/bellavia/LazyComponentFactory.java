/*
 * Returns an object from get() that is built in one of three ways, chosen by kind; arg1 and arg2
 * are cast to whatever types that way needs. Kind 0 turns an mo2 record into an msb container of
 * five read-only key sets plus the mp2 registrar, then passes the container to the record's f.
 * Kind 1 returns a new t27 made from a Context and a String. Any other kind returns a ty3 whose a
 * flag says whether data collection is on by default.
 */
package com.bellavia;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class LazyComponentFactory implements htb {

    /**
     * If a kind is paired with arguments of the wrong types, get() fails with a
     * ClassCastException.
     */
    public final int kind;

    public final Object arg1, arg2;

    public LazyComponentFactory( int badgeMode, Object acct, Object customer ) {
        this.kind = badgeMode;
        this.arg1 = acct;
        this.arg2 = customer;
    }

    @Override
    public final Object get() {
        switch ( this.kind ) {
            case 0: {
                mp2 componentRegistrar      = (mp2) arg1;
                mo2 componentRecord      = (mo2) arg2;

                hp2 f = componentRecord.f;
                msb componentContainer = new msb();

                HashSet        a     = new HashSet();
                HashSet        b     = new HashSet();
                HashSet        c     = new HashSet();
                HashSet        d     = new HashSet();
                HashSet        e     = new HashSet();

                Set<si4> dependencies = componentRecord.c;
                Set allDependencies = componentRecord.g;

                // Sort each dependency into one of five sets by its c and b values.
                for ( si4 component : dependencies ) {
                    boolean f_prime = ( component.c == 0 );
                    int            g       = component.b;
                    QualifierKey qualifierKey    = component.a;

                    // Example: c 0 with b 2 goes to d; c 0 with b 1 goes to a; c 2 goes to c
                    // whatever b is; c 1 with b 2 goes to e; c 1 with b 0 goes to b.
                    if ( f_prime ) {
                        if ( g == 2 ) {
                            d.add( qualifierKey );
                        } else {
                            a.add( qualifierKey );
                        }
                    } else if ( component.c == 2 ) {
                        c.add( qualifierKey );
                    } else {
                        if ( g == 2 ) {
                            e.add( qualifierKey );
                        } else {
                            b.add( qualifierKey );
                        }
                    }
                }

                // When g is not empty, the Tag4 key is added to set a, alongside the c 0 keys
                // whose b is not 2.
                if ( !allDependencies.isEmpty() ) {
                    a.add( QualifierKey.a( Tag4.class ) );
                }

                // Each set is wrapped read-only, so the container's sets cannot be changed through
                // it.
                componentContainer.a = Collections.unmodifiableSet( a );

                componentContainer.b = Collections.unmodifiableSet( b );

                componentContainer.c_2 = Collections.unmodifiableSet( c );

                componentContainer.d = Collections.unmodifiableSet( d );

                componentContainer.e = Collections.unmodifiableSet( e );

                componentContainer.f = componentRegistrar;

                return f.l( componentContainer );
            }

            case 1: {
                return new t27( (Context) arg1, (String) arg2 );
            }

            default: {
                FirebaseAppHolder  app = (FirebaseAppHolder )  arg1;
                Context        context = (Context)        arg2;
                // The app's e() value becomes part of the preferences file name, so each app name
                // keeps its own stored flag.
                String name = app.e();

                Tag4 tag = (Tag4) app.d.a( Tag4.class );

                ty3 config = new ty3();

                ApplicationInfo ai;
                // The flag stays true when nothing is stored and the package lookup either finds
                // no entry or throws NameNotFoundException.
                boolean                     enabled = true;
                Context ctx;
                SharedPreferences prefs;
                // An explicit value in the per-app preferences wins.
                ctx = context.createDeviceProtectedStorageContext();
                // Mode 0 opens a private file, and the device-protected context lets the read work
                // even before the user first unlocks the device.
                prefs = ctx.getSharedPreferences( "com.google.firebase.common.prefs" + ":" + name, 0 );
                if ( prefs.contains( "firebase_data_collection_default_enabled" ) ) {
                    enabled = prefs.getBoolean( "firebase_data_collection_default_enabled", true );
                } else {
                    // Fall back to the manifest meta-data; defaults to true.
                    try {
                        PackageManager pm = ctx.getPackageManager();
                        // Flag 128 tells the package manager to fill in ai.metaData. Each link in
                        // the chain is null-checked, so a missing manager, info or bundle keeps
                        // the default.
                        if ( pm != null
                                && ( ai =
                                        pm.getApplicationInfo( ctx.getPackageName(), 128 ) )
                                        != null
                                && ai.metaData != null
                                && ai.metaData.containsKey(
                                        "firebase_data_collection_default_enabled" ) ) {

                            enabled = ai.metaData.getBoolean( "firebase_data_collection_default_enabled" );
                        }
                    } catch ( PackageManager.NameNotFoundException ignored ) {
                    }
                }
                config.a = enabled;
                return config;
            }
        }
    }
}
