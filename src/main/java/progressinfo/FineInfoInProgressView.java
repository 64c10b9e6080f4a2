/*
 * Moxy view contract that declares no commands of its own.
 */
package progressinfo;

import moxy.MvpView;

public interface FineInfoInProgressView extends MvpView {
}
