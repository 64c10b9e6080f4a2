/*
 * Records each view command and replays it to views that attach later. Each method hands its
 * command to viewCommands.beforeApply, calls every attached view only when one exists, and then
 * calls afterApply. With no view attached, the command stays recorded for the next attach.
 * Strategies decide what is kept: initViews, loadUrl and reload use AddToEndSingleStrategy, which
 * keeps only the latest command of each name, while close and hideLoading use
 * OneExecutionStateStrategy, which runs a command once and then drops it.
 */
package usernotifications;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class UserNotificationsViewState extends MvpViewState<UserNotificationsView> implements UserNotificationsView {

    @Override
    public void initViews() {
        InitViewsCommand initViewsCommand = new InitViewsCommand();
        // The command is recorded before the view check, so a view that attaches later still
        // receives it.
        viewCommands.beforeApply(initViewsCommand);

        if (hasNotView()) return;

        for (UserNotificationsView view : views) {
            view.initViews();
        }

        // This is reached only when views were present, letting the strategy settle the command
        // once it has been applied.
        viewCommands.afterApply(initViewsCommand);
    }

    @Override
    public void loadUrl(String url) {
        // The url is captured in the command, so a replay loads the same address.
        LoadUrlCommand loadUrlCommand = new LoadUrlCommand(url);
        viewCommands.beforeApply(loadUrlCommand);

        if (hasNotView()) return;

        for (UserNotificationsView view : views) {
            view.loadUrl(url);
        }

        viewCommands.afterApply(loadUrlCommand);
    }

    @Override
    public void reload() {
        ReloadCommand reloadCommand = new ReloadCommand();
        viewCommands.beforeApply(reloadCommand);

        if (hasNotView()) return;

        for (UserNotificationsView view : views) {
            view.reload();
        }

        viewCommands.afterApply(reloadCommand);
    }

    @Override
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        viewCommands.beforeApply(closeCommand);

        if (hasNotView()) return;

        for (UserNotificationsView view : views) {
            view.close();
        }

        viewCommands.afterApply(closeCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (UserNotificationsView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    public class InitViewsCommand extends ViewCommand<UserNotificationsView> {
        InitViewsCommand() {
            super("initViews", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(UserNotificationsView mvpView) {
            mvpView.initViews();
        }
    }

    public class LoadUrlCommand extends ViewCommand<UserNotificationsView> {
        public final String url;
        LoadUrlCommand(String url) {
            // Only the newest loadUrl survives, so a view that attaches later loads the most
            // recent url, not every url that was sent.
            super("loadUrl", AddToEndSingleStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(UserNotificationsView mvpView) {
            mvpView.loadUrl(url);
        }
    }

    public class ReloadCommand extends ViewCommand<UserNotificationsView> {
        ReloadCommand() {
            super("reload", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(UserNotificationsView mvpView) {
            mvpView.reload();
        }
    }

    public class CloseCommand extends ViewCommand<UserNotificationsView> {
        CloseCommand() {
            // The command is applied to the views present and then dropped, so a view that
            // attaches later is not closed again.
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserNotificationsView mvpView) {
            mvpView.close();
        }
    }

    public class HideLoadingCommand extends ViewCommand<UserNotificationsView> {
        HideLoadingCommand() {
            // The command is applied once and then dropped, so it is never replayed on reattach.
            super("hideLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(UserNotificationsView mvpView) {
            mvpView.hideLoading();
        }
    }

}
