/*
 * Stands between a presenter and the PaymentSuccessView instances attached to it, turning every
 * view call into a Moxy ViewCommand so that calls made while no view is attached are kept. Each
 * public method builds a command, passes it to viewCommands.beforeApply so its strategy can queue
 * it, calls the same method on every attached view, then passes it to afterApply so the strategy
 * can drop it. When a view attaches, the base class replays whatever the queue still holds. Most
 * commands are one-shot; returnToList and showFindNumberScreen stay queued, and updateList keeps
 * only its latest list.
 */
package app.debt.view;

import android.os.Bundle;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.common.entities.DebtType;
import ru.syredex.android.uin.entity.UinInfoNumberData;

/**
 * Command classes are inner, not static, so each queued command keeps this view state reachable
 * for as long as the queue holds it.
 */
public class DebtViewState extends MvpViewState<PaymentSuccessView> implements PaymentSuccessView {

    /**
     * Uses OneExecutionStateStrategy: beforeApply appends the command to the queue and afterApply
     * removes it, so a view that is already attached gets it once and it is not sent again on a
     * later attach.
     */
    public class CollapseBottomSheetCommand extends ViewCommand<PaymentSuccessView> {
        CollapseBottomSheetCommand() {
            super("collapseBottomSheet", OneExecutionStateStrategy.class);
        }

        /**
         * Used when the base class replays the queue to a view that attaches later; the direct
         * loop in collapseBottomSheet calls the view itself and does not go through apply.
         */
        public void apply(PaymentSuccessView mvpView) {
            mvpView.collapseBottomSheet();
        }
    }

    @Override
    public void collapseBottomSheet() {
        CollapseBottomSheetCommand collapseBottomSheetCommand = new CollapseBottomSheetCommand();
        // Must run before the hasNotView check: with no view attached the method returns early,
        // afterApply is never reached, and the queued command waits for the first view to attach.
        this.viewCommands.beforeApply(collapseBottomSheetCommand);
        // hasNotView is true when no view is attached; returning here is the normal path while the
        // screen is gone, not an error.
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        // Calls every attached view in turn, in the iteration order of the base class's view set;
        // with two views attached, one call collapses the sheet in both.
        for (iterator = this.views.iterator(); iterator.hasNext(); ) {
            ((PaymentSuccessView) iterator.next()).collapseBottomSheet();
        }
        // Reached only when every view call returned normally; if one throws, the exception leaves
        // the command in the queue.
        this.viewCommands.afterApply(collapseBottomSheetCommand);
    }

    /**
     * Same one-shot strategy as collapse. Example: collapse then expand while detached queues
     * both; on attach they replay in call order and the sheet ends expanded.
     */
    public class ExpandBottomSheetCommand extends ViewCommand<PaymentSuccessView> {
        ExpandBottomSheetCommand() {
            super("expandBottomSheet", OneExecutionStateStrategy.class);
        }

        public void apply(PaymentSuccessView mvpView) {
            mvpView.expandBottomSheet();
        }
    }

    @Override
    public void expandBottomSheet() {
        ExpandBottomSheetCommand expandBottomSheetCommand = new ExpandBottomSheetCommand();
        this.viewCommands.beforeApply(expandBottomSheetCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ) {
            ((PaymentSuccessView) iterator.next()).expandBottomSheet();
        }
        this.viewCommands.afterApply(expandBottomSheetCommand);
    }

    /**
     * One-shot like ShowAppRateCommand, so after both have been delivered a reattaching view
     * receives neither of them again.
     */
    public class HideAppRateCommand extends ViewCommand<PaymentSuccessView> {
        HideAppRateCommand() {
            super("hideAppRate", OneExecutionStateStrategy.class);
        }

        public void apply(PaymentSuccessView mvpView) {
            mvpView.hideAppRate();
        }
    }

