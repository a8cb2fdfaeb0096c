/*
 * Builds a coroutine block that asks Adobe Messaging to update propositions for the given
 * surfaces. The block suspends until a PropositionsCallback resumes it, and stores the outcome in
 * the caller's Ref holder.
 */
package com.bellavia

import com.adobe.marketing.mobile.AdobeCallback
import com.adobe.marketing.mobile.Messaging
import com.adobe.marketing.mobile.messaging.Surface
import com.bellavia.ContentRepository
import com.bellavia.core.logevent.LogEvent
import com.bellavia.core.logevent.event.AsyncEvent
import com.bellavia.core.logevent.extension.LOG_TAG
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.jvm.internal.Ref

/**
 * Nothing is fetched until the returned block runs, and result.element is set only after the
 * continuation resumes.
 */
internal fun fetchPropositionsForSurfaces(
    result: Ref.ObjectRef<Any?>,
    surfaces: List<Surface>,
    contentRepository: ContentRepository

): suspend CoroutineScope.() -> Unit = {
    result.element = suspendCancellableCoroutine { cont ->
        Messaging.updatePropositionsForSurfaces(surfaces, PropositionsCallback(LogEvent(contentRepository.LOG_TAG,LogLevel2.DEBUG,AsyncEvent.Run("Adobe getPropositionsForSurfaces")), cont, surfaces, 1) as AdobeCallback<Boolean>)
    }
}
