/*
 * Moxy view state between the taxes list presenter and its views: each call wraps its arguments in
 * a command, hands it to the command queue, forwards the call to every attached view and then
 * marks the command applied. The items, plain pay button and detailed pay button commands use
 * AddToEndSingle: only the latest of each kind stays queued and is replayed to a view that
 * attaches later. All other commands use OneExecution: they wait in the queue only until a view
 * has received them once, which suits bubbles, panel hiding, navigation and dialogs.
 */
package taxes.list;

import java.util.List;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import ru.syredex.android.main.popup.v2.item.core.DocPopup;
import ru.syredex.android.payment.entities.PaymentType;

public class TaxesListViewState extends MvpViewState<TaxesListView> implements TaxesListView {

    /**
     * Only the newest items call is kept, so a view that attaches later gets the latest list, and
     * scrolls to top again if that call asked for it.
     */
    @Override
    public void showItems(List<?> items, boolean scrollToTop) {
        // The command holds the given list object itself, not a copy.
        ShowItemsCommand showItemsCommand = new ShowItemsCommand(items, scrollToTop);
        // Queued before the view check, so the call is not lost while no view is attached.
        viewCommands.beforeApply(showItemsCommand);

        // With no view the command waits in the queue and afterApply is not reached.
        if (hasNotView()) return;

        for (TaxesListView view : views) {
            view.showItems(items, scrollToTop);
        }

        // Reached only after every attached view got the call.
        viewCommands.afterApply(showItemsCommand);
    }

    /**
     * A separate command from showPayButtonWithDetails, so the queue can hold one of each and
     * replays them in the order they were last called.
     */
    @Override
    public void showPayButton() {
        ShowPayButtonCommand showPayButtonCommand = new ShowPayButtonCommand();
        viewCommands.beforeApply(showPayButtonCommand);

        if (hasNotView()) return;

        for (TaxesListView view : views) {
            view.showPayButton();
        }

        viewCommands.afterApply(showPayButtonCommand);
    }

    /**
     * Title, subtitle and amount reach the view unchanged, now and on replay.
     */
    @Override
    public void showPayButtonWithDetails(String title, String subtitle, String amount) {
        ShowPayButtonWithDetailsCommand showPayButtonWithDetailsCommand = new ShowPayButtonWithDetailsCommand(title, subtitle, amount);
        viewCommands.beforeApply(showPayButtonWithDetailsCommand);

        if (hasNotView()) return;

        for (TaxesListView view : views) {
            view.showPayButtonWithDetails(title, subtitle, amount);
        }

        viewCommands.afterApply(showPayButtonWithDetailsCommand);
    }

    /**
     * A one-off: once any view has received it, a view that attaches later does not see the
     * bubble.
     */
    @Override
    public void showBubbleAtPosition(int position) {
        ShowBubbleAtPositionCommand showBubbleAtPositionCommand = new ShowBubbleAtPositionCommand(position);
        viewCommands.beforeApply(showBubbleAtPositionCommand);

        if (hasNotView()) return;

        for (TaxesListView view : views) {
            view.showBubbleAtPosition(position);
        }

        viewCommands.afterApply(showBubbleAtPositionCommand);
    }

    /**
     * Position and text wait on the command until a view receives them once.
     */
    @Override
    public void showBubbleWithText(int position, String text) {
        ShowBubbleWithTextCommand showBubbleWithTextCommand = new ShowBubbleWithTextCommand(position, text);
        viewCommands.beforeApply(showBubbleWithTextCommand);

        if (hasNotView()) return;

        for (TaxesListView view : views) {
            view.showBubbleWithText(position, text);
        }

        viewCommands.afterApply(showBubbleWithTextCommand);
    }

    /**
     * Not replayed, so a view created after this call was delivered never gets hidePanelB.
     */
    @Override
    public void hidePanelB() {
        HidePanelBCommand hidePanelBCommand = new HidePanelBCommand();
        viewCommands.beforeApply(hidePanelBCommand);

        if (hasNotView()) return;

        for (TaxesListView view : views) {
            view.hidePanelB();
        }

        viewCommands.afterApply(hidePanelBCommand);
    }

    /**
     * The same one-off handling as hidePanelB, as its own command.
     */
    @Override
    public void hidePanelC() {
        HidePanelCCommand hidePanelCCommand = new HidePanelCCommand();
        viewCommands.beforeApply(hidePanelCCommand);

        if (hasNotView()) return;

        for (TaxesListView view : views) {
            view.hidePanelC();
        }

        viewCommands.afterApply(hidePanelCCommand);
    }

