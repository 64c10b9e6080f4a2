/*
 * Records each presenter call on the view as a command object and forwards it to every attached
 * view, so views attaching later can be brought up to date from the queue. Each interface method
 * builds a command holding its arguments, passes it to viewCommands.beforeApply, returns early
 * when no view is attached, otherwise calls the same method on each view in views, then passes the
 * command to afterApply. Each inner command class picks its queue rule: Moxy's
 * AddToEndSingleStrategy keeps the newest command of its class as lasting state, while
 * OneExecutionStateStrategy keeps a command only until it has been delivered once.
 */
package ru.syredex.android.prepay;

import android.os.Bundle;
import com.google.android.gms.tasks.Task;
import java.util.List;
import app.banner.FineItem;
import app.base2.BaseView;
import ru.syredex.android.common.network.response.Bank;
import ru.syredex.android.payment.PaymentTypesModel;
import ru.syredex.android.payment.entities.PaymentData;
import ru.syredex.android.payment.entities.PaymentType;
import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse;
import ru.syredex.android.prepay.entity.SbpPaymentData;
import ru.syredex.android.uin.entity.UinInfoNumberData;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Acts toward the presenter as if it were a PrepayView. The views set, the viewCommands queue and
 * the hasNotView check used by every method below are inherited from MvpViewState.
 */
public class PrepayViewState extends MvpViewState<PrepayView> implements PrepayView {

    /**
     * Closing the screen is one-shot. A call made while no view is attached waits in the queue,
     * closes the screen of the next view to attach, and is then dropped.
     */
    @Override
    public void closePaymentScreen() {
        // A fresh command is built on each call. It carries no arguments here, only the tag and
        // strategy set in its constructor.
        ClosePaymentScreenCommand closePaymentScreenCommand = new ClosePaymentScreenCommand();
        // beforeApply runs before the attached-view check, so the command enters the queue even
        // when no view is present and a detached call is not lost.
        viewCommands.beforeApply(closePaymentScreenCommand);

        // Returning here skips afterApply, which keeps a one-shot command queued. When a view
        // attaches, Moxy replays the queue to it and calls afterApply then, which drops the
        // command.
        if (hasNotView()) return;

        // Every attached view receives the call, so with two views attached closePaymentScreen
        // runs once on each of them.
        for (PrepayView view : views) {
            view.closePaymentScreen();
        }

        // Under OneExecutionStateStrategy this removes the command just delivered, so a view
        // attaching afterwards is not told to close the screen again. Under AddToEndSingleStrategy
        // this step leaves the queue as it was.
        viewCommands.afterApply(closePaymentScreenCommand);
    }

    /**
     * Trace of the queue: showLoader then dismissProgress, both with a view attached, leaves only
     * ShowLoaderCommand queued, because the one-shot DismissProgressCommand is removed after
     * delivery. A view attaching next receives showLoader and no dismissProgress.
     */
    @Override
    public void dismissProgress() {
        DismissProgressCommand dismissProgressCommand = new DismissProgressCommand();
        viewCommands.beforeApply(dismissProgressCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.dismissProgress();
        }

        viewCommands.afterApply(dismissProgressCommand);
    }

    /**
     * HideKeyboardCommand uses AddToEndSingleStrategy, so once called it stays queued and each
     * view that attaches later is asked to hide its keyboard on restore. Repeated calls still
     * leave a single entry.
     */
    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        viewCommands.beforeApply(hideKeyboardCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.hideKeyboard();
        }

