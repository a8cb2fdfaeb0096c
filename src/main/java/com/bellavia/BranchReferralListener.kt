package com.bellavia

import com.bellavia.core.logevent.LogEvent
import com.google.android.gms.tasks.OnSuccessListener
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject

/**
 * MainActivity's listeners, by kind: 21 is the Branch session's init callback (target is the
 * activity), 22 hands the FCM token a task gives to target, a function of the value.
 */
class BranchReferralListener(
    val target: Any,
    val kind: Int
) : Branch.BranchReferralInitListener, OnSuccessListener<Any?> {

    // Kind 21: a failed session start is logged with Branch's message; a started one logs the
    // referring parameters it got.
    override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
        if (error != null) {
            LogEvent.e("Ketch", "Initializing Branch failed: ${error.message}")
        } else {
            LogEvent.d("Ketch", referringParams.toString())
        }
    }

    // Kind 22: the token is passed on as it came.
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(value: Any?) {
        (target as (Any?) -> Unit).invoke(value)
    }
}