    /**
     * Navigation is delivered once, so reattaching a view does not open the passport screen again.
     */
    @Override
    public void openAddPassportScreen() {
        OpenAddPassportScreenCommand openAddPassportScreenCommand = new OpenAddPassportScreenCommand();
        viewCommands.beforeApply(openAddPassportScreenCommand);

        if (hasNotView()) return;

        for (TaxesListView view : views) {
            view.openAddPassportScreen();
        }

        viewCommands.afterApply(openAddPassportScreenCommand);
    }

    /**
     * Delivered to the views attached at call time, or else to the first view that attaches, and
     * then dropped.
     */
    @Override
    public void openAddUinScreen() {
        OpenAddUinScreenCommand openAddUinScreenCommand = new OpenAddUinScreenCommand();
        viewCommands.beforeApply(openAddUinScreenCommand);

        if (hasNotView()) return;

        for (TaxesListView view : views) {
            view.openAddUinScreen();
        }

        viewCommands.afterApply(openAddUinScreenCommand);
    }

    /**
     * Kept until delivered, then dropped like the other screen openings.
     */
    @Override
    public void openLanneNoScreen() {
        OpenLanneNoScreenCommand openLanneNoScreenCommand = new OpenLanneNoScreenCommand();
        viewCommands.beforeApply(openLanneNoScreenCommand);

        if (hasNotView()) return;

        for (TaxesListView view : views) {
            view.openLanneNoScreen();
        }

        viewCommands.afterApply(openLanneNoScreenCommand);
    }

    /**
     * The ids list, payment type and source string are kept on the command until the first
     * delivery.
     */
    @Override
    public void openPrepay(List<String> ids, PaymentType paymentType, String openFrom) {
        OpenPrepayCommand openPrepayCommand = new OpenPrepayCommand(ids, paymentType, openFrom);
        viewCommands.beforeApply(openPrepayCommand);

        if (hasNotView()) return;

        for (TaxesListView view : views) {
            view.openPrepay(ids, paymentType, openFrom);
        }

        viewCommands.afterApply(openPrepayCommand);
    }

    /**
     * One-off, so the url opens once even if the view is recreated afterwards.
     */
    @Override
    public void openUrl(String url) {
        OpenUrlCommand openUrlCommand = new OpenUrlCommand(url);
        viewCommands.beforeApply(openUrlCommand);

        if (hasNotView()) return;

        for (TaxesListView view : views) {
            view.openUrl(url);
        }

        viewCommands.afterApply(openUrlCommand);
    }

    /**
     * message is an int passed to the view unchanged; the dialog is not shown again to a recreated
     * view.
     */
    @Override
    public void showErrorDialog(int message) {
        ShowErrorDialogCommand showErrorDialogCommand = new ShowErrorDialogCommand(message);
        viewCommands.beforeApply(showErrorDialogCommand);

        if (hasNotView()) return;

        for (TaxesListView view : views) {
            view.showErrorDialog(message);
        }

        viewCommands.afterApply(showErrorDialogCommand);
    }

    /**
     * Shown once; a view attached after delivery does not see the feedback dialog.
     */
    @Override
    public void showFeedbackDialog() {
        ShowFeedbackDialogCommand showFeedbackDialogCommand = new ShowFeedbackDialogCommand();
        viewCommands.beforeApply(showFeedbackDialogCommand);

        if (hasNotView()) return;

        for (TaxesListView view : views) {
            view.showFeedbackDialog();
        }

        viewCommands.afterApply(showFeedbackDialogCommand);
    }

    /**
     * The popup object waits on the command until first delivered.
     */
    @Override
    public void showDocPopup(DocPopup popup) {
        ShowDocPopupCommand showDocPopupCommand = new ShowDocPopupCommand(popup);
        viewCommands.beforeApply(showDocPopupCommand);

        if (hasNotView()) return;

        for (TaxesListView view : views) {
            view.showDocPopup(popup);
        }

        viewCommands.afterApply(showDocPopupCommand);
    }

    /**
     * Unlike the flag on showItems, this scroll is not replayed to views attached after delivery.
     */
    @Override
    public void scrollToTop() {
        ScrollToTopCommand scrollToTopCommand = new ScrollToTopCommand();
        viewCommands.beforeApply(scrollToTopCommand);

        if (hasNotView()) return;

        for (TaxesListView view : views) {
            view.scrollToTop();
        }

        viewCommands.afterApply(scrollToTopCommand);
    }

