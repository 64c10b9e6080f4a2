/*
 * Queues showPage for the pager view and forwards it to each attached view; the page waits in the
 * queue while no view is attached.
 */
package uinpager;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class RenbeLixPagerViewState extends MvpViewState<RenbeLixPagerView> implements RenbeLixPagerView {
    @Override
    public void showPage(int page) {
        ShowPageCommand command = new ShowPageCommand(page);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }
        for (RenbeLixPagerView view : views) {
            view.showPage(page);
        }

        viewCommands.afterApply(command);
    }

    public class ShowPageCommand extends ViewCommand<RenbeLixPagerView> {
        public final int page;

        ShowPageCommand(int page) {
            // Only the newest page is kept by tag, so showPage(1) followed by showPage(2) replays
            // just page 2.
            super("showPage", AddToEndSingleStrategy.class);
            this.page = page;
        }

        @Override
        public void apply(RenbeLixPagerView mvpView) {
            mvpView.showPage(page);
        }
    }
}
