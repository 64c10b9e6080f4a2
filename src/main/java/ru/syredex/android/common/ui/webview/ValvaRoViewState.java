/*
 * Relays ValvaRoView calls to the attached views; the page is replayed to a view that attaches later.
 */
package ru.syredex.android.common.ui.webview;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class ValvaRoViewState extends MvpViewState<ValvaRoView> implements ValvaRoView {

    @Override
    public void loadUrl(String url) {
        LoadUrlCommand command = new LoadUrlCommand(url);
        // beforeApply queues the command before the view check. The command is therefore kept for
        // replay even when no view is attached and the early return skips the direct calls.
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ValvaRoView mvpView : this.views) {
            mvpView.loadUrl(url);
        }

        this.viewCommands.afterApply(command);
    }

    public class LoadUrlCommand extends ViewCommand<ValvaRoView> {
        public final String url;

        LoadUrlCommand(String url) {
            // AddToEndSingleStrategy keeps only the latest loadUrl in the queue, so a new url
            // replaces an older one when the page is replayed.
            super("loadUrl", AddToEndSingleStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(ValvaRoView mvpView) {
            mvpView.loadUrl(this.url);
        }
    }

}
