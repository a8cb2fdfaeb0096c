package com.bellavia

import androidx.core.view.doOnLayout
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
   * The fragment feeds 0 from participantItems (the rows; the binding reads only their emptiness),
   * 1 from navigateBack (group order id required: back to the home hub), 2 from
   * showGroupIdRequired (the id is the message's string resource, shown in the toolbar beside
   * the leave-group link; nothing posts it yet).
   */
  override fun invoke(value: Any?): Any? {
    when (index) {
      0 -> {
        @Suppress("UNCHECKED_CAST")
        val items = value as List<*>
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
        // The toolbar content (the message and the leave-group link) is set once the view is ready.
        val content = LeaveGroupButton.toolbar(id, fragment)
        fragment.requireView().doOnLayout { fragment.setComposeContent(content) }
        return Unit
      }
    }
  }
}
