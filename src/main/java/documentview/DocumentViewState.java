/*
 * A Moxy view state that stands in for DocumentView. Each method turns its call into a command,
 * records it in viewCommands, calls every attached view, and then passes the command to
 * afterApply. When no view is attached, the command waits and is replayed when a view attaches.
 * The title, URL and the two loading commands keep their latest copy for replay on every attach,
 * while going back and closing are delivered once.
 */
package documentview;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Presenters talk to this class instead of to the view, so calls made while the screen is detached
 * or being recreated are not lost.
 */
public class DocumentViewState extends MvpViewState<DocumentView> implements DocumentView {

    @Override
    public void showTitle(String title) {
        ShowTitleCommand showTitleCommand = new ShowTitleCommand(title);
        // The command is queued before the view check, so the latest title is kept even when no
        // view is attached.
        viewCommands.beforeApply(showTitleCommand);

        // With no view attached, delivery and afterApply are skipped, and the command is left for
        // the next attach.
        if (hasNotView()) return;

        for (DocumentView view : views) {
            view.showTitle(title);
        }

        viewCommands.afterApply(showTitleCommand);
    }

    @Override
    public void openUrl(String url) {
        OpenUrlCommand openUrlCommand = new OpenUrlCommand(url);
        viewCommands.beforeApply(openUrlCommand);

        if (hasNotView()) return;

        for (DocumentView view : views) {
            view.openUrl(url);
        }

        viewCommands.afterApply(openUrlCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (DocumentView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void hideLoading() {
        HideLoadingCommand hideLoadingCommand = new HideLoadingCommand();
        viewCommands.beforeApply(hideLoadingCommand);

        if (hasNotView()) return;

        for (DocumentView view : views) {
            view.hideLoading();
        }

        viewCommands.afterApply(hideLoadingCommand);
    }

    @Override
    public void goBack() {
        GoBackCommand goBackCommand = new GoBackCommand();
        // Going back is recorded even without a view, so a back step requested while no view is
        // attached runs on the next attach.
        viewCommands.beforeApply(goBackCommand);

        if (hasNotView()) return;

        for (DocumentView view : views) {
            view.goBack();
        }

        viewCommands.afterApply(goBackCommand);
    }

    @Override
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        viewCommands.beforeApply(closeCommand);

        if (hasNotView()) return;

        for (DocumentView view : views) {
            view.close();
        }

        viewCommands.afterApply(closeCommand);
    }

    public class ShowTitleCommand extends ViewCommand<DocumentView> {

        public final String title;

        ShowTitleCommand(String title) {
            // Only the most recent title survives for replay.
            super("showTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(DocumentView mvpView) {
            mvpView.showTitle(title);
        }
    }

    public class OpenUrlCommand extends ViewCommand<DocumentView> {

        public final String url;

        OpenUrlCommand(String url) {
            // AddToEndSingle keeps only the latest OpenUrlCommand, so every reattached view opens
            // that URL again, for example after a rotation.
            super("openUrl", AddToEndSingleStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(DocumentView mvpView) {
            mvpView.openUrl(url);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<DocumentView> {

        ShowLoadingCommand() {
            // This command is replaced only by a later ShowLoadingCommand, not by
            // HideLoadingCommand. Both may stay queued and replay in the order they were called.
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DocumentView mvpView) {
            mvpView.showLoading();
        }
    }

    public class HideLoadingCommand extends ViewCommand<DocumentView> {

        HideLoadingCommand() {
            // With show then hide queued, the replay ends with loading hidden.
            super("hideLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DocumentView mvpView) {
            mvpView.hideLoading();
        }
    }

    public class GoBackCommand extends ViewCommand<DocumentView> {

        GoBackCommand() {
            // This command is one-shot: it is dropped after delivery, so a recreated view does not
            // go back twice.
            super("goBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DocumentView mvpView) {
            mvpView.goBack();
        }
    }

    public class CloseCommand extends ViewCommand<DocumentView> {

        CloseCommand() {
            // This command is also one-shot, so reattaching after a close does not close the
            // screen again.
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(DocumentView mvpView) {
            mvpView.close();
        }
    }
}
