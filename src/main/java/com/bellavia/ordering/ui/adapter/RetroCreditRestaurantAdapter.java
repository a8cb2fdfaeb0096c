/*
 * Shows restaurants as radio-button rows, with at most one selected at a time, tracked by index.
 * setRestaurantResults replaces the list and selects the row whose restaurant number matches. A
 * row tap moves the selection, redraws every row and publishes the chosen restaurant number on
 * AccountBus. Holders read the adapter's selectedPosition while binding, so the selection state
 * lives only in the adapter.
 */
package com.bellavia.ordering.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.event.account.AccountBus;
import com.bellavia.ordering.model.restaurant.Restaurant;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.StoreUtil;
import com.bellavia.ordering.util.ViewUtility;

import java.util.ArrayList;
import java.util.List;

public class RetroCreditRestaurantAdapter extends RecyclerView.Adapter<RetroCreditRestaurantAdapter.RestaurantHolder> {

    private List<Restaurant> restaurantsList;
    private Context context;
    /**
     * Holds an index into restaurantsList, where -1 means nothing is selected. It is 0 until
     * setRestaurantResults runs, so the first row binds as checked before then.
     */
    private int selectedPosition;

    public RetroCreditRestaurantAdapter(Context context, ArrayList<Restaurant> list) {
        this.context = context;
        this.restaurantsList = list;
    }

    @NonNull
    @Override
    public RetroCreditRestaurantAdapter.RestaurantHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_restaurant_zipcode, parent, false);
        return new RestaurantHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull RetroCreditRestaurantAdapter.RestaurantHolder holder, int position) {
        // The position is passed along so the holder can compare it with selectedPosition.
        holder.loadRestaurantData(restaurantsList.get(position), position);
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.length(restaurantsList);
    }

    public void setRestaurantResults(List<Restaurant> list, int restaurantNumber) {
        restaurantsList = list;
        // Resetting first means an empty or null list, or one with no matching number, leaves no
        // row checked.
        selectedPosition = -1;
        if (!CollectionUtils.isEmpty(list)) {
            // The loop does not stop at a match, so the last matching entry wins. For example,
            // numbers [7, 9, 7] searched for 7 select index 2.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).realmGet$restaurantNumber() == restaurantNumber) {
                    selectedPosition = i;
                }
            }
        }
        // A full refresh is used because both the rows and the checked row may have changed.
        notifyDataSetChanged();
    }

    /**
     * This is an inner class so loadRestaurantData can read the adapter's selectedPosition
     * directly.
     */
    class RestaurantHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.rb_restaurant)
        RadioButton rbRestaurant;
        @BindView(R.id.restaurant_item_row)
        View restaurantRow;
        @BindView(R.id.restaurant_address_line_one)
        TextView restaurantAddressLineOne;
        @BindView(R.id.restaurant_address_line_two)
        TextView restaurantAddressLineTwo;

        private RetroCreditRestaurantAdapter adapter;

        RestaurantHolder(View itemView, RetroCreditRestaurantAdapter adapter) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.restaurant_item_row)
        void onRestaurantRowClicked() {
            adapter.selectRestaurant(getAdapterPosition());
        }

        private void loadRestaurantData(Restaurant restaurant, int position) {

            // Every bind recomputes the checked state, so the full refresh after a selection
            // change also unchecks the previously selected row.
            rbRestaurant.setChecked(selectedPosition == position);
            ViewUtility.setTextAndVisibility(StoreUtil.getAddressLineOne(restaurant), restaurantAddressLineOne);
            ViewUtility.setTextAndVisibility(StoreUtil.getAddressLineTwo(restaurant), restaurantAddressLineTwo);
        }
    }

    private void selectRestaurant(int position) {
        // Tapping the row that is already selected causes no refresh and no bus event.
        if (position != RecyclerView.NO_POSITION && this.selectedPosition != position) {
            this.selectedPosition = position;
            notifyDataSetChanged();
            // The position comes from getAdapterPosition, which can be -1 (NO_POSITION) during a
            // layout change; such taps are ignored above.
            AccountBus.setSelectedRestaurant(restaurantsList.get(position).realmGet$restaurantNumber());
        }
    }
}
