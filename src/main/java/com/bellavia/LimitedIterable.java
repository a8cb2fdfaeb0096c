package com.bellavia;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Iterable over a list that either skips its first {@code limit} elements (mode 0)
 * or yields at most {@code limit} elements (other modes).
 */
public final class LimitedIterable extends BaseIterable {

    public final ArrayList list;
    public final int limit;
    public final int mode;

    public LimitedIterable(ArrayList list, int limit, int mode) {
        super();
        this.mode = mode;
        this.list = list;
        this.limit = limit;
    }

    @Override
    public final Iterator iterator() {
        switch (mode) {
            case 0:
                List data = list;
                // The start is clamped to size(), so a limit larger than the list gives an empty
                // iterator instead of an exception. A negative limit still throws.
                return data.subList(Math.min(data.size(), limit), data.size()).iterator();
            default:
                final Iterator flat = list.iterator();
                // Fails fast with NullPointerException if iteration produced no iterator.
                flat.getClass();
                int limitCheck = limit;
                // Only this mode rejects a negative limit.
                ArgumentChecks.checkArgument("limit is negative", limitCheck >= 0);
                return new LimitedIterator(limitCheck, flat);
        }
    }
}
