package com.bellavia

import com.bellavia.ordering.ui.fragment.participant.bag.ParticipantBagFragment

/**
 * Callbacks of [ParticipantBagFragment], selected by [index].
 */
public class ParticipantBagLambda(
    public val fragment: ParticipantBagFragment,
    public val index: Int
) : Function1<Any?, Any?> {

  /**
   * Index 0 submits meal items, 1 reloads the home hub and signals the bag opening, any other
   * value schedules an id-based callback once the view is ready.
   */
  override fun invoke(value: Any?): Any? {
    when (index) {
      0 -> {
        @Suppress("UNCHECKED_CAST")
        val items = value as List<MealListItem>
        fragment.mealAdapter.submitList(items)
        return Unit
      }
      1 -> {
        val it = value as Unit
        fragment.bagInfo.reloadHomeHub()
        // The Unit value itself is posted as the open event.
        fragment.bagInfo.openEvent.value = it
        return Unit
      }
      else -> {
        val id = value as Int
        val content = wrapLambda(IntArgLambda(id, fragment, 1))
        doOnViewReady(fragment, ValueArgLambda(content, 17))
        return Unit
      }
    }
  }
}
