/*
 * Records each call the presenter makes on the fines list view as a Moxy command and forwards it
 * to every attached FinesListView. Each method builds its command, passes it to
 * viewCommands.beforeApply so the queue's strategy can store it, calls the same method on each
 * attached view, then passes it to afterApply. Commands built with AddToEndSingleStrategy stay
 * queued and are replayed on a view that attaches later, so a recreated screen gets back its last
 * list, widget, button and loading state. Commands built with OneExecutionStateStrategy
 * (scrolling, navigation, messages) run once and are then dropped from the queue.
 */
package fines.list;

import android.os.Bundle;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

import app.banner.FineItem;
import sync.FineSyncModel;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.syredex.android.fines.list.FinesListView;
import ru.syredex.android.payment.PaymentTypesModel;

/**
 * The views collection, the viewCommands queue and hasNotView() are inherited from MvpViewState;
 * implementing FinesListView lets one call here be both queued and passed on.
 */
public class FinesListViewState extends MvpViewState<FinesListView> implements FinesListView {

    @Override
    public void setData(List<?> items, DiffUtil.DiffResult diffResult) {
        // The items list and its DiffResult travel in one command, so a view that attaches later
        // is replayed this same pair rather than a freshly computed diff.
        SetDataCommand setDataCommand = new SetDataCommand(items, diffResult);
        // beforeApply runs before the attached check so the command is queued even when no view is
        // attached, and the early return below leaves it there for the next attach.
        viewCommands.beforeApply(setDataCommand);

        // Returning here also skips afterApply, so a one-shot command issued while detached stays
        // queued until a view receives it, and only then is removed.
        if (hasNotView()) return;

        for (FinesListView view : views) {
            view.setData(items, diffResult);
        }

        // afterApply lets the strategy act on a command that has already been delivered; an
        // AddToEndSingle command is left in the queue for replay.
        viewCommands.afterApply(setDataCommand);
    }

    /**
     * Only the latest bottom inset survives for replay: calling with 48 and then 96 leaves one
     * SetupInsetsCommand holding 96, because queuing a new one drops the earlier one.
     */
    @Override
    public void setupInsets(int bottomInset) {
        SetupInsetsCommand setupInsetsCommand = new SetupInsetsCommand(bottomInset);
        viewCommands.beforeApply(setupInsetsCommand);

        if (hasNotView()) return;

        for (FinesListView view : views) {
            view.setupInsets(bottomInset);
        }

        viewCommands.afterApply(setupInsetsCommand);
    }

    /**
     * Takes no arguments; however often it is called, the queue holds one SetupMarginsCommand, so
     * a newly attached view runs setupMargins once.
     */
    @Override
    public void setupMargins() {
        SetupMarginsCommand setupMarginsCommand = new SetupMarginsCommand();
        viewCommands.beforeApply(setupMarginsCommand);

        if (hasNotView()) return;

        for (FinesListView view : views) {
            view.setupMargins();
        }

        viewCommands.afterApply(setupMarginsCommand);
    }

    /**
     * One-shot: once delivered it leaves the queue, so a view that attaches afterwards is not
     * scrolled to the top again.
     */
    @Override
    public void scrollToTop() {
        ScrollToTopCommand scrollToTopCommand = new ScrollToTopCommand();
        viewCommands.beforeApply(scrollToTopCommand);

        if (hasNotView()) return;

        for (FinesListView view : views) {
            view.scrollToTop();
        }

        viewCommands.afterApply(scrollToTopCommand);
    }

    /**
     * Navigation is one-shot so re-attaching a view after delivery does not open the link a second
     * time; issued while detached, it waits and opens on the next attach.
     */
    @Override
    public void openDeepLink(String link) {
        OpenDeepLinkCommand openDeepLinkCommand = new OpenDeepLinkCommand(link);
        viewCommands.beforeApply(openDeepLinkCommand);

        if (hasNotView()) return;

        for (FinesListView view : views) {
            view.openDeepLink(link);
        }

        viewCommands.afterApply(openDeepLinkCommand);
    }

