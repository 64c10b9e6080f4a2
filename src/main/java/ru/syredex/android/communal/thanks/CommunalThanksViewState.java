/*
 * Moxy view state that records close as a command and sends it to every attached view.
 */
package ru.syredex.android.communal.thanks;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CommunalThanksViewState extends MvpViewState<CommunalThanksView> implements CommunalThanksView {

    @Override
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        viewCommands.beforeApply(closeCommand);

        // With no view attached, the command queued by beforeApply stays queued. Under
        // OneExecutionStateStrategy it is then delivered once, when a view attaches.
        if (hasNotView()) return;

        for (CommunalThanksView view : views) {
            view.close();
        }

        viewCommands.afterApply(closeCommand);
    }

    public class CloseCommand extends ViewCommand<CommunalThanksView> {
        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CommunalThanksView mvpView) {
            mvpView.close();
        }
    }
}
