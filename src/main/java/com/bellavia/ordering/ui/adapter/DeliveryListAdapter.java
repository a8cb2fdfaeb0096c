/*
 * Shows a user's delivery addresses in a RecyclerView, one row per address, and marks the row
 * whose address id matches the selected id. Taps become bus events: a row tap sends the address to
 * CheckoutBus, and an edit tap asks RestaurantBus to show the delivery form for that address id.
 * Both listeners find their address through the adapter position stored in the view's tag during
 * binding. setDeliveryAddress swaps the list and selection together and rebinds every row.
 */
package com.bellavia.ordering.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;
import com.bellavia.ordering.model.event.checkout.CheckoutBus;
import com.bellavia.ordering.model.event.restaurant.RestaurantBus;
import com.bellavia.ordering.model.user.DeliveryAddress;
import com.bellavia.ordering.util.AddressUtil;
import com.bellavia.ordering.util.CollectionUtils;
import com.bellavia.ordering.util.StringUtils;
import com.bellavia.ordering.util.ViewUtility;

import java.util.List;

public class DeliveryListAdapter extends RecyclerView.Adapter<DeliveryListAdapter.DeliveryAddressHolder> {

    private Context context;
    private List<DeliveryAddress> deliveryAddresses;
    /**
     * Compared case-insensitively against each address id. A null or empty value leaves every row
     * unmarked.
     */
    private String selectedDeliveryId;

    public DeliveryListAdapter(Context context, List<DeliveryAddress> deliveryAddresses, String selectedDeliveryId) {
        this.context = context;
        this.deliveryAddresses = deliveryAddresses;
        this.selectedDeliveryId = selectedDeliveryId;
    }

    @NonNull
    @Override
    public DeliveryAddressHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return new DeliveryAddressHolder(inflater.inflate(R.layout.item_delivery_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DeliveryAddressHolder holder, int position) {
        // A null entry skips all binding, so the row keeps whatever text, tags and listeners its
        // recycled holder last had.
        DeliveryAddress deliveryAddress = deliveryAddresses.get(position);
        if (deliveryAddress != null) {
            // A temporary address has its name wrapped in the one_time string resource, while a
            // saved address shows its bare name.
            String deliveryAddressName = AddressUtil.isTemporaryDeliveryAddress(deliveryAddress)
                    ? context.getString(R.string.one_time,
                    deliveryAddress.realmGet$name())
                    : deliveryAddress.realmGet$name();
            ViewUtility.setTextAndVisibility(deliveryAddressName,
                    holder.deliveryAddressName);
            ViewUtility.setTextAndVisibility(
                    AddressUtil.getSavedDeliveryAddressLineOne(deliveryAddress),
                    holder.addressLineOne);
            // The empty check runs first, so no comparison is made when nothing is selected.
            // INVISIBLE rather than GONE keeps the marker's space, so marked and unmarked rows
            // have the same layout.
            if (!StringUtils.isEmpty(selectedDeliveryId) && deliveryAddress.realmGet$addressId()
                    .equalsIgnoreCase(selectedDeliveryId)) {
                holder.selectedDelivery.setVisibility(View.VISIBLE);
            } else {
                holder.selectedDelivery.setVisibility(View.INVISIBLE);
            }

            // The position is stored on both clickable views so the shared listeners know which
            // address was tapped. It is reset on every bind because holders are recycled across
            // positions.
            holder.parent.setTag(position);
            holder.edit.setTag(position);
            bindItemViewClick(holder);
            bindEditClick(holder);
        }
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.length(deliveryAddresses);
    }

    /**
     * Stores the given list reference itself, then redraws all rows.
     */
    public void setDeliveryAddress(List<DeliveryAddress> deliveryAddresses, String selectedDeliveryId) {
        this.deliveryAddresses = deliveryAddresses;
        this.selectedDeliveryId = selectedDeliveryId;
        notifyDataSetChanged();
    }

    private void bindEditClick(DeliveryAddressHolder holder) {
        InstrumentationCallbacks.setOnClickListenerCalled(holder.edit, view -> {
            // Reads the position saved at bind time. The list is checked for emptiness before
            // indexing, and a null entry sends no event.
            int position = (int) view.getTag();
            DeliveryAddress deliveryAddress = null;
            if (!CollectionUtils.isEmpty(deliveryAddresses)) {
                deliveryAddress = deliveryAddresses.get(position);
            }
            if (deliveryAddress != null) {
                RestaurantBus.showDeliveryForm(deliveryAddress.realmGet$addressId());
            }
        });
    }

    private void bindItemViewClick(DeliveryAddressHolder holder) {
        InstrumentationCallbacks.setOnClickListenerCalled(holder.parent, view -> {
            int position = (int) view.getTag();
            DeliveryAddress deliveryAddress = null;
            if (!CollectionUtils.isEmpty(deliveryAddresses)) {
                deliveryAddress = deliveryAddresses.get(position);
            }
            if (deliveryAddress != null) {
                // Sends the whole address object, whereas the edit listener sends only the address
                // id.
                CheckoutBus.deliveryAddressClicked(deliveryAddress);
            }
        });
    }

    static class DeliveryAddressHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.parent)
        View parent;
        @BindView(R.id.delivery_address_name)
        TextView deliveryAddressName;
        @BindView(R.id.address_line_one)
        TextView addressLineOne;
        @BindView(R.id.edit_delivery)
        Button edit;
        @BindView(R.id.selection)
        ImageView selectedDelivery;

        /**
         * Binding in the constructor fills the annotated fields once per holder, so every later
         * onBindViewHolder call can use them directly.
         */
        DeliveryAddressHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
