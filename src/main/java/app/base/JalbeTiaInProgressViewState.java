/*
 * Empty Moxy view state over a plain MvpView, adding no commands to replay.
 */
package app.base;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class JalbeTiaInProgressViewState extends MvpViewState<MvpView> implements MvpView {
}
