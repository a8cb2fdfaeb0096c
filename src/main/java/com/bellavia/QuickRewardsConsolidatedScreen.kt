@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.bellavia

import android.annotation.SuppressLint
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.bellavia.ordering.R
import kotlinx.coroutines.flow.StateFlow

// The consolidated rewards screen (QuickRewardsConsolidatedFragment): the reward campaigns' web
// pages under a top bar.

/** QuickRewardsConsolidatedViewModel's rewards state: the web pages' URLs, one per campaign. */
class ConsolidatedRewardsState(val urlFlow: StateFlow<List<String>>)

/** The top bar: back, and the title once there are pages; it gains elevation when the list scrolls. */
@Composable
fun ConsolidatedTopBar(fabState: RewardsFabState, hasUrls: Boolean, onBack: () -> Unit) {
    Surface(shadowElevation = if (fabState.expanded) 0.dp else 4.dp) {
        CenterAlignedTopAppBar(
            title = { if (hasUrls) Text(stringResource(R.string.rewards)) },
            navigationIcon = {
                IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null) }
            },
        )
    }
}

/** The pages, one web view each; a link tapped in a page goes to [onRewardClick] instead of loading there. */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun QuickRewardsConsolidatedWebViewScreen(
    padding: PaddingValues,
    urlListState: List<String>,
    fabState: RewardsFabState,
    onRewardClick: (String) -> Unit,
) {
    LazyColumn(Modifier.fillMaxSize().padding(padding), state = fabState.listState) {
        items(urlListState) { url ->
            AndroidView(
                modifier = Modifier.fillMaxWidth(),
                factory = { context ->
                    WebView(context).apply {
                        settings.javaScriptEnabled = true
                        webViewClient = object : WebViewClient() {
                            override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                                onRewardClick(request.url.toString())
                                return true
                            }
                        }
                    }
                },
                update = { webView -> if (webView.url != url) webView.loadUrl(url) },
            )
        }
    }
}
