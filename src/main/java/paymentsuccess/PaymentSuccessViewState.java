/*
 * Records every call on the payment success screen's view interface so a presenter can make it
 * while no view is attached. Each method wraps its arguments in the matching command, gives it to
 * the inherited command queue, forwards the call to each attached view, and then lets the queue
 * apply the command's strategy again. Commands on OneExecutionStateStrategy reach a view once and
 * are then dropped. showRating and hideLoading use AddToEndSingleStrategy, so only the latest of
 * each stays queued and is replayed whenever a view attaches. The queue keeps call order, except
 * that a repeated showRating or hideLoading moves to the end.
 */
package paymentsuccess;

import java.util.Iterator;

import app.uin.view.FindNumberViewState;
import moxy.MvpView;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Inherits the queue and the view set from the find-number state, so its commands and these share
 * one queue and replay together in call order.
 */
public class PaymentSuccessViewState extends FindNumberViewState implements PaymentSuccessView {

    /**
     * Every method below follows this order: queue first, deliver, then settle the queue. Changing
     * it would lose calls made while detached or leave one-shot commands behind.
     */
    @Override
    public void hideRating() {
        HideRatingCommand command = new HideRatingCommand();
        this.viewCommands.beforeApply(command);
        // When no view is attached the method stops before afterApply. Even a one-shot command
        // then stays queued, reaches the next view that attaches, and only then leaves.
        if (this.hasNotView()) {
            return;
        }
        // The iterator is raw, so each view is cast to PaymentSuccessView; a view in the set that
        // does not implement it would throw ClassCastException here.
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            PaymentSuccessView view = (PaymentSuccessView) iterator.next();
            view.hideRating();
        }
        // For OneExecutionStateStrategy afterApply removes the command, so a view that reattaches
        // later is not told to hide the rating a second time.
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot, so the store review opens once per call even if the view is recreated afterwards.
     */
    @Override
    public void openStoreReview() {
        OpenStoreReviewCommand command = new OpenStoreReviewCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            PaymentSuccessView view = (PaymentSuccessView) iterator.next();
            view.openStoreReview();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The feedback prompt is shown once per call and is not replayed to a later view.
     */
    @Override
    public void showRatingFeedback() {
        ShowRatingFeedbackCommand command = new ShowRatingFeedbackCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            PaymentSuccessView view = (PaymentSuccessView) iterator.next();
            view.showRatingFeedback();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot navigation to auto payment; after delivery it is gone from the queue.
     */
    @Override
    public void openAutoPayment() {
        OpenAutoPaymentCommand command = new OpenAutoPaymentCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            PaymentSuccessView view = (PaymentSuccessView) iterator.next();
            view.openAutoPayment();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The email is stored in the command, so a view attaching later receives the value given here;
     * a null is passed through unchanged.
     */
    @Override
    public void showEmailInput(String email) {
        ShowEmailInputCommand command = new ShowEmailInputCommand(email);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            PaymentSuccessView view = (PaymentSuccessView) iterator.next();
            view.showEmailInput(email);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * openWebView, openLink and openUrl are separate one-shot commands with the same argument.
     * Each is queued on its own, so mixed calls reach a late view in call order.
     */
    @Override
    public void openWebView(String url) {
        OpenWebViewCommand command = new OpenWebViewCommand(url);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            PaymentSuccessView view = (PaymentSuccessView) iterator.next();
            view.openWebView(url);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Same flow as openWebView, with the URL kept in an OpenLinkCommand.
     */
    @Override
    public void openLink(String url) {
        OpenLinkCommand command = new OpenLinkCommand(url);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            PaymentSuccessView view = (PaymentSuccessView) iterator.next();
            view.openLink(url);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Same flow again, with the URL kept in an OpenUrlCommand.
     */
    @Override
    public void openUrl(String url) {
        OpenUrlCommand command = new OpenUrlCommand(url);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            PaymentSuccessView view = (PaymentSuccessView) iterator.next();
            view.openUrl(url);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot: a call made while detached reaches the next view to attach once and is then
     * forgotten.
     */
    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            PaymentSuccessView view = (PaymentSuccessView) iterator.next();
            view.hideKeyboard();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot; a later view is not told again.
     */
    @Override
    public void hideEmailInput() {
        HideEmailInputCommand command = new HideEmailInputCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            PaymentSuccessView view = (PaymentSuccessView) iterator.next();
            view.hideEmailInput();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy: beforeApply drops any earlier queued hideLoading and appends this
     * one, and afterApply keeps it, so every view that attaches later hides loading again.
     * Example: two calls while detached leave one command, delivered once on attach and again on
     * every later attach.
     */
    @Override
    public void hideLoading() {
        HideLoadingCommand command = new HideLoadingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            PaymentSuccessView view = (PaymentSuccessView) iterator.next();
            view.hideLoading();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot confirmation that is not shown again to a later view.
     */
    @Override
    public void showEmailSaved() {
        ShowEmailSavedCommand command = new ShowEmailSavedCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            PaymentSuccessView view = (PaymentSuccessView) iterator.next();
            view.showEmailSaved();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * The int is stored unchanged and passed to the view, which resolves it. A later view receives
     * it only if no view was attached at call time.
     */
    @Override
    public void showEmailError(int messageRes) {
        ShowEmailErrorCommand command = new ShowEmailErrorCommand(messageRes);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            PaymentSuccessView view = (PaymentSuccessView) iterator.next();
            view.showEmailError(messageRes);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * One-shot, with the support URL stored in the command.
     */
    @Override
    public void openSupport(String url) {
        OpenSupportCommand command = new OpenSupportCommand(url);
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            PaymentSuccessView view = (PaymentSuccessView) iterator.next();
            view.openSupport(url);
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * AddToEndSingleStrategy, like hideLoading: the latest showRating stays queued and is replayed
     * on each attach, once per attach however many times it was called.
     */
    @Override
    public void showRating() {
        ShowRatingCommand command = new ShowRatingCommand();
        this.viewCommands.beforeApply(command);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();
        while (iterator.hasNext()) {
            PaymentSuccessView view = (PaymentSuccessView) iterator.next();
            view.showRating();
        }
        this.viewCommands.afterApply(command);
    }

    /**
     * Replays hideRating. The tag passed to ViewCommand is the method name, and the strategy class
     * decides how the queue treats the command.
     */
    public class HideRatingCommand extends ViewCommand {

        /**
         * Package-private, so only this state creates it.
         */
        HideRatingCommand() {
            super("hideRating", OneExecutionStateStrategy.class);
        }

        /**
         * apply takes the raw MvpView, so it casts to reach hideRating.
         */
        @Override
        public void apply(MvpView view) {
            ((PaymentSuccessView) view).hideRating();
        }
    }

    /**
     * Command behind openStoreReview, one-shot and without arguments.
     */
    public class OpenStoreReviewCommand extends ViewCommand {

        OpenStoreReviewCommand() {
            super("openStoreReview", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((PaymentSuccessView) view).openStoreReview();
        }
    }

    public class ShowRatingFeedbackCommand extends ViewCommand {

        ShowRatingFeedbackCommand() {
            super("showRatingFeedback", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((PaymentSuccessView) view).showRatingFeedback();
        }
    }

    public class OpenAutoPaymentCommand extends ViewCommand {

        OpenAutoPaymentCommand() {
            super("openAutoPayment", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((PaymentSuccessView) view).openAutoPayment();
        }
    }

    /**
     * Carries the email to replay; the field is final, so a queued command keeps the value from
     * its own call.
     */
    public class ShowEmailInputCommand extends ViewCommand {
        public final String email;

        ShowEmailInputCommand(String email) {
            super("showEmailInput", OneExecutionStateStrategy.class);
            this.email = email;
        }

        @Override
        public void apply(MvpView view) {
            ((PaymentSuccessView) view).showEmailInput(this.email);
        }
    }

    /**
     * Carries the URL for openWebView. Each call makes its own command, so two queued calls keep
     * both URLs.
     */
    public class OpenWebViewCommand extends ViewCommand {
        public final String url;

        OpenWebViewCommand(String url) {
            super("openWebView", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(MvpView view) {
            ((PaymentSuccessView) view).openWebView(this.url);
        }
    }

    public class OpenLinkCommand extends ViewCommand {
        public final String url;

        OpenLinkCommand(String url) {
            super("openLink", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(MvpView view) {
            ((PaymentSuccessView) view).openLink(this.url);
        }
    }

    public class OpenUrlCommand extends ViewCommand {
        public final String url;

        OpenUrlCommand(String url) {
            super("openUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(MvpView view) {
            ((PaymentSuccessView) view).openUrl(this.url);
        }
    }

    public class HideKeyboardCommand extends ViewCommand {

        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((PaymentSuccessView) view).hideKeyboard();
        }
    }

    public class HideEmailInputCommand extends ViewCommand {

        HideEmailInputCommand() {
            super("hideEmailInput", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((PaymentSuccessView) view).hideEmailInput();
        }
    }

    /**
     * Besides ShowRatingCommand, the only command here built on AddToEndSingleStrategy, which is
     * why hideLoading is replayed.
     */
    public class HideLoadingCommand extends ViewCommand {

        HideLoadingCommand() {
            super("hideLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((PaymentSuccessView) view).hideLoading();
        }
    }

    public class ShowEmailSavedCommand extends ViewCommand {

        ShowEmailSavedCommand() {
            super("showEmailSaved", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((PaymentSuccessView) view).showEmailSaved();
        }
    }

    /**
     * Keeps the message resource id to pass on replay.
     */
    public class ShowEmailErrorCommand extends ViewCommand {
        public final int messageRes;

        ShowEmailErrorCommand(int messageRes) {
            super("showEmailError", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(MvpView view) {
            ((PaymentSuccessView) view).showEmailError(this.messageRes);
        }
    }

    public class OpenSupportCommand extends ViewCommand {
        public final String url;

        OpenSupportCommand(String url) {
            super("openSupport", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(MvpView view) {
            ((PaymentSuccessView) view).openSupport(this.url);
        }
    }

    /**
     * AddToEndSingleStrategy: a newer showRating replaces an older queued one instead of stacking.
     */
    public class ShowRatingCommand extends ViewCommand {

        ShowRatingCommand() {
            super("showRating", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(MvpView view) {
            ((PaymentSuccessView) view).showRating();
        }
    }
}
