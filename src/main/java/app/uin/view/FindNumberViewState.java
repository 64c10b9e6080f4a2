/*
 * Moxy view state for FindNumberView. Each call is wrapped in a ViewCommand, passed to
 * viewCommands.beforeApply, forwarded to every attached view when one exists, and then passed to
 * viewCommands.afterApply. The commands mirror those in FindNumberDialogViewState, with the same
 * tags and strategies but without openWebDialog and showStatusInfoDesc, and they cast replayed
 * views to FindNumberView. One-shot commands leave the queue after delivery, returnToList and
 * showFindNumberScreen accumulate for replay, and updateList keeps only its newest list.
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
 * Stands in for FindNumberView. Its views collection and viewCommands queue, both inherited from
 * MvpViewState, are the only state that every method touches.
 */
public class FindNumberViewState extends MvpViewState implements FindNumberView {
    @Override
    public void collapseBottomSheet() {
        FindNumberViewState.CollapseBottomSheetCommand collapseBottomSheetCommand = new FindNumberViewState.CollapseBottomSheetCommand();
        // Recording happens before the attached-view check, so the command survives in the queue
        // even when no view is attached.
        this.viewCommands.beforeApply(collapseBottomSheetCommand);
        // The early return leaves afterApply uncalled. For this one-shot command, that means it is
        // delivered on the next attach and removed only then.
        if (this.hasNotView()) {
            return;
        }
        // Each attached view receives the call directly; the queued command is not used for this
        // live delivery.
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FindNumberView view = (FindNumberView)iterator.next();
            view.collapseBottomSheet();
        }

