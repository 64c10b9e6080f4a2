/*
 * Moxy view state that sits between the caller and every attached CardEditView. Each interface
 * method wraps its arguments in a matching ViewCommand and hands it to viewCommands.beforeApply so
 * its strategy can queue it. It then forwards the call to all attached views and calls afterApply.
 * setupRecyclerView and updateList use AddToEndSingleStrategy, so the newest of each stays queued
 * and is replayed when a view attaches again. Every other command uses OneExecutionStateStrategy
 * and is dropped after it has run once. A call made while no view is attached returns before
 * afterApply, which leaves the command queued for the next view.
 */
package app.card;

import android.os.Bundle;

import java.util.Iterator;
import java.util.List;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.prepay.entity.PaymentRecurringInfoResponse;

/**
 * The command classes are inner, non-static classes, so each instance holds a reference to the
 * view state that created it.
 */
public class CardEditViewState extends MvpViewState implements CardEditView {
    /**
     * Every method below follows this pattern. The command is built and queued before any view
     * sees the call, so the queued record and the live call carry the same arguments. With no view
     * attached, the method returns early and afterApply never runs. Under
     * OneExecutionStateStrategy that keeps the policy text queued until a view attaches and
     * receives it.
     */
    @Override
    public void showPolicy(String policy) {
        CardEditViewState.ShowCardPolicyCommand showPolicyCommand;
        this.viewCommands.beforeApply(showPolicyCommand = new CardEditViewState.ShowCardPolicyCommand(policy));

        // hasNotView is checked after beforeApply. In the reverse order, calls made while the
        // screen is detached would never be recorded.
        if(this.hasNotView()) {
            return;
        }

        // Iterates the set of attached views. When several are attached, each one receives the
        // call.
        Iterator locator$ = this.views.iterator();

        while(locator$.hasNext()) {
            CardEditView view = (CardEditView)locator$.next();
            view.showPolicy(policy);
        }

        // afterApply lets the strategy finish. A one-time command is removed here, so a view that
        // attaches later does not receive it again.
        this.viewCommands.afterApply(showPolicyCommand);
    }

    /**
     * card and itemId travel together in OpenEditingCommand, so a replay to a late view carries
     * the same pair.
     */
    @Override
    public void openEditing(DocumentType card, long itemId) {
        CardEditViewState.OpenEditingCommand openEditingCommand;
        this.viewCommands.beforeApply(openEditingCommand = new CardEditViewState.OpenEditingCommand(card, itemId));

        if(this.hasNotView()) {
            return;
        }

        Iterator locator$ = this.views.iterator();

        while(locator$.hasNext()) {
            CardEditView view = (CardEditView)locator$.next();
            view.openEditing(card, itemId);
        }

        this.viewCommands.afterApply(openEditingCommand);
    }

    /**
     * Argument-free command. If it is issued while detached, the next attaching view receives a
     * single hideTooltip.
     */
    @Override
    public void hideTooltip() {
        CardEditViewState.HideTooltipCommand hideTooltipCommand;
        this.viewCommands.beforeApply(hideTooltipCommand = new CardEditViewState.HideTooltipCommand());

        if(this.hasNotView()) {
            return;
        }

        Iterator locator$ = this.views.iterator();

        while(locator$.hasNext()) {
            CardEditView view = (CardEditView)locator$.next();
            view.hideTooltip();
        }

        this.viewCommands.afterApply(hideTooltipCommand);
    }

    /**
     * spinnersIndex is passed through untouched. No range check happens here, so the view receives
     * whatever index the caller sends.
     */
    @Override
    public void openAdding(DocumentType card, int spinnersIndex) {
        CardEditViewState.OpenAddingCommand openAddingCommand;
        this.viewCommands.beforeApply(openAddingCommand = new CardEditViewState.OpenAddingCommand(card, spinnersIndex));

        if(this.hasNotView()) {
            return;
        }

        Iterator locator$ = this.views.iterator();

        while(locator$.hasNext()) {
            CardEditView view = (CardEditView)locator$.next();
            view.openAdding(card, spinnersIndex);
        }

        this.viewCommands.afterApply(openAddingCommand);
    }

