/*
 * Supplies a Compose modifier element that carries an AnimatedPlacementNode's inputs. Compose
 * calls create once to build the node from the element's fields. On later recompositions it
 * compares the new element with the previous one through equals, and only when they differ calls
 * update to copy the fields onto the existing node.
 */
package com.bellavia

import androidx.compose.ui.node.ModifierNodeElement
import androidx.compose.animation.ExitTransition as ComposeStyleState
import androidx.compose.animation.EnterTransition as ComposeLayoutState

/**
 * Modifier element that creates and updates an [AnimatedPlacementNode].
 */
private class ModifierNodeElement2(
    val state: ProviderHost,
    val leadingIcon: LazyStateHolder?,
    val trailingIcon: LazyStateHolder?,
    val supportingText: LazyStateHolder?,
    val semantics: ComposeLayoutState,
    val focusProps: ComposeStyleState,
    val onClick: () -> Unit,
    val colors: PlacementColors
) : ModifierNodeElement<AnimatedPlacementNode>() {

    /**
     * Parameters map to differently named node properties, for example leadingIcon becomes
     * sizeAnimation and onClick becomes isAnimating; update must keep the same mapping.
     */
    override fun create() = AnimatedPlacementNode(
        transition = state,
        sizeAnimation = leadingIcon,
        slideAnimation = trailingIcon,
        exitOffsetAnimation = supportingText,
        enterData = semantics,
        exitData = focusProps,
        colors = colors,
        isAnimating = onClick
    )

    override fun update(node: AnimatedPlacementNode) {
        node.transition = state
        node.sizeAnimation = leadingIcon
        node.slideAnimation = trailingIcon
        node.exitOffsetAnimation = supportingText
        node.enterData = semantics
        node.exitData = focusProps
        node.isAnimating = onClick
        node.colors = colors
    }

    override fun equals(other: Any?): Boolean {
        if (other is ModifierNodeElement2) {
            // onClick is compared by reference, so a newly created lambda makes the elements
            // unequal and triggers update even if it behaves the same.
            if (other.state == state && other.leadingIcon == leadingIcon &&
                other.trailingIcon == trailingIcon && other.supportingText == supportingText &&
                other.semantics == semantics && other.focusProps == focusProps &&
                other.onClick === onClick && other.colors == colors
            ) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + (leadingIcon?.hashCode() ?: 0)
        result = 31 * result + (trailingIcon?.hashCode() ?: 0)
        result = 31 * result + (supportingText?.hashCode() ?: 0)
        // Transitions are hashed through their data; Compose transitions compare equal by data, so
        // this agrees with the == checks in equals.
        result = 31 * result + semantics.data.hashCode()
        result = 31 * result + focusProps.data.hashCode()
        result = 31 * result + onClick.hashCode()
        result = 31 * result + colors.hashCode()
        return result
    }
}