    @Override
    public void hideAppRate() {
        HideAppRateCommand hideAppRateCommand = new HideAppRateCommand();
        this.viewCommands.beforeApply(hideAppRateCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ) {
            ((PaymentSuccessView) iterator.next()).hideAppRate();
        }
        this.viewCommands.afterApply(hideAppRateCommand);
    }

    /**
     * Carries no payload. Example: two calls while detached queue two separate commands, and the
     * attaching view gets openGooglePlay twice.
     */
    public class OpenGooglePlayCommand extends ViewCommand<PaymentSuccessView> {
        OpenGooglePlayCommand() {
            super("openGooglePlay", OneExecutionStateStrategy.class);
        }

        public void apply(PaymentSuccessView mvpView) {
            mvpView.openGooglePlay();
        }
    }

    @Override
    public void openGooglePlay() {
        OpenGooglePlayCommand openGooglePlayCommand = new OpenGooglePlayCommand();
        this.viewCommands.beforeApply(openGooglePlayCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ) {
            ((PaymentSuccessView) iterator.next()).openGooglePlay();
        }
        this.viewCommands.afterApply(openGooglePlayCommand);
    }

    /**
     * url is kept exactly as passed, null included, and is the value sent when the command is
     * replayed.
     */
    public class OpenWebUrlCommand extends ViewCommand<PaymentSuccessView> {
        public final String url;

        OpenWebUrlCommand(String string) {
            super("openWebUrl", OneExecutionStateStrategy.class);
            this.url = string;
        }

        public void apply(PaymentSuccessView mvpView) {
            mvpView.openWebUrl(this.url);
        }
    }

    @Override
    public void openWebUrl(String str) {
        // The command is built from str before any view is called, so a later replay uses the same
        // reference the live views got.
        OpenWebUrlCommand openWebUrlCommand = new OpenWebUrlCommand(str);
        this.viewCommands.beforeApply(openWebUrlCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ) {
            ((PaymentSuccessView) iterator.next()).openWebUrl(str);
        }
        this.viewCommands.afterApply(openWebUrlCommand);
    }

    /**
     * Kept as a separate type from OpenWebUrlCommand; both sit in the same queue and replay in the
     * order the calls were made.
     */
    public class OpenWebDialogCommand extends ViewCommand<PaymentSuccessView> {
        public final String url;

        OpenWebDialogCommand(String string) {
            super("openWebDialog", OneExecutionStateStrategy.class);
            this.url = string;
        }

        public void apply(PaymentSuccessView mvpView) {
            mvpView.openWebDialog(this.url);
        }
    }

    @Override
    public void openWebDialog(String str) {
        OpenWebDialogCommand openWebDialogCommand = new OpenWebDialogCommand(str);
        this.viewCommands.beforeApply(openWebDialogCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ) {
            ((PaymentSuccessView) iterator.next()).openWebDialog(str);
        }
        this.viewCommands.afterApply(openWebDialogCommand);
    }

    /**
     * deeplink is forwarded without parsing or checks; whatever string the caller supplies reaches
     * openDeeplink.
     */
    public class OpenDeeplinkCommand extends ViewCommand<PaymentSuccessView> {
        public final String deeplink;

        OpenDeeplinkCommand(String string) {
            super("openDeeplink", OneExecutionStateStrategy.class);
            this.deeplink = string;
        }

        public void apply(PaymentSuccessView mvpView) {
            mvpView.openDeeplink(this.deeplink);
        }
    }

    @Override
    public void openDeeplink(String str) {
        OpenDeeplinkCommand openDeeplinkCommand = new OpenDeeplinkCommand(str);
        this.viewCommands.beforeApply(openDeeplinkCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ) {
            ((PaymentSuccessView) iterator.next()).openDeeplink(str);
        }
        this.viewCommands.afterApply(openDeeplinkCommand);
    }

    /**
     * text is captured when the command is built; as a String it cannot change before a replay.
     */
    public class OpenSupportScreenCommand extends ViewCommand<PaymentSuccessView> {
        public final String text;

