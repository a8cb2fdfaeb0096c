/*
 * Supplies the item content of a lazy list. When invoked with a LazyContentScope, it registers one
 * entry per element of items, with keys from ItemKeyFactory and content from a composable lambda.
 * The mode selects the key variant and the item content type.
 */
package com.bellavia

import androidx.compose.runtime.internal.composableLambdaInstance

// Mode 0 fills a LazyColumn, any other mode a LazyRow.
class LazyListContentBuilder(
    val items: List<Any?>,
    val label: String,
    val onItemClick: Function1<*, *>,
    val mode: Int
) : Function1<LazyContentScope, Unit> {
    override operator fun invoke(scope: LazyContentScope) {
        when (this.mode) {
            0->{
                // The count is items.size, so an empty list registers no entries.
                scope.items(
                    this.items.size,
                    null,
                    ItemKeyFactory(this.items, 1),
                    composableLambdaInstance(
                        2039820996,
                        true,
                        LazyListItemContent(this.items, this.label, this.onItemClick, this.items)
                    )
                )
            }
            else->{
                // LazyRowItemContent takes onItemClick before label, plus a fixed 1, unlike the
                // column branch.
                scope.items(
                    this.items.size,
                    null,
                    ItemKeyFactory(this.items, 3),
                    composableLambdaInstance(
                        802480018,
                        true,
                        LazyRowItemContent(
                            this.items,
                            this.onItemClick,
                            1,
                            this.label
                        )
                    )
                )
            }
        }

    }
}
