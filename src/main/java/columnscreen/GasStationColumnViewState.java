/*
 * Stands between the presenter and the attached GasStationColumnView instances. Each method
 * records a command through beforeApply, returns early if no view is attached, and otherwise
 * forwards the call to every attached view before afterApply. Subtitle, loading, items and
 * description are AddToEndSingle, so only the latest of each is replayed to a view that attaches
 * later. Scrolling, going back, dismissing and the three navigations are OneExecution. They run
 * once, right away if a view is attached, or otherwise on the next attach, and are then dropped.
 */
package columnscreen;

import java.util.List;
import ru.syredex.android.carbox.meldetro.before_payment.CalculationScreenArgs;
import ru.syredex.android.carbox.meldetro.before_payment.column.ColumnItem;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class GasStationColumnViewState extends MvpViewState<GasStationColumnView> implements GasStationColumnView {

    @Override
    public void setSubtitle(String subtitle) {
        SetSubtitleCommand setSubtitleCommand = new SetSubtitleCommand(subtitle);
        // Queued before the view check, so a value set while detached still reaches the view on
        // attach.
        viewCommands.beforeApply(setSubtitleCommand);

        // Skipping afterApply here keeps OneExecution commands queued; they run and are removed
        // when a view attaches.
        if (hasNotView()) return;

        for (GasStationColumnView view : views) {
            view.setSubtitle(subtitle);
        }

        // For AddToEndSingle this keeps the command for replay; for OneExecution it removes the
        // command that just ran.
        viewCommands.afterApply(setSubtitleCommand);
    }

    @Override
    public void setLoading(boolean isLoading) {
        // One command kind carries the flag, so only the last value survives. For example, true
        // then false leaves only false queued, and a reattached view comes back without loading.
        SetLoadingCommand setLoadingCommand = new SetLoadingCommand(isLoading);
        viewCommands.beforeApply(setLoadingCommand);

        if (hasNotView()) return;

        for (GasStationColumnView view : views) {
            view.setLoading(isLoading);
        }

        viewCommands.afterApply(setLoadingCommand);
    }

    @Override
    public void showItems(List<ColumnItem> items) {
        // The command keeps the caller's list itself, not a copy, so a replay shows the list as it
        // is at replay time.
        ShowItemsCommand showItemsCommand = new ShowItemsCommand(items);
        viewCommands.beforeApply(showItemsCommand);

        if (hasNotView()) return;

        for (GasStationColumnView view : views) {
            view.showItems(items);
        }

        viewCommands.afterApply(showItemsCommand);
    }

    @Override
    public void showDescription(String description) {
        ShowDescriptionCommand showDescriptionCommand = new ShowDescriptionCommand(description);
        viewCommands.beforeApply(showDescriptionCommand);

        if (hasNotView()) return;

        for (GasStationColumnView view : views) {
            view.showDescription(description);
        }

        viewCommands.afterApply(showDescriptionCommand);
    }

    @Override
    public void scrollToPosition(int index) {
        // OneExecution: a re-created view gets the items again through replay but not this scroll
        // position.
        ScrollToPositionCommand scrollToPositionCommand = new ScrollToPositionCommand(index);
        viewCommands.beforeApply(scrollToPositionCommand);

        if (hasNotView()) return;

        for (GasStationColumnView view : views) {
            view.scrollToPosition(index);
        }

        viewCommands.afterApply(scrollToPositionCommand);
    }

    @Override
    public void smoothScrollToPosition(int index) {
        // Same one-time behaviour as scrollToPosition. Both kinds can wait in the queue together
        // and run in the order they were sent.
        SmoothScrollToPositionCommand smoothScrollToPositionCommand = new SmoothScrollToPositionCommand(index);
        viewCommands.beforeApply(smoothScrollToPositionCommand);

        if (hasNotView()) return;

        for (GasStationColumnView view : views) {
            view.smoothScrollToPosition(index);
        }

        viewCommands.afterApply(smoothScrollToPositionCommand);
    }

    @Override
    public void goBack() {
        // A back step sent while detached is performed once when a view attaches.
        GoBackCommand goBackCommand = new GoBackCommand();
        viewCommands.beforeApply(goBackCommand);

        if (hasNotView()) return;

        for (GasStationColumnView view : views) {
            view.goBack();
        }

        viewCommands.afterApply(goBackCommand);
    }

    @Override
    public void dismissParent() {
        // OneExecution, like goBack; it is not repeated on later reattaches.
        DismissParentCommand dismissParentCommand = new DismissParentCommand();
        viewCommands.beforeApply(dismissParentCommand);

        if (hasNotView()) return;

        for (GasStationColumnView view : views) {
            view.dismissParent();
        }

        viewCommands.afterApply(dismissParentCommand);
    }

    @Override
    public void navigateToGasScreen(CalculationScreenArgs args) {
        // Each navigation runs once. Two navigations sent while detached both stay queued and run
        // in order on the next attach.
        NavigateToGasScreenCommand navigateToGasScreenCommand = new NavigateToGasScreenCommand(args);
        viewCommands.beforeApply(navigateToGasScreenCommand);

        if (hasNotView()) return;

        for (GasStationColumnView view : views) {
            view.navigateToGasScreen(args);
        }

        viewCommands.afterApply(navigateToGasScreenCommand);
    }

    @Override
    public void navigateToFuelTypeScreen(CalculationScreenArgs args) {
        // Same one-time rule as navigateToGasScreen, with its own command kind.
        NavigateToFuelTypeScreenCommand navigateToFuelTypeScreenCommand = new NavigateToFuelTypeScreenCommand(args);
        viewCommands.beforeApply(navigateToFuelTypeScreenCommand);

        if (hasNotView()) return;

        for (GasStationColumnView view : views) {
            view.navigateToFuelTypeScreen(args);
        }

        viewCommands.afterApply(navigateToFuelTypeScreenCommand);
    }

    @Override
    public void navigateToColumnScreen(CalculationScreenArgs args) {
        // Same one-time rule as the other navigations; the args are the ones given when the call
        // was recorded.
        NavigateToColumnScreenCommand navigateToColumnScreenCommand = new NavigateToColumnScreenCommand(args);
        viewCommands.beforeApply(navigateToColumnScreenCommand);

        if (hasNotView()) return;

        for (GasStationColumnView view : views) {
            view.navigateToColumnScreen(args);
        }

        viewCommands.afterApply(navigateToColumnScreenCommand);
    }

    /**
     * Each command class keeps its call's arguments for replay. The string passed to super is the
     * tag, and the class picks the strategy.
     */
    public class SetSubtitleCommand extends ViewCommand<GasStationColumnView> {
        public final String subtitle;

        SetSubtitleCommand(String subtitle) {
            super("setSubtitle", AddToEndSingleStrategy.class);
            this.subtitle = subtitle;
        }

        @Override
        public void apply(GasStationColumnView mvpView) {
            mvpView.setSubtitle(subtitle);
        }
    }

    /**
     * Holds the flag as a primitive, so the replayed value is the one given at call time.
     */
    public class SetLoadingCommand extends ViewCommand<GasStationColumnView> {
        public final boolean isLoading;

        SetLoadingCommand(boolean isLoading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(GasStationColumnView mvpView) {
            mvpView.setLoading(isLoading);
        }
    }

    /**
     * Replaced by the next showItems, so the queue keeps one list at a time.
     */
    public class ShowItemsCommand extends ViewCommand<GasStationColumnView> {
        public final List<ColumnItem> items;

        ShowItemsCommand(List<ColumnItem> items) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(GasStationColumnView mvpView) {
            mvpView.showItems(items);
        }
    }

    /**
     * Only the latest description is replayed.
     */
    public class ShowDescriptionCommand extends ViewCommand<GasStationColumnView> {
        public final String description;

        ShowDescriptionCommand(String description) {
            super("showDescription", AddToEndSingleStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(GasStationColumnView mvpView) {
            mvpView.showDescription(description);
        }
    }

    /**
     * The index is passed on unchecked; any range rule belongs to the view.
     */
    public class ScrollToPositionCommand extends ViewCommand<GasStationColumnView> {
        public final int index;

        ScrollToPositionCommand(int index) {
            super("scrollToPosition", OneExecutionStateStrategy.class);
            this.index = index;
        }

        @Override
        public void apply(GasStationColumnView mvpView) {
            mvpView.scrollToPosition(index);
        }
    }

    /**
     * Removed after it runs, like ScrollToPositionCommand.
     */
    public class SmoothScrollToPositionCommand extends ViewCommand<GasStationColumnView> {
        public final int index;

        SmoothScrollToPositionCommand(int index) {
            super("smoothScrollToPosition", OneExecutionStateStrategy.class);
            this.index = index;
        }

        @Override
        public void apply(GasStationColumnView mvpView) {
            mvpView.smoothScrollToPosition(index);
        }
    }

    /**
     * No data; it is dropped after it runs once.
     */
    public class GoBackCommand extends ViewCommand<GasStationColumnView> {
        GoBackCommand() {
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GasStationColumnView mvpView) {
            mvpView.goBack();
        }
    }

    /**
     * Runs once; a view attached later does not dismiss its parent again.
     */
    public class DismissParentCommand extends ViewCommand<GasStationColumnView> {
        DismissParentCommand() {
            super("dismissParent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GasStationColumnView mvpView) {
            mvpView.dismissParent();
        }
    }

    /**
     * Keeps the args from the moment of the call, so a navigation delivered on a later attach uses
     * those values.
     */
    public class NavigateToGasScreenCommand extends ViewCommand<GasStationColumnView> {
        public final CalculationScreenArgs args;

        NavigateToGasScreenCommand(CalculationScreenArgs args) {
            super("navigateToGasScreen", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(GasStationColumnView mvpView) {
            mvpView.navigateToGasScreen(args);
        }
    }

    /**
     * One-time navigation command; it is removed after it is applied.
     */
    public class NavigateToFuelTypeScreenCommand extends ViewCommand<GasStationColumnView> {
        public final CalculationScreenArgs args;

        NavigateToFuelTypeScreenCommand(CalculationScreenArgs args) {
            super("navigateToFuelTypeScreen", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(GasStationColumnView mvpView) {
            mvpView.navigateToFuelTypeScreen(args);
        }
    }

    /**
     * One-time navigation command, kept only until its single run.
     */
    public class NavigateToColumnScreenCommand extends ViewCommand<GasStationColumnView> {
        public final CalculationScreenArgs args;

        NavigateToColumnScreenCommand(CalculationScreenArgs args) {
            super("navigateToColumnScreen", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(GasStationColumnView mvpView) {
            mvpView.navigateToColumnScreen(args);
        }
    }
}