    /**
     * Handled exactly like openDeepLink: the url is carried unchanged and delivered once.
     */
    @Override
    public void openUrl(String url) {
        OpenUrlCommand openUrlCommand = new OpenUrlCommand(url);
        viewCommands.beforeApply(openUrlCommand);

        if (hasNotView()) return;

        for (FinesListView view : views) {
            view.openUrl(url);
        }

        viewCommands.afterApply(openUrlCommand);
    }

    /**
     * Carries no argument; each call is delivered once to the views attached at that moment and is
     * never replayed.
     */
    @Override
    public void openStore() {
        OpenStoreCommand openStoreCommand = new OpenStoreCommand();
        viewCommands.beforeApply(openStoreCommand);

        if (hasNotView()) return;

        for (FinesListView view : views) {
            view.openStore();
        }

        viewCommands.afterApply(openStoreCommand);
    }

    /**
     * Same one-shot handling as openStore, so returning to the screen does not reopen the chat.
     */
    @Override
    public void openSupportChat() {
        OpenSupportChatCommand openSupportChatCommand = new OpenSupportChatCommand();
        viewCommands.beforeApply(openSupportChatCommand);

        if (hasNotView()) return;

        for (FinesListView view : views) {
            view.openSupportChat();
        }

        viewCommands.afterApply(openSupportChatCommand);
    }

    /**
     * messageRes is an int resource id; the message is delivered once and not replayed, so a
     * recreated screen does not show it again.
     */
    @Override
    public void showMessage(int messageRes) {
        ShowMessageCommand showMessageCommand = new ShowMessageCommand(messageRes);
        viewCommands.beforeApply(showMessageCommand);

        if (hasNotView()) return;

        for (FinesListView view : views) {
            view.showMessage(messageRes);
        }

        viewCommands.afterApply(showMessageCommand);
    }

    /**
     * Kept for replay; a later call replaces the queued event, so only the last event passed
     * reaches a newly attached view.
     */
    @Override
    public void setEmptyStateDocuments(FineSyncModel.Event event) {
        SetEmptyStateDocumentsCommand setEmptyStateDocumentsCommand = new SetEmptyStateDocumentsCommand(event);
        viewCommands.beforeApply(setEmptyStateDocumentsCommand);

        if (hasNotView()) return;

        for (FinesListView view : views) {
            view.setEmptyStateDocuments(event);
        }

        viewCommands.afterApply(setEmptyStateDocumentsCommand);
    }

    /**
     * The command stores the list reference it is given, so replay hands a new view that same List
     * object, including any changes made to it after this call.
     */
    @Override
    public void setEmptyStateTabs(List<String> failedTabTitles) {
        SetEmptyStateTabsCommand setEmptyStateTabsCommand = new SetEmptyStateTabsCommand(failedTabTitles);
        viewCommands.beforeApply(setEmptyStateTabsCommand);

        if (hasNotView()) return;

        for (FinesListView view : views) {
            view.setEmptyStateTabs(failedTabTitles);
        }

        viewCommands.afterApply(setEmptyStateTabsCommand);
    }

    /**
     * Kept for replay with only the latest PaymentTypes value retained.
     */
    @Override
    public void setPaymentsTypes(PaymentTypesModel.PaymentTypes paymentTypes) {
        SetPaymentsTypesCommand setPaymentsTypesCommand = new SetPaymentsTypesCommand(paymentTypes);
        viewCommands.beforeApply(setPaymentsTypesCommand);

        if (hasNotView()) return;

        for (FinesListView view : views) {
            view.setPaymentsTypes(paymentTypes);
        }

        viewCommands.afterApply(setPaymentsTypesCommand);
    }

