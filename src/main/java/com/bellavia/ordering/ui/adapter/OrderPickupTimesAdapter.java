/*
 * Lists pickup times as selectable rows and adds a footer row that asks the listener for more
 * times when there are too many to fit. getItemCount and getItemViewType both depend on
 * shouldShowMoreButton, which compares totalTimesCount with a limit chosen by didSelectOtherTime.
 * Those setters do not refresh the list, so they should be called before a change that does.
 * Tapping a row clears the other selections, marks that time, posts its unformatted date-time
 * through CheckoutBus, and redraws every row.
 */
package com.bellavia.ordering.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bellavia.ordering.R;
import com.bellavia.ordering.model.event.checkout.CheckoutBus;
import com.bellavia.ordering.model.payment.PickupTime;

import java.util.List;

public class OrderPickupTimesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    /**
     * The footer appears when there are more than 5 times in total, or more than 6 once another
     * time has been chosen.
     */
    private static final int MAX_TIMES_COUNT = 5;
    private static final int MAX_TIMES_COUNT_WITH_OTHER_SELECTED = 6;
    /**
     * Any view type other than the footer id inflates a pickup time row.
     */
    private static final int ITEM_TYPE_PICKUP_TIME = 1001;
    private static final int ITEM_TYPE_SHOW_MORE_OPTIONS_FOOTER = 1002;

    private Context context;
    private List<PickupTime> pickupTimes;
    private boolean hasError;
    /**
     * The count of all available times, which can be larger than pickupTimes.size(). It is used
     * only to decide whether the footer shows.
     */
    private int totalTimesCount;
    private boolean didSelectOtherTime = false;
    private ShowMorePickupTimesListener listener;

    public OrderPickupTimesAdapter(Context context, List<PickupTime> pickupTimes, ShowMorePickupTimesListener listener)
    {
        this.context = context;
        this.pickupTimes = pickupTimes;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(context);

        if (viewType == ITEM_TYPE_SHOW_MORE_OPTIONS_FOOTER)
        {
            View view = inflater.inflate(R.layout.partial_pickup_time_footer, parent, false);
            return new FooterViewHolder(view, this);
        }

        View view = inflater.inflate(R.layout.item_pickup_time, parent, false);
        return new PickupTimeHolder(view, this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        if (holder instanceof PickupTimeHolder)
        {
            // getItem returns null for positions outside the list, and a null result leaves the
            // row as it was.
            PickupTime pt = getItem(position);
            if (pt != null)
            {
                // Only the first row puts displayTime into the quickest-time string.
                if (position == 0)
                    ((PickupTimeHolder) holder).pickupTime.setText(context.getString(R.string.quickest_pickup_time, pt.displayTime));
                else
                    ((PickupTimeHolder) holder).pickupTime.setText(pt.displayTime);

                ((PickupTimeHolder) holder).pickupTime.setSelected(pt.isSelected);
            }
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // The footer sits one past the last time. For example, with 5 times it is at position 5
        // and the item count is 6.
        if (position == pickupTimes.size() && shouldShowMoreButton())
            return ITEM_TYPE_SHOW_MORE_OPTIONS_FOOTER;
        else
            return ITEM_TYPE_PICKUP_TIME;
    }

    @Override
    public int getItemCount()
    {
        if (pickupTimes == null)
            return 0;

        if (shouldShowMoreButton())
            return pickupTimes.size() + 1;
        else
            return pickupTimes.size();
    }

    /**
     * Changes the constructor's list in place, so that list must be mutable and its holder sees
     * the new contents.
     */
    public void swapItems(List<PickupTime> pickupTimes)
    {
        this.pickupTimes.clear();
        this.pickupTimes.addAll(pickupTimes);
        notifyDataSetChanged();
    }

    public void showError()
    {
        hasError = true;
        notifyDataSetChanged();
    }

    public void resetErrorState()
    {
        hasError = false;
    }

    /**
     * Does not notify, so the footer changes only at the next refresh.
     */
    public void setTotalTimesCount(int totalTimesCount)
    {
        this.totalTimesCount = totalTimesCount;
    }

    public void setDidSelectOtherTime(boolean didSelectOtherTime)
    {
        this.didSelectOtherTime = didSelectOtherTime;
    }


    private boolean shouldShowMoreButton()
    {
        // For example, with 6 total times the footer shows when no other time was selected (6 > 5)
        // and hides once one was (6 > 6 is false).
        return (totalTimesCount > MAX_TIMES_COUNT && !didSelectOtherTime) ||
                (totalTimesCount > MAX_TIMES_COUNT_WITH_OTHER_SELECTED && didSelectOtherTime);
    }


    private PickupTime getItem(int position)
    {
        if (position >= 0 && position < pickupTimes.size())
            return pickupTimes.get(position);

        return null;
    }

    private void pickupTimeSelected(PickupTimeHolder holder)
    {
        // getAdapterPosition can return NO_POSITION (-1). getItem then returns null and only the
        // refresh runs.
        PickupTime pt = getItem(holder.getAdapterPosition());

        if (pt != null)
        {
            clearPreviousSelections();
            pt.isSelected = true;
            hasError = false;
            // CheckoutBus receives the raw date-time, not the displayed text.
            CheckoutBus.showPickUpTime(pt.unformattedDateTime);
        }

        notifyDataSetChanged();
    }

    private void showMorePickupTimes()
    {
        listener.showMorePickupTimes();
    }

    /**
     * Clears every time, so after pickupTimeSelected only the tapped time stays selected.
     */
    private void clearPreviousSelections()
    {
        for (PickupTime pt : pickupTimes)
        {
            if (pt.isSelected)
                pt.isSelected = false;
        }
    }

    static class PickupTimeHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.pickup_time)
        TextView pickupTime;

        private OrderPickupTimesAdapter adapter;

        PickupTimeHolder(View itemView, OrderPickupTimesAdapter adapter)
        {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.pickup_time)
        void pickupTimeSelected()
        {
            // Passes this holder so the adapter can read its current position.
            adapter.pickupTimeSelected(this);
        }
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.pickup_times_more_options)
        TextView footer;

        private OrderPickupTimesAdapter adapter;

        FooterViewHolder(View itemView, OrderPickupTimesAdapter adapter)
        {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.pickup_times_more_options)
        void showMorePickupTimesOptions()
        {
            adapter.showMorePickupTimes();
        }
    }

    /**
     * Receives footer taps through the adapter's showMorePickupTimes.
     */
    public interface ShowMorePickupTimesListener
    {
        void showMorePickupTimes();
    }
}
