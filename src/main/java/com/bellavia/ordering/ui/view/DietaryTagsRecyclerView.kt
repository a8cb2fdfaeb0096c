/*
 * Shows one dietary tag group as wrapping badge chips. setDietaryGroup builds DietaryTagViewItem
 * entries for ItemAdapter and replays a fall-down layout animation. setSelectedTags swaps the
 * selected codes and refreshes the adapter. A chip click sends its tag code to the listener set
 * with setOnClickListener. Selection is not stored in the items: each badge reads selectedTags
 * when asked.
 */
package com.bellavia.ordering.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import androidx.recyclerview.widget.RecyclerView
import com.bellavia.AddressItemListener
import com.bellavia.BadgeTagHolder
import com.bellavia.DietaryTagViewItem
import com.bellavia.ItemAdapter
import com.bellavia.RecyclerViewUtils
import com.bellavia.TagSelectionListener
import com.bellavia.data.network.model.menu.metadata.DietaryTagsGroup
import com.bellavia.ordering.R
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class DietaryTagsRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs, 0), AddressItemListener {

    private var dietaryGroup: DietaryTagsGroup? = null

    private var tagSelectionListener: TagSelectionListener? = null

    private var items: List<Any> = emptyList()

    private var selectedTags: List<String> = emptyList()

    /**
     * Created lazily on first access, which is the adapter assignment in init, and given this view
     * as its AddressItemListener.
     */
    private val tagsAdapter by lazy {
        ItemAdapter(this)
    }

    init {
        overScrollMode = OVER_SCROLL_NEVER
        isVerticalScrollBarEnabled = false
        isHorizontalScrollBarEnabled = false
        RecyclerViewUtils.applyDefaults(this)
        adapter = tagsAdapter
        // WRAP with FLEX_START lays chips out left to right and starts a new line when a row is
        // full.
        val layoutManager = FlexboxLayoutManager(context)
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.justifyContent = JustifyContent.FLEX_START
        setLayoutManager(layoutManager)
    }

    override fun onItemClick(position: Int, data: Any?) {
        // data must be a BadgeTagHolder; null or any other type makes the cast throw.
        tagSelectionListener?.onTagSelected((data as BadgeTagHolder).tagCode)
    }

    override fun onItemClick(data: Any?, position: Int) {
    }

    override fun onItemClick(data: Any?) {
    }

    fun setDietaryGroup(dietaryTagsGroup: DietaryTagsGroup?) {
        // Compares by group id only, so a new group object with the same id, or null replacing
        // null, leaves items and animation untouched.
        if (dietaryGroup?.id != dietaryTagsGroup?.id) {
            dietaryGroup = dietaryTagsGroup
            items = if (dietaryTagsGroup != null) {
                dietaryTagsGroup.tags.map { tag ->
                    val groupId = dietaryTagsGroup.id
                    val badgeColor = dietaryTagsGroup.badgeColor
                    val secondaryBadgeColor = dietaryTagsGroup.secondaryBadgeColor
                    // Prefix the tag name with its own badge text when it differs from the group's
                    val tagName =
                        if (tag.preferredBadgeText != null && tag.preferredBadgeText != dietaryTagsGroup.badgeText) {
                            // Example: group badgeText "V", preferredBadgeText "VG", tagName
                            // "Vegan" gives "VG Vegan"; a null or equal badge text keeps "Vegan".
                            tag.preferredBadgeText + " " + tag.tagName
                        } else {
                            tag.tagName
                        }
                    val tagCode = tag.tagCode
                    DietaryTagViewItem(
                        BadgeTagHolder(groupId, badgeColor, secondaryBadgeColor, tagName, tagCode) {
                            // Reads the selectedTags property each time it runs, not a copy taken
                            // here, so later setSelectedTags calls are seen after a refresh.
                            selectedTags.contains(tag.tagCode)
                        }
                    )
                }
            } else {
                emptyList()
            }
            tagsAdapter.setItems(items)
            alpha = 1f
            layoutAnimation = AnimationUtils.loadLayoutAnimation(context, R.anim.layout_animation_fall_down)
            adapter?.notifyDataSetChanged()
            scheduleLayoutAnimation()
        }
    }

    fun setOnClickListener(newListener: TagSelectionListener?) {
        tagSelectionListener = newListener
    }

    fun setSelectedTags(selectedTags: List<String>) {
        // Two-way containsAll means set equality ignoring order and duplicates, so ["a","b"]
        // against ["b","a","a"] returns early, as do two empty lists.
        if (this.selectedTags.containsAll(selectedTags) && selectedTags.containsAll(this.selectedTags)) {
            return
        }
        this.selectedTags = selectedTags
        // Items are not rebuilt, because each badge reads selectedTags itself.
        tagsAdapter.notifyDataSetChanged()
    }
}