    /**
     * Paired with showSupportWidgetLoading. Both are one-time, so a view that reattaches after
     * both have run receives neither.
     */
    @Override
    public void hideSupportWidgetLoading() {
        CardEditViewState.HideSupportWidgetLoadingCommand hideSupportWidgetLoadingCommand;
        this.viewCommands.beforeApply(hideSupportWidgetLoadingCommand = new CardEditViewState.HideSupportWidgetLoadingCommand());

        if(this.hasNotView()) {
            return;
        }

        Iterator locator$ = this.views.iterator();

        while(locator$.hasNext()) {
            CardEditView view = (CardEditView)locator$.next();
            view.hideSupportWidgetLoading();
        }

        this.viewCommands.afterApply(hideSupportWidgetLoadingCommand);
    }

    /**
     * url is forwarded unchanged. Queuing works as in openWebUrl, but the view receives the value
     * through a separate method and tag.
     */
    @Override
    public void openDeepLink(String url) {
        CardEditViewState.OpenDeepLinkCommand openDeepLinkCommand;
        this.viewCommands.beforeApply(openDeepLinkCommand = new CardEditViewState.OpenDeepLinkCommand(url));

        if(this.hasNotView()) {
            return;
        }

        Iterator locator$ = this.views.iterator();

        while(locator$.hasNext()) {
            CardEditView view = (CardEditView)locator$.next();
            view.openDeepLink(url);
        }

        this.viewCommands.afterApply(openDeepLinkCommand);
    }

    /**
     * The method name and its command class differ. ShowLanneNoTooltipCommand, tagged
     * showLanneNoTooltipAfterRecyclerReady, carries the position. If the call arrives while
     * detached, the position waits in the queue until a view attaches.
     */
    @Override
    public void showLanneNoTooltipAfterRecyclerReady(int position) {
        CardEditViewState.ShowLanneNoTooltipCommand showLanneNoTooltipAfterRecyclerReadyCommand;
        this.viewCommands.beforeApply(showLanneNoTooltipAfterRecyclerReadyCommand = new CardEditViewState.ShowLanneNoTooltipCommand(position));

        if(this.hasNotView()) {
            return;
        }

        Iterator locator$ = this.views.iterator();

        while(locator$.hasNext()) {
            CardEditView view = (CardEditView)locator$.next();
            view.showLanneNoTooltipAfterRecyclerReady(position);
        }

        this.viewCommands.afterApply(showLanneNoTooltipAfterRecyclerReadyCommand);
    }

    /**
     * The supportWidget string is stored in the command and handed to each view as is.
     */
    @Override
    public void showSupportWidget(String supportWidget) {
        CardEditViewState.ShowSupportWidgetCommand showSupportWidgetCommand;
        this.viewCommands.beforeApply(showSupportWidgetCommand = new CardEditViewState.ShowSupportWidgetCommand(supportWidget));

        if(this.hasNotView()) {
            return;
        }

        Iterator locator$ = this.views.iterator();

        while(locator$.hasNext()) {
            CardEditView view = (CardEditView)locator$.next();
            view.showSupportWidget(supportWidget);
        }

        this.viewCommands.afterApply(showSupportWidgetCommand);
    }

    /**
     * The argument order is titleAccrual then accrual, both here and in the ShowPayScreenCommand
     * constructor. Swapping them in one place would swap the two strings the view receives.
     */
    @Override
    public void showPayScreen(String titleAccrual, String accrual) {
        CardEditViewState.ShowPayScreenCommand showPayScreenCommand;
        this.viewCommands.beforeApply(showPayScreenCommand = new CardEditViewState.ShowPayScreenCommand(titleAccrual, accrual));

        if(this.hasNotView()) {
            return;
        }

        Iterator locator$ = this.views.iterator();

        while(locator$.hasNext()) {
            CardEditView view = (CardEditView)locator$.next();
            view.showPayScreen(titleAccrual, accrual);
        }

        this.viewCommands.afterApply(showPayScreenCommand);
    }

    /**
     * isCardItemPosition is only forwarded. This class does not act on its value.
     */
    @Override
    public void hideLanneNoTooltip(boolean isCardItemPosition) {
        CardEditViewState.HideLanneNoTooltipCommand hideLanneNoTooltipCommand;
        this.viewCommands.beforeApply(hideLanneNoTooltipCommand = new CardEditViewState.HideLanneNoTooltipCommand(isCardItemPosition));

        if(this.hasNotView()) {
            return;
        }

        Iterator locator$ = this.views.iterator();

        while(locator$.hasNext()) {
            CardEditView view = (CardEditView)locator$.next();
            view.hideLanneNoTooltip(isCardItemPosition);
        }

        this.viewCommands.afterApply(hideLanneNoTooltipCommand);
    }

