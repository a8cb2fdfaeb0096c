/*
 * Suspend lambda shared by two MainActivity Boolean observers and picked by tag: tag 0 chooses
 * between leaving NoNetworkFragment, setting a fragment result and navigating with
 * NoNetworkNavigation, while any other tag shows or hides the progress bar. create copies the
 * Boolean into a new instance with the same tag, and invoke runs that copy at once, so each value
 * is handled by its own instance.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import android.view.View
import androidx.core.os.bundleOf
import com.bellavia.ordering.ChipotleApplication
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.activity.main.MainActivity
import com.bellavia.ordering.ui.base.BaseActivity
import com.bellavia.ordering.ui.fragment.nonetwork.NoNetworkFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class MainActivityLambda(
    val mainActivity: MainActivity, completion: Continuation<Any?>?, val tag: Int
) : SuspendLambda(
    2,
    completion
), Function2<Any?, Any?, Any?> {
    var enabled: Boolean = false

    override fun create(`value`: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (tag) {
            0 -> {
                MainActivityLambda(mainActivity, completion as Continuation<Any?>, 0).apply {
                    enabled = value as Boolean
                }
            }
            else -> {
                // Any tag other than 0 becomes 1 in the copy.
                MainActivityLambda(mainActivity, completion as Continuation<Any?>, 1).apply {
                    enabled = value as Boolean
                }
            }
        }
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return when (tag) {
            0 -> (create(
                value as Boolean,
                completion as Continuation<Any?>
            ) as MainActivityLambda).invokeSuspend(
                Result.success(Unit)
            )
            else -> (create(
                value as Boolean,
                completion as Continuation<Any?>
            ) as MainActivityLambda).invokeSuspend(
                Result.success(Unit)
            )
        }
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (tag) {
            0 -> {
                val show = enabled
                // Rethrows a failed Result before any UI work is done.
                result.getOrThrow()
                if (show) {
                    // The activity comes from the application object, not from mainActivity; if
                    // either cast fails, currentFragment is null and the else branch runs.
                    val hostActivity = (mainActivity.applicationContext as? ChipotleApplication)?.currentActivity() as? BaseActivity
                    // The last child of the nav host's child fragment manager, that is, the most
                    // recently added fragment.
                    val currentFragment = hostActivity?.supportFragmentManager?.findFragmentById(R.id.fg_nav_host_fragment)?.childFragmentManager?.fragments?.lastOrNull()
                    if (currentFragment is NoNetworkFragment) {
                        EventBus.post(mainActivity.viewModel, NoNetworkExit())
                    }
                    else {
                        // When NoNetworkFragment is not on top, result_key_finish_on_resume = true
                        // is left under request_key_no_network for any listener registered for
                        // that key.
                        mainActivity.supportFragmentManager.setFragmentResult(
                            "request_key_no_network",
                            bundleOf(
                                "result_key_finish_on_resume" to true
                            )
                        )
                    }
                }
                else {
                    // Clearing first means a finish flag left by an earlier true value is not
                    // delivered after navigating.
                    mainActivity.supportFragmentManager.clearFragmentResult("request_key_no_network")
                    EventBus.navigate(mainActivity.viewModel, NoNetworkNavigation())
                }
            }
            else -> {
                val show = enabled
                result.getOrThrow()
                val binding = mainActivity.binding as ActivityMainBinding
                // GONE rather than INVISIBLE, so the progress bar frees its space while hidden.
                binding.pvProgress.visibility = if (show) View.VISIBLE else View.GONE
            }
        }
        return Unit
    }
}
