/*
 * Moxy view state over plain MvpView: no commands, so nothing is queued or replayed.
 */
package orderinfo;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;

public class OrderInfoNotPaidViewState extends MvpViewState<MvpView> implements MvpView {
}
