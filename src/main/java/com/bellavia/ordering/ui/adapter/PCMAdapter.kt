/*
 * Shows a list of meals in a RecyclerView, one item_pcm row per meal. setPCMList swaps in a new
 * list and redraws every row, and onBindViewHolder fills each row through loadUI and its show
 * helpers, which take images, dietary tag and sides from PCMUtil and the remaining text from the
 * meal. Each PCMHolder owns a nested PCMSideDrinkAdapter for that meal's sides and drinks. Taps
 * leave through MenuBus: add to bag passes the meal id, and make it my own logs an analytics event
 * and then passes the id and name.
 */
package com.bellavia.ordering.ui.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bellavia.ordering.BaseApplication
import com.bellavia.ordering.R
import com.bellavia.ordering.manager.AnalyticsManager
import com.bellavia.ordering.model.event.menu.MenuBus
import com.bellavia.ordering.model.order.pcm.PCMMeal
import com.bellavia.ordering.util.PCMUtil
import com.bellavia.ordering.util.UIUtil
import com.bellavia.ordering.util.ViewUtility

import de.hdodenhof.circleimageview.CircleImageView

import javax.inject.Inject

class PCMAdapter @Inject constructor(
    private val context: Context,
    private val mealType: String?
) : RecyclerView.Adapter<PCMAdapter.PCMHolder>(){

    /**
     * Starts empty, so no rows show until setPCMList is called; binding and tap handling both
     * index into it by adapter position.
     */
    private var mealsList: List<PCMMeal> = emptyList()
    private val analyticsManager: AnalyticsManager

    /**
     * The application context is cast to BaseApplication to reach the analytics manager, so
     * building this adapter under any other application class throws ClassCastException here.
     */
    init {
        val component = (context.applicationContext as BaseApplication).managerComponent
        analyticsManager = component.analyticsManager
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PCMHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_pcm, parent, false)
        return PCMHolder(itemView, context)
    }

    override fun onBindViewHolder(holder: PCMHolder, position: Int) {
        val meal = mealsList[position]
        loadUI(holder, meal)
        // Listeners are set again on every bind and replace the ones left from the row's previous
        // meal, so a recycled row does not act on an old meal.
        holder.itemView.findViewById<TextView>(R.id.mealAddToBag).setOnClickListener{
            addMeal(holder)
        }
        // This handler uses the meal captured at bind time, while add to bag reads the row's
        // position when tapped. The analytics event is recorded before editMeal hands off.
        holder.itemView.findViewById<TextView>(R.id.makeItMyOwn).setOnClickListener{
            analyticsManager.recordEventWithParam(AnalyticsManager.Event.MAKE_MY_OWN_CLICK, AnalyticsManager.Param.MEAL_TYPE,meal.mealName)
            editMeal(meal.mealId,meal.mealName)
        }
    }

    override fun getItemCount(): Int {
        return mealsList.size
    }

    private fun loadUI(holder: PCMHolder, meal: PCMMeal) {
        showBackgroundImage(holder, PCMUtil.getPrimaryImage(meal))
        showPillImage(holder, PCMUtil.getSecondaryImage(meal))
        showDietaryTag(holder, PCMUtil.getDietaryTag(meal))

        showMealName(holder, meal.mealName)
        showMealPrice(holder, UIUtil.formatTipToCurrency(meal.mealPrice))
        // The calories value is filled into the menu_item_calories format string, so that
        // resource's format specifier has to match the type of calories.
        holder.mealCalories.text = String.format(holder.mealCalories.context.getString(R.string.menu_item_calories), meal.calories)
        showMealSubItems(holder, meal.entree?.ingredientsSummary)
        // The helper gets the row's own context. A null or empty result hides the whole sides
        // section.
        holder.showSidesAndDrinks(PCMUtil.getSidesAndDrinks(holder.itemView.context, meal))
    }

    private fun showMealSubItems(holder: PCMHolder, ingredientsSummary: String?) {
        ViewUtility.setTextAndVisibility(ingredientsSummary, holder.mealSubItemsView)
    }

    private fun showMealPrice(holder: PCMHolder, mealPrice: String) {
        // The formatted amount is wrapped in the dollar_prefix string resource before it is set.
        val price = holder.itemView.context.getString(R.string.dollar_prefix, mealPrice)
        ViewUtility.setTextAndVisibility(price, holder.mealPriceView)
    }

    private fun showMealName(holder: PCMHolder, mealName: String) {
        ViewUtility.setTextAndVisibility(mealName, holder.mealNameView)
    }

    private fun showDietaryTag(holder: PCMHolder, dietaryTag: String?) {
        // Null and "" both take this branch. INVISIBLE rather than GONE keeps the pill container's
        // space, so rows with and without a tag line up the same.
        if (dietaryTag.isNullOrEmpty()) {
            holder.pillContainer.visibility = View.INVISIBLE
        } else {
            holder.pillContainer.visibility = View.VISIBLE
            holder.dietaryTagView.text = dietaryTag
            // dietaryTagView is only ever set to VISIBLE here. Hiding the tag goes through the
            // container alone.
            holder.dietaryTagView.visibility = View.VISIBLE
        }
    }

    private fun showBackgroundImage(holder: PCMHolder, primaryImage: String?) {
        // With no primary URL any earlier request is cleared and the placeholder is shown.
        if (!primaryImage.isNullOrEmpty()) {
            // The same placeholder shows while the image loads and when the load fails.
            Glide.with(holder.primaryImageView.context)
                .load(primaryImage)
                .apply(
                    RequestOptions()
                    .placeholder(R.drawable.ic_whats_new_placeholder)
                    .error(R.drawable.ic_whats_new_placeholder))
                .into(holder.primaryImageView)
        } else {
            Glide.with(holder.primaryImageView.context).clear(holder.primaryImageView)
            holder.primaryImageView.setImageResource(R.drawable.ic_whats_new_placeholder)
        }
    }

    private fun showPillImage(holder: PCMHolder, secondaryImage: String?) {
        // Null or empty hides both the pill image and its border. With a URL, the border is set
        // only later by the load callbacks.
        if (secondaryImage.isNullOrEmpty()) {
            holder.secondaryImageView.visibility = View.GONE
            holder.imageBorder.visibility = View.GONE
        } else {
            holder.secondaryImageView.visibility = View.VISIBLE

            Glide.with(holder.secondaryImageView.context)
                .load(secondaryImage)
                .listener(object: RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: com.bumptech.glide.request.target.Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // hide border, wont see image
                        holder.imageBorder.visibility = View.GONE
                        // Returning false leaves the failure to Glide's normal handling rather
                        // than consuming it here.
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: com.bumptech.glide.request.target.Target<Drawable>?,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        // The border appears only once a drawable is ready. Returning false lets
                        // Glide still set that drawable into secondaryImageView.
                        holder.imageBorder.visibility = View.VISIBLE
                        return false
                    }
                })
                .into(holder.secondaryImageView)

        }
    }

    /**
     * Keeps the passed list reference and redraws every row. An empty list clears the view.
     */
    fun setPCMList(pcmList: List<PCMMeal>) {
        this.mealsList = pcmList
        notifyDataSetChanged()
    }

    private fun addMeal(viewHolder: PCMAdapter.PCMHolder) {
        // adapterPosition is NO_POSITION (-1) if the row was removed before the tap, and then the
        // tap is ignored.
        val position = viewHolder.adapterPosition
        if (position == RecyclerView.NO_POSITION) return
        // The meal is read at the position current when tapped, not at the position the row was
        // bound with.
        val meal = mealsList[position]
        MenuBus.addPCM(meal.mealId)
    }

    private fun editMeal(mealId: String?,mealName: String?) {
        MenuBus.editPCM(mealId,mealName)
    }

    /**
     * Every view is looked up once when the holder is created, not on each bind.
     * secondaryImageView is found as a CircleImageView but held as a plain ImageView.
     */
    class PCMHolder(itemView: View, context: Context)
        : RecyclerView.ViewHolder(itemView) {
        private val sidesDrinksContainer: LinearLayout =
            itemView.findViewById(R.id.sidesDrinksContainer)
        val mealPriceView: TextView =
            itemView.findViewById(R.id.mealPriceView)
        val secondaryImageView: ImageView =
            itemView.findViewById<CircleImageView>(R.id.secondaryImageView)
        val primaryImageView: ImageView =
            itemView.findViewById(R.id.primaryImage)
        val imageBorder: ImageView
            = itemView.findViewById(R.id.imageBorder)
        val pillContainer: LinearLayout
                = itemView.findViewById(R.id.pillContainer)
        val dietaryTagView: TextView =
            itemView.findViewById(R.id.dietaryTagView)
        val mealNameView: TextView =
            itemView.findViewById(R.id.mealNameView)
        val mealSubItemsView: TextView =
            itemView.findViewById(R.id.mealSubItemsView)
        val mealCalories: TextView =
            itemView.findViewById(R.id.mealCalories)

        private val sidesDrinksAdapter: PCMSideDrinkAdapter

        /**
         * Each holder builds its own vertical LinearLayoutManager and PCMSideDrinkAdapter, and
         * reuses them for every meal this holder later shows.
         */
        init {
            val sidesDrinksRecyclerView =
                itemView.findViewById<RecyclerView>(R.id.sidesDrinksRecyclerView)
            sidesDrinksRecyclerView.layoutManager = LinearLayoutManager(context)
            sidesDrinksAdapter = PCMSideDrinkAdapter()
            sidesDrinksRecyclerView.adapter = sidesDrinksAdapter
        }

        /**
         * On null or empty the container is hidden and the nested adapter keeps its old items.
         * They are replaced only when a non-empty list arrives.
         */
        fun showSidesAndDrinks(sidesAndDrinks: List<String>?) {
            if (sidesAndDrinks.isNullOrEmpty()) {
                sidesDrinksContainer.visibility = View.GONE
            } else {
                sidesDrinksContainer.visibility = View.VISIBLE
                sidesDrinksAdapter.setSidesDrinks(sidesAndDrinks)
            }
        }
    }


}
