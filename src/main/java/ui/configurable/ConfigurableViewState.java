/*
 * Relays ConfigurableView calls to the attached views; the three share one tag, so only the latest of loading, native or web content is replayed on reattach.
 */
package ui.configurable;

import app.navigation.WebViewConfig;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;

public class ConfigurableViewState extends MvpViewState<ConfigurableView> implements ConfigurableView {

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        // The command is queued before delivery, so a call made while no view is attached still
        // reaches the next view that attaches.
        this.viewCommands.beforeApply(command);

        // When no view is attached, the method stops after queuing, and the command waits in the
        // queue.
        if (hasNotView()) return;

        for (ConfigurableView mvpView : this.views) {
            mvpView.showLoading();
        }

        // This runs only after every attached view has received the call.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void showDefaultFragment() {
        ShowDefaultFragmentCommand command = new ShowDefaultFragmentCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ConfigurableView mvpView : this.views) {
            mvpView.showDefaultFragment();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showWebView(WebViewConfig webViewConfig) {
        ShowWebViewCommand command = new ShowWebViewCommand(webViewConfig);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ConfigurableView mvpView : this.views) {
            mvpView.showWebView(webViewConfig);
        }

        this.viewCommands.afterApply(command);
    }

    public class ShowLoadingCommand extends ViewCommand<ConfigurableView> {
        ShowLoadingCommand() {
            // For example, showLoading followed by showWebView(config) while detached leaves only
            // the ShowWebViewCommand. A view that reattaches then opens the web view directly,
            // without showing the loader first.
            super("content", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ConfigurableView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowDefaultFragmentCommand extends ViewCommand<ConfigurableView> {
        ShowDefaultFragmentCommand() {
            super("content", AddToEndSingleTagStrategy.class);
        }

        @Override
        public void apply(ConfigurableView mvpView) {
            mvpView.showDefaultFragment();
        }
    }

    public class ShowWebViewCommand extends ViewCommand<ConfigurableView> {
        /**
         * The config is stored so that a replay passes the same object the presenter gave.
         */
        public final WebViewConfig webViewConfig;

        ShowWebViewCommand(WebViewConfig webViewConfig) {
            super("content", AddToEndSingleTagStrategy.class);
            this.webViewConfig = webViewConfig;
        }

        @Override
        public void apply(ConfigurableView mvpView) {
            mvpView.showWebView(this.webViewConfig);
        }
    }

}
