/*
 * Stands between the presenter and the attached CollectEmailView instances. Each method queues a
 * command through beforeApply, forwards the call to every attached view, and then calls
 * afterApply. When no view is attached, the command stays queued and runs when a view attaches.
 * Title, subtitle, icon, email error and the loading, success and form-with-error states are
 * AddToEndSingle, so they are replayed on each reattach. Hiding the keyboard and closing are
 * OneExecution and run once.
 */
package collectemail;

import settings.email.view.CollectEmailView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class CollectEmailViewState extends MvpViewState<CollectEmailView> implements CollectEmailView {

    @Override
    public void showTitle(String title) {
        ShowTitleCommand showTitleCommand = new ShowTitleCommand(title);
        // Queued before the view check, so a title set while detached is shown on attach.
        viewCommands.beforeApply(showTitleCommand);

        // Returning skips afterApply, which keeps OneExecution commands queued for the next
        // attach.
        if (hasNotView()) return;

        for (CollectEmailView view : views) {
            view.showTitle(title);
        }

        viewCommands.afterApply(showTitleCommand);
    }

    @Override
    public void showSubtitle(String subtitle) {
        ShowSubtitleCommand showSubtitleCommand = new ShowSubtitleCommand(subtitle);
        viewCommands.beforeApply(showSubtitleCommand);

        if (hasNotView()) return;

        for (CollectEmailView view : views) {
            view.showSubtitle(subtitle);
        }

        viewCommands.afterApply(showSubtitleCommand);
    }

    @Override
    public void loadIcon(String iconUrl) {
        LoadIconCommand loadIconCommand = new LoadIconCommand(iconUrl);
        // AddToEndSingle: the icon URL is replayed, so a re-created view starts loading the icon
        // again on attach.
        viewCommands.beforeApply(loadIconCommand);

        if (hasNotView()) return;

        for (CollectEmailView view : views) {
            view.loadIcon(iconUrl);
        }

        viewCommands.afterApply(loadIconCommand);
    }

    @Override
    public void showEmailError(String error) {
        ShowEmailErrorCommand showEmailErrorCommand = new ShowEmailErrorCommand(error);
        // The last email error stays queued and is shown again after reattach until a newer one
        // replaces it.
        viewCommands.beforeApply(showEmailErrorCommand);

        if (hasNotView()) return;

        for (CollectEmailView view : views) {
            view.showEmailError(error);
        }

        viewCommands.afterApply(showEmailErrorCommand);
    }

    @Override
    public void hideKeyboard() {
        // OneExecution: a keyboard hide sent while detached runs once on attach and is then
        // removed.
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) return;

        for (CollectEmailView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    @Override
    public void showLoading() {
        // Loading, success and form-with-error are separate kinds, so all of them can stay queued
        // and replay in order. For example, loading, success, loading leaves success followed by
        // loading, and the replay ends in the loading state.
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (CollectEmailView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showSuccess() {
        ShowSuccessCommand showSuccessCommand = new ShowSuccessCommand();
        viewCommands.beforeApply(showSuccessCommand);

        if (hasNotView()) return;

        for (CollectEmailView view : views) {
            view.showSuccess();
        }

        viewCommands.afterApply(showSuccessCommand);
    }

    @Override
    public void showFormWithError(String error) {
        // Joins the other state commands in the queue, so its order against them decides the final
        // replayed state.
        ShowFormWithErrorCommand showFormWithErrorCommand = new ShowFormWithErrorCommand(error);
        viewCommands.beforeApply(showFormWithErrorCommand);

        if (hasNotView()) return;

        for (CollectEmailView view : views) {
            view.showFormWithError(error);
        }

        viewCommands.afterApply(showFormWithErrorCommand);
    }

    @Override
    public void close() {
        // OneExecution: a close recorded while detached closes the next view that attaches, once.
        CloseCommand closeCommand = new CloseCommand();
        viewCommands.beforeApply(closeCommand);

        if (hasNotView()) return;

        for (CollectEmailView view : views) {
            view.close();
        }

        viewCommands.afterApply(closeCommand);
    }

    /**
     * Each command class keeps its call's arguments for replay. The string passed to super is the
     * tag, and the class picks the strategy.
     */
    public class ShowTitleCommand extends ViewCommand<CollectEmailView> {

        public final String title;

        ShowTitleCommand(String title) {
            super("showTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(CollectEmailView mvpView) {
            mvpView.showTitle(title);
        }
    }

    public class ShowSubtitleCommand extends ViewCommand<CollectEmailView> {

        public final String subtitle;

        ShowSubtitleCommand(String subtitle) {
            super("showSubtitle", AddToEndSingleStrategy.class);
            this.subtitle = subtitle;
        }

        @Override
        public void apply(CollectEmailView mvpView) {
            mvpView.showSubtitle(subtitle);
        }
    }

    /**
     * Holds the URL string only; the loading itself happens in the view.
     */
    public class LoadIconCommand extends ViewCommand<CollectEmailView> {

        public final String iconUrl;

        LoadIconCommand(String iconUrl) {
            super("loadIcon", AddToEndSingleStrategy.class);
            this.iconUrl = iconUrl;
        }

        @Override
        public void apply(CollectEmailView mvpView) {
            mvpView.loadIcon(iconUrl);
        }
    }

    public class ShowEmailErrorCommand extends ViewCommand<CollectEmailView> {

        public final String error;

        ShowEmailErrorCommand(String error) {
            super("showEmailError", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CollectEmailView mvpView) {
            mvpView.showEmailError(error);
        }
    }

    /**
     * No data; it is removed after it runs once.
     */
    public class HideKeyboardCommand extends ViewCommand<CollectEmailView> {

        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CollectEmailView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<CollectEmailView> {

        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CollectEmailView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowSuccessCommand extends ViewCommand<CollectEmailView> {

        ShowSuccessCommand() {
            super("showSuccess", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CollectEmailView mvpView) {
            mvpView.showSuccess();
        }
    }

    /**
     * Replayed on reattach until a newer form-with-error command replaces it.
     */
    public class ShowFormWithErrorCommand extends ViewCommand<CollectEmailView> {

        public final String error;

        ShowFormWithErrorCommand(String error) {
            super("showFormWithError", AddToEndSingleStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(CollectEmailView mvpView) {
            mvpView.showFormWithError(error);
        }
    }

    /**
     * Removed after it runs, so it never closes a later view twice.
     */
    public class CloseCommand extends ViewCommand<CollectEmailView> {

        CloseCommand() {
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CollectEmailView mvpView) {
            mvpView.close();
        }
    }
}