        OpenSupportScreenCommand(String string) {
            super("openSupportScreen", OneExecutionStateStrategy.class);
            this.text = string;
        }

        public void apply(PaymentSuccessView mvpView) {
            mvpView.openSupportScreen(this.text);
        }
    }

    /**
     * Delivered to every attached view alike; no view is singled out or skipped.
     */
    @Override
    public void openSupportScreen(String str) {
        OpenSupportScreenCommand openSupportScreenCommand = new OpenSupportScreenCommand(str);
        this.viewCommands.beforeApply(openSupportScreenCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ) {
            ((PaymentSuccessView) iterator.next()).openSupportScreen(str);
        }
        this.viewCommands.afterApply(openSupportScreenCommand);
    }

    /**
     * amount is already a String, so no number conversion or rounding happens in this class.
     */
    public class ShowAmountCommand extends ViewCommand<PaymentSuccessView> {
        public final String amount;

        ShowAmountCommand(String string) {
            super("showAmount", OneExecutionStateStrategy.class);
            this.amount = string;
        }

        public void apply(PaymentSuccessView mvpView) {
            mvpView.showAmount(this.amount);
        }
    }

    @Override
    public void showAmount(String str) {
        ShowAmountCommand showAmountCommand = new ShowAmountCommand(str);
        this.viewCommands.beforeApply(showAmountCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ) {
            ((PaymentSuccessView) iterator.next()).showAmount(str);
        }
        this.viewCommands.afterApply(showAmountCommand);
    }

    /**
     * Example: showSendingReceiptDialog then hideDialog while detached both queue; on attach they
     * replay in that order, and both entries are removed after delivery.
     */
    public class HideDialogCommand extends ViewCommand<PaymentSuccessView> {
        HideDialogCommand() {
            super("hideDialog", OneExecutionStateStrategy.class);
        }

        public void apply(PaymentSuccessView mvpView) {
            mvpView.hideDialog();
        }
    }

    @Override
    public void hideDialog() {
        HideDialogCommand hideDialogCommand = new HideDialogCommand();
        this.viewCommands.beforeApply(hideDialogCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ) {
            ((PaymentSuccessView) iterator.next()).hideDialog();
        }
        this.viewCommands.afterApply(hideDialogCommand);
    }

    /**
     * nameResId is a plain int passed through unchanged; nothing here checks that it names an
     * existing resource.
     */
    public class SetBackButtonNameCommand extends ViewCommand<PaymentSuccessView> {
        public final int nameResId;

        SetBackButtonNameCommand(int i) {
            super("setBackButtonName", OneExecutionStateStrategy.class);
            this.nameResId = i;
        }

        public void apply(PaymentSuccessView mvpView) {
            mvpView.setBackButtonName(this.nameResId);
        }
    }

    @Override
    public void setBackButtonName(int i) {
        SetBackButtonNameCommand setBackButtonNameCommand = new SetBackButtonNameCommand(i);
        this.viewCommands.beforeApply(setBackButtonNameCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ) {
            ((PaymentSuccessView) iterator.next()).setBackButtonName(i);
        }
        this.viewCommands.afterApply(setBackButtonNameCommand);
    }

    /**
     * One-shot command with no payload; afterApply drops it from the queue once a delivery
     * finishes.
     */
    public class ShowSadRateImageCommand extends ViewCommand<PaymentSuccessView> {
        ShowSadRateImageCommand() {
            super("showSadRateImage", OneExecutionStateStrategy.class);
        }

        public void apply(PaymentSuccessView mvpView) {
            mvpView.showSadRateImage();
        }
    }

    @Override
    public void showSadRateImage() {
        ShowSadRateImageCommand showSadRateImageCommand = new ShowSadRateImageCommand();
        this.viewCommands.beforeApply(showSadRateImageCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ) {
            ((PaymentSuccessView) iterator.next()).showSadRateImage();
        }
        this.viewCommands.afterApply(showSadRateImageCommand);
    }

