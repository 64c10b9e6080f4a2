/*
 * Relays WebViewView calls to the attached views; each picker, permission request and notice is delivered once.
 */
package app.webview;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Every command here uses the one-execution strategy: it is queued in beforeApply and removed in
 * afterApply once the attached views have run it.
 */
public class WebViewViewState extends MvpViewState<WebViewView> implements WebViewView {

    @Override
    public void pickFile() {
        PickFileCommand command = new PickFileCommand();
        // Queueing before delivery keeps the request when no view is attached, so a picker asked
        // for while the screen is detached opens when a view attaches again.
        this.viewCommands.beforeApply(command);

        // Returning here skips afterApply, which leaves the command queued for the next attach.
        if (hasNotView()) return;

        // Each attached view gets the call directly, not through the command.
        for (WebViewView mvpView : this.views) {
            mvpView.pickFile();
        }

        // Removes the command, so a view that attaches later does not open the picker again.
        this.viewCommands.afterApply(command);
    }

    /**
     * Same queue, deliver and remove flow as pickFile, for a picker that allows several files.
     */
    @Override
    public void pickMultipleFiles() {
        PickMultipleFilesCommand command = new PickMultipleFilesCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WebViewView mvpView : this.views) {
            mvpView.pickMultipleFiles();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * A permission request that arrives with no view attached is made once a view attaches, then
     * dropped.
     */
    @Override
    public void requestWriteStoragePermission() {
        RequestWriteStoragePermissionCommand command = new RequestWriteStoragePermissionCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WebViewView mvpView : this.views) {
            mvpView.requestWriteStoragePermission();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * Same flow as the write request; read and write are separate commands, so both can wait in
     * the queue at once.
     */
    @Override
    public void requestReadStoragePermission() {
        RequestReadStoragePermissionCommand command = new RequestReadStoragePermissionCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WebViewView mvpView : this.views) {
            mvpView.requestReadStoragePermission();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * A download notice posted while no view is attached is shown on the next attach and not again
     * after that.
     */
    @Override
    public void showFileDownloaded() {
        ShowFileDownloadedCommand command = new ShowFileDownloadedCommand();
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (WebViewView mvpView : this.views) {
            mvpView.showFileDownloaded();
        }

        this.viewCommands.afterApply(command);
    }

    /**
     * The commands carry no data; apply makes the same call as the relay loop, for replay from the
     * queue.
     */
    public class PickFileCommand extends ViewCommand<WebViewView> {
        PickFileCommand() {
            super("pickFile", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WebViewView mvpView) {
            mvpView.pickFile();
        }
    }

    public class PickMultipleFilesCommand extends ViewCommand<WebViewView> {
        PickMultipleFilesCommand() {
            super("pickMultipleFiles", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WebViewView mvpView) {
            mvpView.pickMultipleFiles();
        }
    }

    public class RequestWriteStoragePermissionCommand extends ViewCommand<WebViewView> {
        RequestWriteStoragePermissionCommand() {
            super("requestWriteStoragePermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WebViewView mvpView) {
            mvpView.requestWriteStoragePermission();
        }
    }

    public class RequestReadStoragePermissionCommand extends ViewCommand<WebViewView> {
        RequestReadStoragePermissionCommand() {
            super("requestReadStoragePermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WebViewView mvpView) {
            mvpView.requestReadStoragePermission();
        }
    }

    public class ShowFileDownloadedCommand extends ViewCommand<WebViewView> {
        ShowFileDownloadedCommand() {
            // With the one-execution strategy a delivered notice leaves the queue and is not shown
            // again.
            super("showFileDownloaded", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(WebViewView mvpView) {
            mvpView.showFileDownloaded();
        }
    }

}