    /**
     * One-time like the other tooltip commands, so a view reattaching after it has run does not
     * receive it again.
     */
    @Override
    public void showAddTransportTooltip() {
        CardEditViewState.ShowAddTransportTooltipCommand showAddTransportTooltipCommand;
        this.viewCommands.beforeApply(showAddTransportTooltipCommand = new CardEditViewState.ShowAddTransportTooltipCommand());

        if(this.hasNotView()) {
            return;
        }

        Iterator locator$ = this.views.iterator();

        while(locator$.hasNext()) {
            CardEditView view = (CardEditView)locator$.next();
            view.showAddTransportTooltip();
        }

        this.viewCommands.afterApply(showAddTransportTooltipCommand);
    }

    /**
     * The parameter is named target here, while the interface calls it source. The same string
     * ends up in OpenSupportScreenCommand.target.
     */
    @Override
    public void openSupportScreen(String target) {
        CardEditViewState.OpenSupportScreenCommand openSupportScreenCommand;
        this.viewCommands.beforeApply(openSupportScreenCommand = new CardEditViewState.OpenSupportScreenCommand(target));

        if(this.hasNotView()) {
            return;
        }

        Iterator locator$ = this.views.iterator();

        while(locator$.hasNext()) {
            CardEditView view = (CardEditView)locator$.next();
            view.openSupportScreen(target);
        }

        this.viewCommands.afterApply(openSupportScreenCommand);
    }

    /**
     * url reaches each attached view unchanged. If none is attached, the first view to attach
     * receives it once.
     */
    @Override
    public void openWebUrl(String url) {
        CardEditViewState.OpenWebUrlCommand openWebUrlCommand;
        this.viewCommands.beforeApply(openWebUrlCommand = new CardEditViewState.OpenWebUrlCommand(url));

        if(this.hasNotView()) {
            return;
        }

        Iterator locator$ = this.views.iterator();

        while(locator$.hasNext()) {
            CardEditView view = (CardEditView)locator$.next();
            view.openWebUrl(url);
        }

        this.viewCommands.afterApply(openWebUrlCommand);
    }

