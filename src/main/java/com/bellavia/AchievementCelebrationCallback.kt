/*
 * Routes updates for the achievement celebration dialog through one callback class, with the
 * constructor's branch number picking the handler. Branch 0 hands a new achievement list to the
 * pager adapter, 1 rebuilds the medallion views inside the binding's animator, 2 switches which
 * medallion is shown, and any other number shares one achievement. Each branch casts the incoming
 * value to the type it expects, so a value of another type throws ClassCastException. Branches 1
 * and 2 work on the same animator, whose child indices come from the list order set in branch 1.
 */
package com.bellavia

import android.content.Intent
import android.view.ViewGroup
import com.bellavia.data.network.model.rewardsexchange.Achievement
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.extras.celebration.AchievementCelebrationDialogFragment
import com.bellavia.ordering.ui.view.PointsMedallionView

// Observer shared by the celebration dialog; branch selects which update it performs.
class AchievementCelebrationCallback(
    val fragment: AchievementCelebrationDialogFragment,
    val branch: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (branch) {
            0 -> {
                val achievements = value as List<Achievement>
                // The adapter is read from the fragment on each call and replaced as a whole list,
                // so notifyDataSetChanged is needed for every page to redraw.
                val adapter = fragment.adapter.value as AchievementCelebrationPagerAdapter
                adapter.achievements = achievements
                adapter.notifyDataSetChanged()
            }
            1 -> {
                val achievements = value as List<*>
                val binding = fragment.binding as PagerLayoutBinding
                val animator = binding.animator
                // Clearing first keeps the animator's children in step with the new list; without
                // it a second delivery would append a duplicate set and shift the indices branch 2
                // uses.
                animator.removeAllViews()
                achievements.forEachIndexed { index, item ->
                    val achievement = item as Achievement
                    val context = fragment.requireContext()
                    val view = PointsMedallionView(context, null)
                    view.setAchievement(achievement)
                    view.setMedallionSize(MedallionSize.CELEBRATION)
                    // Each view goes in at its list position with WRAP_CONTENT (-2) width and
                    // height, so child i shows achievement i.
                    animator.addView(view, index, ViewGroup.LayoutParams(-2, -2))
                }
            }
            2 -> {
                val displayedChild = value as Int
                val binding = fragment.binding as PagerLayoutBinding
                val animator = binding.animator
                // The value is a child index into the views added by branch 1.
                animator.setDisplayedChild(displayedChild)
            }
            else -> {
                val achievement = value as Achievement
                val title = fragment.requireContext().getResources().getString(R.string.extras_share_title)
                val mediaUri = achievement.mediaUri
                // Without a media URI the share goes out at once as text only: a share intent from
                // the title and share text, wrapped in a chooser with no title, is emitted on the
                // view model's intentEvents.
                if (mediaUri == null) {
                    val viewModel = fragment.getViewModel()
                    val shareText = achievement.shareText
                    val intentEvents = viewModel.intentEvents
                    val chooser = Intent.createChooser(ComposeModifiers.createShareIntent(title, shareText, null), null)
                    intentEvents.emit(chooser)
                } else {
                    // Load the image first, then share it together with the text.
                    val context = fragment.requireContext()
                    // The listener receives a DispatchLambda2 carrying the fragment, title and
                    // achievement with branch 1, so the step after loading has what it needs to
                    // build the share.
                    val requestBuilder = com.bumptech.glide.a.b(context).c(context).c(mediaUri).y(
                        ImageLoadListener(context, DispatchLambda2(fragment, title, achievement, 1)))
                    val target = GlideTarget()
                    requestBuilder.D(target, target, requestBuilder, ColorResolver.DEFAULT)
                }
            }
        }
    }
}
