/*
 * Builds an AnnotatedString step by step. Characters collect in a StringBuilder, and range
 * annotations are stored as MutableRange entries whose offsets refer to that text. Ranges copied
 * from appended AnnotatedStrings are shifted by the text length at the moment of the append.
 * Ranges opened by the push methods also sit on a stack, and popTo gives them their end.
 * toAnnotatedString converts every recorded range and pairs the list with the final text.
 */
package com.bellavia;

import androidx.compose.ui.text.AnnotatedString;

import java.util.ArrayList;
import java.util.List;

public final class AnnotatedStringBuilder implements Appendable {
    /**
     * Every range in the order it was recorded, whether closed or still open. Open ranges are the
     * same objects held in pendingStyles, so closing them through the stack also updates them
     * here.
     */
    public final ArrayList<MutableRange> annotations;
    /**
     * Stack of ranges that have been opened but not yet closed. The push methods return an index
     * into this stack, and popTo takes that index.
     */
    public final ArrayList<MutableRange> pendingStyles;
    public final StringBuilder text;

    public AnnotatedStringBuilder() {
        this.text = new StringBuilder(16);
        new ArrayList();
        this.pendingStyles = new ArrayList<>();
        this.annotations = new ArrayList<>();
    }

    public final void appendAnnotated(AnnotatedString annotatedString) {
        StringBuilder sb = this.text;
        // Offset where the appended text starts. Each copied range is shifted by it, so a range
        // 0..3 appended after 5 existing characters becomes 5..8.
        int length = sb.length();
        sb.append(annotatedString.getText());
        List list = annotatedString.a;
        if (list != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                IndexedRange indexedRange = (IndexedRange) list.get(i);
                this.annotations.add(new MutableRange(indexedRange.tag, indexedRange.start + length, indexedRange.end + length, indexedRange.item));
            }
        }
    }

    public final void appendText(String text) {
        this.text.append(text);
    }

    /**
     * Closes every open range at stack index i or above, newest first. Each one gets the current
     * text length as its end and is removed, so ranges nested above i close together with it. An i
     * that is not below the stack size only reports an error and closes nothing.
     */
    public final void popTo(int i) {
        ArrayList<MutableRange> arrayList = this.pendingStyles;
        if (i < arrayList.size()) {
            while (arrayList.size() - 1 >= i) {
                if (arrayList.isEmpty()) {
                    ErrorLogger.report("Nothing to pop.");
                }
                arrayList.remove(arrayList.size() - 1).end = this.text.length();
            }
            return;
        }
        ErrorLogger.report(i + " should be less than " + arrayList.size());
    }

    public final int pushSpanStyle(ClickableLinkAnnotation clickableLinkAnnotation) {
        // Opens a range at the current text length, with an end placeholder until popTo closes it.
        // Passing the returned index to popTo closes this range and any range opened after it.
        MutableRange mutableRange = new MutableRange(clickableLinkAnnotation, this.text.length(), 0, 12);
        ArrayList<MutableRange> arrayList = this.pendingStyles;
        arrayList.add(mutableRange);
        this.annotations.add(mutableRange);
        return arrayList.size() - 1;
    }

    public final int pushLinkStyle(SpanStyle spanStyle) {
        // Same as the other push method: the range starts at the current length and waits on the
        // stack for popTo.
        MutableRange mutableRange = new MutableRange(spanStyle, this.text.length(), 0, 12);
        ArrayList<MutableRange> arrayList = this.pendingStyles;
        arrayList.add(mutableRange);
        this.annotations.add(mutableRange);
        return arrayList.size() - 1;
    }

    @Override // java.lang.Appendable
    public Appendable append(char c) {
        this.text.append(c);
        return this;
    }

    public AnnotatedStringBuilder(AnnotatedString annotatedString) {
        this();
        appendAnnotated(annotatedString);
    }

    @Override // java.lang.Appendable
    public Appendable append(CharSequence charSequence, int i, int i2) {
        if (charSequence instanceof AnnotatedString) {
            AnnotatedString annotatedString = (AnnotatedString) charSequence;
            StringBuilder sb = this.text;
            int length = sb.length();
            sb.append(annotatedString.getText(), i, i2);
            // Ranges returned by slice are shifted by the builder length before the append, the
            // same way appendAnnotated shifts them.
            List ranges = AnnotatedRanges.slice(annotatedString, i, i2, null);
            if (ranges != null) {
                int size = ranges.size();
                for (int i3 = 0; i3 < size; i3++) {
                    IndexedRange indexedRange = (IndexedRange) ranges.get(i3);
                    this.annotations.add(new MutableRange(indexedRange.tag, indexedRange.start + length, indexedRange.end + length, indexedRange.item));
                }
            }
        } else {
            this.text.append(charSequence, i, i2);
        }
        return this;
    }

    @Override // java.lang.Appendable
    public Appendable append(CharSequence charSequence) {
        if (charSequence instanceof AnnotatedString) {
            appendAnnotated((AnnotatedString) charSequence);
        } else {
            this.text.append(charSequence);
        }
        return this;
    }

    public final AnnotatedString toAnnotatedString() {
        StringBuilder sb = this.text;
        String string = sb.toString();
        ArrayList<MutableRange> arrayList = this.annotations;
        ArrayList arrayList2 = new ArrayList(arrayList.size());
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            // Ranges are converted in recording order, together with the current text length, and
            // ranges never closed by popTo are included as well.
            arrayList2.add(arrayList.get(i).toImmutableRange(sb.length()));
        }
        return new AnnotatedString(string, arrayList2);
    }
}
