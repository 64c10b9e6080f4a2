/*
 * Queues the galmelor widget settings presenter's calls and forwards them to every attached view
 * through Moxy's view-state machinery. Each method builds a command, lets viewCommands.beforeApply
 * apply its strategy, calls the attached views and then calls afterApply. With no view attached it
 * stops after beforeApply, so the command waits in the queue and is replayed on attach. All
 * commands except close use AddToEndSingleStrategy, which keeps only the newest command of each
 * class and replays it to every view that attaches. close uses OneExecutionStateStrategy and is
 * dropped after one run.
 */
package app.obvidex;

import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class GalmelorWidgetSettingsViewState extends MvpViewState<GalmelorWidgetSettingsView> implements GalmelorWidgetSettingsView {

    @Override
    public void showSelectAction() {
        ShowSelectActionCommand showSelectActionCommand = new ShowSelectActionCommand();
        // beforeApply queues the command first and, under AddToEndSingleStrategy, removes any
        // earlier ShowSelectActionCommand, so repeated calls leave a single entry.
        viewCommands.beforeApply(showSelectActionCommand);

        // With no view attached, returning before afterApply keeps the command queued until a view
        // attaches.
        if (hasNotView()) return;

        for (GalmelorWidgetSettingsView view : views) {
            view.showSelectAction();
        }

        viewCommands.afterApply(showSelectActionCommand);
    }

    @Override
    public void showNotificationsSettingsButton() {
        ShowNotificationsSettingsButtonCommand showNotificationsSettingsButtonCommand = new ShowNotificationsSettingsButtonCommand();
        viewCommands.beforeApply(showNotificationsSettingsButtonCommand);

        if (hasNotView()) return;

        for (GalmelorWidgetSettingsView view : views) {
            view.showNotificationsSettingsButton();
        }

        viewCommands.afterApply(showNotificationsSettingsButtonCommand);
    }

    @Override
    public void showSingleItem(String item) {
        ShowSingleItemCommand showSingleItemCommand = new ShowSingleItemCommand(item);
        // Only the newest ShowSingleItemCommand is kept, so showSingleItem("a") then
        // showSingleItem("b") replays just "b"; a ShowItemsCommand is a different class, so both
        // stay queued and replay in the order they were called.
        viewCommands.beforeApply(showSingleItemCommand);

        if (hasNotView()) return;

        for (GalmelorWidgetSettingsView view : views) {
            view.showSingleItem(item);
        }

        viewCommands.afterApply(showSingleItemCommand);
    }

    @Override
    public void showItems(List<String> items) {
        ShowItemsCommand showItemsCommand = new ShowItemsCommand(items);
        // The command stores the list reference it is given, and the same reference is handed to
        // views again on replay.
        viewCommands.beforeApply(showItemsCommand);

        if (hasNotView()) return;

        for (GalmelorWidgetSettingsView view : views) {
            view.showItems(items);
        }

        viewCommands.afterApply(showItemsCommand);
    }

    @Override
    public void openNotificationsSettings(String item) {
        OpenNotificationsSettingsCommand openNotificationsSettingsCommand = new OpenNotificationsSettingsCommand(item);
        viewCommands.beforeApply(openNotificationsSettingsCommand);

        if (hasNotView()) return;

        for (GalmelorWidgetSettingsView view : views) {
            view.openNotificationsSettings(item);
        }

        viewCommands.afterApply(openNotificationsSettingsCommand);
    }

    @Override
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        viewCommands.beforeApply(closeCommand);

        if (hasNotView()) return;

        for (GalmelorWidgetSettingsView view : views) {
            view.close();
        }

        // afterApply removes the OneExecutionStateStrategy close command once the views have run
        // it, so a view that attaches later is not closed again.
        viewCommands.afterApply(closeCommand);
    }

    /**
     * The tag string given to super names the view method, and the strategy class decides how the
     * command is queued and whether it is kept after it runs.
     */
    public class ShowSelectActionCommand extends ViewCommand<GalmelorWidgetSettingsView> {
        ShowSelectActionCommand() {
            super("showSelectAction", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GalmelorWidgetSettingsView mvpView) {
            mvpView.showSelectAction();
        }
    }

    public class ShowNotificationsSettingsButtonCommand extends ViewCommand<GalmelorWidgetSettingsView> {
        ShowNotificationsSettingsButtonCommand() {
            super("showNotificationsSettingsButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(GalmelorWidgetSettingsView mvpView) {
            mvpView.showNotificationsSettingsButton();
        }
    }

    public class ShowSingleItemCommand extends ViewCommand<GalmelorWidgetSettingsView> {
        public final String item;
        ShowSingleItemCommand(String item) {
            super("showSingleItem", AddToEndSingleStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(GalmelorWidgetSettingsView mvpView) {
            mvpView.showSingleItem(item);
        }
    }

    public class ShowItemsCommand extends ViewCommand<GalmelorWidgetSettingsView> {
        public final List<String> items;
        ShowItemsCommand(List<String> items) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(GalmelorWidgetSettingsView mvpView) {
            mvpView.showItems(items);
        }
    }

    public class OpenNotificationsSettingsCommand extends ViewCommand<GalmelorWidgetSettingsView> {
        public final String item;
        OpenNotificationsSettingsCommand(String item) {
            super("openNotificationsSettings", AddToEndSingleStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(GalmelorWidgetSettingsView mvpView) {
            mvpView.openNotificationsSettings(item);
        }
    }

    public class CloseCommand extends ViewCommand<GalmelorWidgetSettingsView> {
        CloseCommand() {
            // Unlike the settings commands above, this one is queued only until its first
            // delivery.
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(GalmelorWidgetSettingsView mvpView) {
            mvpView.close();
        }
    }

}
