/*
 * Pairs a text with an optional tag and stores a null text as empty. The of factories return the
 * shared EMPTY for empty text with no tag; otherwise they intern the text through
 * InternPool.shared before wrapping it. Equality requires the exact class, equal text and an equal
 * tag. The hash is the text's hash, XORed with the tag's hash when a tag is present.
 */
package com.bellavia;

import java.io.Serializable;
import java.lang.annotation.Annotation;

public final class LocalizedText implements Serializable {
    public static final LocalizedText EMPTY = new LocalizedText("", null);
    public static final LocalizedText BLANK = new LocalizedText(new String(""), null);

    public final String text;
    public final String tag;
    public EncodedText _cachedLocale;

    public LocalizedText(String text, String tag) {
        Annotation[] noAnnotations = ReflectionHelpers.EMPTY_ANNOTATIONS;
        // Null text becomes "", so text is never null after construction.
        this.text = text == null ? "" : text;
        this.tag = tag;
    }

    /**
     * Unlike the two-argument form, a null or empty text returns EMPTY at once, without interning.
     */
    public static LocalizedText of(String text) {
        if (text != null && !text.isEmpty()) {
            String pooled = InternPool.shared.intern(text);
            return new LocalizedText(pooled, null);
        }
        return EMPTY;
    }

    public static LocalizedText of(String text, String tag) {
        if (text == null) {
            text = "";
        }
        // A tag alone keeps the value non-empty: of("", "x") builds a new instance, while of(null,
        // null) returns EMPTY.
        if (tag == null && text.isEmpty()) {
            return EMPTY;
        }
        String pooled = InternPool.shared.intern(text);
        return new LocalizedText(pooled, tag);
    }

    public final boolean isBlank() {
        return this.tag == null && this.text.isEmpty();
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) return true;
        if (other == null) return false;
        if (other.getClass() != LocalizedText.class) return false;
        LocalizedText that = (LocalizedText)other;
        String otherTag = that.tag;
        String otherText = that.text;
        if (this.text == null) {
            if (otherText != null) return false;
        } else if (!this.text.equals(otherText)) {
            return false;
        }
        if (this.tag == null) return otherTag == null;
        return this.tag.equals(otherTag);
    }

    @Override
    public final int hashCode() {
        String t = this.text;
        String g = this.tag;
        if (g == null) return t.hashCode();
        int result = g.hashCode();
        result ^= t.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        String s = this.text;
        String g = this.tag;
        if (g == null) {
            return s;
        }
        // Example: text "abc" with tag "x" prints {x}abc; without a tag it prints abc.
        return "{" + g + "}" + s;
    }
}
