package com.bellavia;

import java.util.List;
import java.util.NoSuchElementException;

import kotlin.PublishedApi;
import kotlin.jvm.functions.Function1;

/**
 * Joins a list into one string with a separator, a prefix, a postfix and an optional transform,
 * and offers two helpers that throw NoSuchElementException or UnsupportedOperationException with
 * the given message.
 */
public abstract class IterableJoiner {
    // Set bits in mask select the default separator, prefix, postfix and transform
    public static String joinToString$default(List list, String separator, Function1 transform, int mask) {
        String prefix;
        String postfix;
        if ((mask & 1) != 0) {
            separator = ", ";
        }
        // There is no prefix or postfix parameter: a clear bit 2 gives the prefix "[\n\t" and a
        // clear bit 4 gives the postfix "\n]". Example: ["a","b"] with mask 7 and a null transform
        // yields "a, b", and with mask 1 it yields "[\n\ta, b\n]".
        if ((mask & 2) != 0) {
            prefix = "";
        } else {
            prefix = "[\n\t";
        }
        if ((mask & 4) != 0) {
            postfix = "";
        } else {
            postfix = "\n]";
        }
        if ((mask & 32) != 0) {
            transform = null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(prefix);
        int count = 0;
        int size = list.size();
        for (int index = 0; index < size; index++) {
            Object element = list.get(index);
            count++;
            // count starts at 0, so the separator goes before every element except the first; an
            // empty list yields only prefix plus postfix.
            if (count > 1) {
                sb.append(separator);
            }
            if (transform != null) {
                sb.append((CharSequence) transform.invoke(element));
            } else if (element == null ? true : element instanceof CharSequence) {
                sb.append((CharSequence) element);
            } else {
                if (element instanceof Character) {
                    sb.append(((Character) element).charValue());
                } else {
                    sb.append((CharSequence) element.toString());
                }
            }
        }
        sb.append(postfix);
        return sb.toString();
    }

    @PublishedApi
    public static final Void throwNoSuchElement(String message) {
        throw new NoSuchElementException(message);
    }

    @PublishedApi
    public static final void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }
}
