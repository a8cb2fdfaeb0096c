package com.bellavia.ordering.ui.feature.base;

import com.bellavia.ordering.network.model.Error;

import java.util.List;

/**
 * The view and presenter roles that every MVP screen's own contract extends.
 */
public abstract class Contract {

    public interface View {
        void showErrors(List<Error> errors);
    }

    /**
     * A view that is driven by a presenter.
     */
    public interface PresenterView extends View {
    }

    public interface Presenter<V extends View> {
        void attachView(V view);

        void detachView();

        void start();
    }
}
