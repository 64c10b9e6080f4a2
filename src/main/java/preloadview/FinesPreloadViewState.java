/*
 * Moxy view state for FinesPreloadView. Each call becomes a command holding its arguments, is
 * queued by beforeApply and is then forwarded to each attached view. Both commands use
 * AddToEndSingleStrategy, so the queue holds at most one result command and one failure command,
 * and both are replayed to a view that attaches later.
 */
package preloadview;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class FinesPreloadViewState extends MvpViewState<FinesPreloadView> implements FinesPreloadView {

    @Override
    public void showPreloadResult(List<Long> fineIds, String message, List<String> eventCodes) {
        ShowPreloadResultCommand showPreloadResultCommand = new ShowPreloadResultCommand(fineIds, message, eventCodes);
        viewCommands.beforeApply(showPreloadResultCommand);

        // Without a view, the command is already queued by beforeApply, so returning early only
        // postpones it to the next attach.
        if (hasNotView()) return;

        for (FinesPreloadView view : views) {
            view.showPreloadResult(fineIds, message, eventCodes);
        }

        viewCommands.afterApply(showPreloadResultCommand);
    }

    @Override
    public void showPreloadFailed() {
        ShowPreloadFailedCommand showPreloadFailedCommand = new ShowPreloadFailedCommand();
        viewCommands.beforeApply(showPreloadFailedCommand);

        if (hasNotView()) return;

        for (FinesPreloadView view : views) {
            view.showPreloadFailed();
        }

        viewCommands.afterApply(showPreloadFailedCommand);
    }

    public class ShowPreloadResultCommand extends ViewCommand<FinesPreloadView> {
        public final List<Long> fineIds;

        public final String message;

        public final List<String> eventCodes;

        ShowPreloadResultCommand(List<Long> fineIds, String message, List<String> eventCodes) {
            // A new result replaces any queued result. After result R1, failure F and result R2,
            // the queue is [F, R2], so a new view gets the failure and then R2.
            super("showPreloadResult", AddToEndSingleStrategy.class);
            this.fineIds = fineIds;
            this.message = message;
            this.eventCodes = eventCodes;
        }

        @Override
        public void apply(FinesPreloadView mvpView) {
            mvpView.showPreloadResult(fineIds, message, eventCodes);
        }
    }

    public class ShowPreloadFailedCommand extends ViewCommand<FinesPreloadView> {
        ShowPreloadFailedCommand() {
            super("showPreloadFailed", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FinesPreloadView mvpView) {
            mvpView.showPreloadFailed();
        }
    }
}
