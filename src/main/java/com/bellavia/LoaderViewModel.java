/*
 * Owns the loaders registered with it and shuts every one of them down when the view model is
 * cleared.
 */
package com.bellavia;

public class LoaderViewModel extends ViewModelInstance {
    public static final LoaderFactory factory = new LoaderFactory(1);
    public boolean loaderStarted = false;
    public final IndexedCollection loaders = new IndexedCollection(0);

    /**
     * For each loader, in order: cancel any running load, abandon it, detach its observer,
     * unregister, then reset. The collection is emptied after the loop.
     */
    @Override
    public final void onCleared() {
        super.onCleared();
        IndexedCollection indexedCollection = this.loaders;
        int count = indexedCollection.size();
        for (int i = 0; i < count; i++) {
            LoaderInfo loaderInfo = (LoaderInfo) indexedCollection.valueAt(i);
            BackgroundLoader loader = loaderInfo.loader;
            loader.cancelLoad();
            loader.abandon();
            LoaderObserver observer = loaderInfo.listener;
            if (observer != null) {
                loaderInfo.removeObserver(observer);
                // The callback hears of the reset only if data was actually delivered to it.
                if (observer.deliveredData) {
                    observer.callback.onLoaderReset(observer.loader);
                }
            }
            loader.unregisterListener(loaderInfo);
            if (observer != null) {
                boolean z = observer.deliveredData;
            }
            loader.reset();
        }
        // Nulling each slot drops the references to the loaders, and count and garbage are reset
        // so the emptied collection can be reused.
        int i2 = indexedCollection.count;
        Object[] objArr = indexedCollection.values;
        for (int i3 = 0; i3 < i2; i3++) {
            objArr[i3] = null;
        }
        indexedCollection.count = 0;
        indexedCollection.garbage = false;
    }
}
