/*
 * Lists the meals of one order history, and each row can show an order header, a meal title, a
 * nested list of entree sub items, a nested list of sides and drinks, and a divider. The adapter
 * keeps the shared inputs: metaData and menu come from the constructor, orderHistory and mealList
 * from setMealList, and the expand flag from setExpandSubItems. On each bind it passes these to
 * the holder by calling initRecyclerView, setDependencyReferences and setupDetails in that order.
 * setupDetails reads the adapters and fields that the first two calls set.
 */
package com.bellavia.ordering.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.event.orderhistory.OrderHistory;
import com.bellavia.ordering.model.menu.MealListSubItem;
import com.bellavia.ordering.model.menu.menu.Menu;
import com.bellavia.ordering.model.menu.metadata.MetaData;
import com.bellavia.ordering.model.order.OrderMeal;
import com.bellavia.ordering.ui.feature.menu.MealSubItemGridItemDecoration;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.MenuDisplayUtils;
import com.bellavia.ordering.util.UpsellUtil;
import com.bellavia.ordering.util.ViewUtility;

import java.util.ArrayList;
import java.util.List;

public class OrderItineraryAdapter extends RecyclerView.Adapter<OrderItineraryAdapter.MealDetailsViewHolder>
{
    private List<OrderMeal> mealList;
    private Context context;
    private OrderHistory orderHistory;
    /**
     * A single instance is created with the small margin and shared by the sub item grid of every
     * row.
     */
    private MealSubItemGridItemDecoration mealSubItemGridItemDecoration;
    private MetaData metaData;
    private Menu menu;
    /**
     * Decides whether each row's sub item list gets its measured height or zero height. It is read
     * only when a row is bound, so a change shows at the next bind.
     */
    private boolean expandSubItems;

    OrderItineraryAdapter(Context context, MetaData metaData, Menu menu)
    {
        this.context = context;
        mealSubItemGridItemDecoration = new MealSubItemGridItemDecoration(context, R.dimen.margin_small);
        this.metaData = metaData;
        this.menu = menu;
    }

