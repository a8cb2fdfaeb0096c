package com.bellavia;

public final class ListItemDecoration extends androidx.recyclerview.widget.j {
    public final BindingHolder host;

    public ListItemDecoration(BindingHolder host) {
        // Passes host.m to the base.
        super( host.m );
        this.host = host;
    }
}
