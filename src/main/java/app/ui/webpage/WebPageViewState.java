/*
 * Moxy view state for WebPageView: openUrl and setTitle each become a one-shot command that is
 * queued, sent to every attached view and then released through afterApply. While no view is
 * attached the command stays queued for the next view.
 */
package app.ui.webpage;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class WebPageViewState extends MvpViewState<WebPageView> implements WebPageView {
    @Override
    public void openUrl(String url) {
        OpenUrlCommand openUrlCommand = new OpenUrlCommand(url);
        // Queueing must happen before the view check, otherwise a URL opened while no view is
        // attached would be lost.
        viewCommands.beforeApply(openUrlCommand);

        if (hasNotView()) {
            return;
        }

        for (WebPageView view : views) {
            view.openUrl(url);
        }

        // OneExecutionStateStrategy drops the command here, so a view that reattaches later does
        // not open the URL again.
        viewCommands.afterApply(openUrlCommand);
    }

    @Override
    public void setTitle(String title) {
        SetTitleCommand setTitleCommand = new SetTitleCommand(title);
        viewCommands.beforeApply(setTitleCommand);

        if (hasNotView()) {
            return;
        }

        for (WebPageView view : views) {
            view.setTitle(title);
        }

        viewCommands.afterApply(setTitleCommand);
    }

    /**
     * Keeps the url so apply can repeat the call on a view that attaches while the command is
     * still queued.
     */
    public class OpenUrlCommand extends ViewCommand<WebPageView> {
        OpenUrlCommand(String url) {
            super("openUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        public final String url;

        @Override
        public void apply(WebPageView view) {
            view.openUrl(url);
        }
    }

    public class SetTitleCommand extends ViewCommand<WebPageView> {
        SetTitleCommand(String title) {
            super("setTitle", OneExecutionStateStrategy.class);
            this.title = title;
        }

        public final String title;

        @Override
        public void apply(WebPageView view) {
            view.setTitle(title);
        }
    }
}
