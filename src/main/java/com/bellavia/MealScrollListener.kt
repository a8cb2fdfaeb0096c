package com.bellavia

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellavia.ordering.ui.base.BaseFragment

/**
 * The meal lists' scroll listener (PCMMenuFragment passes kind 7, FeaturedFragment kind 4): on each
 * scroll it tells the screen's view model whether the list has left its first row (PCMState's
 * isScrolled), as the menu list does (MenuItemDetailViewModel.onMenuScrolled).
 */
class MealScrollListener(val fragment: BaseFragment<ListAdapter>, val kind: Int) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        fragment.viewModel.formState.update { it.copy(isScrolled = firstVisiblePosition != 0) }
    }
}
