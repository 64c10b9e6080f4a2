/*
 * Moxy view state for SimplePopupView. Each call is wrapped in a command, put through the command
 * queue with beforeApply, forwarded to every attached view and then finished with afterApply. All
 * three commands use OneExecutionStateStrategy, so each one runs on the views once and is then
 * dropped from the queue.
 */
package popup;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import popup.simple.SimplePopupView;

public class SimplePopupViewState extends MvpViewState<SimplePopupView> implements SimplePopupView {

    @Override
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        viewCommands.beforeApply(closeCommand);

        // With no view attached, returning before afterApply leaves the command queued, and the
        // next view to attach runs it once. For example, a close issued while no view is attached
        // still closes the popup when a view attaches.
        if (hasNotView()) {
            return;
        }

        for (SimplePopupView view : views) {
            view.close();
        }

        viewCommands.afterApply(closeCommand);
    }

    public class CloseCommand extends ViewCommand<SimplePopupView> {
        CloseCommand() {
            // The tag names the view method, and the strategy class decides how the command is
            // kept in the queue.
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SimplePopupView mvpView) {
            mvpView.close();
        }
    }

    @Override
    public void openDeepLink(String deeplink) {
        OpenDeepLinkCommand openDeepLinkCommand = new OpenDeepLinkCommand(deeplink);
        viewCommands.beforeApply(openDeepLinkCommand);

        if (hasNotView()) {
            return;
        }

        for (SimplePopupView view : views) {
            view.openDeepLink(deeplink);
        }

        viewCommands.afterApply(openDeepLinkCommand);
    }

    public class OpenDeepLinkCommand extends ViewCommand<SimplePopupView> {
        /**
         * Kept so the command can replay the same deep link to a view that attaches later.
         */
        public final String deeplink;

        OpenDeepLinkCommand(String deeplink) {
            super("openDeepLink", OneExecutionStateStrategy.class);
            this.deeplink = deeplink;
        }

        @Override
        public void apply(SimplePopupView mvpView) {
            mvpView.openDeepLink(this.deeplink);
        }
    }

    @Override
    public void openUrl(String url) {
        OpenUrlCommand openUrlCommand = new OpenUrlCommand(url);
        viewCommands.beforeApply(openUrlCommand);

        if (hasNotView()) {
            return;
        }

        for (SimplePopupView view : views) {
            view.openUrl(url);
        }

        viewCommands.afterApply(openUrlCommand);
    }

    public class OpenUrlCommand extends ViewCommand<SimplePopupView> {
        public final String url;

        OpenUrlCommand(String url) {
            super("openUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(SimplePopupView mvpView) {
            mvpView.openUrl(this.url);
        }
    }
}
