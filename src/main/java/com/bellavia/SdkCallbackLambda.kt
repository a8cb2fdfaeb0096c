/*
 * Implements one two-argument function whose invoke branches on kind. Kinds 0 and 1 hand the three
 * captured values and a Composer to LocalDensity.provide, and kind 2 hands them to
 * MenuLookup.layout. Kind 3 handles a list of sites together with an SdkError, and any other kind
 * records a config sync. The captured values are cast only inside invoke, so a kind paired with
 * the wrong captures fails there with ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.runtime.internal.ComposableLambda as ComposableContent3
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.node.Owner
import androidx.compose.ui.platform.AndroidComposeView
import com.radiusnetworks.flybuy.sdk.data.app.SdkConfig
import com.radiusnetworks.flybuy.sdk.data.common.SdkError
import com.radiusnetworks.flybuy.sdk.data.room.domain.Site
import com.radiusnetworks.flybuy.sdk.notify.NotificationInfo
import com.radiusnetworks.flybuy.sdk.notify.NotifyManager
import com.radiusnetworks.flybuy.sdk.sync.SyncWorker
import com.radiusnetworks.flybuy.sdk.util.setLastConfigSyncTime
import java.time.Clock
import java.time.Instant
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

// Shared two-argument lambda body; [kind] selects which captured call runs.
public class SdkCallbackLambda(
  @JvmField val first: Any?,
  @JvmField val second: Any?,
  @JvmField val third: Any?,
  @JvmField val kind: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
  // The fourth argument is not used.
  public constructor(first: Any?, second: Any?, third: Any?, flags: Int, kind: Int) : this(
      first, second, third, kind)

  /**
   * Reorders its arguments into first = manager, second = info and third = onComplete, with kind
   * 3, matching the casts in branch 3.
   */
  public constructor(
    onComplete: Function2<*, *, *>,
    manager: NotifyManager,
    info: NotificationInfo
  ) : this(manager, info, onComplete, 3)

  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(p0: Any?, p1: Any?) {
    when (this.kind) {
      0 -> {
        val composer = p0 as Composer
        val changed = (p1 as Number).toInt()
        // Provides unless the low two bits of changed equal 2 and the composer is skipping. For
        // example, changed 2 while skipping jumps to the group end, while changed 3 always
        // provides.
        if (((changed and 3) != 2 || !composer.skipping)) {
          LocalDensity.provide(first as AndroidComposeView,
              second as OwnerServices,
              third as Function2<*, *, *>,
              composer, 0)
        } else {
          composer.skipToGroupEnd()
        }
      }

      1 -> {
        val composer = p0 as Composer
        (p1 as Number).toInt()
        // The incoming flags in p1 are cast but ignored; updateChangedFlags(1) is passed instead.
        LocalDensity.provide(first as Owner,
            second as OwnerServices,
            third as Function2<*, *, *>,
            composer, updateChangedFlags(1))
      }

      2 -> {
        val composer = p0 as Composer
        (p1 as Number).toInt()
        MenuLookup.layout(first as Modifier,
            second as ComposableContent3,
            third as MeasurePolicy,
            composer, updateChangedFlags(49))
      }
      3 -> {
        val onComplete = third as Function2<Any?, Any?, Unit>
        val sites = p0 as List<Site>?
        val error = p1 as SdkError?
        when {
          // An error takes precedence and is passed along with the sites as received. With no
          // error and no sites, both arguments are null. Otherwise notifications are created, and
          // FlyBuyCallbackLambda is given the sites and onComplete.
          error != null -> onComplete.invoke(sites, error)
          sites == null -> onComplete.invoke(sites, null)
          else -> (first as NotifyManager).createForSites(sites,
                  second as NotificationInfo,
                  FlyBuyCallbackLambda(sites, onComplete))
        }
      }
      else -> {
        // The flag is true exactly when an error arrived, and the sync time is stamped from the
        // captured Clock in either case. The config argument is never read.
        val config = p0 as SdkConfig?
        val error = p1 as SdkError?
        (first as Ref.BooleanRef).element = error != null
        (second as SyncWorker).g.setLastConfigSyncTime(
            Instant.now(third as Clock).toEpochMilli())
      }
    }
  }
}
