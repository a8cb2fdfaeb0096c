/*
 * Packs many small one-argument functions into one class whose case number, fixed at construction,
 * selects the body that invoke runs. The bodies cover settings-state copying, Compose semantics
 * test tags for announcement views, navigation calls, AnnouncementState getters, analytics and XDM
 * configuration, a task-result check, and SQLite reads and deletes on the announcement_v2 table.
 * Every case first casts p1 to the type it expects, so a mismatched argument throws
 * ClassCastException. Side-effect cases return Unit, while the rest return a copied state, a
 * field, a Boolean or a list of AnnouncementEntity rows.
 */
@file:OptIn(KoinInternalApi::class)

package com.bellavia

import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope
import com.bellavia.data.database.entity.AnnouncementEntity
import com.bellavia.data.network.model.announcements.Announcement
import kotlin.reflect.KClass
import androidx.sqlite.SQLiteConnection
import androidx.room.util.getColumnIndexOrThrow
import org.koin.core.annotation.KoinInternalApi
import com.bellavia.beanDefinition as InstanceDefinition
import org.koin.core.definition.Kind as DefinitionKind
import org.koin.core.module.Module
import com.bellavia.KoinQualifiers as CoreQualifiers
import com.bellavia.DateConverter as AnnouncementConverter
import com.bellavia.NavigationBuilder as NavigationOptionsBuilder

/**
 * Holds no state apart from caseIndex, so one instance always runs the same case; values 0 to 28
 * pick named cases, and any other value, negative ones included, falls through to the final
 * image-tag case.
 */
