/*
 * Ties a tt8 loader to the observer lifecycle of its iu9 base. The constructor registers this
 * object with the loader under id 0, and g and h start and stop loading. Removing an observer
 * through j also clears the saved owner and observer. l re-adds the saved observer under its saved
 * owner, and does nothing unless both are set.
 */
package com.bellavia;

public final class LoaderInfo extends iu9 implements qt8 {
    public Object owner;
    public yt8 observer;
    public final tt8 loader;

    public LoaderInfo(tt8 loader) {
        this.loader = loader;
        loader.registerListener(0, this);
    }

    @Override
    public final void g() {
        this.loader.startLoading();
    }

    @Override
    public final void h() {
        this.loader.stopLoading();
    }

    @Override
    public final void j(sga observer) {
        super.j(observer);
        this.owner = null;
        this.observer = null;
    }

    // Detaches the current observer and registers it again with its owner.
    public final void l() {
        Object owner = this.owner;
        yt8 observer = this.observer;
        if (owner != null && observer != null) {
            // Calls super.j, not this.j, so owner and observer are not cleared before e re-adds
            // them.
            super.j(observer);
            e((jl8) owner, observer);
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(64);
        sb.append("LoaderInfo{");
        sb.append(Integer.toHexString(System.identityHashCode(this)));
        sb.append(" #");
        // The id is always 0, matching the registerListener call.
        sb.append(0);
        sb.append(" : ");
        n4e.o(this.loader, sb);
        sb.append("}}");
        return sb.toString();
    }
}
