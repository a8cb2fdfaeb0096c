/*
 * Composable function object that reads a KetchUiState from shared mutable state on each call.
 * When shouldClose is set, it runs a KetchArgs side effect. Otherwise it draws the fragment's
 * content with topPadding above it.
 */
package com.bellavia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import com.bellavia.ordering.ui.activity.ketch.KetchFragment
import androidx.compose.ui.Modifier
import androidx.compose.runtime.MutableState as MutableStateRef

class KetchContentLambda2(
    val fragment: KetchFragment,
    val topPadding: Float,
    val uiState: MutableStateRef,
) {
    @Composable
    operator fun invoke(scope: ImageScope) {
        if ((uiState.value as KetchUiState).shouldClose) {
            // remember keyed on fragment keeps the same KetchArgs across recompositions.
            // SideEffect runs it after each successful composition.
            SideEffect(remember (fragment) {

                KetchArgs(fragment, 1)
            })
        } else {
                fragment.Content(
                    AlphaModifiers.paddingTop(Modifier, topPadding),
                    uiState.value as KetchUiState
                )
            }

    }}
