package com.bellavia

import com.bellavia.data.network.model.epop.EpopMessage
import com.bellavia.ordering.R

/**
 * StateFieldMapper's case 8: the epop messages as rows, followed by the footer spacer sized by
 * the two dimension resources.
 */
object EpopItemsMapper {
    @JvmStatic
    fun items(state: EpopState): List<Any?> =
        SpacerViewType.withSpacers(
            state.epopMessages.map { EpopMessageItem(it as EpopMessage) },
            R.dimen.footer_height_menu_tabs,
            R.dimen.btn_text_size_large
        )
}
