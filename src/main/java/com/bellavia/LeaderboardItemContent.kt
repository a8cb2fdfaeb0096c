/*
 * Supplies two Compose content lambdas for the leaderboard landing page as one `Function3`, chosen
 * by `id`. Both follow the Compose convention of reading a `Composer` and change bits from the
 * second and third arguments, and skip when nothing changed and the composer allows skipping. Id 0
 * renders a padded action that is remembered per fragment instance. The other id writes the
 * measured header height into the fragment view model's UI state, then emits a spacer of that
 * height only when it is positive.
 */
package com.bellavia

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.bellavia.ordering.ui.fragment.leaderboards.landing.LeaderboardLandingPageFragment

public class LeaderboardItemContent(
   @JvmField public val fragment: LeaderboardLandingPageFragment,
   @JvmField public val id: Int
) : Function3<Any?, Any?, Any?, Any?> {
   public override operator fun invoke(first: Any?, second: Any?, third: Any?): Any? {
      val id = this.id
      val base: Modifier.Companion = Modifier
      val unchangedFlag = 2
      val fragment = this.fragment
      when (id) {
         0 -> {
            val composer = second as Composer
            val changed = third as Int
            // Recomposes unless the masked bits equal 16 and the composer can skip. Example:
            // `changed` = 0x10 with skipping true means it skips; `changed` = 0x11 means it
            // renders.
            if (((changed and 0x11) != 16 || !composer.skipping)) {
               val modifier: Modifier = ViewUtils2.padded(base, 20, 16)
               val instanceChanged = composer.changedInstance(fragment)
               var remembered: Any? = composer.rememberedValue()
               // Rebuilds the click action when a different fragment instance arrives or nothing
               // is stored yet. Otherwise the remembered action is reused.
               if (instanceChanged || remembered === Composer.Empty) {
                  remembered = LeaderboardViewModelAction(fragment, 2)
                  composer.updateRememberedValue(remembered)
               }
               OrderActions.render(6, composer, modifier, remembered as Function0<Unit>)
            } else {
               composer.skipToGroupEnd()
            }
            return Unit
         }

         else -> {
            val header = first as HeaderMeasurement
            val composer = second as Composer
            var changed = third as Int
            val height = header.height
            // When the caller did not report the header's change state, this derives it: 4 if the
            // composer sees `header` as changed, else 2.
            if ((changed and 6) == 0) {
               changed = changed or if (composer.changed(header)) 4 else unchangedFlag
            }
            if (((changed and 0x13) != 18 || !composer.skipping)) {
               val viewModel = fragment.viewModel
               val headerHeight = header.height
               val state = viewModel.uiState
               // Atomically store the measured header height in the UI state
               while (true) {
                  val value = state.value
                  // Copies only `headerHeight`, so concurrent updates to other state fields are
                  // retried over rather than lost.
                  if (state.compareAndSet(value, (value as LeaderboardUiState).copy(headerHeight = headerHeight))) {
                     break
                  }
               }
               if (height > 0.0F) {
                  // The two branches use different group keys, so the composer keeps the spacer
                  // and the empty group apart when the height crosses zero.
                  composer.startReplaceGroup(-579297431)
                  ActionFactory.spacer(ComposeHost.withInsets(base, header.insets), height, composer, 0)
                  composer.endReplaceGroup()
               } else {
                  composer.startReplaceGroup(-579054298)
                  composer.endReplaceGroup()
               }
            } else {
               composer.skipToGroupEnd()
            }
            return Unit
         }
      }
   }
}
