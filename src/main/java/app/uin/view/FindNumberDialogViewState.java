/*
 * Relays each FindNumberDialogView call to every attached view and records it as a Moxy
 * ViewCommand, so a view that attaches later can be brought up to date. Every public method builds
 * its command, hands it to viewCommands.beforeApply, and returns early when no view is attached.
 * Otherwise it calls the same method on each attached view and then calls viewCommands.afterApply.
 * The strategy class each command passes to its super constructor decides what is replayed:
 * one-shot commands are delivered once and dropped, returnToList and showFindNumberScreen
 * accumulate, and updateList keeps only its latest list.
 */
package app.uin.view;

import android.os.Bundle;

import java.util.Iterator;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.common.entities.DebtType;
import ru.syredex.android.uin.entity.UinInfoNumberData;

/**
 * Implements FindNumberDialogView itself, so callers can use it in place of the view. The views
 * collection and the viewCommands queue come from MvpViewState and are shared by every method
 * below.
 */
public class FindNumberDialogViewState extends MvpViewState implements FindNumberDialogView {
    /**
     * Template for every method below. The command is created even when no view is attached,
     * because beforeApply must see it in order to queue it for replay.
     */
    @Override
    public void collapseBottomSheet() {
        FindNumberDialogViewState.CollapseBottomSheetCommand collapseBottomSheetCommand = new FindNumberDialogViewState.CollapseBottomSheetCommand();
        // beforeApply runs first so the strategy, OneExecutionStateStrategy here, records the
        // command in the queue before any view sees it.
        this.viewCommands.beforeApply(collapseBottomSheetCommand);
        // With no attached view the method stops here and afterApply is skipped. A one-shot
        // command therefore stays queued and is delivered when a view attaches.
        if (this.hasNotView()) {
            return;
        }
        // views may hold several attached views, and each one gets the same call.
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FindNumberDialogView view = (FindNumberDialogView)iterator.next();
            view.collapseBottomSheet();
        }