    @Override
    public MealDetailsViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new MealDetailsViewHolder(context, inflater.inflate(R.layout.item_order_itinerary_details, parent, false));
    }

    @Override
    public void onBindViewHolder(MealDetailsViewHolder holder, int position)
    {
        // mealList must be set through setMealList before any row is bound.
        OrderMeal meal = mealList.get(position);

        // A null entry returns early and leaves the holder's views as an earlier bind left them.
        if (meal == null)
            return;

        // Runs on every bind, so each row starts with new, empty nested adapters before
        // setupDetails fills them.
        holder.initRecyclerView();
        holder.setDependencyReferences(orderHistory, mealList, mealSubItemGridItemDecoration, expandSubItems, metaData, menu);
        holder.setupDetails(meal);
    }

    @Override
    public int getItemCount()
    {
        return CollectionUtils.length(mealList);
    }

    void setMealList(OrderHistory orderHistory, List<OrderMeal> mealList)
    {
        this.orderHistory = orderHistory;
        this.mealList = mealList;
        // Rebinds every row, which also applies any expand flag that changed since the last bind.
        notifyDataSetChanged();
    }

    void setExpandSubItems(boolean expand)
    {
        expandSubItems = expand;
    }

    static class MealDetailsViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.order_title)
        TextView orderTitle;
        @BindView(R.id.meal_title)
        TextView mealTitle;
        @BindView(R.id.itinerary_divider)
        View divider;
        @BindView(R.id.sub_items)
        RecyclerView subItemsRecyclerView;
        @BindView(R.id.sides_drinks_items)
        RecyclerView sidesDrinksRecyclerView;

        private Context context;
        private MealListSubItemAdapter sidesDrinksAdapter, mealListSubItemAdapter;
        private OrderHistory orderHistory;
        private List<OrderMeal> mealList;
        private MealSubItemGridItemDecoration mealSubItemGridItemDecoration;
        private boolean expandSubItems;
        private MetaData metaData;
        private Menu menu;

        MealDetailsViewHolder(Context context, View itemView)
        {
            super(itemView);
            this.context = context;
            ButterKnife.bind(this, itemView);
        }

        void initRecyclerView()
        {
            mealListSubItemAdapter = new MealListSubItemAdapter(context, new ArrayList<>());
            subItemsRecyclerView.setAdapter(mealListSubItemAdapter);
            subItemsRecyclerView.setNestedScrollingEnabled(false);

            sidesDrinksAdapter = new MealListSubItemAdapter(context, new ArrayList<>());
            sidesDrinksRecyclerView.setAdapter(sidesDrinksAdapter);
            sidesDrinksRecyclerView.setNestedScrollingEnabled(false);
        }

        /**
         * Copies the adapter's state into the holder for setupDetails to read. It must run before
         * setupDetails on each bind.
         */
        void setDependencyReferences(OrderHistory orderHistory, List<OrderMeal> mealList, MealSubItemGridItemDecoration mealSubItemGridItemDecoration, boolean expandSubItems, MetaData metaData, Menu menu)
        {
            this.orderHistory = orderHistory;
            this.mealList = mealList;
            this.mealSubItemGridItemDecoration = mealSubItemGridItemDecoration;
            this.expandSubItems = expandSubItems;
            this.metaData = metaData;
            this.menu = menu;
        }

        /**
         * Fills the row in this order: the entree sub items, then the meal title and sides and
         * drinks, then the order header, then the divider.
         */
        void setupDetails(OrderMeal meal)
        {
            boolean hasEntree = MenuDisplayUtils.Companion.mealHasEntree(meal);
            String mealTitleText = null;

            if (hasEntree)
            {
                subItemsRecyclerView.setVisibility(View.VISIBLE);

                List<MealListSubItem> subItems = MenuDisplayUtils.Companion.getSubItems(context, metaData, meal.getEntrees(), menu);
                // More than three sub items use a two-column grid with the spacing decoration, and
                // three or fewer use a single column without it. For example, four sub items make
                // two rows of two.
                if (subItems.size() > 3)
                {
                    subItemsRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                    // the holder may be rebound, so avoid stacking the same decoration
                    subItemsRecyclerView.removeItemDecoration(mealSubItemGridItemDecoration);
                    subItemsRecyclerView.addItemDecoration(mealSubItemGridItemDecoration);
                }
                else
                {
                    subItemsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                    subItemsRecyclerView.removeItemDecoration(mealSubItemGridItemDecoration);
                }

                // The sub items are reordered by CollectionUtils to suit the column layout before
                // the adapter gets them.
                mealListSubItemAdapter.setData(CollectionUtils.getSortedColumnsMealListItems(subItems));
                // Measures the filled list and adds the large margin. For example, a measured 300
                // px plus a 24 px margin gives a height of 324. When expandSubItems is false the
                // height is 0, so the items are not shown even though the list stays VISIBLE.
                subItemsRecyclerView.measure(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                int finalHeight = subItemsRecyclerView.getMeasuredHeight() + (int) context.getResources().getDimension(R.dimen.margin_large);
                subItemsRecyclerView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        expandSubItems ? finalHeight : 0));
            }
            else
            {
                subItemsRecyclerView.setVisibility(View.GONE);
            }


            // Fetched before the title is chosen and shown further down.
            List<MealListSubItem> sidesDrinksItems = MenuDisplayUtils.Companion.getSidesAndDrinksItems(context, meal);

            // An upsell meal hides the title, a sides-and-drinks meal uses a fixed string, and any
            // other meal gets its entree name built from menu.
            if (UpsellUtil.Companion.isUpsellMeal(meal))
            {
                mealTitle.setVisibility(View.GONE);
            }
            else if (MenuDisplayUtils.Companion.isSidesAndDrinks(meal))
            {
                mealTitleText = context.getString(R.string.sides_drinks_title);
            }
            else
            {
                mealTitleText = MenuDisplayUtils.Companion.buildEntreeName(context, menu, meal, false);
            }

            ViewUtility.setTextAndVisibility(mealTitleText, mealTitle);

            if (!CollectionUtils.isEmpty(sidesDrinksItems))
            {
                sidesDrinksRecyclerView.setVisibility(View.VISIBLE);
                sidesDrinksRecyclerView.setLayoutManager(new LinearLayoutManager(context));
                sidesDrinksAdapter.setData(sidesDrinksItems);
            }
            else
            {
                sidesDrinksRecyclerView.setVisibility(View.GONE);
            }

            ViewUtility.setTextAndVisibility(mealTitleText, mealTitle);

            // orderHistory is dereferenced here, so setMealList must supply a non-null one. This
            // flag is true only when mealsMap and mealList each hold exactly one entry and the
            // history has no upsell meals.
            boolean singleMealWithNoUpsellButInMap = (CollectionUtils.length(orderHistory.mealsMap) == 1) && (CollectionUtils.length(mealList) == 1) && !orderHistory.hasUpsellMeals();

            boolean isGroupHeader = orderHistory.isGroupHeader(meal);
            // The header shows the meal name only on a group header row that is not the
            // single-meal case above.
            if (singleMealWithNoUpsellButInMap || !isGroupHeader)
            {
                orderTitle.setVisibility(View.GONE);
            }
            else
            {
                orderTitle.setVisibility(View.VISIBLE);
                orderTitle.setText(meal.getMealName());
            }

            // divider visibility
            boolean isLastMeal = getAdapterPosition() == CollectionUtils.length(mealList) - 1;
            // Only the last adapter position hides its divider. For example, with 3 meals only
            // position 2 hides it.
            if (isLastMeal)
            {
                divider.setVisibility(View.GONE);
            }
            else
            {
                divider.setVisibility(View.VISIBLE);
            }
        }
    }
}
