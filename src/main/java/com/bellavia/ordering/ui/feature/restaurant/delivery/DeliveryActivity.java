/*
 * On first creation only, the activity reads its intent extras to pick one fragment for its
 * content view. The instruction flag wins over the address id, and the id wins over the parcelable
 * address. The three factory methods write those extras, so opening the screen through them keeps
 * keys and types in step with onCreate. The up arrow simply finishes, and the activity has no
 * presenter of its own because the chosen fragment does the work and sets the result.
 */
package com.bellavia.ordering.ui.feature.restaurant.delivery;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.bellavia.ordering.di.ManagerComponent;
import com.bellavia.ordering.ui.feature.base.BaseActivity;
import com.bellavia.ordering.ui.feature.base.Contract;
import com.bellavia.ordering.ui.feature.base.NoPresenter;

/**
 * Hosts the delivery address form (DeliveryFragment) for a searched address or a saved address
 * id, or the delivery instructions of a saved address (DeliveryCommentFragment). The fragment
 * sets the result and finishes the activity.
 */
public class DeliveryActivity extends BaseActivity {

    /**
     * Extra keys written by the factory methods and read back in onCreate.
     */
    private static final String EXTRA_ADDRESS = "extra_address";
    private static final String EXTRA_DELIVERY_ADDRESS_ID = "extra_delivery_address_id";
    private static final String EXTRA_DELIVERY_INSTRUCTION = "extra_delivery_instruction";

    public static Intent createIntent(Context context, Address address) {
        return new Intent(context, DeliveryActivity.class).putExtra(EXTRA_ADDRESS, address);
    }

    public static Intent createIntent(Context context, String deliveryAddressId) {
        return new Intent(context, DeliveryActivity.class)
                .putExtra(EXTRA_DELIVERY_ADDRESS_ID, deliveryAddressId);
    }

    public static Intent createIntentForDeliveryInstruction(Context context, String deliveryAddressId) {
        // Adds the flag to the id intent; since onCreate tests the flag first, the id then opens
        // DeliveryCommentFragment rather than the address form.
        return createIntent(context, deliveryAddressId).putExtra(EXTRA_DELIVERY_INSTRUCTION, true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            String addressId = intent.getStringExtra(EXTRA_DELIVERY_ADDRESS_ID);
            Fragment fragment;
            String tag;
            if (intent.getBooleanExtra(EXTRA_DELIVERY_INSTRUCTION, false)) {
                fragment = DeliveryCommentFragment.newInstance(addressId);
                tag = DeliveryCommentFragment.TAG;
            } else if (addressId != null) {
                fragment = DeliveryFragment.newInstance(addressId);
                tag = DeliveryFragment.TAG;
            } else {
                // Reached with no id and no flag; if the address extra is also missing, the form
                // gets a null address and its onViewCreated skips both load calls.
                fragment = DeliveryFragment.newInstance((Address) intent.getParcelableExtra(EXTRA_ADDRESS));
                tag = DeliveryFragment.TAG;
            }
            // replace, not add, so only the one fragment sits in the content view; the tag lets
            // the fragment manager find it again.
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment, tag).commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Contract.Presenter injectPresenter(ManagerComponent component) {
        return new NoPresenter();
    }
}
