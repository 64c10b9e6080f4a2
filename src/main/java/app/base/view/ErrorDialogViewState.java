/*
 * Moxy view state for a plain MvpView that declares no commands of its own.
 */
package app.base.view;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class ErrorDialogViewState extends MvpViewState implements MvpView {
}
