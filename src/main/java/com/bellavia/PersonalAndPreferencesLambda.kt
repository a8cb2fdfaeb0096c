/*
 * Applies values emitted for the personal and preferences screen to its fragment. One suspend
 * lambda class serves six handlers, and id picks the handler. invoke builds a fresh instance
 * through create, which carries the fragment and id over and stores the emitted value in result.
 * It then runs invokeSuspend on that instance at once. No branch suspends, so each call finishes
 * in one pass and returns Unit. Branch 3, branch 4 and the default branch replace Compose content
 * in the fragment's binding, so binding must be non-null by the time a value arrives.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package com.bellavia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.bellavia.data.network.model.customer.Profile
import com.bellavia.ordering.ui.fragment.personal.PersonalAndPreferencesFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import com.bellavia.PersonalFormContent
import com.bellavia.LegalSectionsContent
import com.bellavia.AccountDeletionComposables

class PersonalAndPreferencesLambda(continuation: Continuation<Any?>?, val fragment: PersonalAndPreferencesFragment, val id: Int) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {
    /**
     * The emitted value, set by create on the instance whose invokeSuspend later reads it.
     */
    var result: Any? = null
    override fun create(value: Any?, continuation: Continuation<*>): Continuation<Unit> {
        val lambda = PersonalAndPreferencesLambda(continuation as Continuation<Any?>, this.fragment, this.id)
        lambda.result = value
        return lambda as Continuation<Unit>
    }

    /**
     * Each value gets its own instance, so a later emission never overwrites the result an earlier
     * one stored.
     */
    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(value, completion as Continuation<*>) as PersonalAndPreferencesLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val `value` = this.result
        result.throwOnFailure()
        // The value's expected type follows id: a Boolean for 0 and the default, a nullable list
        // for 1 and 2, a Pair whose first element is a Profile? for 3, and a non-null list for 4;
        // a value of any other type fails its cast with a ClassCastException.
        when (id) {
            0 -> {
                fragment.onFlagChanged(`value` as Boolean)
            }
            1 -> {
                fragment.personalInfoAdapter.submitList(value as List<*>?)
            }
            2 -> {
                fragment.subscriptionAdapter.submitList(value as List<*>?)
            }
            3 -> {
                val valuePair: Pair<*, *> = value as Pair<*, *>
                // Only the first element decides which content is shown, but the whole pair goes
                // to PersonalFormContent.
                val profile: Profile? = valuePair.first as Profile?
                // Guests and profiles with a verified birth date get the fixed content
                if (profile != null && profile.isGuest || profile != null && profile.userVerifiedBirthDate) {
                    (fragment.binding!! as FragmentPersonalAndPreferencesBinding).birthdayConfirmation.setContent(PersonalAndPreferencesComposables.hiddenProfileContent)
                } else {
                    (fragment.binding!! as FragmentPersonalAndPreferencesBinding).birthdayConfirmation.setContent(composableLambdaInstance(-154293323, true, PersonalFormContent(fragment, valuePair)) as (@Composable () -> Unit))
                }
            }
            4 -> {
                val list: List<*> = value as List<*>
                // An empty list leaves the legal section's current content unchanged instead of
                // clearing it.
                if (list.isNotEmpty()) {
                    (fragment.binding!! as FragmentPersonalAndPreferencesBinding).privacyLegalSection.setContent(composableLambdaInstance(-939288168, true, LegalSectionsContent(fragment, list)) as (@Composable () -> Unit))
                }
            }
            else -> {
                // Only false sets the deletion section; true leaves its content as it was, so a
                // later true does not remove content an earlier false put there.
                if (!(value as Boolean)) {
                    (fragment.binding!! as FragmentPersonalAndPreferencesBinding).accountDeletionSection.setContent(composableLambdaInstance(842929033, true, AccountDeletionComposables(fragment, 1)) as (@Composable () -> Unit))
                }
            }
        }
        return Unit
    }
}
