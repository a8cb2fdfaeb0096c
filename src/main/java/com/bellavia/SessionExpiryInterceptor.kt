package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.ui.activity.main.MainActivity

import java.io.IOException
import java.util.Queue

import okhttp3.Interceptor
import okhttp3.Response
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import androidx.navigation.ActionOnlyNavDirections
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

/**
 * Intercepts API responses. On an unauthorized (401) response it cancels every queued and
 * running call and, unless the session expired screen is already shown, starts the session
 * expired flow on the current activity.
 */

class SessionExpiryInterceptor(
    val queue: Queue<OkHttpClient>
) : Interceptor, KoinComponent {
    /**
     * When this is null, a 401 still cancels calls but no screen is opened.
     */
    var activity: MainActivity? = null

    override fun getKoin(): Koin {
        return KoinPlatformTools.defaultContext().get()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // The response is returned whatever the status, so the caller that got the 401 still
        // receives it.
        val response = chain.proceed(request)

        if (response.code == 401 ) {
            for (client in queue) {
                // Cancels every queued and running call of the client, under the dispatcher's lock.
                client.dispatcher.cancelAll()
            }
            val privateActivity = activity
            privateActivity?.also {
                // Skips launching when the session expired screen is already on top, so several
                // 401 responses in a row do not stack that screen.
                if(it.getNavigationController().currentBackStackEntry?.destination?.id != R.id.sessionExpiredFragment) {
                    // Runs in the activity lifecycle scope, so the launched work stops if the
                    // activity is destroyed.
                    // ChipotleSuspendLambda2 case 6's body: the activity opens the session
                    // expired screen.
                    it.lifecycleScope.launch {
                        it.getNavigationController().navigate(ActionOnlyNavDirections(R.id.action_to_session_expired))
                    }
                }
            }
        }
        return response
    }
}