        // afterApply lets the strategy drop a one-shot command once it has reached the attached
        // views, so a reattach does not collapse the sheet again.
        this.viewCommands.afterApply(collapseBottomSheetCommand);
    }

    /**
     * buttonNameResId is passed through untouched. Because the command is one-shot, a view
     * recreated after delivery does not receive this label again.
     */
    @Override
    public void setBackButtonName(int buttonNameResId) {
        FindNumberDialogViewState.SetBackButtonNameCommand setBackButtonNameCommand = new FindNumberDialogViewState.SetBackButtonNameCommand(buttonNameResId);
        this.viewCommands.beforeApply(setBackButtonNameCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FindNumberDialogView view = (FindNumberDialogView)iterator.next();
            view.setBackButtonName(buttonNameResId);
        }

        this.viewCommands.afterApply(setBackButtonNameCommand);
    }

    /**
     * Only the dialog contract has this call. dialogUrl is forwarded as given, with no check here,
     * null included.
     */
    @Override
    public void openWebDialog(String dialogUrl) {
        FindNumberDialogViewState.OpenWebDialogCommand openWebDialogCommand = new FindNumberDialogViewState.OpenWebDialogCommand(dialogUrl);
        this.viewCommands.beforeApply(openWebDialogCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FindNumberDialogView view = (FindNumberDialogView)iterator.next();
            view.openWebDialog(dialogUrl);
        }

        this.viewCommands.afterApply(openWebDialogCommand);
    }

    /**
     * One-shot like the others. If several calls arrive while no view is attached, each is queued,
     * and all are delivered in call order on attach.
     */
    @Override
    public void showTransactionId(String transactionId) {
        FindNumberDialogViewState.ShowTransactionIdCommand showTransactionIdCommand = new FindNumberDialogViewState.ShowTransactionIdCommand(transactionId);
        this.viewCommands.beforeApply(showTransactionIdCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FindNumberDialogView view = (FindNumberDialogView)iterator.next();
            view.showTransactionId(transactionId);
        }

        this.viewCommands.afterApply(showTransactionIdCommand);
    }

    /**
     * Uses AddToEndStrategy, so afterApply leaves the command in the queue. It is replayed to
     * every view that attaches later, together with each earlier returnToList call. The parameter
     * named list holds a DebtType.
     */
    @Override
    public void returnToList(DebtType list) {
        FindNumberDialogViewState.ReturnToListCommand returnToListCommand = new FindNumberDialogViewState.ReturnToListCommand(list);
        this.viewCommands.beforeApply(returnToListCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FindNumberDialogView view = (FindNumberDialogView)iterator.next();
            view.returnToList(list);
        }

        this.viewCommands.afterApply(returnToListCommand);
    }

    /**
     * The deeplink text is stored in the command and passed on verbatim; no parsing happens in
     * this class.
     */
    @Override
    public void openDeeplink(String deeplink) {
        FindNumberDialogViewState.OpenDeeplinkCommand openDeeplinkCommand = new FindNumberDialogViewState.OpenDeeplinkCommand(deeplink);
        this.viewCommands.beforeApply(openDeeplinkCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FindNumberDialogView view = (FindNumberDialogView)iterator.next();
            view.openDeeplink(deeplink);
        }

        this.viewCommands.afterApply(openDeeplinkCommand);
    }

    /**
     * The parameter is named deeplink, but it lands in OpenWebUrlCommand.url and view.openWebUrl;
     * it is the same string either way.
     */
    @Override
    public void openWebUrl(String deeplink) {
        FindNumberDialogViewState.OpenWebUrlCommand openWebUrlCommand = new FindNumberDialogViewState.OpenWebUrlCommand(deeplink);
        this.viewCommands.beforeApply(openWebUrlCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FindNumberDialogView view = (FindNumberDialogView)iterator.next();
            view.openWebUrl(deeplink);
        }

        this.viewCommands.afterApply(openWebUrlCommand);
    }

    /**
     * Declared through BaseView rather than FindNumberView. The Bundle reference itself is queued,
     * so changes made to it before delivery are what the view sees.
     */
    @Override
    public void showError(Bundle errorBundle) {
        FindNumberDialogViewState.ShowErrorCommand showErrorCommand = new FindNumberDialogViewState.ShowErrorCommand(errorBundle);
        this.viewCommands.beforeApply(showErrorCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FindNumberDialogView view = (FindNumberDialogView)iterator.next();
            view.showError(errorBundle);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    /**
     * showContent, showLoading and showError are all one-shot, so none of these states is restored
     * to a view that attaches after delivery.
     */
    @Override
    public void showContent() {
        FindNumberDialogViewState.ShowContentCommand showContentCommand = new FindNumberDialogViewState.ShowContentCommand();
        this.viewCommands.beforeApply(showContentCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FindNumberDialogView view = (FindNumberDialogView)iterator.next();
            view.showContent();
        }

        this.viewCommands.afterApply(showContentCommand);
    }

    /**
     * The raw List of ctas is held by reference in the command and handed to each view as the same
     * object.
     */
    @Override
    public void showCta(List ctas) {
        FindNumberDialogViewState.ShowCtaCommand showCtaCommand = new FindNumberDialogViewState.ShowCtaCommand(ctas);
        this.viewCommands.beforeApply(showCtaCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FindNumberDialogView view = (FindNumberDialogView)iterator.next();
            view.showCta(ctas);
        }

        this.viewCommands.afterApply(showCtaCommand);
    }

    /**
     * descriptionId is an int passed through unchanged. Only the dialog contract declares this
     * call.
     */
    @Override
    public void showStatusInfoDesc(int descriptionId) {
        FindNumberDialogViewState.ShowStatusInfoDescCommand showStatusInfoDescCommand = new FindNumberDialogViewState.ShowStatusInfoDescCommand(descriptionId);
        this.viewCommands.beforeApply(showStatusInfoDescCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FindNumberDialogView view = (FindNumberDialogView)iterator.next();
            view.showStatusInfoDesc(descriptionId);
        }

        this.viewCommands.afterApply(showStatusInfoDescCommand);
    }

    /**
     * Carries no data; a queued instance only triggers view.showLoading on the next attach.
     */
    @Override
    public void showLoading() {
        FindNumberDialogViewState.ShowLoadingCommand showLoadingCommand = new FindNumberDialogViewState.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FindNumberDialogView view = (FindNumberDialogView)iterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Uses AddToEndSingleStrategy: beforeApply removes any earlier queued updateList command.
     * After calls with list A and then list B, only B is kept and replayed to a view that attaches
     * later.
     */
    @Override
    public void updateList(List list) {
        FindNumberDialogViewState.UpdateListCommand updateListCommand = new FindNumberDialogViewState.UpdateListCommand(list);
        this.viewCommands.beforeApply(updateListCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FindNumberDialogView view = (FindNumberDialogView)iterator.next();
            view.updateList(list);
        }

        this.viewCommands.afterApply(updateListCommand);
    }

    /**
     * Paired with collapseBottomSheet. Both are one-shot, so once delivered, the queue does not
     * remember which of the two came last.
     */
    @Override
    public void expandBottomSheet() {
        FindNumberDialogViewState.ExpandBottomSheetCommand expandBottomSheetCommand = new FindNumberDialogViewState.ExpandBottomSheetCommand();
        this.viewCommands.beforeApply(expandBottomSheetCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FindNumberDialogView view = (FindNumberDialogView)iterator.next();
            view.expandBottomSheet();
        }

        this.viewCommands.afterApply(expandBottomSheetCommand);
    }

    /**
     * AddToEndStrategy keeps both data and currentTab in the queue. Each newly attached view
     * replays the call with the same objects.
     */
    @Override
    public void showFindNumberScreen(UinInfoNumberData data, DebtType currentTab) {
        FindNumberDialogViewState.ShowFindNumberScreenCommand showFindNumberScreenCommand = new FindNumberDialogViewState.ShowFindNumberScreenCommand(data, currentTab);
        this.viewCommands.beforeApply(showFindNumberScreenCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FindNumberDialogView view = (FindNumberDialogView)iterator.next();
            view.showFindNumberScreen(data, currentTab);
        }

        this.viewCommands.afterApply(showFindNumberScreenCommand);
    }

    /**
     * The sum string is forwarded as given; no formatting happens here.
     */
    @Override
    public void showAmount(String sum) {
        FindNumberDialogViewState.ShowAmountCommand showAmountCommand = new FindNumberDialogViewState.ShowAmountCommand(sum);
        this.viewCommands.beforeApply(showAmountCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FindNumberDialogView view = (FindNumberDialogView)iterator.next();
            view.showAmount(sum);
        }

        this.viewCommands.afterApply(showAmountCommand);
    }

    /**
     * Each command pairs a tag string with a strategy class in its super call and stores the
     * call's arguments in final fields. apply is what the queue invokes on replay, casting the
     * MvpView to FindNumberDialogView before calling invokeOn.
     */
    public class ShowStatusInfoDescCommand extends ViewCommand {
        public final int descriptionId;

        ShowStatusInfoDescCommand(int descriptionId) {
            super("showStatusInfoDesc", OneExecutionStateStrategy.class);
            this.descriptionId = descriptionId;
        }

        public void invokeOn(FindNumberDialogView view) {
            view.showStatusInfoDesc(this.descriptionId);
        }

        @Override
        public void apply(MvpView view) {
            // The cast fails with ClassCastException if the given MvpView does not implement
            // FindNumberDialogView.
            this.invokeOn((FindNumberDialogView)view);
        }
    }

    /**
     * Keeps dialogUrl so that a call made while no view was attached can still open the web dialog
     * on the next attach. The command is removed after it runs once.
     */
    public class OpenWebDialogCommand extends ViewCommand {
        public final String dialogUrl;

        OpenWebDialogCommand(String dialogUrl) {
            super("openWebDialog", OneExecutionStateStrategy.class);
            this.dialogUrl = dialogUrl;
        }

        public void invokeOn(FindNumberDialogView view) {
            view.openWebDialog(this.dialogUrl);
        }

        @Override
        public void apply(MvpView view) {
            this.invokeOn((FindNumberDialogView)view);
        }
    }

    /**
     * The field is named amount, although the view-state method calls its argument sum; both hold
     * the same string.
     */
    public class ShowAmountCommand extends ViewCommand {
        public final String amount;

        ShowAmountCommand(String amount) {
            super("showAmount", OneExecutionStateStrategy.class);
            this.amount = amount;
        }

        public void invokeOn(FindNumberDialogView view) {
            view.showAmount(this.amount);
        }

        @Override
        public void apply(MvpView view) {
            this.invokeOn((FindNumberDialogView)view);
        }
    }

    /**
     * One-shot carrier for the transaction id string. Nothing is kept for later views once it has
     * been applied.
     */
    public class ShowTransactionIdCommand extends ViewCommand {
        public final String transactionId;

        ShowTransactionIdCommand(String transactionId) {
            super("showTransactionId", OneExecutionStateStrategy.class);
            this.transactionId = transactionId;
        }

        public void invokeOn(FindNumberDialogView view) {
            view.showTransactionId(this.transactionId);
        }

        @Override
        public void apply(MvpView view) {
            this.invokeOn((FindNumberDialogView)view);
        }
    }

    /**
     * Its tag is "showCTA" while the method is showCta. The spelling matters only if the strategy
     * is changed to one that matches commands by tag.
     */
    public class ShowCtaCommand extends ViewCommand {
        public final List ctas;

        ShowCtaCommand(List ctas) {
            super("showCTA", OneExecutionStateStrategy.class);
            this.ctas = ctas;
        }

        public void invokeOn(FindNumberDialogView view) {
            view.showCta(this.ctas);
        }

        @Override
        public void apply(MvpView view) {
            this.invokeOn((FindNumberDialogView)view);
        }
    }

    /**
     * Stores the deeplink text for a single openDeeplink call on the view.
     */
    public class OpenDeeplinkCommand extends ViewCommand {
        public final String deeplink;

        OpenDeeplinkCommand(String deeplink) {
            super("openDeeplink", OneExecutionStateStrategy.class);
            this.deeplink = deeplink;
        }

        public void invokeOn(FindNumberDialogView view) {
            view.openDeeplink(this.deeplink);
        }

        @Override
        public void apply(MvpView view) {
            this.invokeOn((FindNumberDialogView)view);
        }
    }

    /**
     * The url field receives whatever the view-state openWebUrl was given under the name deeplink.
     */
    public class OpenWebUrlCommand extends ViewCommand {
        public final String url;

        OpenWebUrlCommand(String url) {
            super("openWebUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        public void invokeOn(FindNumberDialogView view) {
            view.openWebUrl(this.url);
        }

        @Override
        public void apply(MvpView view) {
            this.invokeOn((FindNumberDialogView)view);
        }
    }

    /**
     * Holds no arguments, so every instance is interchangeable. Two instances queued while no view
     * is attached collapse the sheet twice on attach.
     */
    public class CollapseBottomSheetCommand extends ViewCommand {
        CollapseBottomSheetCommand() {
            super("collapseBottomSheet", OneExecutionStateStrategy.class);
        }

        public void invokeOn(FindNumberDialogView view) {
            view.collapseBottomSheet();
        }

        @Override
        public void apply(MvpView view) {
            this.invokeOn((FindNumberDialogView)view);
        }
    }

    /**
     * Mirror of CollapseBottomSheetCommand, using the same one-shot strategy.
     */
    public class ExpandBottomSheetCommand extends ViewCommand {
        ExpandBottomSheetCommand() {
            super("expandBottomSheet", OneExecutionStateStrategy.class);
        }

        public void invokeOn(FindNumberDialogView view) {
            view.expandBottomSheet();
        }

        @Override
        public void apply(MvpView view) {
            this.invokeOn((FindNumberDialogView)view);
        }
    }

    /**
     * Carries the resource id as an int. The id is not resolved here, only handed to the view.
     */
    public class SetBackButtonNameCommand extends ViewCommand {
        public final int buttonNameResId;

        SetBackButtonNameCommand(int buttonNameResId) {
            super("setBackButtonName", OneExecutionStateStrategy.class);
            this.buttonNameResId = buttonNameResId;
        }

        public void invokeOn(FindNumberDialogView view) {
            view.setBackButtonName(this.buttonNameResId);
        }

        @Override
        public void apply(MvpView view) {
            this.invokeOn((FindNumberDialogView)view);
        }
    }

    /**
     * Under AddToEndStrategy, afterApply never removes this command, so every instance stays
     * queued for replay on each attach.
     */
    public class ReturnToListCommand extends ViewCommand {
        public final DebtType debtType;

        ReturnToListCommand(DebtType debtType) {
            super("returnToList", AddToEndStrategy.class);
            this.debtType = debtType;
        }

        public void invokeOn(FindNumberDialogView view) {
            view.returnToList(this.debtType);
        }

        @Override
        public void apply(MvpView view) {
            this.invokeOn((FindNumberDialogView)view);
        }
    }

    /**
     * Holds both arguments for replay. With AddToEndStrategy, repeated calls pile up, and a new
     * view replays them all in call order.
     */
    public class ShowFindNumberScreenCommand extends ViewCommand {
        public final UinInfoNumberData numberData;
        public final DebtType debtType;

        ShowFindNumberScreenCommand(UinInfoNumberData numberData, DebtType debtType) {
            super("showFindNumberScreen", AddToEndStrategy.class);
            this.numberData = numberData;
            this.debtType = debtType;
        }

        public void invokeOn(FindNumberDialogView view) {
            view.showFindNumberScreen(this.numberData, this.debtType);
        }

        @Override
        public void apply(MvpView view) {
            this.invokeOn((FindNumberDialogView)view);
        }
    }

    /**
     * The only AddToEndSingleStrategy command here. A new updateList replaces the queued one, so
     * the latest list is what a reattached view receives.
     */
    public class UpdateListCommand extends ViewCommand {
        public final List list;

        UpdateListCommand(List list) {
            super("updateList", AddToEndSingleStrategy.class);
            this.list = list;
        }

        public void invokeOn(FindNumberDialogView view) {
            view.updateList(this.list);
        }

        @Override
        public void apply(MvpView view) {
            this.invokeOn((FindNumberDialogView)view);
        }
    }

    /**
     * Argument-free one-shot command for the loading state.
     */
    public class ShowLoadingCommand extends ViewCommand {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void invokeOn(FindNumberDialogView view) {
            view.showLoading();
        }

        @Override
        public void apply(MvpView view) {
            this.invokeOn((FindNumberDialogView)view);
        }
    }

    /**
     * Argument-free one-shot command for the content state.
     */
    public class ShowContentCommand extends ViewCommand {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        public void invokeOn(FindNumberDialogView view) {
            view.showContent();
        }

        @Override
        public void apply(MvpView view) {
            this.invokeOn((FindNumberDialogView)view);
        }
    }

    /**
     * Holds the Bundle reference, with no copy made here, until it is applied once.
     */
    public class ShowErrorCommand extends ViewCommand {
        public final Bundle errorBundle;

        ShowErrorCommand(Bundle errorBundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorBundle = errorBundle;
        }

        public void invokeOn(FindNumberDialogView view) {
            view.showError(this.errorBundle);
        }

        @Override
        public void apply(MvpView view) {
            this.invokeOn((FindNumberDialogView)view);
        }
    }
}
