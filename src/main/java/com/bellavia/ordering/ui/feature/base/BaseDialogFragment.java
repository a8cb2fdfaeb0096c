package com.bellavia.ordering.ui.feature.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.bellavia.ordering.BaseApplication;
import com.bellavia.ordering.di.ManagerComponent;

/**
 * Base of the MVP dialog fragments, as BaseFragment is of the MVP fragments: gets the presenter
 * from injectPresenter when created, attaches the dialog to it as its view, and detaches and drops
 * it when destroyed (getPresenter is then null).
 */
public abstract class BaseDialogFragment<P extends Contract.Presenter> extends AppCompatDialogFragment {
    private P presenter;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ManagerComponent managerComponent =
                ((BaseApplication) requireActivity().getApplicationContext()).getManagerComponent();
        presenter = injectPresenter(managerComponent);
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
        super.onDestroy();
    }

    public P getPresenter() {
        return presenter;
    }

    public abstract P injectPresenter(ManagerComponent component);
}
