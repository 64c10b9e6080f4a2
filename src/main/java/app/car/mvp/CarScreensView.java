package app.car.mvp;

import moxy.MvpView;

/**
 * Implemented by the view; calls arrive through CarScreensViewState.
 */
public interface CarScreensView extends MvpView {

    void openAddCarScreen();

    void openChooseCarScreen();
}