    /**
     * setPaymentsTypes and setPaymentsV2Types queue separate commands, so each keeps its own
     * latest PaymentTypes and both are replayed to a new view.
     */
    @Override
    public void setPaymentsV2Types(PaymentTypesModel.PaymentTypes paymentTypes) {
        SetPaymentsV2TypesCommand setPaymentsV2TypesCommand = new SetPaymentsV2TypesCommand(paymentTypes);
        viewCommands.beforeApply(setPaymentsV2TypesCommand);

        if (hasNotView()) return;

        for (FinesListView view : views) {
            view.setPaymentsV2Types(paymentTypes);
        }

        viewCommands.afterApply(setPaymentsV2TypesCommand);
    }

    /**
     * A false value is queued like a true one, so a newly attached view also receives the hidden
     * state rather than only the last time it was shown.
     */
    @Override
    public void showPayment(boolean visible) {
        ShowPaymentCommand showPaymentCommand = new ShowPaymentCommand(visible);
        viewCommands.beforeApply(showPaymentCommand);

        if (hasNotView()) return;

        for (FinesListView view : views) {
            view.showPayment(visible);
        }

        viewCommands.afterApply(showPaymentCommand);
    }

    /**
     * Replays only its last visibility value, independently of showPayment.
     */
    @Override
    public void showPayButton(boolean visible) {
        ShowPayButtonCommand showPayButtonCommand = new ShowPayButtonCommand(visible);
        viewCommands.beforeApply(showPayButtonCommand);

        if (hasNotView()) return;

        for (FinesListView view : views) {
            view.showPayButton(visible);
        }

        viewCommands.afterApply(showPayButtonCommand);
    }

    /**
     * Title, subtitle and amount are three separate commands, so each replays its own last value
     * and changing one leaves the others queued unchanged.
     */
    @Override
    public void setButtonTitle(String title) {
        SetButtonTitleCommand setButtonTitleCommand = new SetButtonTitleCommand(title);
        viewCommands.beforeApply(setButtonTitleCommand);

        if (hasNotView()) return;

        for (FinesListView view : views) {
            view.setButtonTitle(title);
        }

        viewCommands.afterApply(setButtonTitleCommand);
    }

    @Override
    public void setButtonSubtitle(String subtitle) {
        SetButtonSubtitleCommand setButtonSubtitleCommand = new SetButtonSubtitleCommand(subtitle);
        viewCommands.beforeApply(setButtonSubtitleCommand);

        if (hasNotView()) return;

        for (FinesListView view : views) {
            view.setButtonSubtitle(subtitle);
        }

        viewCommands.afterApply(setButtonSubtitleCommand);
    }

    @Override
    public void setButtonAmount(String amount) {
        SetButtonAmountCommand setButtonAmountCommand = new SetButtonAmountCommand(amount);
        viewCommands.beforeApply(setButtonAmountCommand);

        if (hasNotView()) return;

        for (FinesListView view : views) {
            view.setButtonAmount(amount);
        }

        viewCommands.afterApply(setButtonAmountCommand);
    }

    /**
     * amount and count are both strings and are replayed together as one command; a later call
     * replaces both.
     */
    @Override
    public void setPayTitle(String amount, String count) {
        SetPayTitleCommand setPayTitleCommand = new SetPayTitleCommand(amount, count);
        viewCommands.beforeApply(setPayTitleCommand);

        if (hasNotView()) return;

        for (FinesListView view : views) {
            view.setPayTitle(amount, count);
        }

        viewCommands.afterApply(setPayTitleCommand);
    }

    /**
     * The widget's visibility replays independently of which widget state was last shown.
     */
    @Override
    public void setWidgetVisible(boolean visible) {
        SetWidgetVisibleCommand setWidgetVisibleCommand = new SetWidgetVisibleCommand(visible);
        viewCommands.beforeApply(setWidgetVisibleCommand);

        if (hasNotView()) return;

        for (FinesListView view : views) {
            view.setWidgetVisible(visible);
        }

        viewCommands.afterApply(setWidgetVisibleCommand);
    }

