/*
 * Routes a two-argument call by definitionId to one handler, and each handler casts both arguments
 * to the types it expects. Ids 0 through 24 go to NetworkServiceDefinitions with the same id. Ids
 * 25 and 28 apply system bar insets to a view, as top padding or as margins. Id 26 turns a JSON
 * map into editor operations, id 27 reads a sheet's current anchor value, and any other id runs a
 * Compose group body. A non-null argument of the wrong type fails with a ClassCastException.
 */
package com.bellavia

import com.urbanairship.json.JsonMap
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composer
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import com.fullstory.FS
import java.util.Date
import java.util.Queue
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import okhttp3.OkHttpClient as HttpClient
import com.bellavia.KoinQualifiers as CoreQualifiers
import com.bellavia.ReflectionAndParcelHelpers as ServiceClients

class ServiceDefinitionFactory(val definitionId: Int) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (definitionId) {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24 -> return NetworkServiceDefinitions(definitionId).invoke(p1, p2)
            25 -> {
                val v = p1 as View
                val insets = p2 as WindowInsetsCompat
                // 519: system bars type mask
                val barInsets = insets.getInsets(519)
                // Only the top edge goes through InsetsUtils. Left, right and bottom
                // padding keep their current values.
                val topPadding = InsetsUtils.insetFor(insets, barInsets, InsetSide.TOP)

                v.updatePadding(top = topPadding)
                // Returning CONSUMED keeps these insets from reaching child views, unlike id 28,
                // which returns them as received.
                return WindowInsetsCompat.CONSUMED
            }
            26 -> {
                var operations =
                    p1 as EventEditor
                val value =
                    p2 as JsonMap?
                if (value == null) {
                    // A null map gives an empty list instead of failing.
                    return emptyList<Any>()
                }

                // Each entry under set becomes a SetEditOperation, with its value wrapped
                // according to its runtime type; a missing set key adds nothing.
                val setEditOperations = value.get("set")?.let { setValues ->
                    setValues.o().map { entry ->
                        val valueObj = entry.value.value
                        when (valueObj) {
                            is String -> {
                                StringValue(valueObj)
                            }

                            is Number -> {
                                NumberValue(valueObj)
                            }

                            is Date -> {
                                DateValue(valueObj)
                            }

                            else -> {
                                // Any other type stops the whole conversion, so no partial list is
                                // returned.
                                throw IllegalArgumentException("Unsupported value type: ${valueObj}")
                            }
                        }
                            .let { editValue ->
                                SetEditOperation(operations, entry.key, editValue)
                            }
                    }
                } ?: emptyList()

                val removeEditOperations =
                    value.get("remove")?.n()?.list?.map {
                        it.p()
                            .let { nameStringValue ->
                                EditorRemoveOperation(operations, nameStringValue)
                            }
                    }
                        ?: emptyList()

                // Set operations always come before remove operations, whatever order the keys had
                // in the map.
                return (setEditOperations + removeEditOperations)

            }
            27 -> {
                val solver = p1 as DefinitionContext
                // Gives the anchor that the sheet's draggable state currently rests on.
                return (p2 as ModalSheetState).anchoredDraggableState.currentValue
            }
            28 -> {
                val view = p1 as View
                val insets = p2 as WindowInsetsCompat

                // 519: system bars type mask
                val barInsets = insets.getInsets(519)
                val topMargin =
                    InsetsUtils.insetFor(insets, barInsets, InsetSide.TOP)
                val bottomMargin =
                    barInsets.bottom

                // This cast fails unless the view's layout params support margins.
                val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.topMargin = topMargin
                layoutParams.bottomMargin = bottomMargin
                // Assigning the params back makes the view request a new layout with the changed
                // margins.
                view.layoutParams = layoutParams
                // The insets are returned unconsumed, so descendants still receive them.
                return insets
            }
            else -> {
                val composer = p1 as Composer
                val changed = p2 as Int
                // For example, changed = 6 gives 6 and 3 = 2, so the group is skipped only while
                // the composer is skipping; changed = 5 gives 1, so the empty group is always
                // emitted.
                if (((changed and 3) != 2 || !composer.skipping)) {
                    composer.startReplaceGroup(-1885818424)
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
