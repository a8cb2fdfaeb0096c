package com.bellavia;

import java.util.Date;

public final class DateTypeAdapter extends com.google.gson.internal.bind.a {
    @Override
    public final Date b(Date date) {
        return date;
    }

    public DateTypeAdapter(Class dateClass) {
        super(dateClass);
    }
}
