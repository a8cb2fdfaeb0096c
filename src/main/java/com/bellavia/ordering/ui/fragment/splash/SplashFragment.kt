/*
 * Shows a full-screen splash image centred on the splash background colour. The fragment's view is
 * a ComposeView built in onCreateView, and its content comes from SplashContent, so no layout file
 * is inflated.
 */
package com.bellavia.ordering.ui.fragment.splash

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.Fragment
import com.bellavia.SplashColors
import com.bellavia.ordering.ui.fragment.splash.SplashViewModel
import com.bellavia.ordering.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashFragment : Fragment() {

    private val lazyViewModel: SplashViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The composition is tied to the view lifecycle rather than to window attachment. When the
        // fragment's view is destroyed, for example while the fragment sits on the back stack, the
        // composition is disposed, and the next onCreateView builds a fresh one.
        setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(
                viewLifecycleOwner.lifecycle
            )
        )
        setContent {
            SplashContent()
        }
    }

    /**
     * The column fills the screen and centres its children on both axes, so the single image sits
     * in the middle. The 20dp padding keeps at least that much background visible on every side.
     */
    @Composable
    fun SplashContent() {
        Column(
            modifier = Modifier.fillMaxSize().background(SplashColors.background),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(R.drawable.splash_screen),
                contentDescription = "",
                modifier = Modifier.padding(20.dp),
            )
        }
    }
}
