/*
 * Records each call the presenter makes on the photos screen as a Moxy ViewCommand and forwards it
 * to every attached PhotosView. Each public method builds its command and passes it to
 * viewCommands.beforeApply so the command's strategy can place it in the queue. It then returns
 * early while no view is attached; otherwise it calls the same method on each view, and afterApply
 * lets the strategy act on the delivered command. Views that attach later are brought up to date
 * by replaying the queued commands through each command's apply method.
 */
package app.photos;

import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.common.entities.Policy;

public class PhotosViewState extends MvpViewState<PhotosView> implements PhotosView {

    /**
     * Uses AddToEndSingleStrategy, so a second fillData call replaces the earlier queued one and
     * only the latest Policy is replayed to a newly attached view.
     */
    @Override
    public void fillData(Policy policy) {
        FillDataCommand command = new FillDataCommand(policy);
        // beforeApply runs before the attachment check so the command is queued even with no view
        // present; in that case the method returns before afterApply, and the command waits for
        // the next attach.
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PhotosView view : views) {
            view.fillData(policy);
        }

        // For AddToEndSingleStrategy the command stays queued after delivery, which is what lets a
        // recreated view receive the Policy again.
        viewCommands.afterApply(command);
    }

    @Override
    public void requestPermission() {
        // One-shot: a request made while no view is attached is delivered on the next attach and
        // then dropped, so a recreated view does not prompt again.
        RequestPermissionCommand command = new RequestPermissionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PhotosView view : views) {
            view.requestPermission();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void exit() {
        ExitCommand command = new ExitCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PhotosView view : views) {
            view.exit();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updatePhotos(List photos) {
        // The command keeps the same List reference, so changes made to that list after this call
        // are what a later replay sees; under AddToEndSingleStrategy only the most recent list
        // stays queued.
        UpdatePhotosCommand command = new UpdatePhotosCommand(photos);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PhotosView view : views) {
            view.updatePhotos(photos);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPermissionDeniedError() {
        ShowPermissionDeniedErrorCommand command = new ShowPermissionDeniedErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PhotosView view : views) {
            view.showPermissionDeniedError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Bundle bundle) {
        // The Bundle is stored by reference and delivered once, so an error shown before a view is
        // recreated is not shown again.
        ShowErrorCommand command = new ShowErrorCommand(bundle);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PhotosView view : views) {
            view.showError(bundle);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PhotosView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    /**
     * showContent and showLoading are both one-shot, so neither is replayed to a view that
     * attaches after delivery; from this class a recreated view gets back only fillData and
     * updatePhotos.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PhotosView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openPhotos(List photos, int position) {
        // position is forwarded as given, with no bounds check against photos; it reaches the view
        // unchanged both now and on a deferred delivery.
        OpenPhotosCommand command = new OpenPhotosCommand(photos, position);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PhotosView view : views) {
            view.openPhotos(photos, position);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPhotoMenu(long id) {
        // The id is captured in the command, so a menu requested while detached opens for that
        // same id on the next attach.
        ShowPhotoMenuCommand command = new ShowPhotoMenuCommand(id);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PhotosView view : views) {
            view.showPhotoMenu(id);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showDeleteDialog() {
        ShowDeleteDialogCommand command = new ShowDeleteDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PhotosView view : views) {
            view.showDeleteDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openChooser(Intent chooserIntent) {
        // The chooser Intent is delivered once, so returning to the screen does not launch the
        // chooser a second time.
        OpenChooserCommand command = new OpenChooserCommand(chooserIntent);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PhotosView view : views) {
            view.openChooser(chooserIntent);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openAppSettings() {
        // Like the other navigation calls, settings are opened at most once per call, on the
        // current view or the next one to attach.
        OpenAppSettingsCommand command = new OpenAppSettingsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PhotosView view : views) {
            view.openAppSettings();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPermissionDeniedDialog() {
        ShowPermissionDeniedDialogCommand command = new ShowPermissionDeniedDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (PhotosView view : views) {
            view.showPermissionDeniedDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Queued with AddToEndSingleStrategy; apply hands the stored Policy to whichever view is being
     * restored, which is how a newly attached view regains its data.
     */
    public class FillDataCommand extends ViewCommand<PhotosView> {

        public final Policy policy;

        FillDataCommand(Policy policy) {
            // The first argument is the command's tag, kept equal to the view method name; the
            // second chooses how the queue treats the command.
            super("fillData", AddToEndSingleStrategy.class);
            this.policy = policy;
        }

        @Override
        public void apply(PhotosView mvpView) {
            mvpView.fillData(policy);
        }
    }

    /**
     * Carries no arguments; apply only repeats the call on the target view, and
     * OneExecutionStateStrategy removes it from the queue after that single run.
     */
    public class RequestPermissionCommand extends ViewCommand<PhotosView> {

        RequestPermissionCommand() {
            super("requestPermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotosView mvpView) {
            mvpView.requestPermission();
        }
    }

    public class ExitCommand extends ViewCommand<PhotosView> {

        ExitCommand() {
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotosView mvpView) {
            mvpView.exit();
        }
    }

    /**
     * Holds the raw photo list for replay; AddToEndSingleStrategy keeps just this latest instance,
     * so restoring a view never passes through an outdated list first.
     */
    public class UpdatePhotosCommand extends ViewCommand<PhotosView> {

        public final List photos;

        UpdatePhotosCommand(List photos) {
            super("updatePhotos", AddToEndSingleStrategy.class);
            this.photos = photos;
        }

        @Override
        public void apply(PhotosView mvpView) {
            mvpView.updatePhotos(this.photos);
        }
    }

    public class ShowPermissionDeniedErrorCommand extends ViewCommand<PhotosView> {

        ShowPermissionDeniedErrorCommand() {
            super("showPermissionDeniedError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotosView mvpView) {
            mvpView.showPermissionDeniedError();
        }
    }

    /**
     * The field is named arguments but holds the Bundle passed to showError, and apply returns it
     * unchanged.
     */
    public class ShowErrorCommand extends ViewCommand<PhotosView> {

        public final Bundle arguments;

        ShowErrorCommand(Bundle arguments) {
            super("showError", OneExecutionStateStrategy.class);
            this.arguments = arguments;
        }

        @Override
        public void apply(PhotosView mvpView) {
            mvpView.showError(arguments);
        }
    }

    public class ShowContentCommand extends ViewCommand<PhotosView> {

        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotosView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<PhotosView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotosView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * Keeps both the list and the start position together so a deferred delivery opens the same
     * photo that was asked for.
     */
    public class OpenPhotosCommand extends ViewCommand<PhotosView> {

        public final List photos;
        public final int position;

        OpenPhotosCommand(List photos, int position) {
            super("openPhotos", OneExecutionStateStrategy.class);
            this.photos = photos;
            this.position = position;
        }

        @Override
        public void apply(PhotosView mvpView) {
            mvpView.openPhotos(this.photos, this.position);
        }
    }

    /**
     * id is a primitive long copied at construction, so later changes on the presenter side cannot
     * alter what a queued command delivers.
     */
    public class ShowPhotoMenuCommand extends ViewCommand<PhotosView> {

        public final long id;

        ShowPhotoMenuCommand(long id) {
            super("showPhotoMenu", OneExecutionStateStrategy.class);
            this.id = id;
        }

        @Override
        public void apply(PhotosView mvpView) {
            mvpView.showPhotoMenu(this.id);
        }
    }

    public class ShowDeleteDialogCommand extends ViewCommand<PhotosView> {

        ShowDeleteDialogCommand() {
            super("showDeleteDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotosView mvpView) {
            mvpView.showDeleteDialog();
        }
    }

    /**
     * Holds the chooser Intent exactly as built by the caller; apply passes that same object to
     * the view.
     */
    public class OpenChooserCommand extends ViewCommand<PhotosView> {

        public final Intent intent;

        OpenChooserCommand(Intent intent) {
            super("openChooser", OneExecutionStateStrategy.class);
            this.intent = intent;
        }

        @Override
        public void apply(PhotosView mvpView) {
            mvpView.openChooser(this.intent);
        }
    }

    public class OpenAppSettingsCommand extends ViewCommand<PhotosView> {

        OpenAppSettingsCommand() {
            super("openAppSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotosView mvpView) {
            mvpView.openAppSettings();
        }
    }

    /**
     * Like the other dialog commands this is one-shot, so the dialog is not rebuilt automatically
     * when a view is recreated.
     */
    public class ShowPermissionDeniedDialogCommand extends ViewCommand<PhotosView> {

        ShowPermissionDeniedDialogCommand() {
            super("showPermissionDeniedDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PhotosView mvpView) {
            mvpView.showPermissionDeniedDialog();
        }
    }
}
