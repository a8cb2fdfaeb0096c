package com.bellavia.ordering.ui.feature.base;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Holds the attached view and the subscriptions made while it is attached; detaching clears them,
 * so results that arrive later find no view (callers check isViewAttached).
 */
public abstract class BasePresenter<V extends Contract.View> implements Contract.Presenter<V> {
    private V view;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    public void attachView(V view) {
        this.view = view;
        compositeDisposable = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        compositeDisposable.clear();
        this.view = null;
    }

    @Override
    public void start() {
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public CompositeDisposable getCompositeDisposable() {
        return compositeDisposable;
    }
}
