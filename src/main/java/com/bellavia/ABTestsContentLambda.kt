/*
 * Renders one of two ABTestsFragment composables as a function object that the Compose runtime
 * invokes with a Composer and change flags. The private mode field picks the target: 0 calls
 * TestRow and any other value calls TestDialog. The two public constructors fix that mode, so
 * callers choose the variant only by which constructor they use.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.bellavia.ordering.ui.fragment.developer.abtests.ABTestsFragment

internal class ABTestsContentLambda private constructor(
    val mode: Int,
    val fragment: ABTestsFragment,
    val uiState: ContentBase,
    val content: @Composable () -> Unit,
) : (Composer, Int) -> Unit {

    constructor(
        fragment: ABTestsFragment,
        uiState: ContentBase,
        content: @Composable () -> Unit,
    ) : this(0, fragment, uiState, content)

    // The extra argument only selects the second variant; its value is not used.
    constructor(
        fragment: ABTestsFragment,
        uiState: ContentBase,
        content: @Composable () -> Unit,
        variant: Int,
    ) : this(1, fragment, uiState, content)

    /**
     * Mode 0 needs uiState to be a Content, or the cast below throws.
     */
    override fun invoke(composer: Composer, changed: Int)=when (mode){
        // The row body is skipped only when the low two bits of changed equal 2 and the composer
        // reports that it may skip.
        0 -> if ((changed and 3) != 2 || !composer.skipping) {
            fragment.TestRow(
                uiState as Content,
                content,
                composer,
                0
            )
        } else {
            composer.skipToGroupEnd()
        }
        else -> fragment.TestDialog(
            uiState,
            content,
            composer,
            updateChangedFlags(1)
        )
    }
}