    /**
     * Like the other one-shot commands: a call made while detached is delivered once on the next
     * attach, then removed, so a second attach does not repeat it.
     */
    public class ShowAutoPaymentCommand extends ViewCommand<PaymentSuccessView> {
        ShowAutoPaymentCommand() {
            super("showAutoPayment", OneExecutionStateStrategy.class);
        }

        public void apply(PaymentSuccessView mvpView) {
            mvpView.showAutoPayment();
        }
    }

    @Override
    public void showAutoPayment() {
        ShowAutoPaymentCommand showAutoPaymentCommand = new ShowAutoPaymentCommand();
        this.viewCommands.beforeApply(showAutoPaymentCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ) {
            ((PaymentSuccessView) iterator.next()).showAutoPayment();
        }
        this.viewCommands.afterApply(showAutoPaymentCommand);
    }

    /**
     * Uses AddToEndStrategy: afterApply leaves the command in the queue, so every view that
     * attaches later receives returnToList again.
     */
    public class ReturnToListCommand extends ViewCommand<PaymentSuccessView> {
        public final DebtType debtType;

        /**
         * debtType is held as passed, null included, and goes unchanged to every delivery and
         * replay.
         */
        ReturnToListCommand(DebtType debtType) {
            super("returnToList", AddToEndStrategy.class);
            this.debtType = debtType;
        }

        public void apply(PaymentSuccessView mvpView) {
            mvpView.returnToList(this.debtType);
        }
    }

    @Override
    public void returnToList(DebtType debtType) {
        // Example: returnToList(X) called twice queues two entries; a view attaching afterwards
        // receives returnToList(X) twice, and again on every attach after that.
        ReturnToListCommand returnToListCommand = new ReturnToListCommand(debtType);
        this.viewCommands.beforeApply(returnToListCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ) {
            ((PaymentSuccessView) iterator.next()).returnToList(debtType);
        }
        this.viewCommands.afterApply(returnToListCommand);
    }

    /**
     * Also AddToEndStrategy, so it is replayed on every later attach; uinInfo and type are
     * captured together, so each replay pairs the same two values.
     */
    public class ShowFindNumberScreenCommand extends ViewCommand<PaymentSuccessView> {
        public final UinInfoNumberData uinInfo;
        public final DebtType type;

        ShowFindNumberScreenCommand(UinInfoNumberData uinInfoNumberData, DebtType debtType) {
            super("showFindNumberScreen", AddToEndStrategy.class);
            this.uinInfo = uinInfoNumberData;
            this.type = debtType;
        }

        public void apply(PaymentSuccessView mvpView) {
            mvpView.showFindNumberScreen(this.uinInfo, this.type);
        }
    }

    @Override
    public void showFindNumberScreen(UinInfoNumberData uinInfo, DebtType type) {
        ShowFindNumberScreenCommand showFindNumberScreenCommand = new ShowFindNumberScreenCommand(uinInfo, type);
        this.viewCommands.beforeApply(showFindNumberScreenCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ) {
            ((PaymentSuccessView) iterator.next()).showFindNumberScreen(uinInfo, type);
        }
        this.viewCommands.afterApply(showFindNumberScreenCommand);
    }

    /**
     * No payload; one-shot, so it does not return after a reattach once delivered.
     */
    public class ShowReceiptInfoCommand extends ViewCommand<PaymentSuccessView> {
        ShowReceiptInfoCommand() {
            super("showReceiptInfo", OneExecutionStateStrategy.class);
        }

        public void apply(PaymentSuccessView mvpView) {
            mvpView.showReceiptInfo();
        }
    }

    @Override
    public void showReceiptInfo() {
        ShowReceiptInfoCommand showReceiptInfoCommand = new ShowReceiptInfoCommand();
        this.viewCommands.beforeApply(showReceiptInfoCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ) {
            ((PaymentSuccessView) iterator.next()).showReceiptInfo();
        }
        this.viewCommands.afterApply(showReceiptInfoCommand);
    }

