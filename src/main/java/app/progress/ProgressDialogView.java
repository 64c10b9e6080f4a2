/*
 * Declares the calls a progress dialog accepts. ProgressDialogViewState mirrors them.
 */
package app.progress;

import moxy.MvpView;

public interface ProgressDialogView extends MvpView {
    void showProgressBar(boolean progress);

    void close();

    void complete();

    void showError(String errorMessage);
}
