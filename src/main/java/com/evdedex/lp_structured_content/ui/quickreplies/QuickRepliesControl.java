/*
 * Builds a grid of quick-reply buttons inside a vertical scroll view, and steers horizontal
 * scrolling while an accessibility service moves focus across the buttons. setQuickRepliesElement
 * splits the element list into at most three horizontal rows, turns each element into a view
 * through QuickRepliesViewBuilderVisitor, and adds the rows to the buttons_row_layout child. Each
 * row gets its own QuickRepliesAccessibilityDelegate, but all delegates share the outer focus and
 * hover fields, so focus leaving one row decides how the next row is scrolled. The inflated layout
 * must already contain the buttons_horizontal_scroll_view and buttons_row_layout children when
 * setQuickRepliesElement runs.
 */
package com.evdedex.lp_structured_content.ui.quickreplies;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.fullstory.FS;
import com.evdedex.lp_structured_content.R;
import com.evdedex.lp_structured_content.data.model.elements.BaseElement;
import com.evdedex.lp_structured_content.data.model.elements.basic.ButtonElement;
import com.evdedex.lp_structured_content.data.model.elements.complex.QuickRepliesElement;
import com.evdedex.lp_structured_content.logger.SCLogHandler;
import com.evdedex.lp_structured_content.ui.OnSCActionClickListener;
import com.evdedex.lp_structured_content.ui.QRActionClickListener;
import com.evdedex.lp_structured_content.ui.visitor.NoOpStructuredContentContainerOperations;
import com.evdedex.lp_structured_content.ui.visitor.QuickRepliesViewBuilderVisitor;
import com.evdedex.lp_structured_content.ui.visitor.StructuredContentContainerOperations;
import com.evdedex.lp_structured_content.utils.SCUtils;

public class QuickRepliesControl extends ScrollView {

    /**
     * Passed to every visitor so that building buttons uses container callbacks that do nothing.
     */
    private StructuredContentContainerOperations dummyStructuredContentContainerOperations = new NoOpStructuredContentContainerOperations();

    /**
     * Assigned in setQuickRepliesElement, which is also the only place delegates are attached, so
     * it is set before any delegate scrolls it.
     */
    private HorizontalScrollView buttonsHorizontalScrollView;
    /**
     * Row holding the last focused or hovered button; a focus event from a different row counts as
     * a row change.
     */
    private ViewGroup currentRow;
    /**
     * Set when accessibility focus was last cleared from the first button of a row with two or
     * more buttons; the next field does the same for the last button.
     */
    private boolean focusedOnFirstButton;
    private boolean focusedOnLastButton;
    /**
     * Non-null while a button is hovered during touch exploration; focus events then cause no
     * scrolling.
     */
    private View currentHover;