    /**
     * The deep link string is held until the first delivery.
     */
    @Override
    public void openDeepLink(String deeplinkUrl) {
        OpenDeepLinkCommand openDeepLinkCommand = new OpenDeepLinkCommand(deeplinkUrl);
        viewCommands.beforeApply(openDeepLinkCommand);

        if (hasNotView()) return;

        for (TaxesListView view : views) {
            view.openDeepLink(deeplinkUrl);
        }

        viewCommands.afterApply(openDeepLinkCommand);
    }

    /**
     * Opening settings is one-off, like the other navigation calls.
     */
    @Override
    public void openAppSettings() {
        OpenAppSettingsCommand openAppSettingsCommand = new OpenAppSettingsCommand();
        viewCommands.beforeApply(openAppSettingsCommand);

        if (hasNotView()) return;

        for (TaxesListView view : views) {
            view.openAppSettings();
        }

        viewCommands.afterApply(openAppSettingsCommand);
    }

    /**
     * Holds the arguments of one showItems call for delivery and replay.
     */
    public class ShowItemsCommand extends ViewCommand<TaxesListView> {
        public final List<?> items;
        public final boolean scrollToTop;
        ShowItemsCommand(List<?> items, boolean scrollToTop) {
            // AddToEndSingle: an earlier showItems command is removed and this one is appended at
            // the end.
            super("showItems", AddToEndSingleStrategy.class);
            this.items = items;
            this.scrollToTop = scrollToTop;
        }

        /**
         * Called by the queue for each view that attaches while the command is still held.
         */
        @Override
        public void apply(TaxesListView mvpView) {
            mvpView.showItems(items, scrollToTop);
        }
    }

