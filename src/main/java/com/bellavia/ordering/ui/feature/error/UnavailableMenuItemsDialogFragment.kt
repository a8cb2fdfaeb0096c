/*
 * Dialog that lists menu item names which are unavailable, under a title and two address lines,
 * with a single button that closes it. newInstance packs the values into the fragment arguments.
 * onCreateDialog inflates the layout, and createDialog fills it from those arguments. The item
 * list gets a fixed height that grows with the item count up to a cap, and beyond the cap the list
 * scrolls.
 */
package com.bellavia.ordering.ui.feature.error

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bellavia.ordering.R
import com.bellavia.ordering.ui.adapter.UnavailableMenuItemAdapter
import com.bellavia.ordering.util.UIUtil
import com.bellavia.ordering.util.ViewUtility

class UnavailableMenuItemsDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = LayoutInflater.from(context)
        // The layout is inflated without a parent because the dialog's container does not exist
        // yet. The lint warning about this is suppressed.
        @SuppressLint("InflateParams")
        val rootView = inflater.inflate(
            R.layout.fragment_unavailable_menu_items_dialog,
            null
        )
        return createDialog(rootView)
    }

    private fun createDialog(rootView: View): Dialog {
        val bundle = arguments
        // Arguments are null when the no-argument newInstance is used. The layout's views then
        // keep their defaults and the list gets no adapter.
        if (bundle != null) {
            val menuItemNames =
                bundle.getStringArrayList(ARG_MENU_ITEM_NAMES)
            initMenuItemRecycler(rootView, menuItemNames)

            val title = bundle.getString(ARG_TITLE)
            ViewUtility.setTextAndVisibility(title, rootView.findViewById<TextView>(R.id.title))

            val addressLineOne = bundle.getString(ARG_ADDRESS_LINE_ONE)
            ViewUtility.setTextAndVisibility(
                addressLineOne,
                rootView.findViewById<TextView>(R.id.streetAddress)
            )

            val addressLineTwo = bundle.getString(ARG_ADDRESS_LINE_TWO)
            ViewUtility.setTextAndVisibility(
                addressLineTwo,
                rootView.findViewById<TextView>(R.id.cityState)
            )
        }

        // Throws if the fragment is not attached to an activity when the dialog is built.
        return AlertDialog.Builder(activity!!, R.style.AlertDialogTheme)
            .setView(rootView)
            .setPositiveButton(
                R.string.got_it,
                object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        // The only button just closes the dialog.
                        dismiss()
                    }
                }
            )
            .create()
    }

    private fun initMenuItemRecycler(
        rootView: View,
        menuItemNames: List<String>?
    ) {
        val context = activity
        // When there is no activity, the list is left without adapter, layout manager or computed
        // height.
        if (context != null) {
            val unavailableMenuItemAdapter = UnavailableMenuItemAdapter(
                context.applicationContext,
                menuItemNames
            )
            val unavailableMenuItemRecyclerView = rootView
                .findViewById<RecyclerView>(R.id.unavailableMenuItemRecycler)
            unavailableMenuItemRecyclerView.layoutManager = LinearLayoutManager(context)
            rootView
                .findViewById<RecyclerView>(R.id.unavailableMenuItemRecycler)
                .adapter = unavailableMenuItemAdapter
            val layoutParams = rootView
                .findViewById<RecyclerView>(R.id.unavailableMenuItemRecycler)
                .layoutParams
            // The existing layout params are changed in place, and the new height takes effect on
            // the next layout pass.
            layoutParams.height = getRecyclerViewHeight(menuItemNames)
        }
    }

    // Height grows with the item count up to ITEMS_TO_DISPLAY_BEFORE_SCROLL items, then the list scrolls
    private fun getRecyclerViewHeight(menuItems: List<String>?): Int {
        return if (menuItems != null) {
            val itemsHeight = menuItems.size * HEIGHT_ITEM_DP
            // With 20 dp per item and a cap of 10 items, 3 names give 60 dp. 15 names give 300 dp,
            // which is over the 200 dp cap, so 200 dp is used. Both results go through
            // UIUtil.pxFromDp.
            if (itemsHeight > ITEMS_TO_DISPLAY_BEFORE_SCROLL * HEIGHT_ITEM_DP) {
                UIUtil.pxFromDp(ITEMS_TO_DISPLAY_BEFORE_SCROLL * HEIGHT_ITEM_DP)
            } else {
                UIUtil.pxFromDp(itemsHeight)
            }
        } else {
            // With no list, the product 10 × 20 = 200 is returned directly.
            ITEMS_TO_DISPLAY_BEFORE_SCROLL * HEIGHT_ITEM_DP
        }
    }

    companion object {

        val TAG: String = UnavailableMenuItemsDialogFragment::class.java.simpleName
        /**
         * Height of one row in dp, used by getRecyclerViewHeight.
         */
        private const val HEIGHT_ITEM_DP = 20
        /**
         * Number of rows the list shows before it starts to scroll.
         */
        private const val ITEMS_TO_DISPLAY_BEFORE_SCROLL = 10
        /**
         * Bundle keys shared by newInstance when writing and createDialog when reading. They must
         * match exactly.
         */
        private const val ARG_TITLE = "arg_title"
        private const val ARG_ADDRESS_LINE_ONE = "arg_address_line_one"
        private const val ARG_ADDRESS_LINE_TWO = "arg_address_line_two"
        private const val ARG_MENU_ITEM_NAMES = "arg_menu_item_names"

        /**
         * Creates the dialog with no arguments, so it shows only the layout defaults and the
         * button.
         */
        fun newInstance(): UnavailableMenuItemsDialogFragment {
            return UnavailableMenuItemsDialogFragment()
        }

        fun newInstance(
            title: String,
            addressLine1: String,
            addressLine2: String,
            menuItemNames: List<String>
        ): UnavailableMenuItemsDialogFragment {
            val fragment = UnavailableMenuItemsDialogFragment()
            val args = Bundle()
            args.putString(ARG_TITLE, title)
            args.putString(ARG_ADDRESS_LINE_ONE, addressLine1)
            args.putString(ARG_ADDRESS_LINE_TWO, addressLine2)
            // The names are copied into an ArrayList because Bundle.putStringArrayList accepts
            // only that type.
            args.putStringArrayList(
                ARG_MENU_ITEM_NAMES,
                ArrayList(menuItemNames)
            )
            fragment.arguments = args
            return fragment
        }
    }
}
