/*
 * Lays out the email and SMS consent options in a full-size area, padded 16 dp horizontally and by
 * the status bar height vertically. Placement is built from ConstraintLayout's Compose parts: a
 * remembered Measurer2, a ConstraintLayoutScope and a constraint set made from that scope. A
 * measure policy, a refresh lambda and a semantics block are built from these and handed to
 * MultiMeasureLayout with the consent content. That content receives every opt-in value, editable
 * flag, title resource, privacy link and callback.
 */
package com.bellavia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.ui.layout.MultiMeasureLayout
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import androidx.constraintlayout.compose.Measurer2

@Composable
public fun PrivacyOptionsContent(
    modifier: Modifier = Modifier,
    emailOptIn: Boolean?,
    smsOptIn: Boolean?,
    emailOffersSelected: (Boolean) -> Unit,
    smsOffersSelected: (Boolean) -> Unit,
    isEmailEditable: Boolean,
    isSmsEditable: Boolean,
    countryCode: String?,
    emailTitleResId: Int?,
    smsTitleResId: Int?,
    privacyLinks: List<PrivacyLinkResource>,
    closeWithOutSaving: () -> Unit,
    saveUserSelections: () -> Unit
) {
    // The status bar insets supply the vertical padding that is converted with the composition's
    // density below.
    val shape = WindowInsets.statusBars
    val density = LocalDensity.current
    // Status bar height taken from the window insets, converted with the current density
    val padding = with(density) { shape.getTop(density).toDp() }

    // Horizontal padding is fixed at 16 while top and bottom use the inset-derived value.
    val paddingModifier = Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = padding)
    // The same density is read again and given to Measurer2 on first composition only, since this
    // remember has no key.
    val safeDrawingInsetSpec = LocalDensity.current
    val overlapHandler = remember {
        Measurer2(safeDrawingInsetSpec)
    }
    // A Boolean state that starts false and is shared by the measure policy and the refresh
    // lambda.
    val headerMeasuredHeight = remember { ConstraintLayoutScope() }
    val offset = remember { mutableStateOf(false) }

    // Built once from the scope above, so any constraints the content adds to that scope are
    // applied by this set.
    val overlap = remember {
        ConstraintSetForInlineDsl(headerMeasuredHeight)
    }
    // neverEqualPolicy makes every write of Unit count as a change, so readers are invalidated
    // even though the value never differs.
    val coroutineScope = remember {
        mutableStateOf(Unit, neverEqualPolicy())
    }
    // Keyed on the measurer and the constant 257, so it is rebuilt only when the measurer changes;
    // it takes both states, the measurer and the constraint set.
    val measurePolicy = remember(overlapHandler, 257) {
        xg1(
            coroutineScope,
            overlapHandler,
            overlap,
            offset,
            2
        )
    }
    // Captures the Boolean state and the constraint set, and is passed into the content.
    val refreshLayout = remember {
        yg1(offset, overlap, 2)
    }
    // Built from the measurer and applied with mergeDescendants set to false.
    val semantics = remember(overlapHandler) {
        zg1(overlapHandler, 2)
    }

    // MultiMeasureLayout lets a child be measured more than once in a single pass. The content
    // lambda gets the Unit state, the scope and the refresh lambda along with every
    // caller-supplied value and callback.
    MultiMeasureLayout(
        paddingModifier.semantics(
            false,
            semantics
        ),
        composableLambda(
            currentComposer,
            1200550679,
            true,
            EmailSmsConsentContent(
                coroutineScope,
                headerMeasuredHeight,
                refreshLayout,
                closeWithOutSaving,
                countryCode,
                emailTitleResId,
                emailOptIn,
                emailOffersSelected,
                isEmailEditable,
                smsTitleResId,
                smsOptIn,
                smsOffersSelected,
                isSmsEditable,
                privacyLinks,
                saveUserSelections
            ),
        ),
        measurePolicy
    )
}
