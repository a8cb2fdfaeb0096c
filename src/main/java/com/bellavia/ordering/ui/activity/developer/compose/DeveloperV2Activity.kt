/*
 * Hosts a Compose screen that draws a full-width toolbar, with a back icon and a fixed title,
 * inside AppTheme. onCreate installs Content as the activity's content. Content reads
 * toolbarTypeState, so setting that state recomposes the toolbar. Tapping the back icon finishes
 * the activity.
 */
package com.bellavia.ordering.ui.activity.developer.compose

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.bellavia.AppColors
import com.bellavia.AppTheme
import com.bellavia.HostActivity
import com.bellavia.LocalAppTypography
import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import com.bellavia.SnackBarData
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.ToolbarType

/**
 * An activity that hosts Jetpack Compose content.
 */
class DeveloperV2Activity : AppCompatActivity(), HostActivity {
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var composeState: OnBackPressedDispatcher
    /**
     * A Compose snapshot state, so any composable that reads its value recomposes when it changes.
     */
    val isLoading = mutableStateOf(false)
    /**
     * Starts at NONE; Content reads its value, so writing a new type triggers recomposition of the
     * toolbar.
     */
    val toolbarTypeState = mutableStateOf(ToolbarType.NONE)

    override fun hideActionBar() {
    }

    override fun setToolbarTitle(title: String?) {
    }

    override fun setToolbarType(type: ToolbarType) {
    }

    override fun setActionBarShown(visibility: Boolean) {
    }

    override fun applyWindowState(state: SnackBarData) {
    }

    override fun hideKeyboard() {
    }

    override fun setProgressVisible(visibility: Boolean) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContent must follow super.onCreate; it replaces the activity's view content with this
        // composition.
        setContent {
            Content()
        }
    }

    @Composable
    fun Content() {
        AppTheme {
            Toolbar(toolbarTypeState.value)
        }
    }

    @Composable
    fun BackHandler(navController: OnBackPressedDispatcher) {
        // addCallback runs on every recomposition, so each recomposition registers another
        // listener that finishes the activity.
        navController.addCallback { finish() }
    }

    @Composable
    fun Toolbar(type: ToolbarType) {
        // The Box overlays its children, so the title is centred across the whole bar width, not
        // in the space left beside the icon.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColors.toolbarBackground, RectangleShape)
        ) {
            // The 56dp square is the tap target. A null contentDescription means accessibility
            // services do not announce the icon.
            Image(
                painter = painterResource(R.drawable.ic_navigation_back),
                contentDescription = null,
                modifier = Modifier
                    .size(56.dp)
                    .align(Alignment.CenterStart)
                    .clickable { finish() }
            )
            // In merge, the colour and alignment set here override the theme typography, and its
            // other fields are kept.
            Text(
                text = "Developer Compose",
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Center),
                style = LocalAppTypography.current.typography.merge(
                    TextStyle(color = AppColors.toolbarText, textAlign = TextAlign.Center)
                )
            )
        }
    }
}
