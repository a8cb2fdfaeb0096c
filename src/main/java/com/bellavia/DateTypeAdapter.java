/*
 * A Gson date type whose deserialize hook hands back the parsed Date unchanged, suited to plain
 * Date fields.
 */
package com.bellavia;

import java.util.Date;

public final class DateTypeAdapter extends com.google.gson.internal.bind.DefaultDateTypeAdapter.DateType {
    @Override
    public final Date deserialize(Date date) {
        return date;
    }

    public DateTypeAdapter(Class dateClass) {
        super(dateClass);
    }
}
