/*
 * Moxy view state between the callers of FineDetailsView and its views. Each call becomes a
 * command object holding its arguments, is put into the command queue by beforeApply, is forwarded
 * to every attached view and is then finished by afterApply. The strategy named in each command's
 * constructor decides what stays queued for a view that attaches later. AddToEndSingleStrategy
 * keeps the newest command of each kind as lasting screen state, while OneExecutionStateStrategy
 * keeps a command only until it has run once. Each view method has a matching command class and a
 * method of the same shape.
 */
package presentation;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.syredex.android.common.ui.widget.ProgressPayButton;
import ru.syredex.android.fines.details.FineDetailsView;
import ru.syredex.android.payment.PaymentTypesModel;
import ru.syredex.android.prepay.usecase.GetPaymentInfoUseCase;

public class FineDetailsViewState extends MvpViewState<FineDetailsView> implements FineDetailsView {

    /**
     * Queued under AddToEndSingleStrategy, which replaces only an earlier command of the same
     * class, so showItems does not clear it. After showInitialState, showItems and
     * showInitialState again, the queue is [items, initial], and a view attaching later gets the
     * items first and then the initial state.
     */
    @Override
    public void showInitialState() {
        ShowInitialStateCommand command = new ShowInitialStateCommand();
        viewCommands.beforeApply(command);

        // Returning here skips afterApply. The command is already queued by beforeApply, so a view
        // attaching later still receives it under the rule of its strategy.
        if (hasNotView()) return;

        for (FineDetailsView view : views) {
            view.showInitialState();
        }

        viewCommands.afterApply(command);
    }

