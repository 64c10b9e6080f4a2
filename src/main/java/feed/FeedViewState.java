/*
 * Moxy view state for FeedView that stands between the presenter and the attached views. Each
 * interface method wraps its arguments in a matching command, hands it to viewCommands.beforeApply
 * so the command's strategy can update the queue, calls every attached view directly, then calls
 * afterApply. Commands built with AddToEndSingleStrategy stay in the queue, replacing an earlier
 * command of the same class, and are replayed when a view attaches again. Commands built with
 * OneExecutionStateStrategy are dropped once applied, so navigation and one-time messages never
 * repeat on reattach. Each command keeps its arguments in public final fields for that replay.
 */
package feed;

import androidx.recyclerview.widget.DiffUtil;
import app.card.DocumentType;
import ru.syredex.android.common.managers.review.Result;
import ru.syredex.android.galmelor.settings.GalmelorWidgetSettingsArgs;
import ru.syredex.android.main.popup.v2.item.core.ScreenPopup;
import tooltips.Tooltip;
import java.util.List;
import java.util.Set;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FeedViewState extends MvpViewState<FeedView> implements FeedView {

    @Override
    public void setBonusesEnabled(boolean isEnabled) {
        SetBonusesEnabledCommand setBonusesEnabledCommand = new SetBonusesEnabledCommand(isEnabled);
        // The command is queued before any view is touched, so the screen state is recorded even
        // when no view is attached at this moment.
        viewCommands.beforeApply(setBonusesEnabledCommand);

        // With no view attached the method returns before afterApply. A one-execution command then
        // stays queued and runs once, when a view next attaches.
        if (hasNotView()) return;

        // Each attached view is called directly with the same arguments the command stores, so
        // live views and later replay both end up calling setBonusesEnabled.
        for (FeedView view : views) {
            view.setBonusesEnabled(isEnabled);
        }

        // afterApply lets the strategy remove one-execution commands once they have run.
        // AddToEndSingle commands such as this one stay in the queue for replay.
        viewCommands.afterApply(setBonusesEnabledCommand);
    }

    @Override
    public void setFeedPromptEnabled(boolean isEnabled) {
        SetFeedPromptEnabledCommand setFeedPromptEnabledCommand = new SetFeedPromptEnabledCommand(isEnabled);
        viewCommands.beforeApply(setFeedPromptEnabledCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.setFeedPromptEnabled(isEnabled);
        }

        viewCommands.afterApply(setFeedPromptEnabledCommand);
    }

    @Override
    public void setNotificationsHidden(boolean isHidden) {
        SetNotificationsHiddenCommand setNotificationsHiddenCommand = new SetNotificationsHiddenCommand(isHidden);
        viewCommands.beforeApply(setNotificationsHiddenCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.setNotificationsHidden(isHidden);
        }

        viewCommands.afterApply(setNotificationsHiddenCommand);
    }

    /**
     * The latest showWidgets command is kept in the queue, so a view that attaches later is given
     * this same list reference.
     */
    @Override
    public void showWidgets(List<?> widgets) {
        ShowWidgetsCommand showWidgetsCommand = new ShowWidgetsCommand(widgets);
        viewCommands.beforeApply(showWidgetsCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.showWidgets(widgets);
        }

        viewCommands.afterApply(showWidgetsCommand);
    }

    /**
     * updateWidgets uses a different command class from showWidgets, so neither replaces the
     * other. Both can sit in the queue, and on replay they run in the order they were last added.
     */
    @Override
    public void updateWidgets(List<?> widgets, DiffUtil.DiffResult diffResult) {
        UpdateWidgetsCommand updateWidgetsCommand = new UpdateWidgetsCommand(widgets, diffResult);
        viewCommands.beforeApply(updateWidgetsCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.updateWidgets(widgets, diffResult);
        }

        viewCommands.afterApply(updateWidgetsCommand);
    }

    @Override
    public void hideProgress() {
        HideProgressCommand hideProgressCommand = new HideProgressCommand();
        viewCommands.beforeApply(hideProgressCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.hideProgress();
        }

        viewCommands.afterApply(hideProgressCommand);
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        SetRefreshingCommand setRefreshingCommand = new SetRefreshingCommand(isRefreshing);
        viewCommands.beforeApply(setRefreshingCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.setRefreshing(isRefreshing);
        }

        viewCommands.afterApply(setRefreshingCommand);
    }

    /**
     * The latest position is kept and replayed, so a view that attaches again is scrolled to the
     * last value set here.
     */
    @Override
    public void setScrollPosition(int position) {
        SetScrollPositionCommand setScrollPositionCommand = new SetScrollPositionCommand(position);
        viewCommands.beforeApply(setScrollPositionCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.setScrollPosition(position);
        }

        viewCommands.afterApply(setScrollPositionCommand);
    }

    /**
     * The value passed in as position is the count handed to showBadgeCount; it is stored and
     * replayed as the latest count.
     */
    @Override
    public void showBadgeCount(int position) {
        ShowBadgeCountCommand showBadgeCountCommand = new ShowBadgeCountCommand(position);
        viewCommands.beforeApply(showBadgeCountCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.showBadgeCount(position);
        }

        viewCommands.afterApply(showBadgeCountCommand);
    }

    /**
     * showError is one-execution, so an error shown while a view was attached is not shown again
     * after the view attaches again.
     */
    @Override
    public void showError(int imageRes, String text, boolean isListEmpty) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(imageRes, text, isListEmpty);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.showError(imageRes, text, isListEmpty);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showReview(Result.ReviewSuccess review) {
        ShowReviewCommand showReviewCommand = new ShowReviewCommand(review);
        viewCommands.beforeApply(showReviewCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.showReview(review);
        }

        viewCommands.afterApply(showReviewCommand);
    }

    /**
     * A null popup is wrapped and passed to the views as it is; this method does not filter it
     * out.
     */
    @Override
    public void showPopup(ScreenPopup popup) {
        ShowPopupCommand showPopupCommand = new ShowPopupCommand(popup);
        viewCommands.beforeApply(showPopupCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.showPopup(popup);
        }

        viewCommands.afterApply(showPopupCommand);
    }

    @Override
    public void showPromoPopup(String content) {
        ShowPromoPopupCommand showPromoPopupCommand = new ShowPromoPopupCommand(content);
        viewCommands.beforeApply(showPromoPopupCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.showPromoPopup(content);
        }

        viewCommands.afterApply(showPromoPopupCommand);
    }

    /**
     * Each navigation call here is one-execution, so an attached view opens the target once and a
     * later reattach does not open it again.
     */
    @Override
    public void openWebUrl(String url) {
        OpenWebUrlCommand openWebUrlCommand = new OpenWebUrlCommand(url);
        viewCommands.beforeApply(openWebUrlCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.openWebUrl(url);
        }

        viewCommands.afterApply(openWebUrlCommand);
    }

    @Override
    public void openUserNotifications(String url) {
        OpenUserNotificationsCommand openUserNotificationsCommand = new OpenUserNotificationsCommand(url);
        viewCommands.beforeApply(openUserNotificationsCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.openUserNotifications(url);
        }

        viewCommands.afterApply(openUserNotificationsCommand);
    }

    @Override
    public void openDeeplink(String deeplink) {
        OpenDeeplinkCommand openDeeplinkCommand = new OpenDeeplinkCommand(deeplink);
        viewCommands.beforeApply(openDeeplinkCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.openDeeplink(deeplink);
        }

        viewCommands.afterApply(openDeeplinkCommand);
    }

    @Override
    public void openAddDocument() {
        OpenAddDocumentCommand openAddDocumentCommand = new OpenAddDocumentCommand();
        viewCommands.beforeApply(openAddDocumentCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.openAddDocument();
        }

        viewCommands.afterApply(openAddDocumentCommand);
    }

    @Override
    public void openAddEmail() {
        OpenAddEmailCommand openAddEmailCommand = new OpenAddEmailCommand();
        viewCommands.beforeApply(openAddEmailCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.openAddEmail();
        }

        viewCommands.afterApply(openAddEmailCommand);
    }

    /**
     * The plate number is passed through unchanged. The command only carries the value and does
     * not check it.
     */
    @Override
    public void openPlateDocument(String plateNumber) {
        OpenPlateDocumentCommand openPlateDocumentCommand = new OpenPlateDocumentCommand(plateNumber);
        viewCommands.beforeApply(openPlateDocumentCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.openPlateDocument(plateNumber);
        }

        viewCommands.afterApply(openPlateDocumentCommand);
    }

    /**
     * Unlike the navigation calls around it, showDocumentAdded keeps its latest command and
     * replays it on every reattach until a newer one replaces it.
     */
    @Override
    public void showDocumentAdded(DocumentType type) {
        ShowDocumentAddedCommand showDocumentAddedCommand = new ShowDocumentAddedCommand(type);
        viewCommands.beforeApply(showDocumentAddedCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.showDocumentAdded(type);
        }

        viewCommands.afterApply(showDocumentAddedCommand);
    }

    /**
     * Loading, value and retry are three separate command classes, and each keeps only its latest
     * instance. Example: calling loading, then value, then loading again leaves the queue as
     * value, loading, so a reattached view ends showing loading.
     */
    @Override
    public void showBonusesLoading() {
        ShowBonusesLoadingCommand showBonusesLoadingCommand = new ShowBonusesLoadingCommand();
        viewCommands.beforeApply(showBonusesLoadingCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.showBonusesLoading();
        }

        viewCommands.afterApply(showBonusesLoadingCommand);
    }

    @Override
    public void showBonusesValue(String value) {
        ShowBonusesValueCommand showBonusesValueCommand = new ShowBonusesValueCommand(value);
        viewCommands.beforeApply(showBonusesValueCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.showBonusesValue(value);
        }

        viewCommands.afterApply(showBonusesValueCommand);
    }

    @Override
    public void showBonusesRetry() {
        ShowBonusesRetryCommand showBonusesRetryCommand = new ShowBonusesRetryCommand();
        viewCommands.beforeApply(showBonusesRetryCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.showBonusesRetry();
        }

        viewCommands.afterApply(showBonusesRetryCommand);
    }

    /**
     * openBonuses is one-execution, in contrast to the three bonus display calls above it that are
     * replayed.
     */
    @Override
    public void openBonuses(String link) {
        OpenBonusesCommand openBonusesCommand = new OpenBonusesCommand(link);
        viewCommands.beforeApply(openBonusesCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.openBonuses(link);
        }

        viewCommands.afterApply(openBonusesCommand);
    }

    /**
     * showTooltips, showMenuTooltips, showTooltipAt and hideTooltips are four separate command
     * classes. Calling hideTooltips does not remove a queued showTooltips, and on replay the one
     * added last runs last.
     */
    @Override
    public void showTooltips(Set<? extends Tooltip> tooltips) {
        ShowTooltipsCommand showTooltipsCommand = new ShowTooltipsCommand(tooltips);
        viewCommands.beforeApply(showTooltipsCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.showTooltips(tooltips);
        }

        viewCommands.afterApply(showTooltipsCommand);
    }

    @Override
    public void showMenuTooltips(Set<? extends Tooltip> tooltips) {
        ShowMenuTooltipsCommand showMenuTooltipsCommand = new ShowMenuTooltipsCommand(tooltips);
        viewCommands.beforeApply(showMenuTooltipsCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.showMenuTooltips(tooltips);
        }

        viewCommands.afterApply(showMenuTooltipsCommand);
    }

    /**
     * The position and the tooltip set are stored together, so replay shows the same set at the
     * same position.
     */
    @Override
    public void showTooltipAt(int position, Set<? extends Tooltip> tooltips) {
        ShowTooltipAtCommand showTooltipAtCommand = new ShowTooltipAtCommand(position, tooltips);
        viewCommands.beforeApply(showTooltipAtCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.showTooltipAt(position, tooltips);
        }

        viewCommands.afterApply(showTooltipAtCommand);
    }

    @Override
    public void hideTooltips() {
        HideTooltipsCommand hideTooltipsCommand = new HideTooltipsCommand();
        viewCommands.beforeApply(hideTooltipsCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.hideTooltips();
        }

        viewCommands.afterApply(hideTooltipsCommand);
    }

    /**
     * The invalidated state is replayed on reattach, while the matching error below is shown only
     * once.
     */
    @Override
    public void showPolicyInvalidated() {
        ShowPolicyInvalidatedCommand showPolicyInvalidatedCommand = new ShowPolicyInvalidatedCommand();
        viewCommands.beforeApply(showPolicyInvalidatedCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.showPolicyInvalidated();
        }

        viewCommands.afterApply(showPolicyInvalidatedCommand);
    }

    @Override
    public void showPolicyInvalidationError() {
        ShowPolicyInvalidationErrorCommand showPolicyInvalidationErrorCommand = new ShowPolicyInvalidationErrorCommand();
        viewCommands.beforeApply(showPolicyInvalidationErrorCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.showPolicyInvalidationError();
        }

        viewCommands.afterApply(showPolicyInvalidationErrorCommand);
    }

    @Override
    public void showPolicyNumberInfo(String plate, String policy) {
        ShowPolicyNumberInfoCommand showPolicyNumberInfoCommand = new ShowPolicyNumberInfoCommand(plate, policy);
        viewCommands.beforeApply(showPolicyNumberInfoCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.showPolicyNumberInfo(plate, policy);
        }

        viewCommands.afterApply(showPolicyNumberInfoCommand);
    }

    /**
     * The plate list is kept and replayed, so a reattached view is shown the add-car-or-policy
     * state again with the last list passed in.
     */
    @Override
    public void showAddCarOrPolicy(List<String> plates) {
        ShowAddCarOrPolicyCommand showAddCarOrPolicyCommand = new ShowAddCarOrPolicyCommand(plates);
        viewCommands.beforeApply(showAddCarOrPolicyCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.showAddCarOrPolicy(plates);
        }

        viewCommands.afterApply(showAddCarOrPolicyCommand);
    }

    /**
     * The dialog is one-execution, so it is offered once per call and not raised again when a view
     * reattaches.
     */
    @Override
    public void showCloseGalmelorWidgetDialog(String plateNumber, List<String> plateList) {
        ShowCloseGalmelorWidgetDialogCommand showCloseGalmelorWidgetDialogCommand = new ShowCloseGalmelorWidgetDialogCommand(plateNumber, plateList);
        viewCommands.beforeApply(showCloseGalmelorWidgetDialogCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.showCloseGalmelorWidgetDialog(plateNumber, plateList);
        }

        viewCommands.afterApply(showCloseGalmelorWidgetDialogCommand);
    }

    /**
     * Opening the settings screen is one-execution, like the other open calls, so the args reach a
     * view only once.
     */
    @Override
    public void openGalmelorSettings(GalmelorWidgetSettingsArgs args) {
        OpenGalmelorSettingsCommand openGalmelorSettingsCommand = new OpenGalmelorSettingsCommand(args);
        viewCommands.beforeApply(openGalmelorSettingsCommand);

        if (hasNotView()) return;

        for (FeedView view : views) {
            view.openGalmelorSettings(args);
        }

        viewCommands.afterApply(openGalmelorSettingsCommand);
    }

    /**
     * The first super argument is the command's tag, here the method name, and the second picks
     * the strategy that decides how this command joins or leaves the queue.
     */
    public class SetBonusesEnabledCommand extends ViewCommand<FeedView> {
        public final boolean isEnabled;
        SetBonusesEnabledCommand(boolean isEnabled) {
            // AddToEndSingleStrategy removes any queued command of the same class before adding
            // this one at the end, so only the latest enabled flag survives.
            super("setBonusesEnabled", AddToEndSingleStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(FeedView mvpView) {
            // apply is what replay calls on a newly attached view. It repeats the call that the
            // view state made on the live views.
            mvpView.setBonusesEnabled(isEnabled);
        }
    }

    public class SetFeedPromptEnabledCommand extends ViewCommand<FeedView> {
        public final boolean isEnabled;
        SetFeedPromptEnabledCommand(boolean isEnabled) {
            super("setFeedPromptEnabled", AddToEndSingleStrategy.class);
            this.isEnabled = isEnabled;
        }

        @Override
        public void apply(FeedView mvpView) {
            mvpView.setFeedPromptEnabled(isEnabled);
        }
    }

    public class SetNotificationsHiddenCommand extends ViewCommand<FeedView> {
        public final boolean isHidden;
        SetNotificationsHiddenCommand(boolean isHidden) {
            super("setNotificationsHidden", AddToEndSingleStrategy.class);
            this.isHidden = isHidden;
        }

        @Override
        public void apply(FeedView mvpView) {
            mvpView.setNotificationsHidden(isHidden);
        }
    }

    /**
     * Only a reference to the list is stored, so changes the caller later makes to that list would
     * also show up when the command is replayed.
     */
    public class ShowWidgetsCommand extends ViewCommand<FeedView> {
        public final List<?> widgets;
        ShowWidgetsCommand(List<?> widgets) {
            super("showWidgets", AddToEndSingleStrategy.class);
            this.widgets = widgets;
        }

        @Override
        public void apply(FeedView mvpView) {
            mvpView.showWidgets(widgets);
        }
    }

    /**
     * The list and the diff result are stored as a pair and replayed together, exactly as they
     * were passed in.
     */
    public class UpdateWidgetsCommand extends ViewCommand<FeedView> {
        public final List<?> widgets;
        public final DiffUtil.DiffResult diffResult;
        UpdateWidgetsCommand(List<?> widgets, DiffUtil.DiffResult diffResult) {
            super("updateWidgets", AddToEndSingleStrategy.class);
            this.widgets = widgets;
            this.diffResult = diffResult;
        }

        @Override
        public void apply(FeedView mvpView) {
            mvpView.updateWidgets(widgets, diffResult);
        }
    }

    /**
     * A command with no fields still keeps its place in the queue, so hideProgress is replayed on
     * reattach.
     */
    public class HideProgressCommand extends ViewCommand<FeedView> {
        HideProgressCommand() {
            super("hideProgress", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FeedView mvpView) {
            mvpView.hideProgress();
        }
    }

    public class SetRefreshingCommand extends ViewCommand<FeedView> {
        public final boolean isRefreshing;
        SetRefreshingCommand(boolean isRefreshing) {
            super("setRefreshing", AddToEndSingleStrategy.class);
            this.isRefreshing = isRefreshing;
        }

        @Override
        public void apply(FeedView mvpView) {
            mvpView.setRefreshing(isRefreshing);
        }
    }

    public class SetScrollPositionCommand extends ViewCommand<FeedView> {
        public final int position;
        SetScrollPositionCommand(int position) {
            super("setScrollPosition", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(FeedView mvpView) {
            mvpView.setScrollPosition(position);
        }
    }

    /**
     * The field keeps the parameter name position, but what it carries is the badge count passed
     * to showBadgeCount.
     */
    public class ShowBadgeCountCommand extends ViewCommand<FeedView> {
        public final int position;
        ShowBadgeCountCommand(int position) {
            super("showBadgeCount", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(FeedView mvpView) {
            mvpView.showBadgeCount(position);
        }
    }

    public class ShowErrorCommand extends ViewCommand<FeedView> {
        public final int imageRes;
        public final String text;
        public final boolean isListEmpty;
        ShowErrorCommand(int imageRes, String text, boolean isListEmpty) {
            // OneExecutionStateStrategy adds the command at the end and removes it after it is
            // applied once, so the error runs a single time, either at once or on the next attach.
            super("showError", OneExecutionStateStrategy.class);
            this.imageRes = imageRes;
            this.text = text;
            this.isListEmpty = isListEmpty;
        }

        @Override
        public void apply(FeedView mvpView) {
            mvpView.showError(imageRes, text, isListEmpty);
        }
    }

    public class ShowReviewCommand extends ViewCommand<FeedView> {
        public final Result.ReviewSuccess review;
        ShowReviewCommand(Result.ReviewSuccess review) {
            super("showReview", OneExecutionStateStrategy.class);
            this.review = review;
        }

        @Override
        public void apply(FeedView mvpView) {
            mvpView.showReview(review);
        }
    }

    /**
     * The stored popup may be null, and it is replayed as null if it was one.
     */
    public class ShowPopupCommand extends ViewCommand<FeedView> {
        public final ScreenPopup popup;
        ShowPopupCommand(ScreenPopup popup) {
            super("showPopup", OneExecutionStateStrategy.class);
            this.popup = popup;
        }

        @Override
        public void apply(FeedView mvpView) {
            mvpView.showPopup(popup);
        }
    }

    public class ShowPromoPopupCommand extends ViewCommand<FeedView> {
        public final String content;
        ShowPromoPopupCommand(String content) {
            super("showPromoPopup", OneExecutionStateStrategy.class);
            this.content = content;
        }

        @Override
        public void apply(FeedView mvpView) {
            mvpView.showPromoPopup(content);
        }
    }

    /**
     * Being one-execution means a URL queued while no view was attached opens once on the next
     * attach, then leaves the queue.
     */
    public class OpenWebUrlCommand extends ViewCommand<FeedView> {
        public final String url;
        OpenWebUrlCommand(String url) {
            super("openWebUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(FeedView mvpView) {
            mvpView.openWebUrl(url);
        }
    }

    public class OpenUserNotificationsCommand extends ViewCommand<FeedView> {
        public final String url;
        OpenUserNotificationsCommand(String url) {
            super("openUserNotifications", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(FeedView mvpView) {
            mvpView.openUserNotifications(url);
        }
    }

    public class OpenDeeplinkCommand extends ViewCommand<FeedView> {
        public final String deeplink;
        OpenDeeplinkCommand(String deeplink) {
            super("openDeeplink", OneExecutionStateStrategy.class);
            this.deeplink = deeplink;
        }

        @Override
        public void apply(FeedView mvpView) {
            mvpView.openDeeplink(deeplink);
        }
    }

    /**
     * Commands with no arguments still get their own class, so the strategy can tell them apart
     * from other queued commands.
     */
    public class OpenAddDocumentCommand extends ViewCommand<FeedView> {
        OpenAddDocumentCommand() {
            super("openAddDocument", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FeedView mvpView) {
            mvpView.openAddDocument();
        }
    }

    public class OpenAddEmailCommand extends ViewCommand<FeedView> {
        OpenAddEmailCommand() {
            super("openAddEmail", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FeedView mvpView) {
            mvpView.openAddEmail();
        }
    }

    public class OpenPlateDocumentCommand extends ViewCommand<FeedView> {
        public final String plateNumber;
        OpenPlateDocumentCommand(String plateNumber) {
            super("openPlateDocument", OneExecutionStateStrategy.class);
            this.plateNumber = plateNumber;
        }

        @Override
        public void apply(FeedView mvpView) {
            mvpView.openPlateDocument(plateNumber);
        }
    }

    public class ShowDocumentAddedCommand extends ViewCommand<FeedView> {
        public final DocumentType type;
        ShowDocumentAddedCommand(DocumentType type) {
            // Kept with AddToEndSingleStrategy, so the added-document message for the latest type
            // is shown again on every reattach.
            super("showDocumentAdded", AddToEndSingleStrategy.class);
            this.type = type;
        }

        @Override
        public void apply(FeedView mvpView) {
            mvpView.showDocumentAdded(type);
        }
    }

    /**
     * One of three bonus display commands, each replacing only its own earlier instance; which
     * state a reattached view ends in depends on which was added last.
     */
    public class ShowBonusesLoadingCommand extends ViewCommand<FeedView> {
        ShowBonusesLoadingCommand() {
            super("showBonusesLoading", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FeedView mvpView) {
            mvpView.showBonusesLoading();
        }
    }

    public class ShowBonusesValueCommand extends ViewCommand<FeedView> {
        public final String value;
        ShowBonusesValueCommand(String value) {
            super("showBonusesValue", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(FeedView mvpView) {
            mvpView.showBonusesValue(value);
        }
    }

    public class ShowBonusesRetryCommand extends ViewCommand<FeedView> {
        ShowBonusesRetryCommand() {
            super("showBonusesRetry", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FeedView mvpView) {
            mvpView.showBonusesRetry();
        }
    }

    /**
     * One-execution, so the bonuses link opens at most once per call.
     */
    public class OpenBonusesCommand extends ViewCommand<FeedView> {
        public final String link;
        OpenBonusesCommand(String link) {
            super("openBonuses", OneExecutionStateStrategy.class);
            this.link = link;
        }

        @Override
        public void apply(FeedView mvpView) {
            mvpView.openBonuses(link);
        }
    }

    /**
     * Stores the tooltip set that was passed in. Replay shows the latest set unless a later
     * tooltip command of another class runs after it.
     */
    public class ShowTooltipsCommand extends ViewCommand<FeedView> {
        public final Set<? extends Tooltip> tooltips;
        ShowTooltipsCommand(Set<? extends Tooltip> tooltips) {
            super("showTooltips", AddToEndSingleStrategy.class);
            this.tooltips = tooltips;
        }

        @Override
        public void apply(FeedView mvpView) {
            mvpView.showTooltips(tooltips);
        }
    }

    public class ShowMenuTooltipsCommand extends ViewCommand<FeedView> {
        public final Set<? extends Tooltip> tooltips;
        ShowMenuTooltipsCommand(Set<? extends Tooltip> tooltips) {
            super("showMenuTooltips", AddToEndSingleStrategy.class);
            this.tooltips = tooltips;
        }

        @Override
        public void apply(FeedView mvpView) {
            mvpView.showMenuTooltips(tooltips);
        }
    }

    public class ShowTooltipAtCommand extends ViewCommand<FeedView> {
        public final int position;
        public final Set<? extends Tooltip> tooltips;
        ShowTooltipAtCommand(int position, Set<? extends Tooltip> tooltips) {
            super("showTooltipAt", AddToEndSingleStrategy.class);
            this.position = position;
            this.tooltips = tooltips;
        }

        @Override
        public void apply(FeedView mvpView) {
            mvpView.showTooltipAt(position, tooltips);
        }
    }

    /**
     * hideTooltips is itself kept and replayed, so a hide issued after a show leaves a reattached
     * view with tooltips hidden.
     */
    public class HideTooltipsCommand extends ViewCommand<FeedView> {
        HideTooltipsCommand() {
            super("hideTooltips", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FeedView mvpView) {
            mvpView.hideTooltips();
        }
    }

    /**
     * Replayed on reattach, so a view that attaches again still shows the invalidated state.
     */
    public class ShowPolicyInvalidatedCommand extends ViewCommand<FeedView> {
        ShowPolicyInvalidatedCommand() {
            super("showPolicyInvalidated", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(FeedView mvpView) {
            mvpView.showPolicyInvalidated();
        }
    }

    public class ShowPolicyInvalidationErrorCommand extends ViewCommand<FeedView> {
        ShowPolicyInvalidationErrorCommand() {
            // One-execution, unlike ShowPolicyInvalidatedCommand, so the invalidation error is not
            // repeated after reattach.
            super("showPolicyInvalidationError", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(FeedView mvpView) {
            mvpView.showPolicyInvalidationError();
        }
    }

    public class ShowPolicyNumberInfoCommand extends ViewCommand<FeedView> {
        public final String plate;
        public final String policy;
        ShowPolicyNumberInfoCommand(String plate, String policy) {
            // Both strings are stored and shown once together, then the command leaves the queue.
            super("showPolicyNumberInfo", OneExecutionStateStrategy.class);
            this.plate = plate;
            this.policy = policy;
        }

        @Override
        public void apply(FeedView mvpView) {
            mvpView.showPolicyNumberInfo(plate, policy);
        }
    }

    public class ShowAddCarOrPolicyCommand extends ViewCommand<FeedView> {
        public final List<String> plates;
        ShowAddCarOrPolicyCommand(List<String> plates) {
            // Only the latest plate list survives in the queue, because each new command of this
            // class replaces the previous one.
            super("showAddCarOrPolicy", AddToEndSingleStrategy.class);
            this.plates = plates;
        }

        @Override
        public void apply(FeedView mvpView) {
            mvpView.showAddCarOrPolicy(plates);
        }
    }

    public class ShowCloseGalmelorWidgetDialogCommand extends ViewCommand<FeedView> {
        public final String plateNumber;
        public final List<String> plateList;
        ShowCloseGalmelorWidgetDialogCommand(String plateNumber, List<String> plateList) {
            // One-execution: the plate and list reach a view once, either at once or on the next
            // attach.
            super("showCloseGalmelorWidgetDialog", OneExecutionStateStrategy.class);
            this.plateNumber = plateNumber;
            this.plateList = plateList;
        }

        @Override
        public void apply(FeedView mvpView) {
            mvpView.showCloseGalmelorWidgetDialog(plateNumber, plateList);
        }
    }

    public class OpenGalmelorSettingsCommand extends ViewCommand<FeedView> {
        public final GalmelorWidgetSettingsArgs args;
        OpenGalmelorSettingsCommand(GalmelorWidgetSettingsArgs args) {
            // The settings args are held only until the command has run once, then the strategy
            // drops the command.
            super("openGalmelorSettings", OneExecutionStateStrategy.class);
            this.args = args;
        }

        @Override
        public void apply(FeedView mvpView) {
            // Replay and live calls both end here with the same args object that the view state
            // received.
            mvpView.openGalmelorSettings(args);
        }
    }

}
