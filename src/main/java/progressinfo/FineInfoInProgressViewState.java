/*
 * Moxy view state for that contract; it queues no commands.
 */
package progressinfo;

import moxy.viewstate.MvpViewState;

public class FineInfoInProgressViewState extends MvpViewState<FineInfoInProgressView> implements FineInfoInProgressView {
}
