/*
 * Relays WebViewFeatureView calls to the attached views: the page, loading, error and content state are replayed on reattach; scripts run once.
 */
package webfeature;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class WebViewFeatureViewState extends MvpViewState<WebViewFeatureView> implements WebViewFeatureView {

    /**
     * Every method follows the same order: queue the command, stop if no view is attached, call
     * each attached view, then report the command applied.
     */
    @Override
    public void showUrl(String url) {
        ShowUrlCommand command = new ShowUrlCommand(url);
        this.viewCommands.beforeApply(command);

        // Returning here leaves the command queued; for the one-execution script this means it
        // runs when the next view attaches.
        if (hasNotView()) return;

        for (WebViewFeatureView mvpView : this.views) {
            mvpView.showUrl(url);
        }

        // A queued showUrl replaces an earlier one, so a reattached view receives only the newest
        // address.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void evaluateJavascript(String script) {
        EvaluateJavascriptCommand command = new EvaluateJavascriptCommand(script);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WebViewFeatureView mvpView : this.views) {
            mvpView.evaluateJavascript(script);
        }

        // This removes the script from the queue after it ran, so recreating the view does not
        // evaluate it a second time.
        this.viewCommands.afterApply(command);
    }

    @Override
    public void setLoading(boolean isLoading) {
        SetLoadingCommand command = new SetLoadingCommand(isLoading);
        // Example: setLoading(true) and then setLoading(false) while detached leave only false
        // queued, so the returning view is told loading is off.
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WebViewFeatureView mvpView : this.views) {
            mvpView.setLoading(isLoading);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showErrorView(int iconResId, int titleResId, int messageResId) {
        // The three resource ids travel in one command, so a replay gives the latest icon, title
        // and message together.
        ShowErrorViewCommand command = new ShowErrorViewCommand(iconResId, titleResId, messageResId);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WebViewFeatureView mvpView : this.views) {
            mvpView.showErrorView(iconResId, titleResId, messageResId);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void setErrorVisible(boolean isVisible) {
        // This is queued apart from showErrorView, so content and visibility replay independently;
        // showErrorView(a, b, c) followed by setErrorVisible(false) replays both and ends hidden.
        SetErrorVisibleCommand command = new SetErrorVisibleCommand(isVisible);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WebViewFeatureView mvpView : this.views) {
            mvpView.setErrorVisible(isVisible);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WebViewFeatureView mvpView : this.views) {
            mvpView.showContent();
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void showBackArrow() {
        // Though it has no arguments, add-to-end-single keeps it queued for replay, and repeated
        // calls leave a single copy.
        ShowBackArrowCommand command = new ShowBackArrowCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WebViewFeatureView mvpView : this.views) {
            mvpView.showBackArrow();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The final public fields keep the arguments so the queue can apply the same call to a view
     * that attaches later.
     */
    public class ShowUrlCommand extends ViewCommand<WebViewFeatureView> {
        public final String url;

        ShowUrlCommand(String url) {
            super("showUrl", AddToEndSingleStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(WebViewFeatureView mvpView) {
            mvpView.showUrl(this.url);
        }
    }

    /**
     * This is the only one-execution command here, which is why a script is not re-run on
     * reattach.
     */
    public class EvaluateJavascriptCommand extends ViewCommand<WebViewFeatureView> {
        public final String script;

        EvaluateJavascriptCommand(String script) {
            super("evaluateJavascript", OneExecutionStateStrategy.class);
            this.script = script;
        }

        @Override
        public void apply(WebViewFeatureView mvpView) {
            mvpView.evaluateJavascript(this.script);
        }
    }

    public class SetLoadingCommand extends ViewCommand<WebViewFeatureView> {
        public final boolean isLoading;

        SetLoadingCommand(boolean isLoading) {
            super("setLoading", AddToEndSingleStrategy.class);
            this.isLoading = isLoading;
        }

        @Override
        public void apply(WebViewFeatureView mvpView) {
            mvpView.setLoading(this.isLoading);
        }
    }

    /**
     * All three ids are kept so apply can repeat the exact showErrorView call on replay.
     */
    public class ShowErrorViewCommand extends ViewCommand<WebViewFeatureView> {
        public final int iconResId;
        public final int titleResId;
        public final int messageResId;

        ShowErrorViewCommand(int iconResId, int titleResId, int messageResId) {
            super("showErrorView", AddToEndSingleStrategy.class);
            this.iconResId = iconResId;
            this.titleResId = titleResId;
            this.messageResId = messageResId;
        }

        @Override
        public void apply(WebViewFeatureView mvpView) {
            mvpView.showErrorView(this.iconResId, this.titleResId, this.messageResId);
        }
    }

    public class SetErrorVisibleCommand extends ViewCommand<WebViewFeatureView> {
        public final boolean isVisible;

        SetErrorVisibleCommand(boolean isVisible) {
            super("setErrorVisible", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(WebViewFeatureView mvpView) {
            mvpView.setErrorVisible(this.isVisible);
        }
    }

    public class ShowContentCommand extends ViewCommand<WebViewFeatureView> {
        ShowContentCommand() {
            super("showContent", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WebViewFeatureView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowBackArrowCommand extends ViewCommand<WebViewFeatureView> {
        ShowBackArrowCommand() {
            super("showBackArrow", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(WebViewFeatureView mvpView) {
            mvpView.showBackArrow();
        }
    }

}
