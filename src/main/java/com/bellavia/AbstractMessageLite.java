/*
 * Provides two helpers: h appends an iterable's elements to a list while rejecting nulls, and j
 * builds a BufferedCodedOutput over a ByteSinkStream, hands it to k, and afterwards calls x0 on it
 * if its v is positive.
 */
package com.bellavia;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Logger;

public abstract class AbstractMessageLite {
    protected int memoizedHashCode = 0;

    /**
     * On a null element, the list is rolled back to its starting size and a NullPointerException
     * naming the element's offset is thrown. Example: the list holds 3 and the iterable is [a, b,
     * null]. At the null the size is 5, so the message says index 2, and indices 4 then 3 are
     * removed.
     */
    public static void h(Iterable iterable, List list) {
        Charset charset = vo7.a;
        // Throws NullPointerException for a null iterable before anything is appended.
        iterable.getClass();
        if (iterable instanceof BindableList) {
            List plainList = ((BindableList) iterable).toPlainList();
            // When iterable is a BindableList, list must be one too, or this cast throws
            // ClassCastException.
            BindableList bindableList = (BindableList) list;
            int size = list.size();
            for (Object obj : plainList) {
                if (obj == null) {
                    String str = "Element at index " + (bindableList.size() - size) + " is null.";
                    for (int size2 = bindableList.size() - 1; size2 >= size; size2--) {
                        bindableList.remove(size2);
                    }
                    throw new NullPointerException(str);
                }
                // ByteString2 elements go to setObserver; every other element must be a String.
                if (obj instanceof ByteString2) {
                    bindableList.setObserver((ByteString2) obj);
                } else {
                    bindableList.add((String) obj);
                }
            }
            return;
        }
        if (iterable instanceof ImmutableList2) {
            // ImmutableList2 contents are appended with addAll and no per-element null check.
            list.addAll((Collection) iterable);
            return;
        }
        if ((list instanceof ArrayList) && (iterable instanceof Collection)) {
            ArrayList arrayList = (ArrayList) list;
            int size3 = list.size();
            // Grows an ArrayList once to its final size instead of repeatedly while appending.
            arrayList.ensureCapacity(((Collection) iterable).size() + size3);
        }
        int size4 = list.size();
        for (Object obj2 : iterable) {
            if (obj2 == null) {
                String str2 = "Element at index " + (list.size() - size4) + " is null.";
                for (int size5 = list.size() - 1; size5 >= size4; size5--) {
                    list.remove(size5);
                }
                throw new NullPointerException(str2);
            }
            list.add(obj2);
        }
    }

    public abstract int i(MessageSchema messageSchema);

    public final void j(ByteSinkStream byteSinkStream) {
        int i;
        i = ((TaskHolder) this).i(null);
        Logger logger = fj2.r;
        // The value from i is capped at 4096 before it becomes the BufferedCodedOutput size
        // argument; the cast also requires this to be a TaskHolder.
        if (i > 4096) {
            i = 4096;
        }
        BufferedCodedOutput bufferedCodedOutput = new BufferedCodedOutput(byteSinkStream, i);
        k(bufferedCodedOutput);
        if (bufferedCodedOutput.v > 0) {
            bufferedCodedOutput.x0();
        }
    }

    public abstract void k(fj2 codedOutput);
}
