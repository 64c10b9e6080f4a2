/*
 * Moxy view state for PhotoView. Each method wraps its call in a command, records it in
 * viewCommands, forwards it to every attached view, and then lets the command's strategy settle
 * it. Commands for what the screen shows (the photo, the two buttons and the deleted state) use
 * AddToEndSingleStrategy and are replayed to views that attach later. Dialogs, sharing, the
 * permission request, errors and closing use OneExecutionStateStrategy and run once. Commands with
 * an argument keep it in a final field, so a queued command replays with the value it was created
 * with.
 */
package app.galmelor.policyinfo;

import java.io.File;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PhotoViewState extends MvpViewState<PhotoView> implements PhotoView {

    @Override
    public void showPhotoUrl(String photoUrl) {
        ShowPhotoUrlCommand showPhotoUrlCommand = new ShowPhotoUrlCommand(photoUrl);
        // The command is recorded first so the strategy can keep or drop it even when no view is
        // attached; every method below uses the same order.
        viewCommands.beforeApply(showPhotoUrlCommand);

        // With no view attached, the call returns before afterApply, so the command stays in
        // viewCommands and runs when a view attaches.
        if (hasNotView()) return;

        for (PhotoView view : views) {
            view.showPhotoUrl(photoUrl);
        }

        // afterApply lets the strategy finish: a OneExecutionStateStrategy command is removed
        // here, while an AddToEndSingleStrategy command stays for later views.
        viewCommands.afterApply(showPhotoUrlCommand);
    }

    @Override
    public void showPhotoFile(File photoFile) {
        ShowPhotoFileCommand showPhotoFileCommand = new ShowPhotoFileCommand(photoFile);
        viewCommands.beforeApply(showPhotoFileCommand);

        if (hasNotView()) return;

        for (PhotoView view : views) {
            view.showPhotoFile(photoFile);
        }

        viewCommands.afterApply(showPhotoFileCommand);
    }

    @Override
    public void showDeleteButton() {
        ShowDeleteButtonCommand showDeleteButtonCommand = new ShowDeleteButtonCommand();
        viewCommands.beforeApply(showDeleteButtonCommand);

        if (hasNotView()) return;

        for (PhotoView view : views) {
            view.showDeleteButton();
        }

        viewCommands.afterApply(showDeleteButtonCommand);
    }

    @Override
    public void showDownloadButton() {
        ShowDownloadButtonCommand showDownloadButtonCommand = new ShowDownloadButtonCommand();
        viewCommands.beforeApply(showDownloadButtonCommand);

        if (hasNotView()) return;

        for (PhotoView view : views) {
            view.showDownloadButton();
        }

        viewCommands.afterApply(showDownloadButtonCommand);
    }

    @Override
    public void showDeleteDialog() {
        ShowDeleteDialogCommand showDeleteDialogCommand = new ShowDeleteDialogCommand();
        viewCommands.beforeApply(showDeleteDialogCommand);

        if (hasNotView()) return;

        for (PhotoView view : views) {
            view.showDeleteDialog();
        }

        viewCommands.afterApply(showDeleteDialogCommand);
    }

    @Override
    public void onPhotoDeleted() {
        OnPhotoDeletedCommand onPhotoDeletedCommand = new OnPhotoDeletedCommand();
        viewCommands.beforeApply(onPhotoDeletedCommand);

        if (hasNotView()) return;

        for (PhotoView view : views) {
            view.onPhotoDeleted();
        }

        viewCommands.afterApply(onPhotoDeletedCommand);
    }

    @Override
    public void sharePhotoUrl(String photoUrl) {
        SharePhotoUrlCommand sharePhotoUrlCommand = new SharePhotoUrlCommand(photoUrl);
        viewCommands.beforeApply(sharePhotoUrlCommand);

        if (hasNotView()) return;

        for (PhotoView view : views) {
            view.sharePhotoUrl(photoUrl);
        }

        viewCommands.afterApply(sharePhotoUrlCommand);
    }

    @Override
    public void requestStoragePermission() {
        RequestStoragePermissionCommand requestStoragePermissionCommand = new RequestStoragePermissionCommand();
        viewCommands.beforeApply(requestStoragePermissionCommand);

        if (hasNotView()) return;

        for (PhotoView view : views) {
            view.requestStoragePermission();
        }

        viewCommands.afterApply(requestStoragePermissionCommand);
    }

    @Override
    public void showDownloadError() {
        ShowDownloadErrorCommand showDownloadErrorCommand = new ShowDownloadErrorCommand();
        viewCommands.beforeApply(showDownloadErrorCommand);

        if (hasNotView()) return;

        for (PhotoView view : views) {
            view.showDownloadError();
        }

        viewCommands.afterApply(showDownloadErrorCommand);
    }

    @Override
    public void showError() {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand();
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (PhotoView view : views) {
            view.showError();
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void close() {
        CloseCommand closeCommand = new CloseCommand();
        viewCommands.beforeApply(closeCommand);

        if (hasNotView()) return;

        for (PhotoView view : views) {
            view.close();
        }

        viewCommands.afterApply(closeCommand);
    }

    public class ShowPhotoUrlCommand extends ViewCommand<PhotoView> {
        public final String photoUrl;
        ShowPhotoUrlCommand(String photoUrl) {
            // Replaces any earlier showPhotoUrl but not a showPhotoFile, which has its own tag.
            // After showPhotoUrl(a), showPhotoFile(f) and showPhotoUrl(b), a new view is replayed
            // showPhotoFile(f) and then showPhotoUrl(b), so the source called last is shown last.
            super("showPhotoUrl", AddToEndSingleStrategy.class);
            this.photoUrl = photoUrl;
        }

        @Override
        public void apply(PhotoView mvpView) {
            mvpView.showPhotoUrl(photoUrl);
        }
    }

    public class ShowPhotoFileCommand extends ViewCommand<PhotoView> {
        public final File photoFile;
        ShowPhotoFileCommand(File photoFile) {
            // The same rule holds for the local file: only the latest file is kept, placed after
            // whatever other commands came before it.
            super("showPhotoFile", AddToEndSingleStrategy.class);
            this.photoFile = photoFile;
        }

        @Override
        public void apply(PhotoView mvpView) {
            mvpView.showPhotoFile(photoFile);
        }
    }

    public class ShowDeleteButtonCommand extends ViewCommand<PhotoView> {
        ShowDeleteButtonCommand() {
            // Kept under its own tag, apart from showDownloadButton, so a view that attaches later
            // is replayed each of the two buttons that has been shown.
            super("showDeleteButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PhotoView mvpView) {
            mvpView.showDeleteButton();
        }
    }

    public class ShowDownloadButtonCommand extends ViewCommand<PhotoView> {
        ShowDownloadButtonCommand() {
            super("showDownloadButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PhotoView mvpView) {
            mvpView.showDownloadButton();
        }
    }

    public class ShowDeleteDialogCommand extends ViewCommand<PhotoView> {
        ShowDeleteDialogCommand() {
            // The dialog opens once on the view that receives it; a view recreated later does not
            // open it again.
            super("showDeleteDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotoView mvpView) {
            mvpView.showDeleteDialog();
        }
    }

    public class OnPhotoDeletedCommand extends ViewCommand<PhotoView> {
        OnPhotoDeletedCommand() {
            // Kept for replay, so a view that attaches after the deletion still gets
            // onPhotoDeleted, and gets it once however many times it was called.
            super("onPhotoDeleted", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PhotoView mvpView) {
            mvpView.onPhotoDeleted();
        }
    }

    public class SharePhotoUrlCommand extends ViewCommand<PhotoView> {
        public final String photoUrl;
        SharePhotoUrlCommand(String photoUrl) {
            // The URL stays in the command only until it has been delivered, so sharing is not
            // repeated on re-attach.
            super("sharePhotoUrl", OneExecutionStateStrategy.class);
            this.photoUrl = photoUrl;
        }

        @Override
        public void apply(PhotoView mvpView) {
            mvpView.sharePhotoUrl(photoUrl);
        }
    }

    public class RequestStoragePermissionCommand extends ViewCommand<PhotoView> {
        RequestStoragePermissionCommand() {
            // The permission is asked for once; a later re-attach does not raise a second prompt.
            super("requestStoragePermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotoView mvpView) {
            mvpView.requestStoragePermission();
        }
    }

    public class ShowDownloadErrorCommand extends ViewCommand<PhotoView> {
        ShowDownloadErrorCommand() {
            // Each error report runs once; a report made with no view attached waits for the next
            // view.
            super("showDownloadError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotoView mvpView) {
            mvpView.showDownloadError();
        }
    }

    public class ShowErrorCommand extends ViewCommand<PhotoView> {
        ShowErrorCommand() {
            super("showError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotoView mvpView) {
            mvpView.showError();
        }
    }

    public class CloseCommand extends ViewCommand<PhotoView> {
        CloseCommand() {
            // Closing runs once, so a view that attaches after close was delivered is not closed
            // again.
            super("close", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotoView mvpView) {
            mvpView.close();
        }
    }

}