    /**
     * showWidgetLoading, showWidget, showWidgetSupport and showWidgetError queue four different
     * commands, so all four can sit in the queue at once; replay applies them in the order of
     * their latest calls, so the state issued last is the one a new view ends on.
     */
    @Override
    public void showWidgetLoading() {
        ShowWidgetLoadingCommand showWidgetLoadingCommand = new ShowWidgetLoadingCommand();
        viewCommands.beforeApply(showWidgetLoadingCommand);

        if (hasNotView()) return;

        for (FinesListView view : views) {
            view.showWidgetLoading();
        }

        viewCommands.afterApply(showWidgetLoadingCommand);
    }

    /**
     * The FineItem is held by the command and replayed as is to a view that attaches later.
     */
    @Override
    public void showWidget(FineItem banner) {
        ShowWidgetCommand showWidgetCommand = new ShowWidgetCommand(banner);
        viewCommands.beforeApply(showWidgetCommand);

        if (hasNotView()) return;

        for (FinesListView view : views) {
            view.showWidget(banner);
        }

        viewCommands.afterApply(showWidgetCommand);
    }

    @Override
    public void showWidgetSupport(String url) {
        ShowWidgetSupportCommand showWidgetSupportCommand = new ShowWidgetSupportCommand(url);
        viewCommands.beforeApply(showWidgetSupportCommand);

        if (hasNotView()) return;

        for (FinesListView view : views) {
            view.showWidgetSupport(url);
        }

        viewCommands.afterApply(showWidgetSupportCommand);
    }

    @Override
    public void showWidgetError() {
        ShowWidgetErrorCommand showWidgetErrorCommand = new ShowWidgetErrorCommand();
        viewCommands.beforeApply(showWidgetErrorCommand);

        if (hasNotView()) return;

        for (FinesListView view : views) {
            view.showWidgetError();
        }

        viewCommands.afterApply(showWidgetErrorCommand);
    }

    /**
     * showLoading, showContent and showError queue separately, and each new call moves its kind to
     * the end: calling loading, content, then loading again leaves content followed by loading, so
     * replay ends showing the loader.
     */
    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (FinesListView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) return;

        for (FinesListView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(showContentCommand);
    }

