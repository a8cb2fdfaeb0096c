/*
 * Adapter with several roles: it supplies wall-clock time, serializes telemetry Stats through
 * EventSerializer, and, for variant 5, renders the configured code and label lists as text. A
 * static helper turns a java.net.URI into a URL by rebuilding it with Android's Uri.Builder.
 */
package com.bellavia;

import kotlin.collections.CollectionsKt;

import android.net.Uri;

import io.split.android.client.telemetry.model.Stats;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ListingSnapshotAdapter implements StatsSerializer, MarkerSource, ValueProvider {
    /**
     * Selects the toString form. Only 5 has a custom one; every other value falls back to
     * Object's.
     */
    public final int variant;

    public ListingSnapshotAdapter(int i) {
        this.variant = i;
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    @Override
    public String serialize(Object obj) {
        return EventSerializer.serializeStats((Stats) obj);
    }

    @Override
    public String toString() {
        switch (this.variant) {
            case 5:
                // Each list is read through getValue. collectionSizeOrDefault presizes the copy
                // from the source size, using 10 only when the source is not a Collection.
                List list = (List) ConfigSchema.codeEntries.getValue();
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    arrayList.add(Integer.valueOf(((CodeEntry) it.next()).code));
                }
                String string = arrayList.toString();
                List list2 = (List) ConfigSchema.labelEntries.getValue();
                ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
                Iterator it2 = list2.iterator();
                while (it2.hasNext()) {
                    arrayList2.add(((LabelEntry) it2.next()).label);
                }
                // For example, codes 1 and 2 with labels a and b give "[1, 2] [a, b]".
                return string + " " + arrayList2.toString();
            default:
                return super.toString();
        }
    }

    public static URL uriToUrl(URI uri) {
        Uri.Builder builder = new Uri.Builder();
        // Each part is set through the encoded setters, so Uri.Builder does not escape it again.
        builder.encodedAuthority(uri.getAuthority()).encodedFragment(uri.getFragment()).scheme(uri.getScheme()).encodedQuery(uri.getQuery());
        try {
            // When the builder rejects the path, the error is logged and the URL is built without
            // a path.
            builder.encodedPath(uri.getPath());
        } catch (IllegalArgumentException e) {
            LoggerFacade.v(e);
        }
        try {
            // Returns null when the rebuilt string does not parse as a URL, for example when its
            // scheme is unknown.
            return new URL(builder.build().toString());
        } catch (MalformedURLException e) {
            LoggerFacade.w(e.getMessage());
            return null;
        }
    }
}