    /**
     * A newer title replaces the queued one, so setting A and then B replays only B to a view that
     * attaches later.
     */
    @Override
    public void setTitle(String title) {
        SetTitleCommand command = new SetTitleCommand(title);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FineDetailsView view : views) {
            view.setTitle(title);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the latest items command stays queued. It keeps the list reference it was given, so
     * changes made to that list after this call show up on replay.
     */
    @Override
    public void showItems(List<Object> items) {
        ShowItemsCommand command = new ShowItemsCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FineDetailsView view : views) {
            view.showItems(items);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Each call replaces the previous header command. Calls with progress 0.2, 0.5 and 0.8 leave
     * one queued command, and a view attaching later is set straight to 0.8.
     */
    @Override
    public void setHeaderColors(float progress, int textColor, int backgroundColor, float bannerHeight) {
        SetHeaderColorsCommand command = new SetHeaderColorsCommand(progress, textColor, backgroundColor, bannerHeight);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FineDetailsView view : views) {
            view.setHeaderColors(progress, textColor, backgroundColor, bannerHeight);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The eight arguments travel as one command, so a view attaching later gets the last set of
     * buttons as a whole rather than parts of several calls.
     */
    @Override
    public void showPaymentButtons(PaymentTypesModel.PaymentTypes paymentTypes, boolean isNeedCommission, int primaryActionRes, Integer secondaryActionRes, Integer discountPostfixRes, Integer discountDays, boolean canPayWithDiscount, long discountDate) {
        ShowPaymentButtonsCommand command = new ShowPaymentButtonsCommand(paymentTypes, isNeedCommission, primaryActionRes, secondaryActionRes, discountPostfixRes, discountDays, canPayWithDiscount, discountDate);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FineDetailsView view : views) {
            view.showPaymentButtons(paymentTypes, isNeedCommission, primaryActionRes, secondaryActionRes, discountPostfixRes, discountDays, canPayWithDiscount, discountDate);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the last pay button type is kept, so a reattached view shows the last state and not the
     * steps before it.
     */
    @Override
    public void setPayButtonState(ProgressPayButton.Type type) {
        SetPayButtonStateCommand command = new SetPayButtonStateCommand(type);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FineDetailsView view : views) {
            view.setPayButtonState(type);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Under OneExecutionStateStrategy, beforeApply adds the command to the queue and afterApply
     * removes it. With a view attached, it runs once and is gone. Without one, it waits, runs once
     * on the next attach, and a view recreated after that does not see it again.
     */
    @Override
    public void onPaymentSuccess() {
        OnPaymentSuccessCommand command = new OnPaymentSuccessCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FineDetailsView view : views) {
            view.onPaymentSuccess();
        }

        viewCommands.afterApply(command);
    }

    /**
     * One-shot like onPaymentSuccess, so recreating the view after the dialog has been shown does
     * not show it again.
     */
    @Override
    public void showSuccessDialog() {
        ShowSuccessDialogCommand command = new ShowSuccessDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FineDetailsView view : views) {
            view.showSuccessDialog();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Delivered once. message, code and messageRes are reference types and may arrive as null,
     * which is passed to the views unchanged, now or on the next attach.
     */
    @Override
    public void showPaymentError(String message, Integer code, Integer messageRes, boolean isServerError) {
        ShowPaymentErrorCommand command = new ShowPaymentErrorCommand(message, code, messageRes, isServerError);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FineDetailsView view : views) {
            view.showPaymentError(message, code, messageRes, isServerError);
        }

        viewCommands.afterApply(command);
    }

    /**
     * titleRes is a plain int, so this one-shot command cannot carry null.
     */
    @Override
    public void showPaymentMethod(int titleRes) {
        ShowPaymentMethodCommand command = new ShowPaymentMethodCommand(titleRes);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FineDetailsView view : views) {
            view.showPaymentMethod(titleRes);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Reaches each attached view once; a view created after it has run does not get the card
     * payment again.
     */
    @Override
    public void showCardPayment(long fineId, GetPaymentInfoUseCase.PaymentInfoResult paymentInfo) {
        ShowCardPaymentCommand command = new ShowCardPaymentCommand(fineId, paymentInfo);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FineDetailsView view : views) {
            view.showCardPayment(fineId, paymentInfo);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Messages issued while no view is attached are not merged. Two calls leave two queued
     * commands, and the next view shows both, in call order, once each.
     */
    @Override
    public void showMessage(String message) {
        ShowMessageCommand command = new ShowMessageCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FineDetailsView view : views) {
            view.showMessage(message);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showComment(String comment) {
        ShowCommentCommand command = new ShowCommentCommand(comment);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FineDetailsView view : views) {
            view.showComment(comment);
        }

        viewCommands.afterApply(command);
    }

    /**
     * This is a separate one-shot command from showComment. If both are called while detached, the
     * next view gets them in call order, for example the comment shown and then the dialog hidden.
     */
    @Override
    public void hideCommentDialog() {
        HideCommentDialogCommand command = new HideCommentDialogCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FineDetailsView view : views) {
            view.hideCommentDialog();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void showContact(String contact) {
        ShowContactCommand command = new ShowContactCommand(contact);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FineDetailsView view : views) {
            view.showContact(contact);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Distinct from showContact in class and tag, so a single contact and a list of contacts can
     * both be queued at once.
     */
    @Override
    public void showContacts(List<String> contacts) {
        ShowContactsCommand command = new ShowContactsCommand(contacts);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FineDetailsView view : views) {
            view.showContacts(contacts);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Division and address travel in one command, so the view always gets the pair from the same
     * call.
     */
    @Override
    public void showAddress(String division, String address) {
        ShowAddressCommand command = new ShowAddressCommand(division, address);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FineDetailsView view : views) {
            view.showAddress(division, address);
        }

        viewCommands.afterApply(command);
    }

    /**
     * url, keyUserId and userId are passed unchanged to each view. If no view is attached, they
     * wait in the queue and the page is opened once on attach.
     */
    @Override
    public void openPartnerPage(String url, String keyUserId, int userId) {
        OpenPartnerPageCommand command = new OpenPartnerPageCommand(url, keyUserId, userId);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FineDetailsView view : views) {
            view.openPartnerPage(url, keyUserId, userId);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Unlike hideCommentDialog, this uses AddToEndSingleStrategy. The command stays queued after
     * it runs and is replayed on every later attach until another hideProgress call replaces it.
     */
    @Override
    public void hideProgress() {
        HideProgressCommand command = new HideProgressCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (FineDetailsView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(command);
    }

    /**
     * The first constructor argument is the command's tag, here the view method's name. The second
     * is the strategy that places the command in the queue.
     */
    public class ShowInitialStateCommand extends ViewCommand<FineDetailsView> {

        ShowInitialStateCommand() {
            super("showInitialState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FineDetailsView mvpView) {
            mvpView.showInitialState();
        }
    }

    public class SetTitleCommand extends ViewCommand<FineDetailsView> {
        /**
         * Kept so the latest title can be replayed to a view attaching later.
         */
        public final String title;

        SetTitleCommand(String title) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(FineDetailsView mvpView) {
            mvpView.setTitle(title);
        }
    }

    public class ShowItemsCommand extends ViewCommand<FineDetailsView> {
        public final List<Object> items;

        ShowItemsCommand(List<Object> items) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(FineDetailsView mvpView) {
            mvpView.showItems(items);
        }
    }

    public class SetHeaderColorsCommand extends ViewCommand<FineDetailsView> {
        /**
         * The four header values are stored as captured and replayed together, so progress and
         * colors always come from the same call.
         */
        public final float progress;
        public final int textColor;
        public final int backgroundColor;
        public final float bannerHeight;

        SetHeaderColorsCommand(float progress, int textColor, int backgroundColor, float bannerHeight) {
            super("setHeaderColors", AddToEndSingleStrategy.class);
            this.progress = progress;
            this.textColor = textColor;
            this.backgroundColor = backgroundColor;
            this.bannerHeight = bannerHeight;
        }

        @Override
        public void apply(FineDetailsView mvpView) {
            mvpView.setHeaderColors(progress, textColor, backgroundColor, bannerHeight);
        }
    }

    public class ShowPaymentButtonsCommand extends ViewCommand<FineDetailsView> {
        public final PaymentTypesModel.PaymentTypes paymentTypes;
        public final boolean isNeedCommission;
        public final int primaryActionRes;
        /**
         * Boxed Integer fields store null as is and hand it to the view, unlike primaryActionRes,
         * which always holds a number.
         */
        public final Integer secondaryActionRes;
        public final Integer discountPostfixRes;
        public final Integer discountDays;
        public final boolean canPayWithDiscount;
        /**
         * Kept as the long it was given; no conversion happens here.
         */
        public final long discountDate;

        ShowPaymentButtonsCommand(PaymentTypesModel.PaymentTypes paymentTypes, boolean isNeedCommission, int primaryActionRes, Integer secondaryActionRes, Integer discountPostfixRes, Integer discountDays, boolean canPayWithDiscount, long discountDate) {
            super("showPaymentButtons", AddToEndSingleStrategy.class);
            this.paymentTypes = paymentTypes;
            this.isNeedCommission = isNeedCommission;
            this.primaryActionRes = primaryActionRes;
            this.secondaryActionRes = secondaryActionRes;
            this.discountPostfixRes = discountPostfixRes;
            this.discountDays = discountDays;
            this.canPayWithDiscount = canPayWithDiscount;
            this.discountDate = discountDate;
        }

        @Override
        public void apply(FineDetailsView mvpView) {
            mvpView.showPaymentButtons(paymentTypes, isNeedCommission, primaryActionRes, secondaryActionRes, discountPostfixRes, discountDays, canPayWithDiscount, discountDate);
        }
    }

    public class SetPayButtonStateCommand extends ViewCommand<FineDetailsView> {
        public final ProgressPayButton.Type type;

        SetPayButtonStateCommand(ProgressPayButton.Type type) {
            super("setPayButtonState", AddToEndSingleStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(FineDetailsView mvpView) {
            mvpView.setPayButtonState(type);
        }
    }

    /**
     * One-shot strategy: after it has run on a view, the queue no longer holds it.
     */
    public class OnPaymentSuccessCommand extends ViewCommand<FineDetailsView> {

        OnPaymentSuccessCommand() {
            super("onPaymentSuccess", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FineDetailsView mvpView) {
            mvpView.onPaymentSuccess();
        }
    }

    public class ShowSuccessDialogCommand extends ViewCommand<FineDetailsView> {

        ShowSuccessDialogCommand() {
            super("showSuccessDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FineDetailsView mvpView) {
            mvpView.showSuccessDialog();
        }
    }

    public class ShowPaymentErrorCommand extends ViewCommand<FineDetailsView> {
        public final String message;
        /**
         * code and messageRes are boxed, so either may be null.
         */
        public final Integer code;
        public final Integer messageRes;
        public final boolean isServerError;

        ShowPaymentErrorCommand(String message, Integer code, Integer messageRes, boolean isServerError) {
            super("showPaymentError", OneExecutionStateStrategy.class);
            this.message = message;
            this.code = code;
            this.messageRes = messageRes;
            this.isServerError = isServerError;
        }

        @Override
        public void apply(FineDetailsView mvpView) {
            mvpView.showPaymentError(message, code, messageRes, isServerError);
        }
    }

    public class ShowPaymentMethodCommand extends ViewCommand<FineDetailsView> {
        public final int titleRes;

        ShowPaymentMethodCommand(int titleRes) {
            super("showPaymentMethod", OneExecutionStateStrategy.class);
            this.titleRes = titleRes;
        }

        @Override
        public void apply(FineDetailsView mvpView) {
            mvpView.showPaymentMethod(titleRes);
        }
    }

    public class ShowCardPaymentCommand extends ViewCommand<FineDetailsView> {
        /**
         * fineId is a primitive long; paymentInfo is the object reference passed in.
         */
        public final long fineId;
        public final GetPaymentInfoUseCase.PaymentInfoResult paymentInfo;

        ShowCardPaymentCommand(long fineId, GetPaymentInfoUseCase.PaymentInfoResult paymentInfo) {
            super("showCardPayment", OneExecutionStateStrategy.class);
            this.fineId = fineId;
            this.paymentInfo = paymentInfo;
        }

        @Override
        public void apply(FineDetailsView mvpView) {
            mvpView.showCardPayment(fineId, paymentInfo);
        }
    }

    public class ShowMessageCommand extends ViewCommand<FineDetailsView> {
        public final String message;

        ShowMessageCommand(String message) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(FineDetailsView mvpView) {
            mvpView.showMessage(message);
        }
    }

    public class ShowCommentCommand extends ViewCommand<FineDetailsView> {
        public final String comment;

        ShowCommentCommand(String comment) {
            super("showComment", OneExecutionStateStrategy.class);
            this.comment = comment;
        }

        @Override
        public void apply(FineDetailsView mvpView) {
            mvpView.showComment(comment);
        }
    }

    public class HideCommentDialogCommand extends ViewCommand<FineDetailsView> {

        HideCommentDialogCommand() {
            super("hideCommentDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FineDetailsView mvpView) {
            mvpView.hideCommentDialog();
        }
    }

    public class ShowContactCommand extends ViewCommand<FineDetailsView> {
        public final String contact;

        ShowContactCommand(String contact) {
            super("showContact", OneExecutionStateStrategy.class);
            this.contact = contact;
        }

        @Override
        public void apply(FineDetailsView mvpView) {
            mvpView.showContact(contact);
        }
    }

    public class ShowContactsCommand extends ViewCommand<FineDetailsView> {
        /**
         * The list reference as passed, so a replay sees any later changes to that list.
         */
        public final List<String> contacts;

        ShowContactsCommand(List<String> contacts) {
            super("showContacts", OneExecutionStateStrategy.class);
            this.contacts = contacts;
        }

        @Override
        public void apply(FineDetailsView mvpView) {
            mvpView.showContacts(contacts);
        }
    }

    public class ShowAddressCommand extends ViewCommand<FineDetailsView> {
        public final String division;
        public final String address;

        ShowAddressCommand(String division, String address) {
            // Both strings are stored as given, null included, and replayed together.
            super("showAddress", OneExecutionStateStrategy.class);
            this.division = division;
            this.address = address;
        }

        @Override
        public void apply(FineDetailsView mvpView) {
            mvpView.showAddress(division, address);
        }
    }

    public class OpenPartnerPageCommand extends ViewCommand<FineDetailsView> {
        public final String url;
        public final String keyUserId;
        /**
         * userId is a primitive int, so it always carries a number.
         */
        public final int userId;

        OpenPartnerPageCommand(String url, String keyUserId, int userId) {
            super("openPartnerPage", OneExecutionStateStrategy.class);
            this.url = url;
            this.keyUserId = keyUserId;
            this.userId = userId;
        }

        @Override
        public void apply(FineDetailsView mvpView) {
            mvpView.openPartnerPage(url, keyUserId, userId);
        }
    }

    /**
     * afterApply leaves this command queued, as it does for every AddToEndSingleStrategy command
     * here.
     */
    public class HideProgressCommand extends ViewCommand<FineDetailsView> {

        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FineDetailsView mvpView) {
            mvpView.hideProgress();
        }
    }
}