internal class DispatchingLambda(
    private val caseIndex: Int,
) : (Any?) -> Any? {
    /**
     * Accepts a host object but discards it; only caseIndex is stored, so the host plays no part
     * in invoke.
     */
    constructor(host: Any, caseIndex: Int) : this(caseIndex)

    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val state = p1 as SettingsState
                // Returns the result of copy with isSearchTextFilled set to true, whatever the
                // flag held before.
                return state.copy(isSearchTextFilled = true)
            }
            1 -> {
                val p = p1 as SemanticsScope
                // Cases 1 to 9 set the semantics test tag from an EnumInspector lookup of a tag
                // object; cases 5 and 7 both use AnnouncementTitleTag and so produce the same tag.
                p.testTag = EnumInspector.tagOf(AnnouncementSubtitleTag)
                return Unit
            }
            2 -> {
                val p = p1 as SemanticsScope
                p.testTag = EnumInspector.tagOf(AnnouncementBottomSheetTag)
                return Unit
            }
            3 -> {
                val p = p1 as SemanticsScope
                p.testTag = EnumInspector.tagOf(AnnouncementTitleSecondLineTag)
                return Unit
            }
            4 -> {
                val p = p1 as SemanticsScope
                p.testTag = EnumInspector.tagOf(AnnouncementImageTag)
                return Unit
            }
            5 -> {
                val p = p1 as SemanticsScope
                p.testTag = EnumInspector.tagOf(AnnouncementTitleTag)
                return Unit
            }
            6 -> {
                val p = p1 as SemanticsScope
                p.testTag = EnumInspector.tagOf(AnnouncementCloseTag)
                return Unit
            }
            7 -> {
                val p = p1 as SemanticsScope
                p.testTag = EnumInspector.tagOf(AnnouncementTitleTag)
                return Unit
            }
            8 -> {
                val p = p1 as SemanticsScope
                p.testTag = EnumInspector.tagOf(AnnouncementCtaTag)
                return Unit
            }
            9 -> {
                val p = p1 as SemanticsScope
                p.testTag = EnumInspector.tagOf(AnnouncementBodyTag)
                return Unit
            }
            10 -> {
                val p = p1 as NavigationOptionsBuilder
                // Cases 10, 11, 12 and 16 run NavigationHelper.navigate on the builder with a
                // NavigateAction whose argument (12, 13, 14 or 15) differs per case and does not
                // equal the case number.
                NavigationHelper.navigate(p, NavigateAction(12))
                return Unit
            }
            11 -> {
                val p = p1 as NavigationOptionsBuilder
                NavigationHelper.navigate(p, NavigateAction(13))
                return Unit
            }
            12 -> {
                val p = p1 as NavigationOptionsBuilder
                NavigationHelper.navigate(p, NavigateAction(14))
                return Unit
            }
            13 -> {
                val p = p1 as AnnouncementState
                // Cases 13 to 15 each read one field of AnnouncementState (title, subtitle,
                // description) and return it as the function result rather than Unit.
                return p.title
            }
            14 -> {
                val p = p1 as AnnouncementState
                return p.subtitle
            }
            15 -> {
                val p = p1 as AnnouncementState
                return p.description
            }
            16 -> {
                val p = p1 as NavigationOptionsBuilder
                NavigationHelper.navigate(p, NavigateAction(15))
                return Unit
            }
            // The registration and order-confirmation events' XDM (17-19): StaticActionConfigurer.
            17, 18, 19 -> {
                // Passes caseIndex on unchanged, so StaticActionConfigurer is built with 17, 18 or
                // 19, and the argument must be an XdmEventBuilder.
                StaticActionConfigurer(caseIndex).invoke(p1 as XdmEventBuilder)
                return Unit
            }
            20 -> {
                // Builds a new AnalyticsModuleBody on each call and hands it p1 without a cast
                // here.
                AnalyticsModuleBody().invoke(p1)
                return Unit
            }
            21 -> {
                // Only checks that p1 is a Long, throwing ClassCastException otherwise, and
                // ignores the value.
                p1 as Long
                return Unit
            }
            22 -> {
                val t = p1 as TaskResult
                // True for every TaskResult except an ExpectedFailure instance.
                return t !is ExpectedFailure
            }
            23 -> {
                val db = p1 as SQLiteConnection
                // Removes every announcement row whose isSeen column is 0; a single step runs the
                // whole DELETE.
                val statement = db.prepare("DELETE FROM announcement_v2 WHERE isSeen = 0")
                try {
                    statement.step()
                } finally {
                    // Closing in finally releases the prepared statement even when step throws.
                    statement.close()
                }
                return Unit
            }
            24 -> {
                val db = p1 as SQLiteConnection
                val statement = db.prepare("SELECT * FROM announcement_v2")
                val destination = ArrayList<AnnouncementEntity>()
                try {
                    // Column positions are looked up once by name before the row loop, so a
                    // missing column throws before any row is read, and the column order of SELECT
                    // * does not matter.
                    val _cursorIndexOfKey = getColumnIndexOrThrow(statement, "key")
                    val _cursorIndexOfCountry = getColumnIndexOrThrow(statement, "country")
                    val _cursorIndexOfIsSeen = getColumnIndexOrThrow(statement, "isSeen")
                    val _cursorIndexOfMarkForRemoval = getColumnIndexOrThrow(statement, "markForRemoval")
                    val _cursorIndexOfCanForceShow = getColumnIndexOrThrow(statement, "canForceShow")
                    val _cursorIndexOfTitle = getColumnIndexOrThrow(statement, "title")
                    val _cursorIndexOfBody = getColumnIndexOrThrow(statement, "body")
                    val _cursorIndexOfLegalText = getColumnIndexOrThrow(statement, "legalText")
                    val _cursorIndexOfTheme = getColumnIndexOrThrow(statement, "theme")
                    val _cursorIndexOfImage = getColumnIndexOrThrow(statement, "image")
                    val _cursorIndexOfCta = getColumnIndexOrThrow(statement, "cta")
                    val _cursorIndexOfCtaDestination = getColumnIndexOrThrow(statement, "ctaDestination")
                    // Each step advances to the next row and returns false after the last one, so
                    // an empty table yields an empty list.
                    while (statement.step()) {
                        // body must map to a non-null value: a NULL column, or a converter result
                        // of null, throws IllegalStateException and aborts the whole read, while
                        // legalText and image may stay null. The integer columns isSeen,
                        // markForRemoval and canForceShow become true for any non-zero value, and
                        // key is narrowed from Long with toInt, which keeps the low 32 bits.
                        val item = AnnouncementEntity(
                            announcement = Announcement(
                                title = statement.getText(_cursorIndexOfTitle),
                                body = AnnouncementConverter.toAnnouncementHtml(if (statement.isNull(_cursorIndexOfBody)) null else statement.getText(_cursorIndexOfBody))
                                    ?: throw IllegalStateException("Expected NON-NULL 'com.bellavia.`data`.network.model.announcements.AnnouncementHtml', but it was NULL."),
                                legalText = AnnouncementConverter.toAnnouncementHtml(if (statement.isNull(_cursorIndexOfLegalText)) null else statement.getText(_cursorIndexOfLegalText)),
                                theme = statement.getText(_cursorIndexOfTheme),
                                image = AnnouncementConverter.toAnnouncementImage(if (statement.isNull(_cursorIndexOfImage)) null else statement.getText(_cursorIndexOfImage)),
                                cta = statement.getText(_cursorIndexOfCta),
                                ctaDestination = statement.getText(_cursorIndexOfCtaDestination),
                            ),
                            key = statement.getLong(_cursorIndexOfKey).toInt(),
                            country = statement.getText(_cursorIndexOfCountry),
                            isSeen = statement.getLong(_cursorIndexOfIsSeen).toInt() != 0,
                            markForRemoval = statement.getLong(_cursorIndexOfMarkForRemoval).toInt() != 0,
                            canForceShow = statement.getLong(_cursorIndexOfCanForceShow).toInt() != 0,
                        )
                        destination.add(item)
                    }
                    // Returning from inside try still runs the finally block below before the list
                    // reaches the caller.
                    return destination
                } finally {
                    // The statement is closed in finally, so it is released on a normal return as
                    // well as when a column lookup, a converter or the null check throws.
                    statement.close()
                }
            }
            25 -> {
                val db = p1 as SQLiteConnection
                // Runs the same query and row mapping as case 24, returning a fresh list on each
                // call.
                val statement = db.prepare("SELECT * FROM announcement_v2")
                val destination = ArrayList<AnnouncementEntity>()
                try {
                    val _cursorIndexOfKey = getColumnIndexOrThrow(statement, "key")
                    val _cursorIndexOfCountry = getColumnIndexOrThrow(statement, "country")
                    val _cursorIndexOfIsSeen = getColumnIndexOrThrow(statement, "isSeen")
                    val _cursorIndexOfMarkForRemoval = getColumnIndexOrThrow(statement, "markForRemoval")
                    val _cursorIndexOfCanForceShow = getColumnIndexOrThrow(statement, "canForceShow")
                    val _cursorIndexOfTitle = getColumnIndexOrThrow(statement, "title")
                    val _cursorIndexOfBody = getColumnIndexOrThrow(statement, "body")
                    val _cursorIndexOfLegalText = getColumnIndexOrThrow(statement, "legalText")
                    val _cursorIndexOfTheme = getColumnIndexOrThrow(statement, "theme")
                    val _cursorIndexOfImage = getColumnIndexOrThrow(statement, "image")
                    val _cursorIndexOfCta = getColumnIndexOrThrow(statement, "cta")
                    val _cursorIndexOfCtaDestination = getColumnIndexOrThrow(statement, "ctaDestination")
                    while (statement.step()) {
                        val item = AnnouncementEntity(
                            announcement = Announcement(
                                title = statement.getText(_cursorIndexOfTitle),
                                body = AnnouncementConverter.toAnnouncementHtml(if (statement.isNull(_cursorIndexOfBody)) null else statement.getText(_cursorIndexOfBody))
                                    ?: throw IllegalStateException("Expected NON-NULL 'com.bellavia.`data`.network.model.announcements.AnnouncementHtml', but it was NULL."),
                                legalText = AnnouncementConverter.toAnnouncementHtml(if (statement.isNull(_cursorIndexOfLegalText)) null else statement.getText(_cursorIndexOfLegalText)),
                                theme = statement.getText(_cursorIndexOfTheme),
                                image = AnnouncementConverter.toAnnouncementImage(if (statement.isNull(_cursorIndexOfImage)) null else statement.getText(_cursorIndexOfImage)),
                                cta = statement.getText(_cursorIndexOfCta),
                                ctaDestination = statement.getText(_cursorIndexOfCtaDestination),
                            ),
                            key = statement.getLong(_cursorIndexOfKey).toInt(),
                            country = statement.getText(_cursorIndexOfCountry),
                            isSeen = statement.getLong(_cursorIndexOfIsSeen).toInt() != 0,
                            markForRemoval = statement.getLong(_cursorIndexOfMarkForRemoval).toInt() != 0,
                            canForceShow = statement.getLong(_cursorIndexOfCanForceShow).toInt() != 0,
                        )
                        destination.add(item)
                    }
                    return destination
                } finally {
                    statement.close()
                }
            }
            26 -> {
                val p = p1 as SemanticsScope
                // Cases 26 to 28 and the default case set fixed literal tags instead of
                // EnumInspector lookups.
                p.testTag = "Announcement Bottom Sheet Subtitle"
                return Unit
            }
            27 -> {
                val p = p1 as SemanticsScope
                p.testTag = "Announcement Bottom Sheet Title"
                return Unit
            }
            28 -> {
                val p = p1 as SemanticsScope
                p.testTag = "Announcement Bottom Sheet Title Second Line"
                return Unit
            }
            else -> {
                val p = p1 as SemanticsScope
                p.testTag = "Announcement Bottom Sheet Image"
                return Unit
            }
        }
    }
}
