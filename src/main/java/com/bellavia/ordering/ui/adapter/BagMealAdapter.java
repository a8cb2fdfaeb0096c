/*
 * Shows the meals in the bag as a RecyclerView list in which each group of same-named meals is
 * preceded by a header row. swapItems replaces the list contents, sorts them by name with upsell
 * meals moved to the end, and then inserts a header item before each new name. A header is any
 * item whose meal id is null, and getItemViewType, the divider logic and the click lookups all
 * rely on that. Taps go from a holder to private adapter methods, which find the meal by adapter
 * position and post a BagBus event. The static pickupOrder flag hides the row buttons and blocks
 * renaming.
 */
package com.bellavia.ordering.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.event.bag.BagBus;
import com.bellavia.ordering.model.menu.menu.Menu;
import com.bellavia.ordering.model.menu.metadata.MetaData;
import com.bellavia.ordering.model.order.OrderDrink;
import com.bellavia.ordering.model.order.OrderMeal;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.MenuDisplayUtils;
import com.bellavia.ordering.util.PCMUtil;
import com.bellavia.ordering.util.StringUtils;
import com.bellavia.ordering.util.UpsellUtil;
import com.bellavia.ordering.util.ViewUtility;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class BagMealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_HEADER = 0;
    /**
     * The caller's list object is kept, not copied, so swapItems clears and refills that same
     * list.
     */
    private List<OrderMeal> mealList;
    private Context context;
    /**
     * Static, so the value set by disableClicks applies to every adapter instance and is read
     * directly by HeaderHolder.
     */
    private static boolean pickupOrder;

    private Menu menuData;
    private MetaData metaData;

    public BagMealAdapter(Context context, List<OrderMeal> mealList) {
        this.context = context;
        this.mealList = mealList;
        // These are empty placeholders until setMenudata supplies real data, and the display
        // helpers receive them until then.
        menuData = new Menu();
        metaData = new MetaData();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(context);

        switch (viewType) {
            case TYPE_HEADER:
                View headerView = inflater.inflate(R.layout.item_bag_meal_name_header, parent, false);
                return new HeaderHolder(headerView, this);

            case TYPE_ITEM:
                View itemView = inflater.inflate(R.layout.item_bag_meal, parent, false);
                return new MealHolder(itemView, this);

        }

        // Reached only for a view type other than the two that getItemViewType returns.
        throw new IllegalStateException("No expected adapter view type matches: " + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Headers and meals share one list, so the position indexes straight into it for both
        // holder types.
        final OrderMeal orderMeal = mealList.get(position);
        if(holder instanceof HeaderHolder){
            HeaderHolder headerHolder = (HeaderHolder) holder;

            // Upsell headers show a fixed title and are disabled, so tapping them never reaches
            // updateMealName. Other headers show the group name underlined as a tap target.
            if(UpsellUtil.Companion.isUpsellMeal(orderMeal)){
                headerHolder.headerPrefix.setVisibility(View.GONE);
                headerHolder.header.setText(context.getString(R.string.upsell_you_added));
                headerHolder.header.setTextAppearance(context, R.style.Chipotle_TextAppearance_Medium);
                headerHolder.header.setTextColor(ContextCompat.getColor(context, R.color.chocolate_brown));
                headerHolder.header.setEnabled(false);
            }else {
                headerHolder.header.setTextAppearance(context, R.style.Nunito_Bold_Medium);
                headerHolder.header.setTextColor(ContextCompat.getColor(context, R.color.chocolate_brown));
                headerHolder.header.setEnabled(true);
                SpannableString content = new SpannableString(orderMeal.getMealName());
                content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                headerHolder.header.setText(content);
                headerHolder.headerPrefix.setVisibility(View.VISIBLE);
            }

        }else if (holder instanceof MealHolder){
            MealHolder mealHolder = (MealHolder) holder;
            // Pickup orders hide all three buttons. Both branches set visibility because a
            // recycled holder keeps the state of its previous row.
            if(pickupOrder) {
                mealHolder.editMeal.setVisibility(View.GONE);
                mealHolder.removeMeal.setVisibility(View.GONE);
                mealHolder.duplicateMeal.setVisibility(View.GONE);
            }else{
                mealHolder.editMeal.setVisibility(View.VISIBLE);
                mealHolder.duplicateMeal.setVisibility(View.VISIBLE);
                mealHolder.removeMeal.setVisibility(View.VISIBLE);
            }

            // The divider separates consecutive meals of one group and shows only when the row
            // above is a meal rather than a header. For [header Bowl, Bowl, Bowl, header Taco,
            // Taco], position 2 shows it, while positions 1 and 4 follow headers and hide it.
            int previous = position - 1;
            if(previous > 0) {
                if(!isPositionHeader(previous)) {
                    mealHolder.groupedMealDivider.setVisibility(View.VISIBLE);
                }else{
                    mealHolder.groupedMealDivider.setVisibility(View.GONE);
                }
            }else{
                mealHolder.groupedMealDivider.setVisibility(View.GONE);
            }

            // Meals with entrees get an entree name and sub-item text built from the menu data.
            // The last argument is false for meals that PCMUtil reports as PCM.
            if(!CollectionUtils.isEmpty(orderMeal.getEntrees())) {
                //Ordered from Custom Builder
                mealHolder.entreeSubItems.setVisibility(View.VISIBLE);
                ViewUtility.setTextAndVisibility( MenuDisplayUtils.Companion.buildEntreeName(context, menuData, orderMeal,true), mealHolder.entreeName);
                String subItemList = MenuDisplayUtils.Companion.buildSubItems(context, menuData, metaData, orderMeal, !PCMUtil.isPCM(orderMeal));
                ViewUtility.setTextAndVisibility(subItemList, mealHolder.entreeSubItems);
            }else {
                //Ordered from Entree drop downs
                mealHolder.entreeSubItems.setVisibility(View.GONE);
                mealHolder.entreeName.setVisibility(View.GONE);
            }

            // Sides and drinks are built with the same PCM-based flag as the sub-items.
            String bagSideAndDrink = MenuDisplayUtils.Companion.buildSidesAndDrinksFromMeal(context, orderMeal, !PCMUtil.isPCM(orderMeal), true);
            if(!StringUtils.isEmpty(bagSideAndDrink)) {
                mealHolder.sidesAndDrinksItems.setVisibility(View.VISIBLE);
                // With no entree, the name line is reused as a title. Upsell meals show the side
                // and drink text there and hide the separate line, while other meals show the
                // fixed sides-and-drinks title above it.
                if(!MenuDisplayUtils.Companion.mealHasEntree(orderMeal)) {
                    mealHolder.entreeSubItems.setVisibility(View.GONE);
                    mealHolder.entreeName.setVisibility(View.VISIBLE);
                    if(UpsellUtil.Companion.isUpsellMeal(orderMeal)) {
                        mealHolder.entreeName.setText(bagSideAndDrink);
                        mealHolder.sidesAndDrinksItems.setVisibility(View.GONE);
                    }else{
                        mealHolder.entreeName.setText(R.string.sides_drinks_title);
                    }
                }
                mealHolder.sidesAndDrinksItems.setText(bagSideAndDrink);
            }else{
                mealHolder.sidesAndDrinksItems.setVisibility(View.GONE);
            }
            // The price comes from getMealExtendedPrice and is formatted into the bag total string
            // resource.
            mealHolder.entreeTotal.setText(context.getString(R.string.bag_meal_entree_total_price, orderMeal.getMealExtendedPrice()));
        }
    }

    /**
     * Check the item position type
     * @param position
     * @return type of the item; header or meal
     */
    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position)) {
            return TYPE_HEADER;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return mealList.size();
    }

    /**
     * Swaps the list with the changes and sorts them alphabetically
     * @param updates
     */
    public void swapItems(List<OrderMeal> updates) {
        // Sorting must come before header injection, because injection adds a header only where
        // the name differs from the previous item. On unsorted input, a name split into several
        // runs would get one header per run.
        mealList.clear();
        mealList.addAll(updates);
        sortMeals();
        injectMealNameHeaders();
        // A full refresh is used because inserting headers shifts every position.
        this.notifyDataSetChanged();
    }

    public void setMenudata(Menu menuData, MetaData metaData){
        this.metaData = metaData;
        this.menuData = menuData;
        // Rebinds all rows so that text built from the new menu data replaces text built from the
        // placeholders.
        this.notifyDataSetChanged();
    }

    /**
     * Only stores the flag, so rows that are already bound keep their buttons until they are
     * rebound.
     */
    public void disableClicks(boolean pickupOrder) {
        BagMealAdapter.pickupOrder = pickupOrder;

    }

    static class HeaderHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.meal_name) TextView header;
        @BindView(R.id.meal_name_prefix) TextView headerPrefix;

        private BagMealAdapter adapter;

        HeaderHolder(View itemView, BagMealAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.meal_name)
        void updateMealName(){
            // Pickup orders ignore header taps, so no rename event is posted.
            if(!pickupOrder){
                adapter.updateMealName(this);
            }
        }

    }

    static class MealHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.bag_grouped_meal_divider) View groupedMealDivider;
        @BindView(R.id.bag_meal_entree_name) TextView entreeName;
        @BindView(R.id.bag_meal_entree_sides_drinks) TextView sidesAndDrinksItems;
        @BindView(R.id.bag_meal_entree_items) TextView entreeSubItems;
        @BindView(R.id.bag_meal_entree_total) TextView entreeTotal;

        @BindView(R.id.bag_edit) TextView editMeal;
        @BindView(R.id.bag_remove) TextView removeMeal;
        @BindView(R.id.bag_duplicate) TextView duplicateMeal;

        private BagMealAdapter adapter;

        MealHolder(View itemView, BagMealAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.bag_remove)
        void removeMeal(){
            adapter.removeMeal(this);
        }

        @OnClick(R.id.bag_edit)
        void editMeal(){
            adapter.editMeal(this);
        }

        @OnClick(R.id.bag_duplicate)
        void duplicateMeal(){
            adapter.duplicateMeal(this);
        }

        /**
         * Collapses the row to zero height or restores wrap-content height by editing its
         * RecyclerView layout params. The row stays in the list and keeps its position.
         */
        void setVisibility(boolean visible) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (visible) {
                params.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            } else {
                params.height = 0;
            }
            itemView.setLayoutParams(params);
        }

    }

    /**
     * Check if item is a header ( MealName) view or not
     * @param position
     * @return true if position is meal header false otherwise
     */
    private boolean isPositionHeader(int position) {
        // Throws IndexOutOfBoundsException for a position outside the list, unlike getItem.
        OrderMeal orderMeal = mealList.get(position);
        return orderMeal.getMealId() == null;
    }

    /**
     * Get the orderMeal for view position
     * @param position
     * @return the meal, or null if the position is out of range
     */
    private OrderMeal getItem(int position) {
        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) while the adapter data is
        // changing. This check turns that into null, so the click handlers do nothing.
        if (position < 0 || position >= mealList.size()) {
            return null;
        }

        return mealList.get(position);
    }

    /**
     * Sort meal list alphabetically and groups them by the meal name and separates upSells by default.
     * This method should ALWAYS be called after calling any method which updates the menu meal list
     * so the list of meals is sorted.
     */
    private void sortMeals() {
        if (!CollectionUtils.isEmpty(mealList)) {
            //Sort the meals by Alphabetical Order
            Collections.sort(mealList, (meal1, meal2) -> {
                // Empty names compare as "" so they sort before all other names and the order stays
                // consistent.
                String name1 = StringUtils.isEmpty(meal1.getMealName()) ? "" : meal1.getMealName();
                String name2 = StringUtils.isEmpty(meal2.getMealName()) ? "" : meal2.getMealName();
                // The comparison is case-sensitive String.compareTo, so uppercase names sort
                // before lowercase ones.
                return name1.compareTo(name2);
            });

            // Separate upsells.
            List<OrderMeal> upSellList = new ArrayList<>();
            // Collections.sort is stable, so pulling upsells out in order and appending them keeps
            // them alphabetical at the end. For example, [Taco, Drink (upsell), Bowl] sorts to
            // [Bowl, Drink, Taco] and ends as [Bowl, Taco, Drink].
            Iterator<OrderMeal> iterator = mealList.iterator();
            while (iterator.hasNext()) {
                OrderMeal menuMeal = iterator.next();
                if (UpsellUtil.Companion.isUpsellMeal(menuMeal)) {
                    // Removing through the iterator is required, because removing from mealList
                    // directly inside this loop would throw ConcurrentModificationException.
                    iterator.remove();
                    upSellList.add(menuMeal);
                }
            }
            mealList.addAll(upSellList);
        }
    }

    /**
     * Injects a Meal for each unique MealName
     */
    private void injectMealNameHeaders() {
        ListIterator<OrderMeal> iterator = mealList.listIterator();
        String currentMealName = "";
        while (iterator.hasNext()) {
            final OrderMeal nextMeal = iterator.next();
            // Meals with an empty name never get a header and do not change the current name.
            if (!StringUtils.isEmpty(nextMeal.getMealName()) && !nextMeal.getMealName().equals(currentMealName)) {
                currentMealName = nextMeal.getMealName();

                //Add the meal name header; upsell headers get a marker drink
                OrderMeal headerMeal = new OrderMeal();
                headerMeal.setMealName(nextMeal.getMealName());
                // Stepping back and then adding puts the header just before nextMeal. The cursor
                // ends between the header and nextMeal, so next() returns nextMeal again, and
                // because its name now matches currentMealName it gets no second header. For
                // [Bowl, Bowl, Taco] the result is [H Bowl, Bowl, Bowl, H Taco, Taco].
                iterator.previous();
                iterator.add(headerMeal);

                // A header has no meal id or items of its own, so this flagged drink is its only
                // upsell marking when onBindViewHolder passes it to isUpsellMeal.
                if (UpsellUtil.Companion.isUpsellMeal(nextMeal)) {
                    RealmList<OrderDrink> drinks = new RealmList<>();
                    OrderDrink drink = new OrderDrink();
                    drink.setUpSell(true);
                    drinks.add(drink);
                    headerMeal.setDrinks(drinks);
                }
            }
        }
    }


    /**
     * Remove meal when remove is clicked
     * @param viewHolder
     */
    private void removeMeal(final MealHolder viewHolder) {
        OrderMeal meal = getItem(viewHolder.getAdapterPosition());
        if (meal != null) {
            // The remove event carries the meal id and the preconfigured meal name, not the meal
            // object.
            BagBus.removeBagMeal(meal.getMealId(), meal.getPreconfiguredMealName());
        }
    }

    /**
     * Edit meal when edit is clicked
     * @param viewHolder
     */
    private void editMeal(final MealHolder viewHolder) {
        OrderMeal meal = getItem(viewHolder.getAdapterPosition());
        if (meal != null) {
            // Editing passes the whole OrderMeal, unlike remove and duplicate.
            BagBus.editBagMeal(meal);
        }
    }

    /**
     * Duplicate meal when duplicate is clicked
     * @param viewHolder
     */
    private void duplicateMeal(final MealHolder viewHolder) {
        OrderMeal meal = getItem(viewHolder.getAdapterPosition());
        if (meal != null) {
            BagBus.duplicateBagMealClicked(meal.getMealId(), meal.getPreconfiguredMealId(),meal.getMealName());
        }
    }


    /**Update meal name when Header is clicked
     * @param viewHolder
     */
    private void updateMealName(final HeaderHolder viewHolder) {
        OrderMeal meal = getItem(viewHolder.getAdapterPosition());
        if (meal != null) {
            // Only the group name is sent, because a header stands for every meal that shares that
            // name.
            BagBus.renameBagMeal(meal.getMealName());
        }
    }

}
