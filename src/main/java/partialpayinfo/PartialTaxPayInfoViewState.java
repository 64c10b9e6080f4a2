/*
 * Moxy view state for PartialTaxPayInfoView. showInfo and showDetails each become a
 * OneExecutionStateStrategy command that is queued, sent to every attached view and then dropped.
 * A call made while no view is attached waits in the queue and runs once when a view attaches;
 * nothing is replayed after that.
 */
package partialpayinfo;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PartialTaxPayInfoViewState extends MvpViewState<PartialTaxPayInfoView> implements PartialTaxPayInfoView {
    @Override
    public void showInfo() {
        ShowInfoCommand command = new ShowInfoCommand();
        // Queued before the no-view check, so the call is not lost while the view is detached.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PartialTaxPayInfoView view : views) {
            view.showInfo();
        }

        // afterApply removes the one-shot command, so recreating the view does not show the info
        // again.
        viewCommands.afterApply(command);
    }

    @Override
    public void showDetails() {
        ShowDetailsCommand command = new ShowDetailsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (PartialTaxPayInfoView view : views) {
            view.showDetails();
        }

        viewCommands.afterApply(command);
    }

    public class ShowInfoCommand extends ViewCommand<PartialTaxPayInfoView> {

        ShowInfoCommand() {
            super("showInfo", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PartialTaxPayInfoView view) {
            view.showInfo();
        }
    }

    public class ShowDetailsCommand extends ViewCommand<PartialTaxPayInfoView> {

        ShowDetailsCommand() {
            super("showDetails", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PartialTaxPayInfoView view) {
            view.showDetails();
        }
    }
}