    /**
     * text is forwarded unchanged; a null string reaches the view as null.
     */
    public class ShowSendingReceiptDialogCommand extends ViewCommand<PaymentSuccessView> {
        public final String text;

        ShowSendingReceiptDialogCommand(String string) {
            super("showSendingReceiptDialog", OneExecutionStateStrategy.class);
            this.text = string;
        }

        public void apply(PaymentSuccessView mvpView) {
            mvpView.showSendingReceiptDialog(this.text);
        }
    }

    @Override
    public void showSendingReceiptDialog(String str) {
        ShowSendingReceiptDialogCommand showSendingReceiptDialogCommand = new ShowSendingReceiptDialogCommand(str);
        this.viewCommands.beforeApply(showSendingReceiptDialogCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ) {
            ((PaymentSuccessView) iterator.next()).showSendingReceiptDialog(str);
        }
        this.viewCommands.afterApply(showSendingReceiptDialogCommand);
    }

    /**
     * The tag is spelled showCTA while the view method is showCta; the tag is only passed to the
     * base class, and apply calls showCta.
     */
    public class ShowCTACommand extends ViewCommand<PaymentSuccessView> {
        /**
         * Raw List held by reference, not copied: changes the caller makes to it before a queued
         * command replays are what the view sees.
         */
        public final List items;

        ShowCTACommand(List list) {
            super("showCTA", OneExecutionStateStrategy.class);
            this.items = list;
        }

        public void apply(PaymentSuccessView mvpView) {
            mvpView.showCta(this.items);
        }
    }

    @Override
    public void showCta(List list) {
        // A null list is accepted here and forwarded to showCta as null.
        ShowCTACommand showCTACommand = new ShowCTACommand(list);
        this.viewCommands.beforeApply(showCTACommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ) {
            ((PaymentSuccessView) iterator.next()).showCta(list);
        }
        this.viewCommands.afterApply(showCTACommand);
    }

    /**
     * AddToEndSingleStrategy drops an earlier queued updateList before adding this one and keeps
     * it after delivery. Example: updateList(A), then updateList(B) while detached, then attach:
     * the view gets only B, and gets B again on each later attach.
     */
    public class UpdateListCommand extends ViewCommand<PaymentSuccessView> {
        public final List items;

        UpdateListCommand(List list) {
            super("updateList", AddToEndSingleStrategy.class);
            this.items = list;
        }

        public void apply(PaymentSuccessView mvpView) {
            mvpView.updateList(this.items);
        }
    }

    @Override
    public void updateList(List list) {
        // Built and queued even when nothing is attached, so the latest list is ready for the
        // first view to attach.
        UpdateListCommand updateListCommand = new UpdateListCommand(list);
        this.viewCommands.beforeApply(updateListCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        // Views already attached get the new list directly, while the queued copy stays for later
        // attaches.
        for (iterator = this.views.iterator(); iterator.hasNext(); ) {
            ((PaymentSuccessView) iterator.next()).updateList(list);
        }
        this.viewCommands.afterApply(updateListCommand);
    }

    /**
     * Example: showLoading then showContent while detached both queue; on attach they replay in
     * that order, the view ends on content, and both entries are then removed.
     */
    public class ShowContentCommand extends ViewCommand<PaymentSuccessView> {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        public void apply(PaymentSuccessView mvpView) {
            mvpView.showContent();
        }
    }

    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        this.viewCommands.beforeApply(showContentCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ) {
            ((PaymentSuccessView) iterator.next()).showContent();
        }
        this.viewCommands.afterApply(showContentCommand);
    }

    /**
     * One-shot as well, so if loading was delivered and the view later detaches and reattaches,
     * replay does not show loading again.
     */
    public class ShowLoadingCommand extends ViewCommand<PaymentSuccessView> {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void apply(PaymentSuccessView mvpView) {
            mvpView.showLoading();
        }
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ) {
            ((PaymentSuccessView) iterator.next()).showLoading();
        }
        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * transactionId is captured at call time and forwarded unchanged, both live and on replay.
     */
    public class ShowTransactionIdCommand extends ViewCommand<PaymentSuccessView> {
        public final String transactionId;