    /**
     * Carries no arguments; only the call itself is replayed.
     */
    public class ShowPayButtonCommand extends ViewCommand<TaxesListView> {
        ShowPayButtonCommand() {
            // Replaces any earlier showPayButton command in the queue.
            super("showPayButton", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(TaxesListView mvpView) {
            mvpView.showPayButton();
        }
    }

    /**
     * Keeps the three strings of a detailed pay button.
     */
    public class ShowPayButtonWithDetailsCommand extends ViewCommand<TaxesListView> {
        public final String title;
        public final String subtitle;
        public final String amount;
        ShowPayButtonWithDetailsCommand(String title, String subtitle, String amount) {
            // Replaces only an earlier detailed pay button, not a plain showPayButton.
            super("showPayButtonWithDetails", AddToEndSingleStrategy.class);
            this.title = title;
            this.subtitle = subtitle;
            this.amount = amount;
        }

        @Override
        public void apply(TaxesListView mvpView) {
            mvpView.showPayButtonWithDetails(title, subtitle, amount);
        }
    }

    /**
     * Keeps one bubble position for a single delivery.
     */
    public class ShowBubbleAtPositionCommand extends ViewCommand<TaxesListView> {
        public final int position;
        ShowBubbleAtPositionCommand(int position) {
            // OneExecution: queued on call, removed once a view has received it.
            super("showBubbleAtPosition", OneExecutionStateStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(TaxesListView mvpView) {
            mvpView.showBubbleAtPosition(position);
        }
    }

    /**
     * Keeps the bubble position together with its text.
     */
    public class ShowBubbleWithTextCommand extends ViewCommand<TaxesListView> {
        public final int position;
        public final String text;
        ShowBubbleWithTextCommand(int position, String text) {
            // A separate command from showBubbleAtPosition, so both can wait in the queue at once.
            super("showBubbleWithText", OneExecutionStateStrategy.class);
            this.position = position;
            this.text = text;
        }

        @Override
        public void apply(TaxesListView mvpView) {
            mvpView.showBubbleWithText(position, text);
        }
    }

    /**
     * No arguments; it only triggers hidePanelB.
     */
    public class HidePanelBCommand extends ViewCommand<TaxesListView> {
        HidePanelBCommand() {
            super("hidePanelB", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TaxesListView mvpView) {
            mvpView.hidePanelB();
        }
    }

    /**
     * No arguments; it only triggers hidePanelC.
     */
    public class HidePanelCCommand extends ViewCommand<TaxesListView> {
        HidePanelCCommand() {
            super("hidePanelC", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TaxesListView mvpView) {
            mvpView.hidePanelC();
        }
    }

    /**
     * Carries no data; the queue drops it after its first delivery.
     */
    public class OpenAddPassportScreenCommand extends ViewCommand<TaxesListView> {
        OpenAddPassportScreenCommand() {
            super("openAddPassportScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TaxesListView mvpView) {
            mvpView.openAddPassportScreen();
        }
    }

    /**
     * Carries no data; dropped after its first delivery like the passport screen command.
     */
    public class OpenAddUinScreenCommand extends ViewCommand<TaxesListView> {
        OpenAddUinScreenCommand() {
            super("openAddUinScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TaxesListView mvpView) {
            mvpView.openAddUinScreen();
        }
    }

    /**
     * Carries no data; kept until first delivered.
     */
    public class OpenLanneNoScreenCommand extends ViewCommand<TaxesListView> {
        OpenLanneNoScreenCommand() {
            super("openLanneNoScreen", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TaxesListView mvpView) {
            mvpView.openLanneNoScreen();
        }
    }

    /**
     * Keeps the payment ids, type and source for the prepay screen.
     */
    public class OpenPrepayCommand extends ViewCommand<TaxesListView> {
        public final List<String> ids;
        public final PaymentType paymentType;
        public final String openFrom;
        OpenPrepayCommand(List<String> ids, PaymentType paymentType, String openFrom) {
            // OneExecution, so a recreated view does not open prepay a second time.
            super("openPrepay", OneExecutionStateStrategy.class);
            this.ids = ids;
            this.paymentType = paymentType;
            this.openFrom = openFrom;
        }

        @Override
        public void apply(TaxesListView mvpView) {
            mvpView.openPrepay(ids, paymentType, openFrom);
        }
    }

    /**
     * Keeps the url for a single opening.
     */
    public class OpenUrlCommand extends ViewCommand<TaxesListView> {
        public final String url;
        OpenUrlCommand(String url) {
            super("openUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(TaxesListView mvpView) {
            mvpView.openUrl(url);
        }
    }

    /**
     * Keeps the int message for a single dialog.
     */
    public class ShowErrorDialogCommand extends ViewCommand<TaxesListView> {
        public final int message;
        ShowErrorDialogCommand(int message) {
            super("showErrorDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(TaxesListView mvpView) {
            mvpView.showErrorDialog(message);
        }
    }

    /**
     * Carries no data; the dialog command is dropped after delivery.
     */
    public class ShowFeedbackDialogCommand extends ViewCommand<TaxesListView> {
        ShowFeedbackDialogCommand() {
            super("showFeedbackDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TaxesListView mvpView) {
            mvpView.showFeedbackDialog();
        }
    }

    /**
     * Keeps the popup to show once.
     */
    public class ShowDocPopupCommand extends ViewCommand<TaxesListView> {
        public final DocPopup popup;
        ShowDocPopupCommand(DocPopup popup) {
            super("showDocPopup", OneExecutionStateStrategy.class);
            this.popup = popup;
        }

        @Override
        public void apply(TaxesListView mvpView) {
            mvpView.showDocPopup(popup);
        }
    }

    /**
     * Carries no data, unlike the scrollToTop flag kept by the items command.
     */
    public class ScrollToTopCommand extends ViewCommand<TaxesListView> {
        ScrollToTopCommand() {
            super("scrollToTop", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(TaxesListView mvpView) {
            mvpView.scrollToTop();
        }
    }

    /**
     * Keeps the deep link string for a single opening.
     */
    public class OpenDeepLinkCommand extends ViewCommand<TaxesListView> {
        public final String deeplinkUrl;
        OpenDeepLinkCommand(String deeplinkUrl) {
            super("openDeepLink", OneExecutionStateStrategy.class);
            this.deeplinkUrl = deeplinkUrl;
        }

        @Override
        public void apply(TaxesListView mvpView) {
            mvpView.openDeepLink(deeplinkUrl);
        }
    }

    /**
     * Carries no data; removed after its first delivery.
     */
    public class OpenAppSettingsCommand extends ViewCommand<TaxesListView> {
        OpenAppSettingsCommand() {
            super("openAppSettings", OneExecutionStateStrategy.class);
        }

        /**
         * Applied once, to the views attached at call time or else to the first view that
         * attaches.
         */
        @Override
        public void apply(TaxesListView mvpView) {
            mvpView.openAppSettings();
        }
    }
}
