/*
 * Relays TrustedWebViewView calls to the attached views; the page and the title are replayed to a view that attaches later.
 */
package app.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Both commands use add-to-end-single, so only the latest URL and the latest title are kept for
 * replay.
 */
public class TrustedWebViewViewState extends MvpViewState<TrustedWebViewView> implements TrustedWebViewView {

    @Override
    public void loadUrl(String url) {
        LoadUrlCommand command = new LoadUrlCommand(url);
        // Queueing removes any earlier loadUrl command, so a replay loads only the last page, not
        // each one requested.
        this.viewCommands.beforeApply(command);

        // Without a view, delivery waits for an attach, and the queued command is applied then.
        if (hasNotView()) return;

        for (TrustedWebViewView mvpView : this.views) {
            mvpView.loadUrl(url);
        }

        // Leaves the command queued, since this strategy does nothing after delivery.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setTitle(String title) {
        SetTitleCommand command = new SetTitleCommand(title);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (TrustedWebViewView mvpView : this.views) {
            mvpView.setTitle(title);
        }

        this.viewCommands.afterApply(command);
    }

    public class LoadUrlCommand extends ViewCommand<TrustedWebViewView> {
        public final String url;

        LoadUrlCommand(String url) {
            super("loadUrl", AddToEndSingleStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(TrustedWebViewView mvpView) {
            mvpView.loadUrl(this.url);
        }
    }

    public class SetTitleCommand extends ViewCommand<TrustedWebViewView> {
        public final String title;

        SetTitleCommand(String title) {
            // The setTitle tag is what the strategy matches when it replaces an earlier title
            // command.
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(TrustedWebViewView mvpView) {
            mvpView.setTitle(this.title);
        }
    }

}
