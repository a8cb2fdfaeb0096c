package com.bellavia.ordering.ui.feature.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bellavia.ordering.BaseApplication;
import com.bellavia.ordering.di.ManagerComponent;

/**
 * Base of the MVP fragments: gets the presenter from injectPresenter when created, attaches the
 * fragment to it as its view, and detaches and drops it when destroyed (getPresenter is then null).
 */
public abstract class BaseFragment<P extends Contract.Presenter> extends Fragment {
    private P presenter;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ManagerComponent managerComponent =
                ((BaseApplication) requireActivity().getApplicationContext()).getManagerComponent();
        presenter = injectPresenter(managerComponent);
        // A screen with no view of its own (NoPresenter) is not attached.
        if (presenter != null && this instanceof Contract.View) {
            presenter.attachView((Contract.View) this);
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        presenter = null;
        clearPresenter();
        super.onDestroy();
    }

    public P getPresenter() {
        return presenter;
    }

    public abstract P injectPresenter(ManagerComponent component);

    /**
     * Gives the fragment the back press first; true when it handled it. By default it does not.
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * Called once the presenter is dropped, so a subclass can drop its own reference too.
     */
    public void clearPresenter() {
    }
}
