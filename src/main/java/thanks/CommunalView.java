/*
 * Screen contract: flag invalid surname, name or patronymic fields, or open the thanks screen.
 */
package thanks;

import moxy.MvpView;

public interface CommunalView extends MvpView {

    void openThanks();

    void showErrors(boolean showSurnameError, boolean showNameError, boolean showPatronymicError);

}