        ShowTransactionIdCommand(String string) {
            super("showTransactionId", OneExecutionStateStrategy.class);
            this.transactionId = string;
        }

        public void apply(PaymentSuccessView mvpView) {
            mvpView.showTransactionId(this.transactionId);
        }
    }

    @Override
    public void showTransactionId(String str) {
        ShowTransactionIdCommand showTransactionIdCommand = new ShowTransactionIdCommand(str);
        this.viewCommands.beforeApply(showTransactionIdCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ) {
            ((PaymentSuccessView) iterator.next()).showTransactionId(str);
        }
        this.viewCommands.afterApply(showTransactionIdCommand);
    }

    /**
     * Counterpart of HideAppRateCommand; calling show then hide while detached replays both in
     * that order, so the attaching view receives hideAppRate last.
     */
    public class ShowAppRateCommand extends ViewCommand<PaymentSuccessView> {
        ShowAppRateCommand() {
            super("showAppRate", OneExecutionStateStrategy.class);
        }

        public void apply(PaymentSuccessView mvpView) {
            mvpView.showAppRate();
        }
    }

    @Override
    public void showAppRate() {
        ShowAppRateCommand showAppRateCommand = new ShowAppRateCommand();
        this.viewCommands.beforeApply(showAppRateCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ) {
            ((PaymentSuccessView) iterator.next()).showAppRate();
        }
        this.viewCommands.afterApply(showAppRateCommand);
    }

    /**
     * No payload; if no view is attached, the call waits in the queue and reaches the next view to
     * attach.
     */
    public class HideKeyboardCommand extends ViewCommand<PaymentSuccessView> {
        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        public void apply(PaymentSuccessView mvpView) {
            mvpView.hideKeyboard();
        }
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand hideKeyboardCommand = new HideKeyboardCommand();
        this.viewCommands.beforeApply(hideKeyboardCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ) {
            ((PaymentSuccessView) iterator.next()).hideKeyboard();
        }
        this.viewCommands.afterApply(hideKeyboardCommand);
    }


    public class ShowDialogErrorCommand extends ViewCommand<PaymentSuccessView> {
        /**
         * Boxed Integer, so null is allowed and is forwarded to showDialogError without unboxing
         * here.
         */
        public final Integer errorResId;

        ShowDialogErrorCommand(Integer num) {
            super("showDialogError", OneExecutionStateStrategy.class);
            this.errorResId = num;
        }

        public void apply(PaymentSuccessView mvpView) {
            mvpView.showDialogError(this.errorResId);
        }
    }

    @Override
    public void showDialogError(Integer num) {
        ShowDialogErrorCommand showDialogErrorCommand = new ShowDialogErrorCommand(num);
        this.viewCommands.beforeApply(showDialogErrorCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ) {
            ((PaymentSuccessView) iterator.next()).showDialogError(num);
        }
        this.viewCommands.afterApply(showDialogErrorCommand);
    }

    /**
     * One-shot: an error raised while detached is sent once to the next view to attach and then
     * dropped, so it does not reappear after a later reattach.
     */
    public class ShowErrorCommand extends ViewCommand<PaymentSuccessView> {
        /**
         * Bundle is held by reference; entries the caller changes before a queued command replays
         * are what the view receives.
         */
        public final Bundle bundle;

        ShowErrorCommand(Bundle bundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.bundle = bundle;
        }

        public void apply(PaymentSuccessView mvpView) {
            mvpView.showError(this.bundle);
        }
    }

    @Override
    public void showError(Bundle bundle) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(bundle);
        this.viewCommands.beforeApply(showErrorCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator;
        for (iterator = this.views.iterator(); iterator.hasNext(); ) {
            ((PaymentSuccessView) iterator.next()).showError(bundle);
        }
        this.viewCommands.afterApply(showErrorCommand);
    }

}