        viewCommands.afterApply(hideKeyboardCommand);
    }

    /**
     * One-shot. Called while detached, the request is held and delivered once to the next view
     * that attaches. Called with a view attached, it is delivered and then removed.
     */
    @Override
    public void openAuth() {
        OpenAuthCommand openAuthCommand = new OpenAuthCommand();
        viewCommands.beforeApply(openAuthCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.openAuth();
        }

        viewCommands.afterApply(openAuthCommand);
    }

    /**
     * The command stores the PaymentData and UinInfoNumberData references rather than copies. If
     * those same objects change before a detached call is delivered, the view receives them as
     * changed.
     */
    @Override
    public void openCardPayment(PaymentData paymentData, UinInfoNumberData uinInfo) {
        OpenCardPaymentCommand openCardPaymentCommand = new OpenCardPaymentCommand(paymentData, uinInfo);
        viewCommands.beforeApply(openCardPaymentCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.openCardPayment(paymentData, uinInfo);
        }

        viewCommands.afterApply(openCardPaymentCommand);
    }

    /**
     * The Task instance itself is kept in the command. A call made while detached hands that same
     * Task, once, to whichever view attaches next.
     */
    @Override
    public void openGooglePay(Task<?> task) {
        OpenGooglePayCommand openGooglePayCommand = new OpenGooglePayCommand(task);
        viewCommands.beforeApply(openGooglePayCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.openGooglePay(task);
        }

        viewCommands.afterApply(openGooglePayCommand);
    }

    /**
     * Follows the same one-shot path as openAuth, so after help has been opened on a view the
     * request is not replayed to views attaching later.
     */
    @Override
    public void openHelp() {
        OpenHelpCommand openHelpCommand = new OpenHelpCommand();
        viewCommands.beforeApply(openHelpCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.openHelp();
        }

        viewCommands.afterApply(openHelpCommand);
    }

    /**
     * The link is passed on without any check here, so null or empty strings reach the view as
     * given.
     */
    @Override
    public void openLink(String link) {
        OpenLinkCommand openLinkCommand = new OpenLinkCommand(link);
        viewCommands.beforeApply(openLinkCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.openLink(link);
        }

        viewCommands.afterApply(openLinkCommand);
    }

    /**
     * All five arguments are captured, so a call made while detached is replayed with identical
     * values. iconResId is a boxed Integer and may be null; isSplitPayment is copied as a
     * primitive.
     */
    @Override
    public void openRecurringPayment(PaymentData paymentData, String cardLabel, Integer iconResId, UinInfoNumberData uinInfo, boolean isSplitPayment) {
        OpenRecurringPaymentCommand openRecurringPaymentCommand = new OpenRecurringPaymentCommand(paymentData, cardLabel, iconResId, uinInfo, isSplitPayment);
        viewCommands.beforeApply(openRecurringPaymentCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.openRecurringPayment(paymentData, cardLabel, iconResId, uinInfo, isSplitPayment);
        }

        viewCommands.afterApply(openRecurringPaymentCommand);
    }

    /**
     * Both payment objects travel in one command, so a replay never delivers one without the
     * other.
     */
    @Override
    public void openSberPay(SbpPaymentData sbpPaymentData, PaymentData paymentData) {
        OpenSberPayCommand openSberPayCommand = new OpenSberPayCommand(sbpPaymentData, paymentData);
        viewCommands.beforeApply(openSberPayCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.openSberPay(sbpPaymentData, paymentData);
        }

        viewCommands.afterApply(openSberPayCommand);
    }

    /**
     * saveBank and bank are captured together with the SBP data. Because the command is one-shot,
     * this flow is not reopened on views that attach after delivery.
     */
    @Override
    public void openSbp(SbpPaymentData sbpPaymentData, boolean saveBank, Bank bank) {
        OpenSbpCommand openSbpCommand = new OpenSbpCommand(sbpPaymentData, saveBank, bank);
        viewCommands.beforeApply(openSbpCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.openSbp(sbpPaymentData, saveBank, bank);
        }

        viewCommands.afterApply(openSbpCommand);
    }

    /**
     * Queued and delivered on the same one-shot rule as openCardPayment, capturing the same two
     * argument types by reference.
     */
    @Override
    public void openSplitPayment(PaymentData paymentData, UinInfoNumberData uinInfo) {
        OpenSplitPaymentCommand openSplitPaymentCommand = new OpenSplitPaymentCommand(paymentData, uinInfo);
        viewCommands.beforeApply(openSplitPaymentCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.openSplitPayment(paymentData, uinInfo);
        }

        viewCommands.afterApply(openSplitPaymentCommand);
    }

    /**
     * Repeated refresh calls made while detached are not merged. OneExecutionStateStrategy appends
     * each one, so two calls queue two commands and the next attached view is refreshed twice.
     */
    @Override
    public void refresh() {
        RefreshCommand refreshCommand = new RefreshCommand();
        viewCommands.beforeApply(refreshCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.refresh();
        }

        viewCommands.afterApply(refreshCommand);
    }

    /**
     * One-shot, so a restored view does not scroll back to an old position. position is not
     * range-checked here, and a value outside the list reaches the view unchanged.
     */
    @Override
    public void scrollToPosition(int position) {
        ScrollToPositionCommand scrollToPositionCommand = new ScrollToPositionCommand(position);
        viewCommands.beforeApply(scrollToPositionCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.scrollToPosition(position);
        }

        viewCommands.afterApply(scrollToPositionCommand);
    }

    /**
     * Only the latest value is kept. Calling with true and then false removes the first
     * SetBannerVisibleCommand and queues one carrying false, which is all a newly attached view
     * receives.
     */
    @Override
    public void setBannerVisible(boolean visible) {
        SetBannerVisibleCommand setBannerVisibleCommand = new SetBannerVisibleCommand(visible);
        viewCommands.beforeApply(setBannerVisibleCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.setBannerVisible(visible);
        }

        viewCommands.afterApply(setBannerVisibleCommand);
    }

    /**
     * Kept as state in the same way, so a view attaching later gets only the last enabled value
     * and none of the toggles before it.
     */
    @Override
    public void setPayButtonEnabled(boolean enabled) {
        SetPayButtonEnabledCommand setPayButtonEnabledCommand = new SetPayButtonEnabledCommand(enabled);
        viewCommands.beforeApply(setPayButtonEnabledCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.setPayButtonEnabled(enabled);
        }

        viewCommands.afterApply(setPayButtonEnabledCommand);
    }

    /**
     * The new command replaces any earlier SetPayStateCommand and goes to the end of the queue, so
     * on restore it is applied after older commands of other classes.
     */
    @Override
    public void setPayState(PrepayPresenter.PaymentOptionsState paymentOptionsState) {
        SetPayStateCommand setPayStateCommand = new SetPayStateCommand(paymentOptionsState);
        viewCommands.beforeApply(setPayStateCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.setPayState(paymentOptionsState);
        }

        viewCommands.afterApply(setPayStateCommand);
    }

    /**
     * title and iconRes are replaced as a pair. A later call with a null iconRes discards the
     * earlier icon too, because the whole command is swapped.
     */
    @Override
    public void setPaymentDetails(String title, Integer iconRes) {
        SetPaymentDetailsCommand setPaymentDetailsCommand = new SetPaymentDetailsCommand(title, iconRes);
        viewCommands.beforeApply(setPaymentDetailsCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.setPaymentDetails(title, iconRes);
        }

        viewCommands.afterApply(setPaymentDetailsCommand);
    }

    /**
     * The newest checked value is the one replayed to views that attach later; earlier values are
     * dropped from the queue.
     */
    @Override
    public void setSplitPaymentChecked(boolean checked) {
        SetSplitPaymentCheckedCommand setSplitPaymentCheckedCommand = new SetSplitPaymentCheckedCommand(checked);
        viewCommands.beforeApply(setSplitPaymentCheckedCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.setSplitPaymentChecked(checked);
        }

        viewCommands.afterApply(setSplitPaymentCheckedCommand);
    }

    /**
     * titleRes is a primitive int, so unlike the Integer icon arguments it cannot be null. The
     * latest value is replayed on restore.
     */
    @Override
    public void setTitle(int titleRes) {
        SetTitleCommand setTitleCommand = new SetTitleCommand(titleRes);
        viewCommands.beforeApply(setTitleCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.setTitle(titleRes);
        }

        viewCommands.afterApply(setTitleCommand);
    }

    /**
     * This overload is kept as state, so the dialog request is replayed to each view that attaches
     * afterwards. Within this class, only a newer call with an isTax value replaces it.
     */
    @Override
    public void showAccompanimentDialog(boolean isTax) {
        ShowAccompanimentDialogCommand showAccompanimentDialogCommand = new ShowAccompanimentDialogCommand(isTax);
        viewCommands.beforeApply(showAccompanimentDialogCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.showAccompanimentDialog(isTax);
        }

        viewCommands.afterApply(showAccompanimentDialogCommand);
    }

    /**
     * The no-argument overload has its own command class. AddToEndSingleStrategy matches queued
     * commands by class, not by tag, so calls to the two overloads do not replace each other and
     * both are replayed, in the order of their latest calls.
     */
    @Override
    public void showAccompanimentDialog() {
        ShowAccompanimentDialog2Command showAccompanimentDialog2Command = new ShowAccompanimentDialog2Command();
        viewCommands.beforeApply(showAccompanimentDialog2Command);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.showAccompanimentDialog();
        }

        viewCommands.afterApply(showAccompanimentDialog2Command);
    }

    /**
     * ShowBannerCommand and SetBannerVisibleCommand are different classes, so the queue keeps one
     * of each and replays them in the order of their latest calls. For example, showBanner then
     * setBannerVisible(false) restores the banner first and the visibility second.
     */
    @Override
    public void showBanner(FineItem banner) {
        ShowBannerCommand showBannerCommand = new ShowBannerCommand(banner);
        viewCommands.beforeApply(showBannerCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.showBanner(banner);
        }

        viewCommands.afterApply(showBannerCommand);
    }

    /**
     * Kept as state, so views attaching later are shown the card form again. Repeated calls still
     * leave one entry.
     */
    @Override
    public void showCardForm() {
        ShowCardFormCommand showCardFormCommand = new ShowCardFormCommand();
        viewCommands.beforeApply(showCardFormCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.showCardForm();
        }

        viewCommands.afterApply(showCardFormCommand);
    }

    /**
     * The description string is passed as given, including null or empty, and only the most recent
     * one is replayed.
     */
    @Override
    public void showCommissionDescription(String description) {
        ShowCommissionDescriptionCommand showCommissionDescriptionCommand = new ShowCommissionDescriptionCommand(description);
        viewCommands.beforeApply(showCommissionDescriptionCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.showCommissionDescription(description);
        }

        viewCommands.afterApply(showCommissionDescriptionCommand);
    }

    /**
     * Unlike showMessage, this message is kept as state, so each view attaching after the call
     * shows it again. Within this class, only a newer showDebtsLimitMessage call replaces the
     * entry.
     */
    @Override
    public void showDebtsLimitMessage() {
        ShowDebtsLimitMessageCommand showDebtsLimitMessageCommand = new ShowDebtsLimitMessageCommand();
        viewCommands.beforeApply(showDebtsLimitMessageCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.showDebtsLimitMessage();
        }

        viewCommands.afterApply(showDebtsLimitMessageCommand);
    }

    /**
     * The gateway and both lists are captured by reference. A later call replaces all three at
     * once, so the restored list never mixes arguments from two calls.
     */
    @Override
    public void showDebtsList(String gateway, List<PaymentType> savedPaymentTypes, List<PaymentRecurringInfoResponse.BankCard> cards) {
        ShowDebtsListCommand showDebtsListCommand = new ShowDebtsListCommand(gateway, savedPaymentTypes, cards);
        viewCommands.beforeApply(showDebtsListCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.showDebtsList(gateway, savedPaymentTypes, cards);
        }

        viewCommands.afterApply(showDebtsListCommand);
    }

    /**
     * One-shot, so an error shown on one view is not shown again on views that attach later. A
     * call made while detached is delivered once to the next view.
     */
    @Override
    public void showError(String message) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(message);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.showError(message);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Unlike showError and showMessage, this is kept as state: the last name reported is shown
     * again to each view that attaches later.
     */
    @Override
    public void showItemUnavailable(String name) {
        ShowItemUnavailableCommand showItemUnavailableCommand = new ShowItemUnavailableCommand(name);
        viewCommands.beforeApply(showItemUnavailableCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.showItemUnavailable(name);
        }

        viewCommands.afterApply(showItemUnavailableCommand);
    }

    /**
     * showItems and updateItem are separate classes, so calling showItems(a) then updateItem(b, 2)
     * queues both. A newly attached view receives the full list a, followed by the update of
     * position 2 in list b.
     */
    @Override
    public void showItems(List<Object> items) {
        ShowItemsCommand showItemsCommand = new ShowItemsCommand(items);
        viewCommands.beforeApply(showItemsCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.showItems(items);
        }

        viewCommands.afterApply(showItemsCommand);
    }

    /**
     * Kept as state. See showLoading and showContent for how the order of such state commands
     * decides what a restored view ends on.
     */
    @Override
    public void showLoader() {
        ShowLoaderCommand showLoaderCommand = new ShowLoaderCommand();
        viewCommands.beforeApply(showLoaderCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.showLoader();
        }

        viewCommands.afterApply(showLoaderCommand);
    }

    /**
     * messageRes is an int resource value delivered once, so a message shown on one view is not
     * repeated on views attaching later.
     */
    @Override
    public void showMessage(int messageRes) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(messageRes);
        viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.showMessage(messageRes);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    /**
     * item is typed Object, so nothing here checks what kind of entry is passed. The newest
     * request is replayed to views attaching later.
     */
    @Override
    public void showPartialPaymentDialog(Object item) {
        ShowPartialPaymentDialogCommand showPartialPaymentDialogCommand = new ShowPartialPaymentDialogCommand(item);
        viewCommands.beforeApply(showPartialPaymentDialogCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.showPartialPaymentDialog(item);
        }

        viewCommands.afterApply(showPartialPaymentDialogCommand);
    }

    /**
     * items is a wildcard list stored by reference, so a replay passes the same list object the
     * presenter supplied.
     */
    @Override
    public void showPaymentMethods(List<?> items) {
        ShowPaymentMethodsCommand showPaymentMethodsCommand = new ShowPaymentMethodsCommand(items);
        viewCommands.beforeApply(showPaymentMethodsCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.showPaymentMethods(items);
        }

        viewCommands.afterApply(showPaymentMethodsCommand);
    }

    /**
     * Carries no arguments. It is kept as state and replayed alongside ShowPaymentMethodsCommand,
     * each in the order of its latest call.
     */
    @Override
    public void showPaymentMethodsList() {
        ShowPaymentMethodsListCommand showPaymentMethodsListCommand = new ShowPaymentMethodsListCommand();
        viewCommands.beforeApply(showPaymentMethodsListCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.showPaymentMethodsList();
        }

        viewCommands.afterApply(showPaymentMethodsListCommand);
    }

    /**
     * Each call replaces the chosen PaymentType and the PaymentTypes value together, and they are
     * replayed as a pair.
     */
    @Override
    public void showPaymentType(PaymentType paymentType, PaymentTypesModel.PaymentTypes paymentTypes) {
        ShowPaymentTypeCommand showPaymentTypeCommand = new ShowPaymentTypeCommand(paymentType, paymentTypes);
        viewCommands.beforeApply(showPaymentTypeCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.showPaymentType(paymentType, paymentTypes);
        }

        viewCommands.afterApply(showPaymentTypeCommand);
    }

    /**
     * Kept as state rather than delivered once, so each view that attaches after this call is
     * shown the result again with the same captured objects.
     */
    @Override
    public void showResult(PaymentData paymentData, UinInfoNumberData uinInfo) {
        ShowResultCommand showResultCommand = new ShowResultCommand(paymentData, uinInfo);
        viewCommands.beforeApply(showResultCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.showResult(paymentData, uinInfo);
        }

        viewCommands.afterApply(showResultCommand);
    }

    /**
     * Kept as state, so the retry request is replayed to views that attach later. Calling it
     * several times still leaves one queued entry.
     */
    @Override
    public void showRetry() {
        ShowRetryCommand showRetryCommand = new ShowRetryCommand();
        viewCommands.beforeApply(showRetryCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.showRetry();
        }

        viewCommands.afterApply(showRetryCommand);
    }

    /**
     * Kept as state, so the tooltip request is repeated on each view that attaches afterwards, not
     * only on the view present at the call.
     */
    @Override
    public void showSaveCardTooltip() {
        ShowSaveCardTooltipCommand showSaveCardTooltipCommand = new ShowSaveCardTooltipCommand();
        viewCommands.beforeApply(showSaveCardTooltipCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.showSaveCardTooltip();
        }

        viewCommands.afterApply(showSaveCardTooltipCommand);
    }

    /**
     * The UinInfoNumberData reference is captured and replayed on restore; a null value is passed
     * through unchecked.
     */
    @Override
    public void showUin(UinInfoNumberData uinInfo) {
        ShowUinCommand showUinCommand = new ShowUinCommand(uinInfo);
        viewCommands.beforeApply(showUinCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.showUin(uinInfo);
        }

        viewCommands.afterApply(showUinCommand);
    }

    /**
     * Only the latest update is kept. updateItem(list, 1) followed by updateItem(list, 4) leaves
     * one command for position 4, so a view attaching later is not sent the update for position 1.
     */
    @Override
    public void updateItem(List<Object> items, int position) {
        UpdateItemCommand updateItemCommand = new UpdateItemCommand(items, position);
        viewCommands.beforeApply(updateItemCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.updateItem(items, position);
        }

        viewCommands.afterApply(updateItemCommand);
    }

    /**
     * Trace with no other commands queued: showLoading, showContent, then showLoading again gives
     * the queue [Loading], then [Loading, Content], then [Content, Loading], because the second
     * call removes the first ShowLoadingCommand and appends a new one. A view attaching next runs
     * showContent then showLoading, and ends up loading.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Kept as state like showLoading. Whichever of the two was called last sits later in the queue
     * and so wins on restore.
     */
    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(showContentCommand);
    }

    /**
     * This overload has its own class, ShowError2Command, which shares the showError tag. Under
     * OneExecutionStateStrategy the tag plays no part in queueing, so both overloads are queued
     * and delivered independently.
     */
    @Override
    public void showError(Bundle bundle) {
        ShowError2Command showError2Command = new ShowError2Command(bundle);
        viewCommands.beforeApply(showError2Command);

        if (hasNotView()) return;

        for (PrepayView view : views) {
            view.showError(bundle);
        }

        viewCommands.afterApply(showError2Command);
    }

    /**
     * Replays closePaymentScreen. As a non-static inner class, each command also holds a reference
     * to the PrepayViewState that created it.
     */
    public class ClosePaymentScreenCommand extends ViewCommand<PrepayView> {
        ClosePaymentScreenCommand() {
            // The first argument is the command's tag; the second names the Moxy strategy class
            // that decides how the queue keeps or drops the command.
            super("closePaymentScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PrepayView mvpView) {
            // apply is what the queue calls when restoring a newly attached view; the live path in
            // closePaymentScreen calls the views directly instead.
            mvpView.closePaymentScreen();
        }
    }

    public class DismissProgressCommand extends ViewCommand<PrepayView> {
        DismissProgressCommand() {
            // One-shot, so it is removed after delivery and leaves any queued ShowLoaderCommand in
            // place.
            super("dismissProgress", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.dismissProgress();
        }
    }

    public class HideKeyboardCommand extends ViewCommand<PrepayView> {
        HideKeyboardCommand() {
            // This strategy is what lets hideKeyboard outlive its delivery and reach views that
            // attach later.
            super("hideKeyboard", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    public class OpenAuthCommand extends ViewCommand<PrepayView> {
        OpenAuthCommand() {
            super("openAuth", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.openAuth();
        }
    }

    public class OpenCardPaymentCommand extends ViewCommand<PrepayView> {
        /**
         * Final fields are set once in the constructor, so apply passes exactly the objects given
         * to openCardPayment. Being public, they can be read by any code holding the command.
         */
        public final PaymentData paymentData;
        public final UinInfoNumberData uinInfo;

        OpenCardPaymentCommand(PaymentData paymentData, UinInfoNumberData uinInfo) {
            super("openCardPayment", OneExecutionStateStrategy.class);
            this.paymentData = paymentData;
            this.uinInfo = uinInfo;
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.openCardPayment(paymentData, uinInfo);
        }
    }

    public class OpenGooglePayCommand extends ViewCommand<PrepayView> {
        /**
         * Holds the Task until apply runs on a view; it is kept only as long as the one-shot
         * command stays queued.
         */
        public final Task<?> task;

        OpenGooglePayCommand(Task<?> task) {
            super("openGooglePay", OneExecutionStateStrategy.class);
            this.task = task;
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.openGooglePay(task);
        }
    }

    public class OpenHelpCommand extends ViewCommand<PrepayView> {
        OpenHelpCommand() {
            super("openHelp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.openHelp();
        }
    }

    public class OpenLinkCommand extends ViewCommand<PrepayView> {
        /**
         * Stored as given, null included.
         */
        public final String link;

        OpenLinkCommand(String link) {
            super("openLink", OneExecutionStateStrategy.class);
            this.link = link;
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.openLink(link);
        }
    }

    public class OpenRecurringPaymentCommand extends ViewCommand<PrepayView> {
        public final PaymentData paymentData;
        public final String cardLabel;
        /**
         * A boxed Integer, so a null icon id survives capture and reaches the view unchanged on
         * replay.
         */
        public final Integer iconResId;
        public final UinInfoNumberData uinInfo;
        public final boolean isSplitPayment;

        OpenRecurringPaymentCommand(PaymentData paymentData, String cardLabel, Integer iconResId, UinInfoNumberData uinInfo, boolean isSplitPayment) {
            super("openRecurringPayment", OneExecutionStateStrategy.class);
            this.paymentData = paymentData;
            this.cardLabel = cardLabel;
            this.iconResId = iconResId;
            this.uinInfo = uinInfo;
            this.isSplitPayment = isSplitPayment;
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.openRecurringPayment(paymentData, cardLabel, iconResId, uinInfo, isSplitPayment);
        }
    }

    public class OpenSberPayCommand extends ViewCommand<PrepayView> {
        public final SbpPaymentData sbpPaymentData;
        public final PaymentData paymentData;

        OpenSberPayCommand(SbpPaymentData sbpPaymentData, PaymentData paymentData) {
            super("openSberPay", OneExecutionStateStrategy.class);
            this.sbpPaymentData = sbpPaymentData;
            this.paymentData = paymentData;
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.openSberPay(sbpPaymentData, paymentData);
        }
    }

    public class OpenSbpCommand extends ViewCommand<PrepayView> {
        public final SbpPaymentData sbpPaymentData;
        /**
         * saveBank is a primitive, copied into the command by value.
         */
        public final boolean saveBank;
        public final Bank bank;

        OpenSbpCommand(SbpPaymentData sbpPaymentData, boolean saveBank, Bank bank) {
            super("openSbp", OneExecutionStateStrategy.class);
            this.sbpPaymentData = sbpPaymentData;
            this.saveBank = saveBank;
            this.bank = bank;
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.openSbp(sbpPaymentData, saveBank, bank);
        }
    }

    public class OpenSplitPaymentCommand extends ViewCommand<PrepayView> {
        public final PaymentData paymentData;
        public final UinInfoNumberData uinInfo;

        OpenSplitPaymentCommand(PaymentData paymentData, UinInfoNumberData uinInfo) {
            super("openSplitPayment", OneExecutionStateStrategy.class);
            this.paymentData = paymentData;
            this.uinInfo = uinInfo;
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.openSplitPayment(paymentData, uinInfo);
        }
    }

    public class RefreshCommand extends ViewCommand<PrepayView> {
        RefreshCommand() {
            super("refresh", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.refresh();
        }
    }

    public class ScrollToPositionCommand extends ViewCommand<PrepayView> {
        /**
         * The position is copied as an int at call time, so later changes to the list do not
         * change where a replayed scroll goes.
         */
        public final int position;

        ScrollToPositionCommand(int position) {
            super("scrollToPosition", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.scrollToPosition(position);
        }
    }

    public class SetBannerVisibleCommand extends ViewCommand<PrepayView> {
        public final boolean visible;

        SetBannerVisibleCommand(boolean visible) {
            // AddToEndSingleStrategy makes the queue hold at most one SetBannerVisibleCommand at a
            // time.
            super("setBannerVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.setBannerVisible(visible);
        }
    }

    public class SetPayButtonEnabledCommand extends ViewCommand<PrepayView> {
        public final boolean enabled;

        SetPayButtonEnabledCommand(boolean enabled) {
            super("setPayButtonEnabled", AddToEndSingleStrategy.class);
            this.enabled = enabled;
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.setPayButtonEnabled(enabled);
        }
    }

    public class SetPayStateCommand extends ViewCommand<PrepayView> {
        public final PrepayPresenter.PaymentOptionsState paymentOptionsState;

        SetPayStateCommand(PrepayPresenter.PaymentOptionsState paymentOptionsState) {
            super("setPayState", AddToEndSingleStrategy.class);
            this.paymentOptionsState = paymentOptionsState;
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.setPayState(paymentOptionsState);
        }
    }

    public class SetPaymentDetailsCommand extends ViewCommand<PrepayView> {
        public final String title;
        public final Integer iconRes;

        SetPaymentDetailsCommand(String title, Integer iconRes) {
            super("setPaymentDetails", AddToEndSingleStrategy.class);
            this.title = title;
            this.iconRes = iconRes;
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.setPaymentDetails(title, iconRes);
        }
    }

    public class SetSplitPaymentCheckedCommand extends ViewCommand<PrepayView> {
        public final boolean checked;

        SetSplitPaymentCheckedCommand(boolean checked) {
            super("setSplitPaymentChecked", AddToEndSingleStrategy.class);
            this.checked = checked;
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.setSplitPaymentChecked(checked);
        }
    }

    public class SetTitleCommand extends ViewCommand<PrepayView> {
        public final int titleRes;

        SetTitleCommand(int titleRes) {
            super("setTitle", AddToEndSingleStrategy.class);
            this.titleRes = titleRes;
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.setTitle(titleRes);
        }
    }

    public class ShowAccompanimentDialogCommand extends ViewCommand<PrepayView> {
        public final boolean isTax;

        ShowAccompanimentDialogCommand(boolean isTax) {
            // The tag matches the no-argument overload's command, but AddToEndSingleStrategy
            // compares command classes, so the shared tag does not make either replace the other.
            super("showAccompanimentDialog", AddToEndSingleStrategy.class);
            this.isTax = isTax;
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.showAccompanimentDialog(isTax);
        }
    }

    public class ShowAccompanimentDialog2Command extends ViewCommand<PrepayView> {
        ShowAccompanimentDialog2Command() {
            // Reuses the tag showAccompanimentDialog; the class, not the tag, is what keeps this
            // entry separate in the queue.
            super("showAccompanimentDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.showAccompanimentDialog();
        }
    }

    public class ShowBannerCommand extends ViewCommand<PrepayView> {
        public final FineItem banner;

        ShowBannerCommand(FineItem banner) {
            super("showBanner", AddToEndSingleStrategy.class);
            this.banner = banner;
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.showBanner(banner);
        }
    }

    public class ShowCardFormCommand extends ViewCommand<PrepayView> {
        ShowCardFormCommand() {
            super("showCardForm", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.showCardForm();
        }
    }

    public class ShowCommissionDescriptionCommand extends ViewCommand<PrepayView> {
        public final String description;

        ShowCommissionDescriptionCommand(String description) {
            super("showCommissionDescription", AddToEndSingleStrategy.class);
            this.description = description;
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.showCommissionDescription(description);
        }
    }

    public class ShowDebtsLimitMessageCommand extends ViewCommand<PrepayView> {
        ShowDebtsLimitMessageCommand() {
            super("showDebtsLimitMessage", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.showDebtsLimitMessage();
        }
    }

    public class ShowDebtsListCommand extends ViewCommand<PrepayView> {
        public final String gateway;
        /**
         * Both lists are kept by reference, so later changes to the same list objects show up when
         * the command is replayed.
         */
        public final List<PaymentType> savedPaymentTypes;
        public final List<PaymentRecurringInfoResponse.BankCard> cards;

        ShowDebtsListCommand(String gateway, List<PaymentType> savedPaymentTypes, List<PaymentRecurringInfoResponse.BankCard> cards) {
            super("showDebtsList", AddToEndSingleStrategy.class);
            this.gateway = gateway;
            this.savedPaymentTypes = savedPaymentTypes;
            this.cards = cards;
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.showDebtsList(gateway, savedPaymentTypes, cards);
        }
    }

    public class ShowErrorCommand extends ViewCommand<PrepayView> {
        public final String message;

        ShowErrorCommand(String message) {
            // One-shot, unlike the item-unavailable and debts-limit messages, which are kept as
            // state.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.showError(message);
        }
    }

    public class ShowItemUnavailableCommand extends ViewCommand<PrepayView> {
        public final String name;

        ShowItemUnavailableCommand(String name) {
            super("showItemUnavailable", AddToEndSingleStrategy.class);
            this.name = name;
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.showItemUnavailable(name);
        }
    }

    public class ShowItemsCommand extends ViewCommand<PrepayView> {
        /**
         * The items list is not copied, so a replay hands the view the very list passed to
         * showItems.
         */
        public final List<Object> items;

        ShowItemsCommand(List<Object> items) {
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.showItems(items);
        }
    }

    public class ShowLoaderCommand extends ViewCommand<PrepayView> {
        ShowLoaderCommand() {
            super("showLoader", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.showLoader();
        }
    }

    public class ShowMessageCommand extends ViewCommand<PrepayView> {
        public final int messageRes;

        ShowMessageCommand(int messageRes) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.showMessage(messageRes);
        }
    }

    public class ShowPartialPaymentDialogCommand extends ViewCommand<PrepayView> {
        /**
         * Typed Object, so the command accepts any value, null included.
         */
        public final Object item;

        ShowPartialPaymentDialogCommand(Object item) {
            super("showPartialPaymentDialog", AddToEndSingleStrategy.class);
            this.item = item;
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.showPartialPaymentDialog(item);
        }
    }

    public class ShowPaymentMethodsCommand extends ViewCommand<PrepayView> {
        public final List<?> items;

        ShowPaymentMethodsCommand(List<?> items) {
            super("showPaymentMethods", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.showPaymentMethods(items);
        }
    }

    public class ShowPaymentMethodsListCommand extends ViewCommand<PrepayView> {
        ShowPaymentMethodsListCommand() {
            super("showPaymentMethodsList", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.showPaymentMethodsList();
        }
    }

    public class ShowPaymentTypeCommand extends ViewCommand<PrepayView> {
        public final PaymentType paymentType;
        public final PaymentTypesModel.PaymentTypes paymentTypes;

        ShowPaymentTypeCommand(PaymentType paymentType, PaymentTypesModel.PaymentTypes paymentTypes) {
            super("showPaymentType", AddToEndSingleStrategy.class);
            this.paymentType = paymentType;
            this.paymentTypes = paymentTypes;
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.showPaymentType(paymentType, paymentTypes);
        }
    }

    public class ShowResultCommand extends ViewCommand<PrepayView> {
        public final PaymentData paymentData;
        public final UinInfoNumberData uinInfo;

        ShowResultCommand(PaymentData paymentData, UinInfoNumberData uinInfo) {
            super("showResult", AddToEndSingleStrategy.class);
            this.paymentData = paymentData;
            this.uinInfo = uinInfo;
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.showResult(paymentData, uinInfo);
        }
    }

    public class ShowRetryCommand extends ViewCommand<PrepayView> {
        ShowRetryCommand() {
            super("showRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.showRetry();
        }
    }

    public class ShowSaveCardTooltipCommand extends ViewCommand<PrepayView> {
        ShowSaveCardTooltipCommand() {
            super("showSaveCardTooltip", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.showSaveCardTooltip();
        }
    }

    public class ShowUinCommand extends ViewCommand<PrepayView> {
        public final UinInfoNumberData uinInfo;

        ShowUinCommand(UinInfoNumberData uinInfo) {
            super("showUin", AddToEndSingleStrategy.class);
            this.uinInfo = uinInfo;
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.showUin(uinInfo);
        }
    }

    public class UpdateItemCommand extends ViewCommand<PrepayView> {
        public final List<Object> items;
        /**
         * The position is stored as a primitive copy, paired with the list reference it indexes.
         */
        public final int position;

        UpdateItemCommand(List<Object> items, int position) {
            // AddToEndSingleStrategy keeps one UpdateItemCommand, so a newer update replaces an
            // older one even when the positions differ.
            super("updateItem", AddToEndSingleStrategy.class);
            this.items = items;
            this.position = position;
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.updateItem(items, position);
        }
    }

    public class ShowLoadingCommand extends ViewCommand<PrepayView> {
        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowContentCommand extends ViewCommand<PrepayView> {
        ShowContentCommand() {
            super("showContent", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.showContent();
        }
    }

    public class ShowError2Command extends ViewCommand<PrepayView> {
        public final Bundle bundle;

        ShowError2Command(Bundle bundle) {
            // Same tag as ShowErrorCommand, but a separate class with its own Bundle argument.
            // Being one-shot, it is delivered once and then removed.
            super("showError", OneExecutionStateStrategy.class);
            this.bundle = bundle;
        }

        @Override
        public void apply(PrepayView mvpView) {
            mvpView.showError(bundle);
        }
    }
}