    public QuickRepliesControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setQuickRepliesElement(QuickRepliesElement element,
                                       int marginLeftInPixels,
                                       OnSCActionClickListener globalListener,
                                       QRActionClickListener qrActionClickListener) {
        setContentDescription(SCUtils.composeQrContentDescription(getContext(), element));

        // Rows are rounded up, e.g. 7 elements at 3 per row give 3 rows, and the count is capped
        // at 3 below. An empty list gives 0 rows, so nothing is added.
        int numberOfRows = (int) Math.ceil((double) element.getElementList().size() / (double) element.getItemsPerRow());
        int space = (int) getResources().getDimension(R.dimen.lpui_quick_reply_button_vertical_margin);
        numberOfRows = Math.min(numberOfRows, 3);
        SCLogHandler.INSTANCE.d("QuickRepliesControl: QUICK_REPLIES", "numberOfRows = " + numberOfRows);

        buttonsHorizontalScrollView = findViewById(R.id.buttons_horizontal_scroll_view);
        LinearLayout parentLinearLayout = findViewById(R.id.buttons_row_layout);
        parentLinearLayout.setPadding(marginLeftInPixels, 0, 0, 0);
        //Creates a row of buttons or more depending of numberOfRows
        int buttonIndex = 1;
        for (int i = 0; i < numberOfRows; i++) {
            LinearLayout horizontalLinearLayout = new LinearLayout(getContext());
            MarginLayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, space);
            horizontalLinearLayout.setLayoutParams(layoutParams);
            horizontalLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            FS.setAccessibilityDelegate(horizontalLinearLayout, new QuickRepliesAccessibilityDelegate());
            // The last row uses the whole list size as its bound, so under the 3-row cap it takes
            // every remaining element: 10 elements at 3 per row give rows of 3, 3 and 4. The
            // return below stops the loop at the end of the list.
            int buttonsInCurrentRowSize = (i == numberOfRows - 1) ? element.getElementList().size() : element.getItemsPerRow();
            SCLogHandler.INSTANCE.d("QuickRepliesControl: QUICK_REPLIES", "Adding buttons to row " + (i + 1));
            //Adds the buttons to the current row
            for (int j = 0; j < buttonsInCurrentRowSize; j++) {
                // buttonIndex is 1-based and keeps counting across rows, so each visitor gets the
                // button's position among all elements, together with the total.
                QuickRepliesViewBuilderVisitor visitor = new QuickRepliesViewBuilderVisitor(getContext(),
                        horizontalLinearLayout,
                        globalListener,
                        qrActionClickListener,
                        buttonIndex++,
                        element.getElementList().size(),
                        dummyStructuredContentContainerOperations, null);
                // Flat index into the list, where row i starts at i times items per row.
                BaseElement baseElement = element.getElementList().get(j + i * element.getItemsPerRow());
                baseElement.accept(visitor);
                // Only a ButtonElement has a title to log; other element types end in the catch
                // and are logged as a warning, and their view is still added.
                try {
                    SCLogHandler.INSTANCE.d("QuickRepliesControl: QUICK_REPLIES", "Adding button: '" + ((ButtonElement) baseElement).getTitle() + "'");
                } catch (Exception e) {
                    SCLogHandler.INSTANCE.w("QuickRepliesControl: QUICK_REPLIES", "setQuickRepliesElement: element is not ButtonElement. Cannot log: " + e);
                }
                horizontalLinearLayout.addView(visitor.getOutputView());

                // The final element has been placed, so this row is attached and the method ends,
                // because the last row's loop bound is larger than the number of items left.
                if (j + i * element.getItemsPerRow() + 1 == element.getElementList().size()) {
                    parentLinearLayout.addView(horizontalLinearLayout);
                    return;
                }
            }
            // Full rows that are not the last are attached here.
            parentLinearLayout.addView(horizontalLinearLayout);
        }
    }


    /**
     * Attached to each row, it intercepts accessibility events from that row's buttons, tracks
     * focus and hover in the outer fields, and scrolls buttonsHorizontalScrollView so the focused
     * button stays on screen.
     */
    public class QuickRepliesAccessibilityDelegate extends AccessibilityDelegate {

        private QuickRepliesAccessibilityDelegate() {
        }

        @Override
        public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
            // Full display width from system resources, used as the visible width in the scroll
            // decisions below.
            int width = Resources.getSystem().getDisplayMetrics().widthPixels;
            // When focus leaves a button, this records whether it was the first or last of a row
            // with several buttons; a single-button row clears both flags.
            if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED) {
                LinearLayout linearLayout = (LinearLayout) host;
                if (linearLayout.getChildAt(0) == child && linearLayout.getChildCount() > 1) {
                    focusedOnFirstButton = true;
                    focusedOnLastButton = false;
                } else if (linearLayout.getChildAt(linearLayout.getChildCount() - 1) == child && linearLayout.getChildCount() > 1) {
                    focusedOnLastButton = true;
                    focusedOnFirstButton = false;
                } else {
                    focusedOnLastButton = false;
                    focusedOnFirstButton = false;
                }
            }

            if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_HOVER_ENTER) {
                currentHover = child;
                currentRow = host;
            } else if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_HOVER_EXIT) {
                currentHover = null;
            } else if (currentHover == null && event.getEventType() == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                if (currentRow != host) {
                    currentRow = host;
                    // Focus moved from the previous row's last button into a new row. The negative
                    // offset is clamped to 0 by HorizontalScrollView, so the row shows from its
                    // start and its first button is announced.
                    if (focusedOnLastButton) {
                        buttonsHorizontalScrollView.scrollTo(-currentRow.getWidth(), 0); //Scroll to beginning
                        currentRow.getChildAt(0).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    } else if (focusedOnFirstButton && currentRow.getChildAt(currentRow.getChildCount() - 1).getRight() > width) {
                        buttonsHorizontalScrollView.scrollTo(currentRow.getWidth() - width / 2, 0); //Scroll to end
                        currentRow.getChildAt(currentRow.getChildCount() - 1).sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                    }
                } else {
                    // Within the same row, any button except the first is scrolled so its center
                    // sits a third of the screen from the left. With width 1080, left 900 and
                    // button width 200, the offset is 900 - 360 + 100 = 640.
                    if (host.getChildAt(0) != child) {
                        int offset = (width / 3);
                        int toScroll = child.getLeft() - offset;
                        toScroll += child.getWidth() / 2;
                        buttonsHorizontalScrollView.scrollTo(toScroll, 0);
                    }
                }
            }
            // The event is always forwarded, whether or not scrolling happened.
            return super.onRequestSendAccessibilityEvent(host, child, event);
        }


    }

}
