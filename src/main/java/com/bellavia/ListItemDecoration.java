package com.bellavia;

import androidx.databinding.ViewDataBinding;

public final class ListItemDecoration extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ViewDataBinding host;

    public ListItemDecoration(ViewDataBinding host) {
        // Passes the binding's root view to the base.
        super( host.getRoot() );
        this.host = host;
    }
}
