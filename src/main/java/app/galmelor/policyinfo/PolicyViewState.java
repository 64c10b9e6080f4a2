/*
 * Records every call made on a policy-info view as a Moxy command and forwards it to all attached
 * views, so the presenter can call view methods at any time, even while no screen is attached.
 * Each public method follows one order: build the command, hand it to viewCommands.beforeApply so
 * its strategy stores it, stop if no view is attached, otherwise call the same method on each
 * view, then let afterApply tidy the queue. The inner command classes carry the arguments and
 * replay them through apply when a view attaches later. The strategy each command names decides
 * what survives a reattach.
 */
package app.galmelor.policyinfo;

import android.content.Intent;
import android.os.Bundle;

import java.util.List;

import app.car.mvp.PolicyData;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class PolicyViewState extends MvpViewState<PolicyInfoView> implements PolicyInfoView {

    @Override
    public void openChooser(Intent intent) {
        // The command is built before the view check so that it still enters the queue when no
        // view is attached, and its intent is delivered once a view attaches.
        OpenChooserCommand command = new OpenChooserCommand(intent);
        // beforeApply must come first because it lets the strategy store the command; for
        // OneExecutionStateStrategy that means the command is queued until it has run once.
        viewCommands.beforeApply(command);

        // With no attached view the method returns here and skips afterApply, so a one-execution
        // command stays queued and is replayed on the next attach instead of being lost.
        if (hasNotView()) {
            return;
        }

        // Views that are already attached get the call directly; the queued command is only
        // replayed to views that attach later.
        for (PolicyInfoView view : views) {
            view.openChooser(intent);
        }

        // afterApply lets the strategy drop the command once it has reached the views; for
        // OneExecutionStateStrategy this removes it, so a later reattach does not open the chooser
        // again.
        viewCommands.afterApply(command);
    }

    @Override
    public void showSeriesPopup() {
        // Follows the same order as openChooser, and each call while detached queues its own
        // command, so two calls made before attach show the popup twice.
        ShowSeriesPopupCommand command = new ShowSeriesPopupCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PolicyInfoView view : views) {
            view.showSeriesPopup();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showCalendar() {
        ShowCalendarCommand command = new ShowCalendarCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PolicyInfoView view : views) {
            view.showCalendar();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateBackWithResult() {
        // Queued once like the other navigation commands, so a result sent while detached is
        // delivered on the next attach and not on later reattachments.
        NavigateBackWithResultCommand command = new NavigateBackWithResultCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PolicyInfoView view : views) {
            view.navigateBackWithResult();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPhotoItems(List<? extends PhotoItemVo> photoItems) {
        // This command uses AddToEndSingleStrategy, so beforeApply drops any earlier
        // ShowPhotoItemsCommand and only the newest list stays in the state, where it is replayed
        // on every later attach.
        ShowPhotoItemsCommand command = new ShowPhotoItemsCommand(photoItems);

        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PolicyInfoView view : views) {
            view.showPhotoItems(photoItems);
        }

        // For AddToEndSingleStrategy afterApply keeps the command, which is how a recreated view
        // gets the photo list back.
        viewCommands.afterApply(command);
    }

    @Override
    public void showPolicySeriesError(String seriesError) {
        ShowPolicySeriesErrorCommand command = new ShowPolicySeriesErrorCommand(seriesError);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PolicyInfoView view : views) {
            view.showPolicySeriesError(seriesError);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSaveBtnVisibility(boolean saveBtnVisible) {
        // Unlike the list, date and policy commands, visibility is a one-execution command, so a
        // view that attaches later gets no replay of this value once it has been applied.
        SetSaveBtnVisibilityCommand command = new SetSaveBtnVisibilityCommand(saveBtnVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PolicyInfoView view : views) {
            view.setSaveBtnVisibility(saveBtnVisible);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void requestPermission() {
        RequestPermissionCommand command = new RequestPermissionCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PolicyInfoView view : views) {
            view.requestPermission();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PolicyInfoView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showEndDate(String endDate) {
        // Kept in state like the photo list: calling showEndDate("a") and then showEndDate("b")
        // while detached leaves only the "b" command, which runs on attach and again on every
        // reattach.
        ShowEndDateCommand command = new ShowEndDateCommand(endDate);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PolicyInfoView view : views) {
            view.showEndDate(endDate);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showError(Bundle errorBundle) {
        // The bundle reference is stored in the command as given, and the error is shown once and
        // then dropped from the queue.
        ShowErrorCommand command = new ShowErrorCommand(errorBundle);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PolicyInfoView view : views) {
            view.showError(errorBundle);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        // showLoading and showContent are both one-execution commands, so if both are called while
        // detached they run in call order on attach, and the later one decides what ends up on
        // screen.
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PolicyInfoView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPolicyExpirationError(String expirationError) {
        ShowPolicyExpirationErrorCommand command = new ShowPolicyExpirationErrorCommand(expirationError);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PolicyInfoView view : views) {
            view.showPolicyExpirationError(expirationError);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPermissionDeniedError() {
        // The outer class name here is only spelling; this builds the same inner class as the
        // other methods.
        PolicyViewState.ShowPermissionDeniedErrorCommand command = new PolicyViewState.ShowPermissionDeniedErrorCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PolicyInfoView view : views) {
            view.showPermissionDeniedError();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PolicyInfoView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPolicy(PolicyData policy) {
        // Example: showPolicy(p1), showPolicy(p2) and showError(b) called while detached leave
        // ShowPolicyCommand(p2) and ShowErrorCommand(b) in the state. On attach both run in that
        // order, and on a later reattach only the policy command runs, because the error command
        // was removed after it executed.
        ShowPolicyCommand command = new ShowPolicyCommand(policy);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PolicyInfoView view : views) {
            view.showPolicy(policy);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openDeletePolicyDialog() {
        OpenDeletePolicyDialogCommand command = new OpenDeletePolicyDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PolicyInfoView view : views) {
            view.openDeletePolicyDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPhoto(PhotoVo photo) {
        // A single photo is a one-execution command, unlike the photo list, so it is not shown
        // again after a reattach.
        ShowPhotoCommand command = new ShowPhotoCommand(photo);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PolicyInfoView view : views) {
            view.showPhoto(photo);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openAppSettings() {
        OpenAppSettingsCommand command = new OpenAppSettingsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PolicyInfoView view : views) {
            view.openAppSettings();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void navigateBack() {
        // Navigation runs once; if no view is attached the command waits in the queue, and the
        // back step happens as soon as a view attaches.
        NavigateBackCommand command = new NavigateBackCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PolicyInfoView view : views) {
            view.navigateBack();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void openGalleryPicker() {
        OpenGalleryPickerCommand command = new OpenGalleryPickerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PolicyInfoView view : views) {
            view.openGalleryPicker();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showPolicyNumberError(String policyNumberError) {
        // The series, number and expiration error methods share this shape, and each message is
        // delivered once per call.
        ShowPolicyNumberErrorCommand command = new ShowPolicyNumberErrorCommand(policyNumberError);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PolicyInfoView view : views) {
            view.showPolicyNumberError(policyNumberError);
        }

        viewCommands.afterApply(command);
    }

    /**
     * This is a non-static inner class, so each instance also holds a reference to its
     * PolicyViewState, and its package-private constructor lets only code in this package build
     * it. The string passed to super is the command tag, and the class literal selects the
     * strategy that viewCommands applies.
     */
    public class OpenChooserCommand extends ViewCommand<PolicyInfoView> {

        /**
         * Public and final, so the stored intent can be read but not replaced between queuing and
         * replay.
         */
        public final Intent intent;

        OpenChooserCommand(Intent intent) {
            super("openChooser", OneExecutionStateStrategy.class);
            this.intent = intent;
        }

        /**
         * The view state calls this when it replays queued commands to a newly attached view; it
         * repeats the original call with the saved argument.
         */
        @Override
        public void apply(PolicyInfoView mvpView) {
            mvpView.openChooser(intent);
        }
    }

    public class ShowSeriesPopupCommand extends ViewCommand<PolicyInfoView> {

        ShowSeriesPopupCommand() {
            super("showSeriesPopup", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PolicyInfoView mvpView) {
            mvpView.showSeriesPopup();
        }
    }

    public class ShowCalendarCommand extends ViewCommand<PolicyInfoView> {

        ShowCalendarCommand() {
            super("showCalendar", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PolicyInfoView mvpView) {
            mvpView.showCalendar();
        }
    }

    public class NavigateBackWithResultCommand extends ViewCommand<PolicyInfoView> {

        NavigateBackWithResultCommand() {
            super("navigateBackWithResult", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PolicyInfoView mvpView) {
            mvpView.navigateBackWithResult();
        }
    }

    /**
     * One of three commands kept with AddToEndSingleStrategy, along with ShowEndDateCommand and
     * ShowPolicyCommand; these are the parts of the screen that a recreated view gets back.
     */
    public class ShowPhotoItemsCommand extends ViewCommand<PolicyInfoView> {

        /**
         * Holds the caller's list itself, so changes made to that list after the call are seen
         * when the command is replayed.
         */
        public final List<? extends PhotoItemVo> photoItems;

        ShowPhotoItemsCommand(List<? extends PhotoItemVo> photoItems) {
            super("showPhotoItems", AddToEndSingleStrategy.class);
            this.photoItems = photoItems;
        }

        @Override
        public void apply(PolicyInfoView mvpView) {
            mvpView.showPhotoItems(photoItems);
        }
    }

    public class ShowPolicySeriesErrorCommand extends ViewCommand<PolicyInfoView> {

        public final String seriesError;

        ShowPolicySeriesErrorCommand(String seriesError) {
            super("showPolicySeriesError", OneExecutionStateStrategy.class);
            this.seriesError = seriesError;
        }

        @Override
        public void apply(PolicyInfoView mvpView) {
            mvpView.showPolicySeriesError(seriesError);
        }
    }

    /**
     * Stores a primitive flag, so the replayed value is fixed at the time of the call.
     */
    public class SetSaveBtnVisibilityCommand extends ViewCommand<PolicyInfoView> {

        public final boolean saveBtnVisible;

        SetSaveBtnVisibilityCommand(boolean saveBtnVisible) {
            super("setSaveBtnVisibility", OneExecutionStateStrategy.class);
            this.saveBtnVisible = saveBtnVisible;
        }

        @Override
        public void apply(PolicyInfoView mvpView) {
            mvpView.setSaveBtnVisibility(saveBtnVisible);
        }
    }

    public class RequestPermissionCommand extends ViewCommand<PolicyInfoView> {

        RequestPermissionCommand() {
            super("requestPermission", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PolicyInfoView mvpView) {
            mvpView.requestPermission();
        }
    }

    public class HideKeyboardCommand extends ViewCommand<PolicyInfoView> {

        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PolicyInfoView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    public class ShowEndDateCommand extends ViewCommand<PolicyInfoView> {

        public final String endDate;

        ShowEndDateCommand(String endDate) {
            super("showEndDate", AddToEndSingleStrategy.class);
            this.endDate = endDate;
        }

        @Override
        public void apply(PolicyInfoView mvpView) {
            mvpView.showEndDate(endDate);
        }
    }

    /**
     * Whatever the caller put into the Bundle is passed unchanged to showError.
     */
    public class ShowErrorCommand extends ViewCommand<PolicyInfoView> {

        public final Bundle errorBundle;

        ShowErrorCommand(Bundle errorBundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorBundle = errorBundle;
        }

        @Override
        public void apply(PolicyInfoView mvpView) {
            mvpView.showError(errorBundle);
        }
    }

    public class ShowContentCommand extends ViewCommand<PolicyInfoView> {

        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PolicyInfoView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowPolicyExpirationErrorCommand extends ViewCommand<PolicyInfoView> {

        public final String expirationError;

        ShowPolicyExpirationErrorCommand(String expirationError) {
            super("showPolicyExpirationError", OneExecutionStateStrategy.class);
            this.expirationError = expirationError;
        }

        @Override
        public void apply(PolicyInfoView mvpView) {
            mvpView.showPolicyExpirationError(expirationError);
        }
    }

    /**
     * A command with no arguments that runs once, like the other dialog and navigation commands
     * below.
     */
    public class ShowPermissionDeniedErrorCommand extends ViewCommand<PolicyInfoView> {

        ShowPermissionDeniedErrorCommand() {
            super("showPermissionDeniedError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PolicyInfoView mvpView) {
            mvpView.showPermissionDeniedError();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<PolicyInfoView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PolicyInfoView mvpView) {
            mvpView.showLoading();
        }
    }

    /**
     * AddToEndSingleStrategy compares commands by class, so each new showPolicy call replaces the
     * previous policy in the stored state instead of adding another one.
     */
    public class ShowPolicyCommand extends ViewCommand<PolicyInfoView> {

        public final PolicyData policy;

        ShowPolicyCommand(PolicyData policy) {
            super("showPolicy", AddToEndSingleStrategy.class);
            this.policy = policy;
        }

        @Override
        public void apply(PolicyInfoView mvpView) {
            mvpView.showPolicy(policy);
        }
    }

    public class OpenDeletePolicyDialogCommand extends ViewCommand<PolicyInfoView> {

        OpenDeletePolicyDialogCommand() {
            super("openDeletePolicyDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PolicyInfoView mvpView) {
            mvpView.openDeletePolicyDialog();
        }
    }

    /**
     * The only photo command that runs once; ShowPhotoItemsCommand keeps its list for replay
     * instead.
     */
    public class ShowPhotoCommand extends ViewCommand<PolicyInfoView> {

        public final PhotoVo photo;

        ShowPhotoCommand(PhotoVo photo) {
            super("showPhoto", OneExecutionStateStrategy.class);
            this.photo = photo;
        }

        @Override
        public void apply(PolicyInfoView mvpView) {
            mvpView.showPhoto(photo);
        }
    }

    public class OpenAppSettingsCommand extends ViewCommand<PolicyInfoView> {

        OpenAppSettingsCommand() {
            super("openAppSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PolicyInfoView mvpView) {
            mvpView.openAppSettings();
        }
    }

    /**
     * Takes no arguments; apply only calls navigateBack on the view it is replayed to.
     */
    public class NavigateBackCommand extends ViewCommand<PolicyInfoView> {

        NavigateBackCommand() {
            super("navigateBack", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PolicyInfoView mvpView) {
            mvpView.navigateBack();
        }
    }

    public class OpenGalleryPickerCommand extends ViewCommand<PolicyInfoView> {

        OpenGalleryPickerCommand() {
            super("openGalleryPicker", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PolicyInfoView mvpView) {
            mvpView.openGalleryPicker();
        }
    }

    /**
     * As with every command here, its tag is the name of the view method it replays.
     */
    public class ShowPolicyNumberErrorCommand extends ViewCommand<PolicyInfoView> {

        public final String policyNumberError;

        ShowPolicyNumberErrorCommand(String policyNumberError) {
            super("showPolicyNumberError", OneExecutionStateStrategy.class);
            this.policyNumberError = policyNumberError;
        }

        @Override
        public void apply(PolicyInfoView mvpView) {
            mvpView.showPolicyNumberError(policyNumberError);
        }
    }
}
