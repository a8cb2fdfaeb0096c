/*
 * Connects AnnouncementFragment to whichever announcement layout was inflated. It fills eight view
 * fields and sends taps on the CTA text and the order button to onCTAClicked and onOrderClicked
 * through debouncing click listeners set with InstrumentationCallbacks. The two clickable views
 * are kept so unbind can remove their listeners. unbind nulls every view field and the fragment
 * reference, and throws if called again.
 */
package com.bellavia.ordering.ui.feature.announcement;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.bellavia.ordering.R;
import com.bellavia.ordering.ui.view.LinkTextView;

public class AnnouncementFragment_ViewBinding implements Unbinder {

    /**
     * Null after unbind, which makes a second unbind throw.
     */
    private AnnouncementFragment target;

    /**
     * CTA text view, held so unbind can remove its listener.
     */
    private View view2131361906;

    /**
     * Order button; only its click is bound, and it has no fragment field.
     */
    private View view2131362619;

    @UiThread
    public AnnouncementFragment_ViewBinding(final AnnouncementFragment target, View source) {

        this.target = target;

        // Lookups fail if the inflated layout lacks the id, so both theme layouts must contain
        // every bound view.
        target.loadingIndicator = Utils.findRequiredView(source, R.id.loading_indicator, "field 'loadingIndicator'");

        target.announcementImageLayout = Utils.findRequiredView(source, R.id.announcement_image_layout, "field 'announcementImageLayout'");

        target.announcementImageProgress = Utils.findRequiredView(source, R.id.announcement_image_progress, "field 'announcementImageProgress'");

        target.announcementImageView = Utils.findRequiredViewAsType(source, R.id.announcement_image, "field 'announcementImageView'", ImageView.class);

        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.announcement_title, "field 'titleTextView'", TextView.class);

        target.bodyTextView = Utils.findRequiredViewAsType(source, R.id.announcement_body, "field 'bodyTextView'", TextView.class);

        // One lookup serves both the ctaTextView field and its click handler.
        View view = Utils.findRequiredView(source, R.id.announcement_cta, "field 'ctaTextView' and method 'onCTAClicked'");

        target.ctaTextView = Utils.castView(view, R.id.announcement_cta, "field 'ctaTextView'", TextView.class);

        view2131361906 = view;

        // Debouncing drops a burst of repeated taps, so one CTA tap posts one event.
        InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onCTAClicked();
            }
        });

        target.legalTextView = Utils.findRequiredViewAsType(source, R.id.announcement_legal, "field 'legalTextView'", LinkTextView.class);

        view = Utils.findRequiredView(source, R.id.order, "method 'onOrderClicked'");

        view2131362619 = view;

        InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.onOrderClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AnnouncementFragment target = this.target;

        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Cleared before the fields, so the guard stops any later call.
        this.target = null;

        target.loadingIndicator = null;

        target.announcementImageLayout = null;

        target.announcementImageProgress = null;

        target.announcementImageView = null;

        target.titleTextView = null;

        target.bodyTextView = null;

        target.ctaTextView = null;

        target.legalTextView = null;

        // Once their listeners are removed, the views stop calling onCTAClicked and
        // onOrderClicked.
        InstrumentationCallbacks.setOnClickListenerCalled(view2131361906, null);

        view2131361906 = null;

        InstrumentationCallbacks.setOnClickListenerCalled(view2131362619, null);

        view2131362619 = null;
    }
}