    /**
     * The Bundle is held by the command, so a view that attaches later receives this same Bundle
     * object.
     */
    @Override
    public void showError(Bundle bundle) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(bundle);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (FinesListView view : views) {
            view.showError(bundle);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * Inner command classes: the string given to super names the command and the strategy class
     * decides whether it is kept for replay; apply calls the stored arguments on one view. Being
     * non-static, each command also holds a reference to this view state, and their
     * package-private constructors are called from the methods above.
     */
    public class SetDataCommand extends ViewCommand<FinesListView> {
        public final List<?> items;
        public final DiffUtil.DiffResult diffResult;
        SetDataCommand(List<?> items, DiffUtil.DiffResult diffResult) {
            super("setData", AddToEndSingleStrategy.class);
            this.items = items;
            this.diffResult = diffResult;
        }

        @Override
        public void apply(FinesListView mvpView) {
            mvpView.setData(items, diffResult);
        }
    }

    /**
     * Holds the inset value so replay does not depend on the presenter calling setupInsets again.
     */
    public class SetupInsetsCommand extends ViewCommand<FinesListView> {
        public final int bottomInset;
        SetupInsetsCommand(int bottomInset) {
            super("setupInsets", AddToEndSingleStrategy.class);
            this.bottomInset = bottomInset;
        }

        @Override
        public void apply(FinesListView mvpView) {
            mvpView.setupInsets(bottomInset);
        }
    }

    public class SetupMarginsCommand extends ViewCommand<FinesListView> {
        SetupMarginsCommand() {
            super("setupMargins", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FinesListView mvpView) {
            mvpView.setupMargins();
        }
    }

    /**
     * The first of the OneExecutionStateStrategy commands; apply runs once per delivery and the
     * queue then discards it.
     */
    public class ScrollToTopCommand extends ViewCommand<FinesListView> {
        ScrollToTopCommand() {
            super("scrollToTop", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FinesListView mvpView) {
            mvpView.scrollToTop();
        }
    }

    public class OpenDeepLinkCommand extends ViewCommand<FinesListView> {
        public final String link;
        OpenDeepLinkCommand(String link) {
            super("openDeepLink", OneExecutionStateStrategy.class);
            this.link = link;
        }

        @Override
        public void apply(FinesListView mvpView) {
            mvpView.openDeepLink(link);
        }
    }

    public class OpenUrlCommand extends ViewCommand<FinesListView> {
        public final String url;
        OpenUrlCommand(String url) {
            super("openUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(FinesListView mvpView) {
            mvpView.openUrl(url);
        }
    }

    public class OpenStoreCommand extends ViewCommand<FinesListView> {
        OpenStoreCommand() {
            super("openStore", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FinesListView mvpView) {
            mvpView.openStore();
        }
    }

    public class OpenSupportChatCommand extends ViewCommand<FinesListView> {
        OpenSupportChatCommand() {
            super("openSupportChat", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FinesListView mvpView) {
            mvpView.openSupportChat();
        }
    }

    /**
     * Stores the resource id, not resolved text, so resolution happens on whichever view applies
     * it.
     */
    public class ShowMessageCommand extends ViewCommand<FinesListView> {
        public final int messageRes;
        ShowMessageCommand(int messageRes) {
            super("showMessage", OneExecutionStateStrategy.class);
            this.messageRes = messageRes;
        }

        @Override
        public void apply(FinesListView mvpView) {
            mvpView.showMessage(messageRes);
        }
    }

    public class SetEmptyStateDocumentsCommand extends ViewCommand<FinesListView> {
        public final FineSyncModel.Event event;
        SetEmptyStateDocumentsCommand(FineSyncModel.Event event) {
            super("setEmptyStateDocuments", AddToEndSingleStrategy.class);
            this.event = event;
        }

        @Override
        public void apply(FinesListView mvpView) {
            mvpView.setEmptyStateDocuments(event);
        }
    }

    public class SetEmptyStateTabsCommand extends ViewCommand<FinesListView> {
        public final List<String> failedTabTitles;
        SetEmptyStateTabsCommand(List<String> failedTabTitles) {
            super("setEmptyStateTabs", AddToEndSingleStrategy.class);
            this.failedTabTitles = failedTabTitles;
        }

        @Override
        public void apply(FinesListView mvpView) {
            mvpView.setEmptyStateTabs(failedTabTitles);
        }
    }

    public class SetPaymentsTypesCommand extends ViewCommand<FinesListView> {
        public final PaymentTypesModel.PaymentTypes paymentTypes;
        SetPaymentsTypesCommand(PaymentTypesModel.PaymentTypes paymentTypes) {
            super("setPaymentsTypes", AddToEndSingleStrategy.class);
            this.paymentTypes = paymentTypes;
        }

        @Override
        public void apply(FinesListView mvpView) {
            mvpView.setPaymentsTypes(paymentTypes);
        }
    }

    public class SetPaymentsV2TypesCommand extends ViewCommand<FinesListView> {
        public final PaymentTypesModel.PaymentTypes paymentTypes;
        SetPaymentsV2TypesCommand(PaymentTypesModel.PaymentTypes paymentTypes) {
            super("setPaymentsV2Types", AddToEndSingleStrategy.class);
            this.paymentTypes = paymentTypes;
        }

        @Override
        public void apply(FinesListView mvpView) {
            mvpView.setPaymentsV2Types(paymentTypes);
        }
    }

    /**
     * The boolean is stored as given, so a replay of false hides the payment block on the new
     * view.
     */
    public class ShowPaymentCommand extends ViewCommand<FinesListView> {
        public final boolean visible;
        ShowPaymentCommand(boolean visible) {
            super("showPayment", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(FinesListView mvpView) {
            mvpView.showPayment(visible);
        }
    }

    public class ShowPayButtonCommand extends ViewCommand<FinesListView> {
        public final boolean visible;
        ShowPayButtonCommand(boolean visible) {
            super("showPayButton", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(FinesListView mvpView) {
            mvpView.showPayButton(visible);
        }
    }

    public class SetButtonTitleCommand extends ViewCommand<FinesListView> {
        public final String title;
        SetButtonTitleCommand(String title) {
            super("setButtonTitle", AddToEndSingleStrategy.class);
            this.title = title;
        }

        @Override
        public void apply(FinesListView mvpView) {
            mvpView.setButtonTitle(title);
        }
    }

    public class SetButtonSubtitleCommand extends ViewCommand<FinesListView> {
        public final String subtitle;
        SetButtonSubtitleCommand(String subtitle) {
            super("setButtonSubtitle", AddToEndSingleStrategy.class);
            this.subtitle = subtitle;
        }

        @Override
        public void apply(FinesListView mvpView) {
            mvpView.setButtonSubtitle(subtitle);
        }
    }

    public class SetButtonAmountCommand extends ViewCommand<FinesListView> {
        public final String amount;
        SetButtonAmountCommand(String amount) {
            super("setButtonAmount", AddToEndSingleStrategy.class);
            this.amount = amount;
        }

        @Override
        public void apply(FinesListView mvpView) {
            mvpView.setButtonAmount(amount);
        }
    }

    /**
     * apply passes amount then count in the same order as the setPayTitle call that created it.
     */
    public class SetPayTitleCommand extends ViewCommand<FinesListView> {
        public final String amount;
        public final String count;
        SetPayTitleCommand(String amount, String count) {
            super("setPayTitle", AddToEndSingleStrategy.class);
            this.amount = amount;
            this.count = count;
        }

        @Override
        public void apply(FinesListView mvpView) {
            mvpView.setPayTitle(amount, count);
        }
    }

    public class SetWidgetVisibleCommand extends ViewCommand<FinesListView> {
        public final boolean visible;
        SetWidgetVisibleCommand(boolean visible) {
            super("setWidgetVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(FinesListView mvpView) {
            mvpView.setWidgetVisible(visible);
        }
    }

    /**
     * Takes no arguments, so only its position in the queue matters when it is replayed.
     */
    public class ShowWidgetLoadingCommand extends ViewCommand<FinesListView> {
        ShowWidgetLoadingCommand() {
            super("showWidgetLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FinesListView mvpView) {
            mvpView.showWidgetLoading();
        }
    }

    public class ShowWidgetCommand extends ViewCommand<FinesListView> {
        public final FineItem banner;
        ShowWidgetCommand(FineItem banner) {
            super("showWidget", AddToEndSingleStrategy.class);
            this.banner = banner;
        }

        @Override
        public void apply(FinesListView mvpView) {
            mvpView.showWidget(banner);
        }
    }

    public class ShowWidgetSupportCommand extends ViewCommand<FinesListView> {
        public final String url;
        ShowWidgetSupportCommand(String url) {
            super("showWidgetSupport", AddToEndSingleStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(FinesListView mvpView) {
            mvpView.showWidgetSupport(url);
        }
    }

    public class ShowWidgetErrorCommand extends ViewCommand<FinesListView> {
        ShowWidgetErrorCommand() {
            super("showWidgetError", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FinesListView mvpView) {
            mvpView.showWidgetError();
        }
    }

    /**
     * Carries no state; its effect on replay depends on where it sits relative to showContent and
     * showError in the queue.
     */
    public class ShowLoadingCommand extends ViewCommand<FinesListView> {
        ShowLoadingCommand() {
            super("showLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FinesListView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowContentCommand extends ViewCommand<FinesListView> {
        ShowContentCommand() {
            super("showContent", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FinesListView mvpView) {
            mvpView.showContent();
        }
    }

    /**
     * The only command here carrying a Bundle; apply passes it through without reading it.
     */
    public class ShowErrorCommand extends ViewCommand<FinesListView> {
        public final Bundle bundle;
        ShowErrorCommand(Bundle bundle) {
            super("showError", AddToEndSingleStrategy.class);
            this.bundle = bundle;
        }

        @Override
        public void apply(FinesListView mvpView) {
            mvpView.showError(bundle);
        }
    }
}