    /**
     * showError, showContent and showLoading come from BaseView's side of the contract and use the
     * same one-time queuing. The Bundle is passed by reference.
     */
    @Override
    public void showError(Bundle bundle) {
        CardEditViewState.ShowErrorCommand showErrorCommand;
        this.viewCommands.beforeApply(showErrorCommand = new CardEditViewState.ShowErrorCommand(bundle));

        if(this.hasNotView()) {
            return;
        }

        Iterator locator$ = this.views.iterator();

        while(locator$.hasNext()) {
            CardEditView view = (CardEditView)locator$.next();
            view.showError(bundle);
        }

        this.viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Stays queued only until it has run once. A view attaching after showContent has already run
     * does not receive it.
     */
    @Override
    public void showContent() {
        CardEditViewState.ShowContentCommand showContentCommand;
        this.viewCommands.beforeApply(showContentCommand = new CardEditViewState.ShowContentCommand());

        if(this.hasNotView()) {
            return;
        }

        Iterator locator$ = this.views.iterator();

        while(locator$.hasNext()) {
            CardEditView view = (CardEditView)locator$.next();
            view.showContent();
        }

        this.viewCommands.afterApply(showContentCommand);
    }

    /**
     * One-time, like showContent. If showLoading and showContent are both sent while detached,
     * both stay queued and run in call order on the next attaching view.
     */
    @Override
    public void showLoading() {
        CardEditViewState.ShowLoadingCommand showLoadingCommand;
        this.viewCommands.beforeApply(showLoadingCommand = new CardEditViewState.ShowLoadingCommand());

        if(this.hasNotView()) {
            return;
        }

        Iterator locator$ = this.views.iterator();

        while(locator$.hasNext()) {
            CardEditView view = (CardEditView)locator$.next();
            view.showLoading();
        }

        this.viewCommands.afterApply(showLoadingCommand);
    }

    /**
     * Carries both the DocumentType and the BankCard from PaymentRecurringInfoResponse. Neither is
     * checked for null here.
     */
    @Override
    public void openBankCardEditing(DocumentType card, PaymentRecurringInfoResponse.BankCard bankCard) {
        CardEditViewState.OpenBankCardEditingCommand openBankCardEditingCommand;
        this.viewCommands.beforeApply(openBankCardEditingCommand = new CardEditViewState.OpenBankCardEditingCommand(card, bankCard));

        if(this.hasNotView()) {
            return;
        }

        Iterator locator$ = this.views.iterator();

        while(locator$.hasNext()) {
            CardEditView view = (CardEditView)locator$.next();
            view.openBankCardEditing(card, bankCard);
        }

        this.viewCommands.afterApply(openBankCardEditingCommand);
    }

    /**
     * Under AddToEndSingleStrategy, beforeApply drops any earlier updateList command still queued
     * and appends this one, and afterApply leaves it in place. So after updateList(a) and then
     * updateList(b), a view that attaches later receives only updateList(b).
     */
    @Override
    public void updateList(List items) {
        CardEditViewState.UpdateListCommand updateListCommand;
        this.viewCommands.beforeApply(updateListCommand = new CardEditViewState.UpdateListCommand(items));

        if(this.hasNotView()) {
            return;
        }

        Iterator locator$ = this.views.iterator();

        while(locator$.hasNext()) {
            CardEditView view = (CardEditView)locator$.next();
            view.updateList(items);
        }

        this.viewCommands.afterApply(updateListCommand);
    }

    /**
     * Uses the same strategy as updateList, but it is a separate command kind, so each keeps its
     * own latest entry. Replay follows queue order. After setupRecyclerView(a) then updateList(b),
     * a new view receives setup(a) then update(b). A later setupRecyclerView(c) moves to the end,
     * so the replay becomes update(b) then setup(c).
     */
    @Override
    public void setupRecyclerView(List items) {
        CardEditViewState.SetupRecyclerViewCommand setupRecyclerViewCommand;
        this.viewCommands.beforeApply(setupRecyclerViewCommand = new CardEditViewState.SetupRecyclerViewCommand(items));

        if(this.hasNotView()) {
            return;
        }

        Iterator locator$ = this.views.iterator();

        while(locator$.hasNext()) {
            CardEditView view = (CardEditView)locator$.next();
            view.setupRecyclerView(items);
        }

        this.viewCommands.afterApply(setupRecyclerViewCommand);
    }

    /**
     * If sent while detached, this waits in the queue alongside hideSupportWidgetLoading, and a
     * newly attached view runs them in call order.
     */
    @Override
    public void showSupportWidgetLoading() {
        CardEditViewState.ShowSupportWidgetLoadingCommand showSupportWidgetLoadingCommand;
        this.viewCommands.beforeApply(showSupportWidgetLoadingCommand = new CardEditViewState.ShowSupportWidgetLoadingCommand());

        if(this.hasNotView()) {
            return;
        }

        Iterator locator$ = this.views.iterator();

        while(locator$.hasNext()) {
            CardEditView view = (CardEditView)locator$.next();
            view.showSupportWidgetLoading();
        }

        this.viewCommands.afterApply(showSupportWidgetLoadingCommand);
    }

    /**
     * Queued form of updateList. Its strategy decides how beforeApply and afterApply treat it.
     */
    public class UpdateListCommand extends ViewCommand {
        /**
         * Holds the caller's list reference, not a copy, so later changes to that list are visible
         * when the command is replayed.
         */
        public final List items;

        UpdateListCommand(List items) {
            // The strategy class, not the tag, is what makes updateList replayable on
            // reattachment.
            super("updateList", AddToEndSingleStrategy.class);
            this.items = items;
        }

        /**
         * dispatch makes the typed call. apply is what Moxy invokes when it replays queued
         * commands to an attaching view.
         */
        public void dispatch(CardEditView view) {
            view.updateList(this.items);
        }

        @Override
        public void apply(MvpView view) {
            // The cast requires a CardEditView. Any other MvpView would throw ClassCastException
            // here.
            dispatch((CardEditView) view);
        }
    }

    /**
     * A second AddToEndSingleStrategy command. Its list reference is kept the same way as in
     * UpdateListCommand.
     */
    public class SetupRecyclerViewCommand extends ViewCommand {
        public final List items;

        SetupRecyclerViewCommand(List items) {
            // This strategy makes this command the entry that the next setupRecyclerView call
            // replaces.
            super("setupRecyclerView", AddToEndSingleStrategy.class);
            this.items = items;
        }

        public void dispatch(CardEditView view) {
            view.setupRecyclerView(this.items);
        }

        @Override
        public void apply(MvpView view) {
            dispatch((CardEditView) view);
        }
    }

    /**
     * One-time command. itemId is a primitive long, so no null can reach openEditing for it.
     */
    public class OpenEditingCommand extends ViewCommand {
        public final long itemId;
        public final DocumentType card;

        OpenEditingCommand(DocumentType card, long itemId) {
            // Under OneExecutionStateStrategy the command is queued in beforeApply and removed in
            // afterApply once it has run.
            super("openEditing", OneExecutionStateStrategy.class);
            this.card = card;
            this.itemId = itemId;
        }

        public void dispatch(CardEditView view) {
            view.openEditing(this.card, this.itemId);
        }

        @Override
        public void apply(MvpView view) {
            dispatch((CardEditView) view);
        }
    }

    /**
     * Holds both arguments of openBankCardEditing, so a queued call replays with the same card and
     * BankCard objects.
     */
    public class OpenBankCardEditingCommand extends ViewCommand {
        public final PaymentRecurringInfoResponse.BankCard bankCard;
        public final DocumentType card;

        OpenBankCardEditingCommand(DocumentType card, PaymentRecurringInfoResponse.BankCard bankCard) {
            super("openBankCardEditing", OneExecutionStateStrategy.class);
            this.card = card;
            this.bankCard = bankCard;
        }

        public void dispatch(CardEditView view) {
            view.openBankCardEditing(this.card, this.bankCard);
        }

        @Override
        public void apply(MvpView view) {
            dispatch((CardEditView) view);
        }
    }

    public class OpenAddingCommand extends ViewCommand {
        public final DocumentType card;
        public final int spinnersIndex;

        OpenAddingCommand(DocumentType card, int spinnersIndex) {
            super("openAdding", OneExecutionStateStrategy.class);
            this.card = card;
            this.spinnersIndex = spinnersIndex;
        }

        public void dispatch(CardEditView view) {
            view.openAdding(this.card, this.spinnersIndex);
        }

        @Override
        public void apply(MvpView view) {
            dispatch((CardEditView) view);
        }
    }

    /**
     * The class name and tag differ. The tag string is the interface method name,
     * showLanneNoTooltipAfterRecyclerReady.
     */
    public class ShowLanneNoTooltipCommand extends ViewCommand {
        public final int position;

        ShowLanneNoTooltipCommand(int position) {
            super("showLanneNoTooltipAfterRecyclerReady", OneExecutionStateStrategy.class);
            this.position = position;
        }

        public void dispatch(CardEditView view) {
            view.showLanneNoTooltipAfterRecyclerReady(this.position);
        }

        @Override
        public void apply(MvpView view) {
            dispatch((CardEditView) view);
        }
    }

    /**
     * Stores the boolean for hideLanneNoTooltip. The tag is the method name.
     */
    public class HideLanneNoTooltipCommand extends ViewCommand {
        public final boolean isCardItemPosition;

        HideLanneNoTooltipCommand(boolean isCardItemPosition) {
            super("hideLanneNoTooltip", OneExecutionStateStrategy.class);
            this.isCardItemPosition = isCardItemPosition;
        }

        public void dispatch(CardEditView view) {
            view.hideLanneNoTooltip(this.isCardItemPosition);
        }

        @Override
        public void apply(MvpView view) {
            dispatch((CardEditView) view);
        }
    }

    /**
     * OpenWebUrlCommand and OpenDeepLinkCommand both hold one url. They are separate classes with
     * separate tags, so the view receives them through different methods.
     */
    public class OpenWebUrlCommand extends ViewCommand {
        public final String url;

        OpenWebUrlCommand(String url) {
            super("openWebUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        public void dispatch(CardEditView view) {
            view.openWebUrl(this.url);
        }

        @Override
        public void apply(MvpView view) {
            dispatch((CardEditView) view);
        }
    }

    public class OpenDeepLinkCommand extends ViewCommand {
        public final String url;

        OpenDeepLinkCommand(String url) {
            super("openDeepLink", OneExecutionStateStrategy.class);
            this.url = url;
        }

        public void dispatch(CardEditView view) {
            view.openDeepLink(this.url);
        }

        @Override
        public void apply(MvpView view) {
            dispatch((CardEditView) view);
        }
    }

    /**
     * Stores the string that openSupportScreen receives, under the field name target.
     */
    public class OpenSupportScreenCommand extends ViewCommand {
        public final String target;

        OpenSupportScreenCommand(String target) {
            super("openSupportScreen", OneExecutionStateStrategy.class);
            this.target = target;
        }

        public void dispatch(CardEditView view) {
            view.openSupportScreen(this.target);
        }

        @Override
        public void apply(MvpView view) {
            dispatch((CardEditView) view);
        }
    }

    /**
     * The fields are declared with accrual first, but the constructor and dispatch take
     * titleAccrual first, matching the interface.
     */
    public class ShowPayScreenCommand extends ViewCommand {
        public final String accrual;
        public final String titleAccrual;

        ShowPayScreenCommand(String titleAccrual, String accrual) {
            super("showPayScreen", OneExecutionStateStrategy.class);
            this.titleAccrual = titleAccrual;
            this.accrual = accrual;
        }

        public void dispatch(CardEditView view) {
            view.showPayScreen(this.titleAccrual, this.accrual);
        }

        @Override
        public void apply(MvpView view) {
            dispatch((CardEditView) view);
        }
    }

    /**
     * Named differently from its method. It is tagged showPolicy and is created only by showPolicy
     * above.
     */
    public class ShowCardPolicyCommand extends ViewCommand {
        public final String policy;

        ShowCardPolicyCommand(String policy) {
            super("showPolicy", OneExecutionStateStrategy.class);
            this.policy = policy;
        }

        public void dispatch(CardEditView view) {
            view.showPolicy(this.policy);
        }

        @Override
        public void apply(MvpView view) {
            dispatch((CardEditView) view);
        }
    }

    /**
     * Argument-free one-time commands like this one carry nothing but their tag and strategy.
     */
    public class HideTooltipCommand extends ViewCommand {
        HideTooltipCommand() {
            super("hideTooltip", OneExecutionStateStrategy.class);
        }

        public void dispatch(CardEditView view) {
            view.hideTooltip();
        }

        @Override
        public void apply(MvpView view) {
            dispatch((CardEditView) view);
        }
    }

    public class ShowAddTransportTooltipCommand extends ViewCommand {
        ShowAddTransportTooltipCommand() {
            super("showAddTransportTooltip", OneExecutionStateStrategy.class);
        }

        public void dispatch(CardEditView view) {
            view.showAddTransportTooltip();
        }

        @Override
        public void apply(MvpView view) {
            dispatch((CardEditView) view);
        }
    }

    /**
     * Holds the supportWidget string for a one-time showSupportWidget call.
     */
    public class ShowSupportWidgetCommand extends ViewCommand {
        public final String supportWidget;

        ShowSupportWidgetCommand(String supportWidget) {
            super("showSupportWidget", OneExecutionStateStrategy.class);
            this.supportWidget = supportWidget;
        }

        public void dispatch(CardEditView view) {
            view.showSupportWidget(this.supportWidget);
        }

        @Override
        public void apply(MvpView view) {
            dispatch((CardEditView) view);
        }
    }

    public class ShowSupportWidgetLoadingCommand extends ViewCommand {
        ShowSupportWidgetLoadingCommand() {
            super("showSupportWidgetLoading", OneExecutionStateStrategy.class);
        }

        public void dispatch(CardEditView view) {
            view.showSupportWidgetLoading();
        }

        @Override
        public void apply(MvpView view) {
            dispatch((CardEditView) view);
        }
    }

    public class HideSupportWidgetLoadingCommand extends ViewCommand {
        HideSupportWidgetLoadingCommand() {
            super("hideSupportWidgetLoading", OneExecutionStateStrategy.class);
        }

        public void dispatch(CardEditView view) {
            view.hideSupportWidgetLoading();
        }

        @Override
        public void apply(MvpView view) {
            dispatch((CardEditView) view);
        }
    }

    /**
     * ShowLoadingCommand, ShowContentCommand and ShowErrorCommand serve the BaseView methods. As
     * one-time commands, none of them is replayed after it has run.
     */
    public class ShowLoadingCommand extends ViewCommand {
        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        public void dispatch(CardEditView view) {
            view.showLoading();
        }

        @Override
        public void apply(MvpView view) {
            dispatch((CardEditView) view);
        }
    }

    public class ShowContentCommand extends ViewCommand {
        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        public void dispatch(CardEditView view) {
            view.showContent();
        }

        @Override
        public void apply(MvpView view) {
            dispatch((CardEditView) view);
        }
    }

    /**
     * Keeps the Bundle reference given to showError and passes it to the view unchanged.
     */
    public class ShowErrorCommand extends ViewCommand {
        public final Bundle bundle;

        ShowErrorCommand(Bundle bundle) {
            super("showError", OneExecutionStateStrategy.class);
            this.bundle = bundle;
        }

        public void dispatch(CardEditView view) {
            view.showError(this.bundle);
        }

        @Override
        public void apply(MvpView view) {
            dispatch((CardEditView) view);
        }
    }
}
