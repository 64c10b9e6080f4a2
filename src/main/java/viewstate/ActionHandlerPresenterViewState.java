/*
 * View state with no commands, since plain MvpView declares no methods.
 */
package viewstate;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class ActionHandlerPresenterViewState extends MvpViewState<MvpView> implements MvpView {
}
