/*
 * A single-argument function object whose caseIndex, fixed at construction, selects one of many
 * small unrelated behaviours: reading fields from state objects, applying navigation options,
 * setting semantics, running a database query, drawing dividers or a dashed circle, and resolving
 * route strings. invoke casts p1 to the type each case expects, so a caseIndex paired with the
 * wrong argument type throws ClassCastException. Branches that only cause side effects return
 * Unit, while case 4 returns false. Any index outside 0..28 falls to the else branch, which only
 * casts p1 to String.
 */
@file:OptIn(KoinInternalApi::class)

package com.bellavia

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import android.content.res.Resources
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import com.bellavia.data.network.model.chipotleuhub.CrossStreet
import androidx.sqlite.SQLiteConnection as DbConnection
import org.koin.core.annotation.KoinInternalApi
import com.bellavia.beanDefinition as DefinitionEntry
import org.koin.core.definition.Kind as ServiceLifetime
import org.koin.core.module.Module
import org.koin.core.instance.FactoryInstanceFactory
import com.bellavia.NavigationBuilder as NavigationScope
import androidx.compose.ui.graphics.GraphicsLayerScope as LayerScope

internal class Source(
    private val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                p1 as CheckoutState2
                return p1.orderState.status
            }

            // Cases 1, 2, 10, 11 and 12 differ only in the NavActionLambda index they pass: 16,
            // 17, 23, 22 and 24.
            1 -> {
                (p1 as NavigationScope).applyNavOptions(NavActionLambda(16))
                return Unit
            }

            2 -> {
                (p1 as NavigationScope).applyNavOptions(NavActionLambda(17))
                return Unit
            }

            3 -> {
                (p1 as SemanticsScope)
                return Unit
            }

            4 -> {
                p1 as ParentSemanticsNode
                // y is cleared before refreshSemantics so the refresh sees the new value; this
                // branch returns false instead of Unit.
                p1.y = false
                p1.refreshSemantics()
                return false
            }

            // Assigns the checkbox role for accessibility services.
            5 -> {
                (p1 as SemanticsScope).role = Role.Checkbox
                return Unit
            }

            6 -> {
                // Runs the card token clearing query on the given connection.
                ClearCardTokensQuery().invoke(p1 as DbConnection)
                return Unit
            }

            7 -> {
                (p1 as LayerScope).setTilt(-5f)
                return Unit
            }

            8 -> {
                // A null cross street becomes an empty string, so the result is always a non-null
                // String.
                return (p1 as CrossStreet).crossStreet ?: ""
            }

            9 -> {
                (p1 as DrawScope).apply {
                    // Converts 1dp to pixels using the scope's density, for example 3 px at
                    // density 3.0.
                    val strokeWidth = 1.dp.toPx()
                    // Left border at x = 0, spanning the full height.
                    drawLine(
                        color = ColorTokens.divider,
                        start = Offset(0f, 0f),
                        end = Offset(0f, size.height),
                        strokeWidth = strokeWidth
                    )
                    // Right border at x = size.width; because strokes are centered on the line,
                    // half of each border's width falls outside the bounds.
                    drawLine(
                        color = ColorTokens.divider,
                        start = Offset(size.width, 0f),
                        end = Offset(size.width, size.height),
                        strokeWidth = strokeWidth
                    )
                }
                return Unit
            }

            10 -> {
                (p1 as NavigationScope).applyNavOptions(NavActionLambda(23))
                return Unit
            }

            11 -> {
                (p1 as NavigationScope).applyNavOptions(NavActionLambda(22))
                return Unit
            }

            12 -> {
                (p1 as NavigationScope).applyNavOptions(NavActionLambda(24))
                return Unit
            }

            13 -> {
                // Unlike cases 26 to 28, this case uses parseRoute rather than resolveRoute.
                return AppRoutes.parseRoute(p1 as String)
            }

            14 -> {
                (p1 as DrawState)
                return Unit
            }

            15 -> {
                p1 as CommitmentState
                return p1.state
            }

            // Registers OrderManager, MenuItemBuilder and LanguageRepository as singletons and
            // Resources as a factory in the root scope.
            16 -> {
                DomainModuleBody().invoke(p1)
                return Unit
            }

            17 -> {
                // Null when the profile is null.
                return (p1 as ProfileUiState).profile?.country
            }

            18 -> {
                return (p1 as ProfileUiState).customerId
            }

            19 -> {
                return (p1 as ProfileUiState).lastName
            }

            // Passes ComposeCallbackLambda(0), not a NavActionLambda, to applyNavOptions.
            20 -> {
                (p1 as NavigationScope).applyNavOptions(ComposeCallbackLambda(0))
                return Unit
            }

            21 -> {
                // True only for more than eight characters: 9 gives true, 8 gives false.
                return (p1 as CharSequence).length > 8
            }

            22 -> {
                p1 as OrderState5
                // Case 22 sets isLoadingOffers on a copy and case 23 clears it; the original state
                // is not changed.
                return p1.copy(isLoadingOffers = true)
            }

            23 -> {
                p1 as OrderState5
                return p1.copy(isLoadingOffers = false)
            }

            24 -> {
                return NoOpEventHandler(p1)
            }

            25 -> {
                (p1 as DrawScope).apply {
                    // Dash and gap lengths are in pixels, not dp: 24 px on and 24 px off, starting
                    // at phase 0.
                    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(24f, 24f), 0f)
                    // Centered at (12dp, 12dp); the radius defaults to half the shorter side of
                    // the drawing size.
                    drawCircle(
                        ColorPalette.border,
                        style = Stroke(width = 1.dp.toPx(), pathEffect = pathEffect),
                        center = Offset(12.dp.toPx(), 12.dp.toPx())
                    )
                }
                return Unit
            }

            26 -> {
                // Cases 26, 27 and 28 behave identically.
                return AppRoutes.resolveRoute(p1 as String)
            }

            27 -> {
                return AppRoutes.resolveRoute(p1 as String)
            }

            28 -> {
                return AppRoutes.resolveRoute(p1 as String)
            }

            else -> {
                p1 as String
                return Unit
            }
        }
    }
}
