/*
 * Each branch of invoke treats p1 as one fixed type and returns either a value built from it or
 * Unit. The branches form groups: ScreenUiState transforms, navigation-option setters, SQLite
 * readers, list-to-object restorers, and a snapshot observer that reconciles animation timing. A
 * further group turns word, text-break or code-point boundaries into a SurroundingTextDeletion.
 * Those text branches share one convention: the cursor is the low 32 bits of TextLocal.selection,
 * and a missing boundary yields null instead of a deletion.
 */
package com.bellavia

import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsReceiver
import android.content.res.Resources
import androidx.compose.ui.semantics.SemanticsProperties
import kotlin.math.roundToLong
import androidx.sqlite.SQLiteConnection as DbConnection
import androidx.sqlite.SQLiteStatement as DbStatement

// Several single-argument lambdas merged into one class; lambdaIndex selects the body that runs.
class IndexedFunction1(
     val lambdaIndex : Int) : Function1<Any?, Any?>
{
     /**
      * A p1 of the wrong type for the selected branch throws ClassCastException. Any index not
      * matched by a numbered branch runs the final SQLite set reader.
      */
     override fun invoke(p1 : Any?) : Any?
     {
          return when (this.lambdaIndex)
          {
               // Runs p1 as a no-argument function and discards its result.
               28 ->
                    {
                         (p1 as Function0<*>).invoke()
                         Unit
                    }

               // Records snapshotId, runs observeReads on the derived state, then compares against
               // the new snapshotId. Nothing further happens if the id is unchanged.
               27 ->
                    {
                         val observer = p1 as SnapshotObserverKt_DerivedStateObserver
                         val i        = observer.snapshotId

                         SheetKt.observerLazy.value.observeReads(observer,
                                                                 SheetKt.readObserver,
                                                                 observer.derivedState)
                         val i1 = observer.snapshotId
                         if (i != i1)
                         {
                              val animationState = observer.animationState
                              if (animationState != null)
                              {
                                   // A currentTime beyond the new id cancels the observer.
                                   // Otherwise the id becomes lastFrameTime, and when no
                                   // animationJob is set, rawOffset is rescaled. Example:
                                   // getDelay(0) of 0.25 and snapshotId 400 give round(0.75 × 400)
                                   // = 300.
                                   if (animationState.currentTime > i1)
                                   {
                                        observer.cancel()
                                   }
                                   else
                                   {
                                        animationState.lastFrameTime = i1
                                        if (animationState.animationJob == null)
                                        {
                                             animationState.rawOffset =
                                                  ((1.0 - animationState.config.getDelay(0)) * observer.snapshotId).roundToLong()
                                        }
                                   }
                              }
                              else if (i1 != 0L)
                              {
                                   // Without an animation state, only a nonzero new id restarts
                                   // the animation.
                                   observer.restartAnimation()
                              }
                         }
                         Unit
                    }

               26 ->
                    {
                         val statement = p1 as DbStatement

                         // Advances one row and returns step's Boolean, which is true while a row
                         // is available.
                         statement.step()
                    }

               // Indexes 25 to 20 return what withLoading or withError gives. 25 and 21 turn
               // loading on, 24 and 23 set ERROR_RETRY, 22 sets ERROR_ACTION, and 20 turns loading
               // off.
               25 -> (p1 as ScreenUiState).withLoading(true)

               24 -> (p1 as ScreenUiState).withError(ErrorType.ERROR_RETRY)

               23 -> (p1 as ScreenUiState).withError(ErrorType.ERROR_RETRY)

               22 -> (p1 as ScreenUiState).withError(ErrorType.ERROR_ACTION)

               21 -> (p1 as ScreenUiState).withLoading(true)

               20 ->
                    {
                         val state = p1 as ScreenUiState

                         state.withLoading(false)
                    }

               19 ->
                    {
                         val navigationOptions = p1 as NavigationOptions

                         // Indexes 19, 17 and 16 differ only in the NavOptionsLambda index applied
                         // (2, 0 and 1); each returns Unit.
                         NavOptionsSupport.applyOptions(navigationOptions, NavOptionsLambda(2))
                         Unit
                    }

               18 ->
                    {
                         val state = p1 as ScreenUiState

                         state.copy()
                    }

               17 ->
                    {
                         val navigationOptions = p1 as NavigationOptions

                         NavOptionsSupport.applyOptions(navigationOptions, NavOptionsLambda(0))
                         Unit
                    }

               16 ->
                    {
                         val navigationOptions = p1 as NavigationOptions

                         NavOptionsSupport.applyOptions(navigationOptions, NavOptionsLambda(1))
                         Unit
                    }

               15 ->
                    {
                         val list = p1 as List<*>

                         // The list needs at least three numeric entries of any Number type.
                         // Example: [1, 2.5, 3L] becomes SavedOffsets(1f, 2.5f, 3f).
                         SavedOffsets((list[0] as Number).toFloat(),
                                      (list[1] as Number).toFloat(),
                                      (list[2] as Number).toFloat())
                    }

               14 ->
                    {
                         val receiver = p1 as SemanticsReceiver

                         receiver.set(SemanticsProperties.A, Unit)
                         Unit
                    }

               13 ->
                    {
                         val range = p1 as AnnotationRange
                         val item  = range.item
                         // Only a LinkItem carries styles; any other item gets a one-element list.
                         val styles = if (item is LinkItem) item.styles else null

                         // A link with any style gets an extra range carrying its plain style.
                         if (styles != null
                             && (styles.style != null || styles.focusedStyle != null
                                 || styles.hoveredStyle != null || styles.pressedStyle != null))
                         {
                              // When only a focused, hovered or pressed style is set, style is
                              // null and the extra range uses a fresh TextSpanStyle(). The extra
                              // range covers the same start and end as the original.
                              val linkStyle = (range.item as LinkItem).styles?.style ?: TextSpanStyle()

                              mutableListOf(range, AnnotationRange(linkStyle, range.start, range.end))
                         }
                         else
                         {
                              mutableListOf(range)
                         }
                    }

               12 ->
                    {
                         // Indexes 12, 11 and 0 accept null or their type and return Unit. Index 3
                         // casts to a non-null Float, so a null p1 fails there.
                         p1 as ChangeEvent?
                         Unit
                    }

               11 ->
                    {
                         p1 as ActionEvent?
                         Unit
                    }

               10 ->
                    {
                         val list = p1 as List<*>
                         // list[1] chooses the axis and list[0] the position, which must already
                         // be a Float. Example: [12.5f, true] gives ScrollerPosition(Vertical,
                         // 12.5f).
                         val orientation =
                              if (list[1] as Boolean) ScrollOrientation.Vertical else ScrollOrientation.Horizontal

                         ScrollerPosition(orientation, list[0] as Float)
                    }

               9  ->
                    {
                         val textLocal = p1 as TextLocal
                         val endOfWord = textLocal.endOfWord()

                         if (endOfWord != null)
                              // The forward count goes in the second argument. Example: cursor 4
                              // and endOfWord 9 give SurroundingTextDeletion(0, 5).
                              SurroundingTextDeletion(0, endOfWord - (textLocal.selection and 0xffffffffL).toInt())
                         else null
                    }

               8  ->
                    {
                         val textLocal   = p1 as TextLocal
                         val startOfWord = textLocal.startOfWord()

                         if (startOfWord != null)
                              // The backward count goes in the first argument. Example: cursor 10
                              // and startOfWord 6 give SurroundingTextDeletion(4, 0).
                              SurroundingTextDeletion((textLocal.selection and 0xffffffffL).toInt() - startOfWord, 0)
                         else null
                    }

               7  ->
                    {
                         val textLocal     = p1 as TextLocal
                         val endOfNextWord = textLocal.endOfNextWord()

                         if (endOfNextWord != null)
                              // Same forward form as index 9, measured to endOfNextWord.
                              SurroundingTextDeletion(0, endOfNextWord - (textLocal.selection and 0xffffffffL).toInt())
                         else null
                    }

               6  ->
                    {
                         val textLocal           = p1 as TextLocal
                         val startOfPreviousWord = textLocal.startOfPreviousWord()

                         if (startOfPreviousWord != null)
                              // Same backward form as index 8, measured from startOfPreviousWord.
                              SurroundingTextDeletion((textLocal.selection and 0xffffffffL).toInt() - startOfPreviousWord, 0)
                         else null
                    }

               5  ->
                    {
                         val textLocal     = p1 as TextLocal
                         val text          = textLocal.textField.text
                         val nextBoundary  = TextBreaks.findFollowingBreak((textLocal.selection and 0xffffffffL).toInt(), text)

                         // findFollowingBreak returns -1 when no break follows the cursor, which
                         // gives null.
                         if (nextBoundary != -1)
                              SurroundingTextDeletion(0, nextBoundary - (textLocal.selection and 0xffffffffL).toInt())
                         else null
                    }

               4  ->
                    {
                         val textLocal = p1 as TextLocal
                         val text      = textLocal.textField.text
                         val cursor    = (textLocal.selection and 0xffffffffL).toInt()
                         val previousBoundary: Int

                         // At cursor 0 there is nothing before it, so previousBoundary is -1 and
                         // the result is null.
                         if (cursor > 0)
                         {
                              val emojiSupport = TextBreaks.loadedEmojiSupport()
                              if (emojiSupport == null)
                              {
                                   // Without loaded emoji support, the boundary is one code point
                                   // back, so a surrogate pair counts as one step. Example: cursor
                                   // 5 just after a pair gives boundary 3 and
                                   // SurroundingTextDeletion(2, 0).
                                   previousBoundary =
                                        if (cursor > 0) Character.offsetByCodePoints(text, cursor, -1) else -1
                              }
                              else
                              {
                                   // The index emojiStart returns for position cursor - 1 is used
                                   // when it is non-negative; a negative result falls back to the
                                   // one-code-point step.
                                   val emojiStart = emojiSupport.emojiStart(cursor - 1, text)
                                   previousBoundary =
                                        if (emojiStart < 0)
                                        {
                                             if (cursor > 0) Character.offsetByCodePoints(text, cursor, -1) else -1
                                        }
                                        else emojiStart
                              }
                         }
                         else
                         {
                              previousBoundary = -1
                         }

                         if (previousBoundary != -1)
                              SurroundingTextDeletion((textLocal.selection and 0xffffffffL).toInt() - previousBoundary, 0)
                         else null
                    }

               3  ->
                    {
                         p1 as Float
                         Unit
                    }

               2  ->
                    {
                         val connection = p1 as DbConnection
                         // Reads each row's column 0 as text into a list. The finally block closes
                         // the statement even when step or getText throws.
                         val statement  = connection.prepare("SELECT DISTINCT work_spec_id FROM SystemIdInfo")

                         try
                         {
                              val list = ArrayList<String>()
                              while (statement.step())
                              {
                                   list.add(statement.getText(0))
                              }
                              list
                         }
                         finally
                         {
                              statement.close()
                         }
                    }

               1  ->
                    {
                         // True only when the night bits of uiMode (mask 48, UI_MODE_NIGHT_MASK)
                         // equal 32 (UI_MODE_NIGHT_YES).
                         val resources = p1 as Resources

                         (resources.configuration.uiMode and 48) == 32
                    }

               0  ->
                    {
                         p1 as Total?
                         Unit
                    }

               else ->
                    {
                         // Collects column 0 of each remaining row as a Long truncated to Int.
                         // Repeats appear once and insertion order is kept. Example: rows 5, 7, 5
                         // give {5, 7}.
                         val statement = p1 as DbStatement

                         buildSet<Int>
                         {
                              while (statement.step())
                              {
                                   add(statement.getLong(0).toInt())
                              }
                         }
                    }
          }
     }
}
