/*
 * Contract for something that attaches to a Datadog SdkCore with a Context and later detaches.
 */
package com.bellavia;

import android.content.Context;

import com.datadog.android.api.SdkCore;

public interface ScreenAttachment {

    void attachTo(SdkCore core, Context context);

    void detachFrom(Context context);
}
