/*
 * View contract whose only command, close, a presenter sends.
 */
package zenratro.dialog;

import moxy.MvpView;

public interface ZenraTroView extends MvpView {

    void close();

}
