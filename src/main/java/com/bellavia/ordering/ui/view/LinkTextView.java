/*
 * Text view that turns chosen substrings of its current text into tappable links that open a URI
 * through an ACTION_VIEW intent. The link color is read from a styled attribute at construction.
 * setLinks wraps each matched substring in a click span, a bold font span and a color span, then
 * puts the text back as spannable with LinkMovementMethod so taps reach the spans.
 */
package com.bellavia.ordering.ui.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.bellavia.ordering.R;
import com.bellavia.ordering.util.UIUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import timber.log.Timber;

public class LinkTextView extends AppCompatTextView {

    private int linkColor;

    public LinkTextView(Context context) {
        this(context, null);
    }

    public LinkTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs, defStyleAttr);
    }

    private void init(AttributeSet attrs, int defStyleAttr) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.LinkTextView,
                    defStyleAttr, 0);

            // Index 0 of the LinkTextView styleable holds the link color, which defaults to white;
            // with no attributes linkColor stays 0, which is fully transparent.
            linkColor = a.getColor(0, ContextCompat.getColor(getContext(), android.R.color.white));

            a.recycle();
        }
    }

    public void setLinks(LinkText... linkTexts) {
        if (linkTexts == null || linkTexts.length <= 0) {
            return;
        }
        // Spans are built on a copy of the current text, so setText must come before setLinks.
        // Spans already on the text are carried over.
        SpannableString spannableString = new SpannableString(getText());

        for (final LinkText text : linkTexts) {
            if (text.link == null) {
                continue;
            }
            // Link text is quoted before compiling, so characters like "." or "(" in it
            // match literally.
            Pattern pattern = Pattern.compile(Pattern.quote(text.text));
            Matcher matcher = pattern.matcher(spannableString);

            int start = 0;
            int end = 0;

            // Only the last occurrence survives the loop. With no match, start and end stay 0 and
            // the spans are zero-length at the start.
            while (matcher.find()) {
                start = matcher.start();
                end = matcher.end();
            }

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    try {
                        getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(text.link)));
                    } catch (ActivityNotFoundException e) {
                        Timber.e(e, "LinkTextView.setLinks - link invalid exception");
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // If present, show underline
                    ds.setUnderlineText(text.showUnderline);
                }
            };
            spannableString.setSpan(clickableSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(UIUtil.getNunitoBoldTypefaceSpan(getContext()), start, end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(linkColor), start, end,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        setText(spannableString, TextView.BufferType.SPANNABLE);
        // Without this movement method the click spans receive no taps.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static class LinkText {
        /**
         * The two-argument form leaves showUnderline false.
         */
        public LinkText(String text, String link) {
            this.text = text;
            this.link = link;
        }

        public LinkText(String text, String link, boolean showUnderline) {
            this.text = text;
            this.link = link;
            this.showUnderline = showUnderline;
        }

        public String text;
        public String link;
        public boolean showUnderline;
    }

}
