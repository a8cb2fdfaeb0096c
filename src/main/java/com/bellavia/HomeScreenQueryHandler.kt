/*
 * One function object whose behaviour is fixed by the id given at construction. Each call to
 * invoke casts arg to the type its branch expects. A mismatched arg throws ClassCastException.
 * Most branches set a semantics test tag or hand a navigation scope to applyNavOptions and return
 * Unit. Ids 23, 27 and 28 instead return a value: the home screen state or a table query result.
 */
package com.bellavia

import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsReceiver
import com.bellavia.data.database.entity.HomeScreenAnnouncementEntity
import com.bellavia.data.database.entity.HomeScreenBackgroundEntity
import com.bellavia.data.network.model.homescreenannouncement.HomeScreenAnnouncement
import com.bellavia.data.network.model.homescreenbackground.HomeScreenBackgroundDto
import com.bellavia.data.network.model.homescreenbackground.HomeScreenBackgroundImageDto
import com.bellavia.ordering.ui.fragment.homenav.HomeNavState
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import androidx.sqlite.SQLiteConnection as DatabaseConnection

/**
 * Home screen callbacks selected by [id]: semantics test tags, navigation options,
 * a home state selector and the home screen table queries.
 */
internal class HomeScreenQueryHandler constructor(
	private val id: Int
) : (Any?) -> Any? {

	/**
	 * owner is accepted but discarded; only id is kept.
	 */
	constructor(owner: Any?, id: Int) : this(id)

	/**
	 * The id is read on every call, so one instance always runs the same branch; callers must pass
	 * the arg type that branch casts to.
	 */
	public override fun invoke(arg: Any?): Any? {
		return when (id) {
			0 -> {
				(arg as SemanticsReceiver).testTag = "Announcement Body"
				Unit
			}
			1 -> {
				(arg as SemanticsReceiver).testTag = "Announcement Body"
				Unit
			}
			2 -> {
				(arg as SemanticsReceiver).testTag = "HomeCardRoot"
				Unit
			}
			3 -> {
				(arg as SemanticsReceiver).testTag = tagOf(HomeCardTitleTag)
				Unit
			}
			4 -> {
				(arg as SemanticsReceiver).testTag = tagOf(HomeCardSubtitleTag)
				Unit
			}
			5 -> {
				(arg as SemanticsReceiver).testTag = tagOf(HomeCardBodyTag)
				Unit
			}
			6 -> {
				(arg as SemanticsReceiver).testTag = tagOf(HomeCardFooterTag)
				Unit
			}
			7 -> {
				(arg as SemanticsReceiver).testTag = tagOf(HomeCardImageTag)
				Unit
			}
			8 -> {
				(arg as SemanticsReceiver).testTag = tagOf(HomeCardButtonTag)
				Unit
			}
			9 -> {
				(arg as SemanticsReceiver).testTag = "Auth Users Rewards Card"
				Unit
			}
			10 -> {
				(arg as SemanticsReceiver).testTag = "Join Rewards Card"
				Unit
			}
			11 -> {
				(arg as SemanticsReceiver).testTag = "BottomCardImage"
				Unit
			}
			12 -> {
				(arg as SemanticsReceiver).testTag = "Reward Title"
				Unit
			}
			13 -> {
				(arg as SemanticsReceiver).testTag = "Reward Subtitle"
				Unit
			}
			14 -> {
				(arg as SemanticsReceiver).testTag = "BottomCardImage"
				Unit
			}
			15 -> {
				(arg as SemanticsReceiver).testTag = "Body"
				Unit
			}
			16 -> {
				// Ids 16, 17 and 18 differ only in the id handed to NavOptionsLambda.
				applyNavOptions(arg as NavigateScope, NavOptionsLambda(25))
				Unit
			}
			17 -> {
				applyNavOptions(arg as NavigateScope, NavOptionsLambda(23))
				Unit
			}
			18 -> {
				applyNavOptions(arg as NavigateScope, NavOptionsLambda(24))
				Unit
			}
			19 -> {
				(arg as SemanticsReceiver).testTag = "HomecardContainer"
				Unit
			}
			20 -> {
				// The only navigation branch that also passes a tab, BottomNavTab.MENU, to its
				// options helper.
				applyTabNavOptions(arg as NavigateScope, BottomNavTab.MENU, NavOptionsLambda(28))
				Unit
			}
			21 -> {
				applyNavOptions(arg as NavigateScope, HomeNavOptionsLambda(0))
				Unit
			}
			22 -> {
				applyNavOptions(arg as NavigateScope, HomeNavOptionsLambda(1))
				Unit
			}
			23 -> {
				// Returns the state's screenState rather than Unit, so callers of id 23 receive a
				// value.
				val state = arg as HomeNavState
				state.screenState
			}
			24 -> {
				applyNavOptions(arg as NavigateScope, HomeNavOptionsLambda(3))
				Unit
			}
			25 -> {
				applyNavOptions(arg as NavigateScope, HomeNavOptionsLambda(4))
				Unit
			}
			26 -> {
				applyNavOptions(arg as NavigateScope, HomeNavOptionsLambda(5))
				Unit
			}
			27 -> {
				// Reads every announcement row (through HomeScreenAnnouncementQuery).
				HomeScreenAnnouncementQuery().invoke(arg as DatabaseConnection)
			}
			// The background table's rows, in HomeScreenBackgroundQuery.
			28 -> HomeScreenBackgroundQuery().invoke(arg)
			else -> {
				// Catches every id not listed above, including negative ones or values past 28, so
				// an unexpected id navigates with HomeNavOptionsLambda(6) instead of failing.
				applyNavOptions(arg as NavigateScope, HomeNavOptionsLambda(6))
				Unit
			}
		}
	}
}
