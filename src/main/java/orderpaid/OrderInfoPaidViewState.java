/*
 * Moxy view state for OrderInfoPaidView that turns each showDate call into a command, delivers it
 * to every attached view and keeps it queued. A view that attaches later is replayed the newest
 * date.
 */
package orderpaid;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class OrderInfoPaidViewState extends MvpViewState<OrderInfoPaidView> implements OrderInfoPaidView {
    @Override
    public void showDate(String date) {
        ShowDateCommand command = new ShowDateCommand(date);
        // beforeApply runs before the no-view check, so the command is queued even when no view is
        // attached and is replayed once one attaches.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (OrderInfoPaidView view : views) {
            view.showDate(date);
        }

        viewCommands.afterApply(command);
    }

    public class ShowDateCommand extends ViewCommand<OrderInfoPaidView> {
        public final String date;

        ShowDateCommand(String date) {
            // AddToEndSingleStrategy drops any earlier showDate command from the queue, so only
            // the last date is replayed.
            super("showDate", AddToEndSingleStrategy.class);
            this.date = date;
        }

        @Override
        public void apply(OrderInfoPaidView mvpView) {
            mvpView.showDate(date);
        }
    }
}
