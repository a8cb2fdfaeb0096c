/*
 * Mutable holder for a restaurant's menu, its metadata and lookup, along with a loading flag and
 * collected errors.
 */
package com.bellavia.ordering.model.menu

import com.bellavia.ordering.model.menu.menu.Menu
import com.bellavia.ordering.model.menu.metadata.MetaData
import com.bellavia.ordering.network.model.Error
import java.util.ArrayList

class MenuData {
    var menu: Menu? = null
    var metaData: MetaData? = null
    var lookup: MenuLookup? = null
    var isLoading: Boolean = false
    var errors: ArrayList<Error> = arrayListOf()
    var restaurantId: Int = 0

    /**
     * True only when menu, metaData and lookup are all set; isLoading, errors and restaurantId are
     * not checked.
     */
    fun hasValidData(): Boolean {
        return menu != null && metaData != null && lookup != null
    }
}
