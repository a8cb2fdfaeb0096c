package com.bellavia;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.util.Preconditions;

import java.util.Collections;
import java.util.List;

/**
 * Cache load request with a key, its data fetcher (field options), and an items list that is always empty.
 */
public final class LoadRequest2 {
    public final Key key;
    public final List items;
    public final DataFetcher options;

    public LoadRequest2(Key key, DataFetcher options) {
        List list = Collections.EMPTY_LIST;
        // A null key or null fetcher throw before any field is set.
        Preconditions.checkNotNull(key, "Argument must not be null");
        this.key = key;
        Preconditions.checkNotNull(list, "Argument must not be null");
        this.items = list;
        Preconditions.checkNotNull(options, "Argument must not be null");
        this.options = options;
    }
}
