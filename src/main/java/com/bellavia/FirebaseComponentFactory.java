/*
 * Component factory for Firebase registrations, where one class serves four of them and kind picks
 * which object transform builds from the container. Every branch uses the qualifier key. In the
 * remote-config branch it names the Executor dependency, and the other branches pass it to their
 * registrar helper.
 */
package com.bellavia;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.util.concurrent.Executor;

public final class FirebaseComponentFactory implements Transformer {
    public final int kind;
    public final QualifierKey qualifier;

    public FirebaseComponentFactory(QualifierKey qualifierKey, int i) {
        this.kind = i;
        this.qualifier = qualifierKey;
    }

    @Override
    public final Object transform(ComponentContainer componentContainer) {
        switch (this.kind) {
            case 0:
                // Builds the remote-config component from the app Context, the Firebase app
                // options, a provider for PlatformUtils, a deferred EventPublisher and the
                // Executor bound under qualifier.
                return new RemoteConfigComponent((Context) componentContainer.get(Context.class), ((FirebaseAppHolder) componentContainer.get(FirebaseAppHolder.class)).getOptions(), componentContainer.getProvider(QualifierKey.of(PlatformUtils.class)), componentContainer.getDeferred(EventPublisher.class), (Executor) componentContainer.get(this.qualifier));
            case 1:
                return FirebaseMessagingRegistrar.a(this.qualifier, componentContainer);
            case 2:
                return FirebasePerfRegistrar.b(this.qualifier, componentContainer);
            // Any kind other than 0, 1 or 2 falls through to the remote-config registrar helper.
            default:
                return RemoteConfigRegistrar.a(this.qualifier, componentContainer);
        }
    }
}