        // afterApply runs only after all attached views have been called. It removes the one-shot
        // command so it is not replayed.
        this.viewCommands.afterApply(collapseBottomSheetCommand);
    }

    /**
     * Passes the int resource id through. A view created after delivery does not receive this
     * label again, since the command is not replayed.
     */
    @Override
    public void setBackButtonName(int buttonNameResId) {
        FindNumberViewState.SetBackButtonNameCommand setBackButtonNameCommand = new FindNumberViewState.SetBackButtonNameCommand(buttonNameResId);
        this.viewCommands.beforeApply(setBackButtonNameCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FindNumberView view = (FindNumberView)iterator.next();
            view.setBackButtonName(buttonNameResId);
        }

        this.viewCommands.afterApply(setBackButtonNameCommand);
    }

    /**
     * Each call becomes its own queued command while no view is attached. Three calls before
     * attach yield three showTransactionId calls on the view, in order.
     */
    @Override
    public void showTransactionId(String transactionId) {
        FindNumberViewState.ShowTransactionIdCommand showTransactionIdCommand = new FindNumberViewState.ShowTransactionIdCommand(transactionId);
        this.viewCommands.beforeApply(showTransactionIdCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FindNumberView view = (FindNumberView)iterator.next();
            view.showTransactionId(transactionId);
        }

        this.viewCommands.afterApply(showTransactionIdCommand);
    }

    /**
     * The DebtType argument is named list here. AddToEndStrategy keeps every returnToList command,
     * so reattached views replay all of them.
     */
    @Override
    public void returnToList(DebtType list) {
        FindNumberViewState.ReturnToListCommand returnToListCommand = new FindNumberViewState.ReturnToListCommand(list);
        this.viewCommands.beforeApply(returnToListCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FindNumberView view = (FindNumberView)iterator.next();
            view.returnToList(list);
        }

        this.viewCommands.afterApply(returnToListCommand);
    }

    /**
     * The command stays queued only until its first delivery, so the link opens once per call
     * rather than on every reattach.
     */
    @Override
    public void openDeeplink(String deeplink) {
        FindNumberViewState.OpenDeeplinkCommand openDeeplinkCommand = new FindNumberViewState.OpenDeeplinkCommand(deeplink);
        this.viewCommands.beforeApply(openDeeplinkCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FindNumberView view = (FindNumberView)iterator.next();
            view.openDeeplink(deeplink);
        }

        this.viewCommands.afterApply(openDeeplinkCommand);
    }

    /**
     * The deeplink parameter is handed to OpenWebUrlCommand as url and to view.openWebUrl
     * unchanged.
     */
    @Override
    public void openWebUrl(String deeplink) {
        FindNumberViewState.OpenWebUrlCommand openWebUrlCommand = new FindNumberViewState.OpenWebUrlCommand(deeplink);
        this.viewCommands.beforeApply(openWebUrlCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FindNumberView view = (FindNumberView)iterator.next();
            view.openWebUrl(deeplink);
        }

        this.viewCommands.afterApply(openWebUrlCommand);
    }

    /**
     * Inherited from BaseView. The errorBundle is queued by reference, so its content at delivery
     * time is what the view gets.
     */
    @Override
    public void showError(Bundle errorBundle) {
        FindNumberViewState.ShowErrorCommand showErrorCommand = new FindNumberViewState.ShowErrorCommand(errorBundle);
        this.viewCommands.beforeApply(showErrorCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FindNumberView view = (FindNumberView)iterator.next();
            view.showError(errorBundle);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    /**
     * One-shot, so a view attaching after content was shown gets no showContent replay from this
     * queue.
     */
    @Override
    public void showContent() {
        FindNumberViewState.ShowContentCommand showContentCommand = new FindNumberViewState.ShowContentCommand();
        this.viewCommands.beforeApply(showContentCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FindNumberView view = (FindNumberView)iterator.next();
            view.showContent();
        }

        this.viewCommands.afterApply(showContentCommand);
    }

    /**
     * The ctas list is shared by reference with the command and with every view it reaches.
     */
    @Override
    public void showCta(List ctas) {
        FindNumberViewState.ShowCtaCommand showCtaCommand = new FindNumberViewState.ShowCtaCommand(ctas);
        this.viewCommands.beforeApply(showCtaCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FindNumberView view = (FindNumberView)iterator.next();
            view.showCta(ctas);
        }

        this.viewCommands.afterApply(showCtaCommand);
    }

    /**
     * No arguments; a call made while no view is attached fires once when a view attaches.
     */
    @Override
    public void showLoading() {
        FindNumberViewState.ShowLoadingCommand showLoadingCommand = new FindNumberViewState.ShowLoadingCommand();
        this.viewCommands.beforeApply(showLoadingCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FindNumberView view = (FindNumberView)iterator.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * AddToEndSingleStrategy keeps one updateList in the queue. Calling with [a] and then [a, b]
     * leaves only the [a, b] command for later views.
     */
    @Override
    public void updateList(List list) {
        FindNumberViewState.UpdateListCommand updateListCommand = new FindNumberViewState.UpdateListCommand(list);
        this.viewCommands.beforeApply(updateListCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FindNumberView view = (FindNumberView)iterator.next();
            view.updateList(list);
        }

        this.viewCommands.afterApply(updateListCommand);
    }

    /**
     * One-shot counterpart of collapseBottomSheet.
     */
    @Override
    public void expandBottomSheet() {
        FindNumberViewState.ExpandBottomSheetCommand expandBottomSheetCommand = new FindNumberViewState.ExpandBottomSheetCommand();
        this.viewCommands.beforeApply(expandBottomSheetCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FindNumberView view = (FindNumberView)iterator.next();
            view.expandBottomSheet();
        }

        this.viewCommands.afterApply(expandBottomSheetCommand);
    }

    /**
     * Queued with AddToEndStrategy, so both the data object and currentTab are retained and
     * replayed to every later view.
     */
    @Override
    public void showFindNumberScreen(UinInfoNumberData data, DebtType currentTab) {
        FindNumberViewState.ShowFindNumberScreenCommand showFindNumberScreenCommand = new FindNumberViewState.ShowFindNumberScreenCommand(data, currentTab);
        this.viewCommands.beforeApply(showFindNumberScreenCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FindNumberView view = (FindNumberView)iterator.next();
            view.showFindNumberScreen(data, currentTab);
        }

        this.viewCommands.afterApply(showFindNumberScreenCommand);
    }

    /**
     * The sum text reaches the views exactly as passed.
     */
    @Override
    public void showAmount(String sum) {
        FindNumberViewState.ShowAmountCommand showAmountCommand = new FindNumberViewState.ShowAmountCommand(sum);
        this.viewCommands.beforeApply(showAmountCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.views.iterator();

        while(iterator.hasNext()) {
            FindNumberView view = (FindNumberView)iterator.next();
            view.showAmount(sum);
        }

        this.viewCommands.afterApply(showAmountCommand);
    }

    /**
     * Every command below stores its arguments in final public fields and names a tag and a
     * strategy in its super call. Its apply casts the MvpView to FindNumberView before calling
     * invokeOn, and a view of another type makes that cast throw ClassCastException.
     */
    public class ShowAmountCommand extends ViewCommand {
        public final String amount;

        ShowAmountCommand(String amount) {
            super("showAmount", OneExecutionStateStrategy.class);
            this.amount = amount;
        }

        public void invokeOn(FindNumberView view) {
            view.showAmount(this.amount);
        }

        @Override
        public void apply(MvpView view) {
            this.invokeOn((FindNumberView)view);
        }
    }

    /**
     * One-shot carrier for the transaction id.
     */
    public class ShowTransactionIdCommand extends ViewCommand {
        public final String transactionId;

        ShowTransactionIdCommand(String transactionId) {
            super("showTransactionId", OneExecutionStateStrategy.class);
            this.transactionId = transactionId;
        }

        public void invokeOn(FindNumberView view) {
            view.showTransactionId(this.transactionId);
        }

        @Override
        public void apply(MvpView view) {
            this.invokeOn((FindNumberView)view);
        }
    }

    /**
     * Tagged "showCTA", which differs in case from the method name. Only a tag-matching strategy
     * would notice, and OneExecutionStateStrategy is used here.
     */
    public class ShowCtaCommand extends ViewCommand {
        public final List ctas;

        ShowCtaCommand(List ctas) {
            super("showCTA", OneExecutionStateStrategy.class);
            this.ctas = ctas;
        }

        public void invokeOn(FindNumberView view) {
            view.showCta(this.ctas);
        }

        @Override
        public void apply(MvpView view) {
            this.invokeOn((FindNumberView)view);
        }
    }

    /**
     * Holds the deeplink for a single openDeeplink call.
     */
    public class OpenDeeplinkCommand extends ViewCommand {
        public final String deeplink;

        OpenDeeplinkCommand(String deeplink) {
            super("openDeeplink", OneExecutionStateStrategy.class);
            this.deeplink = deeplink;
        }

        public void invokeOn(FindNumberView view) {
            view.openDeeplink(this.deeplink);
        }

        @Override
        public void apply(MvpView view) {
            this.invokeOn((FindNumberView)view);
        }
    }

    /**
     * Holds the URL string for a single openWebUrl call.
     */
    public class OpenWebUrlCommand extends ViewCommand {
        public final String url;

        OpenWebUrlCommand(String url) {
            super("openWebUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        public void invokeOn(FindNumberView view) {
            view.openWebUrl(this.url);
        }

        @Override
        public void apply(MvpView view) {
            this.invokeOn((FindNumberView)view);
        }
    }

    /**
     * No arguments; each queued instance collapses the sheet once.
     */
    public class CollapseBottomSheetCommand extends ViewCommand {
        CollapseBottomSheetCommand() {
            super("collapseBottomSheet", OneExecutionStateStrategy.class);
        }

        public void invokeOn(FindNumberView view) {
            view.collapseBottomSheet();
        }

        @Override
        public void apply(MvpView view) {
            this.invokeOn((FindNumberView)view);
        }
    }

    /**
     * No arguments; each queued instance expands the sheet once.
     */
    public class ExpandBottomSheetCommand extends ViewCommand {
        ExpandBottomSheetCommand() {
            super("expandBottomSheet", OneExecutionStateStrategy.class);
        }

        public void invokeOn(FindNumberView view) {
            view.expandBottomSheet();
        }

        @Override
        public void apply(MvpView view) {
            this.invokeOn((FindNumberView)view);
        }
    }

    /**
     * Keeps the raw int id; resolving it to text is left to the view.
     */
    public class SetBackButtonNameCommand extends ViewCommand {
        public final int buttonNameResId;

        SetBackButtonNameCommand(int buttonNameResId) {
            super("setBackButtonName", OneExecutionStateStrategy.class);
            this.buttonNameResId = buttonNameResId;
        }

        public void invokeOn(FindNumberView view) {
            view.setBackButtonName(this.buttonNameResId);
        }

        @Override
        public void apply(MvpView view) {
            this.invokeOn((FindNumberView)view);
        }
    }

    /**
     * afterApply never removes this command under AddToEndStrategy, so it remains queued after
     * delivery.
     */
    public class ReturnToListCommand extends ViewCommand {
        public final DebtType debtType;

        ReturnToListCommand(DebtType debtType) {
            super("returnToList", AddToEndStrategy.class);
            this.debtType = debtType;
        }

        public void invokeOn(FindNumberView view) {
            view.returnToList(this.debtType);
        }

        @Override
        public void apply(MvpView view) {
            this.invokeOn((FindNumberView)view);
        }
    }

    /**
     * Both numberData and debtType stay referenced in the queue for replay, since AddToEndStrategy
     * does not drop them.
     */
    public class ShowFindNumberScreenCommand extends ViewCommand {
        public final UinInfoNumberData numberData;
        public final DebtType debtType;

        ShowFindNumberScreenCommand(UinInfoNumberData numberData, DebtType debtType) {
            super("showFindNumberScreen", AddToEndStrategy.class);
            this.numberData = numberData;
            this.debtType = debtType;
        }

        public void invokeOn(FindNumberView view) {
            view.showFindNumberScreen(this.numberData, this.debtType);
        }

        @Override
        public void apply(MvpView view) {
            this.invokeOn((FindNumberView)view);
        }
    }

    /**
     * The field is named items here. AddToEndSingleStrategy swaps out any earlier queued
     * UpdateListCommand when a new one arrives.
     */
    public class UpdateListCommand extends ViewCommand {
        public final List items;

        UpdateListCommand(List items) {
            super("updateList", AddToEndSingleStrategy.class);
            this.items = items;
        }

        public void invokeOn(FindNumberView view) {
            view.updateList(this.items);
        }

        @Override
        public void apply(MvpView view) {
            this.invokeOn((FindNumberView)view);
        }
    }

    /**
     * Argument-free one-shot command for the loading state.
     */
    public class ShowLoadingCommand extends ViewCommand {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void invokeOn(FindNumberView view) {
            view.showLoading();
        }

        @Override
        public void apply(MvpView view) {
            this.invokeOn((FindNumberView)view);
        }
    }

    /**
     * Argument-free one-shot command for the content state.
     */
    public class ShowContentCommand extends ViewCommand {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        public void invokeOn(FindNumberView view) {
            view.showContent();
        }

        @Override
        public void apply(MvpView view) {
            this.invokeOn((FindNumberView)view);
        }
    }

    /**
     * Keeps the error Bundle until its single delivery.
     */
    public class ShowErrorCommand extends ViewCommand {
        public final Bundle errorBundle;

        ShowErrorCommand(Bundle errorBundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorBundle = errorBundle;
        }

        public void invokeOn(FindNumberView view) {
            view.showError(this.errorBundle);
        }

        @Override
        public void apply(MvpView view) {
            this.invokeOn((FindNumberView)view);
        }
    }
}
