/*
 * Moxy view state that records each call as a command before forwarding it to every attached view.
 * A view that attaches later gets the recorded commands replayed. Each command's strategy decides
 * which commands stay recorded.
 */
package filterview;

import java.util.List;
import app.ui.gasstation.GasStationFilterVO;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class GasStationsFilterViewState extends MvpViewState<GasStationsFilterView> implements GasStationsFilterView {

    @Override
    public void showItems(List<GasStationFilterVO> items) {
        ShowItemsCommand showItemsCommand = new ShowItemsCommand(items);
        // The command is recorded even when no view is attached, so it can be applied once a view
        // attaches.
        viewCommands.beforeApply(showItemsCommand);

        if (hasNotView()) return;

        for (GasStationsFilterView view : views) {
            view.showItems(items);
        }

        // Lets the strategy drop commands that are done, such as a one-time openFilters after it
        // has run.
        viewCommands.afterApply(showItemsCommand);
    }

    @Override
    public void openFilters() {
        OpenFiltersCommand openFiltersCommand = new OpenFiltersCommand();
        viewCommands.beforeApply(openFiltersCommand);

        if (hasNotView()) return;

        for (GasStationsFilterView view : views) {
            view.openFilters();
        }

        viewCommands.afterApply(openFiltersCommand);
    }

    public class ShowItemsCommand extends ViewCommand<GasStationsFilterView> {
        public final List<GasStationFilterVO> items;

        ShowItemsCommand(List<GasStationFilterVO> items) {
            // With AddToEndSingleStrategy, a new showItems replaces the one recorded before, so a
            // reattached view gets only the latest list.
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(GasStationsFilterView mvpView) {
            mvpView.showItems(items);
        }
    }

    public class OpenFiltersCommand extends ViewCommand<GasStationsFilterView> {
        OpenFiltersCommand() {
            // With OneExecutionStateStrategy, the command runs once on the views and is then
            // removed. With no view attached, it waits for the next view.
            super("openFilters", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GasStationsFilterView mvpView) {
            mvpView.openFilters();
        }
    }
}
