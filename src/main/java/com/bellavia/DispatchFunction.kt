/*
 * Acts as one Function1 whose behaviour is picked by caseId: some cases set a semantics content
 * description, two fill a four-cornered shape in a DrawScope, some read a field from a state
 * object, some call navigation helpers, and some run queries on a SQLite connection. invoke casts
 * its single argument to the type its case expects. It returns either Unit or the value it read.
 * No state is kept between calls; caseId is fixed at construction.
 */
package com.bellavia

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.bellavia.data.database.entity.LoyaltyPointsEntity
import com.bellavia.data.network.model.loyalty.PointsResponse
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import androidx.sqlite.SQLiteConnection as DbConnection
import androidx.sqlite.SQLiteStatement as DbStatement
import androidx.room.util.getColumnIndexOrThrow
import com.bellavia.NavigationBuilder as NavigationScope
import com.bellavia.NavigationHelper as NavigationExtensions

/**
 * A single function class whose body is selected by [caseId].
 */
class DispatchFunction(val caseId: Int) : Function1<Any?, Any?> {

    /**
     * Both arguments are ignored, so an instance built this way always runs case 0.
     */
    constructor(i: Int, ag: ItemState) : this(0)

    override fun invoke(p1: Any?): Any? {
        val o = p1
        // A wrong argument type throws ClassCastException from the cast, and any caseId without
        // its own branch falls to the final branch, which only casts to Long.
        return when (caseId) {
            // Case 0 only checks that the argument is an ItemEvent.
            0 -> { (o as ItemEvent); Unit }
            1 -> {
                // Cases 1, 2, 6 and 15 all set the same empty description.
                val s = o as SemanticsScope
                s.contentDescription = ""
                Unit
            }
            2 -> {
                val s = o as SemanticsScope
                s.contentDescription = ""
                Unit
            }
            3 -> {
                val s = o as SemanticsScope
                // Cases 3 to 5 differ only in which tag instance is passed to
                // EnumInspector.nameOf.
                s.contentDescription = EnumInspector.nameOf(PrimaryTag.instance)
                Unit
            }
            4 -> {
                val s = o as SemanticsScope
                s.contentDescription = EnumInspector.nameOf(SecondaryTag.instance)
                Unit
            }
            5 -> {
                val s = o as SemanticsScope
                s.contentDescription = EnumInspector.nameOf(TertiaryTag.instance)
                Unit
            }
            6 -> {
                val s = o as SemanticsScope
                s.contentDescription = ""
                Unit
            }
            7 -> {
                val s = o as SemanticsScope
                s.contentDescription = "Add To Bag Button"
                Unit
            }
            // drawPath fills by default, which closes the outline; with width 140 the corners are
            // (140,0), (100,0), (50,height) and (140,height).
            8 -> { // path starting at the right edge
                val drawScope = o as DrawScope
                // The width and height of the draw area.
                val width = drawScope.size.width
                val height = drawScope.size.height
                val path = Path()
                path.moveTo(width, 0.0f)
                path.lineTo(width * 0.71428573f, 0.0f)
                path.lineTo(width * 0.35714287f, height)
                path.lineTo(width, height)
                drawScope.drawPath(path, ColorPalette.pathColor)
                Unit
            }
            // The left-hand counterpart of case 8 uses the same diagonal; with width 140 its
            // corners are (0,0), (100,0), (50,height) and (0,height), so the two shapes together
            // cover the whole area.
            9 -> { // path starting at the left edge
                val drawScope = o as DrawScope
                val width = drawScope.size.width
                val height = drawScope.size.height
                val path = Path()
                path.moveTo(0.0f, 0.0f)
                path.lineTo(width * 0.71428573f, 0.0f)
                path.lineTo(width * 0.35714287f, height)
                path.lineTo(0.0f, height)
                path.lineTo(0.0f, 0.0f)
                drawScope.drawPath(path, ColorPalette.pathColor)
                Unit
            }
            // Cases 10 and 11 return the pair's first and second values unchanged.
            10 -> {
                val pair = o as ValuePair
                pair.first
            }
            11 -> {
                val rewards = o as ValuePair
                rewards.second
            }
            12 -> {
                // Cases 12 to 14 only check the argument's type and return Unit.
                val xEvent = o as UiEvent
                Unit
            }
            13 -> { (o as List<*>); Unit }
            14 -> {
                (o as InputEvent)
                Unit
            }
            15 -> {
                val s = o as SemanticsScope
                s.contentDescription = ""
                Unit
            }
            16 -> {
                // Selects the HOME bottom tab through the navigation helper, passing a
                // SwitchSupplier that runs its own case 11.
                NavigationExtensions.setTab(o as NavigationScope, BottomNavTab.HOME, SwitchSupplier(11))
                Unit
            }
            // Cases 17 to 23 each return one LoginUiState field; case 21 instead returns a
            // Boolean, which is true when the alert carries a message.
            17 -> (o as LoginUiState).passwordError
            18 -> (o as LoginUiState).isLoading
            19 -> (o as LoginUiState).password
            20 -> (o as LoginUiState).emailError
            21 -> (o as LoginUiState).alert.message != null
            22 -> (o as LoginUiState).email
            23 -> (o as LoginUiState).events
            24 -> {
                val ret = Unit
                // Options are reset before the new ones are applied, and the result is Unit either
                // way.
                NavigationExtensions.resetOptions(o as NavigationScope)
                NavigationExtensions.applyOptions(o as NavigationScope, SwitchSupplier(10))
                ret
            }
            25 -> {
                // Clears every row of the activity table; the finally block closes the statement
                // even if step throws.
                val stmt: DbStatement = (o as DbConnection).prepare("DELETE FROM activity")
                try {
                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }
            26 -> {
                PointsDao.deleteAll(o as DbConnection)
                Unit
            }
            // The stored points row (PointsDao.findPoints).
            27 -> PointsDao.findPoints(o as DbConnection)
            28 -> {
                // Column indexes are looked up before stepping, so a missing column throws before
                // any row is read.
                val stmt: DbStatement = (o as DbConnection).prepare("SELECT * FROM points LIMIT 1")
                try {
                    val idx0 = getColumnIndexOrThrow(stmt, "id")
                    val idx1 = getColumnIndexOrThrow(stmt, "currentPointsBalance")
                    val idx2 = getColumnIndexOrThrow(stmt, "rewardThreshold")
                    if (stmt.step()) {
                        // The id is read as a Long and narrowed to Int.
                        val id = stmt.getLong(idx0).toInt()
                        // A PointsResponse is built only when at least one column is non-null:
                        // balance 40 and threshold NULL give PointsResponse(40, null), while two
                        // NULLs give an entity with a null response; an empty table returns null.
                        val hasPoints = !stmt.isNull(idx1) || !stmt.isNull(idx2)
                        val balance = if (stmt.isNull(idx1)) null else stmt.getLong(idx1).toInt()
                        val threshold = if (stmt.isNull(idx2)) null else stmt.getLong(idx2).toInt()
                        val rs = if (hasPoints) PointsResponse(balance, threshold) else null
                        LoyaltyPointsEntity(rs, id)
                    } else {
                        null
                    }
                } finally {
                    stmt.close()
                }
            }
            else -> { (o as Long); Unit }
        }
    }
}
