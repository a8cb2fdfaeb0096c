package com.bellavia;

import androidx.databinding.ViewDataBinding;

public final class ListItemDecoration extends androidx.recyclerview.widget.j {
    public final ViewDataBinding host;

    public ListItemDecoration(ViewDataBinding host) {
        // Passes host.m to the base.
        super( host.m );
        this.host = host;
    }
}
