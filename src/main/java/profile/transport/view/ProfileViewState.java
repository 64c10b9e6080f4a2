/*
 * Keeps a Moxy view state for the profile transport screen, so that calls a presenter makes on
 * ProfileView reach every attached view and are replayed on views that attach later. Each
 * interface method wraps its arguments in a ViewCommand and hands it to the shared viewCommands
 * queue through beforeApply. It then forwards the call to each attached view and finally calls
 * afterApply. The strategy class chosen in each command's constructor decides what the queue
 * keeps. OneExecutionStateStrategy commands run once and are dropped. AddToEndSingleStrategy
 * commands replace earlier commands of the same kind and stay for replay.
 */
package profile.transport.view;

import android.os.Bundle;

import java.util.List;

import app.vehicle.GrzParser;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

import ru.syredex.android.common.entities.Organization;
import ru.syredex.android.common.entities.Sts;
import ru.syredex.android.profile.entities.Pts;
import ru.syredex.android.profile.entities.Transport;
import ru.syredex.android.profile.entities.Dc;

/**
 * Every override follows the same order: build the command, call beforeApply, return early when no
 * view is attached, call each view, then call afterApply. Reordering these steps changes what gets
 * replayed, so a new ProfileView method should copy this shape and add a matching command class
 * below.
 */
public class ProfileViewState extends MvpViewState<ProfileView> implements ProfileView {

    /**
     * Forwards the title and subtitle resources as given, without checking them; titleResId is a
     * boxed Integer, so a null reaches the view unchanged.
     */
    @Override
    public void showSingleTitle(Integer titleResId, int subtitleResId) {
        ShowSingleTitleCommand command = new ShowSingleTitleCommand(titleResId, subtitleResId);
        // beforeApply must run before the attached check, because it is what stores the command; a
        // call made while no view is attached is therefore not lost but waits in the queue.
        viewCommands.beforeApply(command);

        // When nothing is attached, afterApply is skipped on purpose; for a one-time command this
        // leaves it queued, so it runs once the next view attaches and is removed only then.
        if (hasNotView()) {
            return;
        }

        // The views collection can hold more than one attached view, and each receives the same
        // arguments in turn.
        for (ProfileView view : views) {
            view.showSingleTitle(titleResId, subtitleResId);
        }
        // afterApply lets the strategy finish its bookkeeping once all views have run the call;
        // for OneExecutionStateStrategy this is where the command leaves the queue.
        viewCommands.afterApply(command);
    }

    /**
     * For example, calling openAddPts(5) with no view attached queues the command; the next view
     * to attach runs openAddPts(5) once, and a later reattach does not repeat it.
     */
    @Override
    public void openAddPts(long id) {
        OpenAddPtsCommand command = new OpenAddPtsCommand(id);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.openAddPts(id);
        }
        viewCommands.afterApply(command);
    }

    /**
     * optionalId is a boxed Long, so it may arrive as null, and it is stored and forwarded as is;
     * the primitive id cannot be null.
     */
    @Override
    public void showMoreDialog(long id, Long optionalId, String title) {
        ShowMoreDialogCommand command = new ShowMoreDialogCommand(id, optionalId, title);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showMoreDialog(id, optionalId, title);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Calling showPts(a) and then showPts(b) while detached leaves only the showPts(b) command
     * queued, because the AddToEndSingle strategy of ShowPtsCommand drops the older one in
     * beforeApply; the attaching view sees only b.
     */
    @Override
    public void showPts(Pts pts) {
        ShowPtsCommand command = new ShowPtsCommand(pts);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showPts(pts);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openAddSts(long id) {
        OpenAddStsCommand command = new OpenAddStsCommand(id);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.openAddSts(id);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The spinner position is stored as sent, with no range check here; a view that attaches later
     * is given the last position set.
     */
    @Override
    public void setSpinnerSelection(int position) {
        SetSpinnerSelectionCommand command = new SetSpinnerSelectionCommand(position);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.setSpinnerSelection(position);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The menu resource is kept in the queue, so a view that is recreated gets the toolbar menu
     * set up again without a new call from the presenter.
     */
    @Override
    public void initToolbarMenu(int menuResId) {
        InitToolbarMenuCommand command = new InitToolbarMenuCommand(menuResId);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.initToolbarMenu(menuResId);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Only the latest visibility survives in the queue; for example, true then false leaves a
     * single command with false for any view that attaches later.
     */
    @Override
    public void setVisibleSaveButton(boolean visible) {
        SetVisibleSaveButtonCommand command = new SetVisibleSaveButtonCommand(visible);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.setVisibleSaveButton(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Navigation calls like this one use the one-time strategy, so a recreated view does not open
     * the same link a second time.
     */
    @Override
    public void openDeepLink(String link) {
        OpenDeepLinkCommand command = new OpenDeepLinkCommand(link);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.openDeepLink(link);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openPolicyInfo(String policyNumber, long id) {
        OpenPolicyInfoCommand command = new OpenPolicyInfoCommand(policyNumber, id);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.openPolicyInfo(policyNumber, id);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The selected GrzParser.GrzType is held until the next call replaces it, so a reattached view
     * restores the last selection.
     */
    @Override
    public void changeGrzSelectedType(GrzParser.GrzType grzType) {
        ChangeGrzTypeCommand command = new ChangeGrzTypeCommand(grzType);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.changeGrzSelectedType(grzType);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Unlike showPts and showSts, filling the transport is a one-time command, so a view that
     * attaches after it has run is not given the transport data again by this command.
     */
    @Override
    public void fillTransport(Transport transport) {
        FillTransportCommand command = new FillTransportCommand(transport);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.fillTransport(transport);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openAddDc(long id) {
        OpenAddDcCommand command = new OpenAddDcCommand(id);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.openAddDc(id);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSts(Sts sts) {
        ShowStsCommand command = new ShowStsCommand(sts);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showSts(sts);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The url and amount strings go to the view unchanged; this state does not read or format
     * them.
     */
    @Override
    public void showPayScreen(String url, String amount) {
        ShowPayScreenCommand command = new ShowPayScreenCommand(url, amount);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showPayScreen(url, amount);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showOrganization(Organization organization) {
        ShowOrganizationCommand command = new ShowOrganizationCommand(organization);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showOrganization(organization);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The list reference itself is queued, not copied here, so later changes made to that list by
     * the caller are what a replayed command will show.
     */
    @Override
    public void showPolicyItems(List items) {
        ShowPolicyItemsCommand command = new ShowPolicyItemsCommand(items);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showPolicyItems(items);
        }
        viewCommands.afterApply(command);
    }

    /**
     * exit runs once; if no view is attached it waits in the queue and fires on the next attach.
     */
    @Override
    public void exit() {
        ExitCommand command = new ExitCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.exit();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The show flag replaces any earlier flag in the queue, so a view that attaches later shows
     * the last value set.
     */
    @Override
    public void showDuplicateStsNumberDot(boolean show) {
        ShowDuplicateStsNumberDotCommand command = new ShowDuplicateStsNumberDotCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showDuplicateStsNumberDot(show);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void hideKeyboard() {
        HideKeyboardCommand command = new HideKeyboardCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.hideKeyboard();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openAddPolicy(String url) {
        OpenAddPolicyCommand command = new OpenAddPolicyCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.openAddPolicy(url);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openEditSts(long id) {
        OpenEditStsCommand command = new OpenEditStsCommand(id);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.openEditSts(id);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openWebUrl(String url) {
        OpenWebUrlCommand command = new OpenWebUrlCommand(url);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.openWebUrl(url);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The Bundle is stored by reference in a one-time command, so it is delivered to at most one
     * attach cycle and then dropped.
     */
    @Override
    public void showError(Bundle bundle) {
        ShowErrorCommand command = new ShowErrorCommand(bundle);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showError(bundle);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showContent() {
        ShowContentCommand command = new ShowContentCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showContent();
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each call queues a separate one-time command, so two calls made while detached both run, in
     * order, when a view attaches.
     */
    @Override
    public void showPhoto(String url, String title, String description) {
        ShowPhotoCommand command = new ShowPhotoCommand(url, title, description);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showPhoto(url, title, description);
        }
        viewCommands.afterApply(command);
    }

    /**
     * showSpinner keeps the AddToEndSingle strategy, while showLoading and showContent are
     * one-time; a reattached view replays the spinner call but not those two.
     */
    @Override
    public void showSpinner() {
        ShowSpinnerCommand command = new ShowSpinnerCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showSpinner();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand command = new ShowLoadingCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showLoading();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openEditDc(long id) {
        OpenEditDcCommand command = new OpenEditDcCommand(id);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.openEditDc(id);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDeleteDialog(String message) {
        ShowDeleteDialogCommand command = new ShowDeleteDialogCommand(message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showDeleteDialog(message);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openEditPts(long id) {
        OpenEditPtsCommand command = new OpenEditPtsCommand(id);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.openEditPts(id);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDc(Dc dc) {
        ShowDcCommand command = new ShowDcCommand(dc);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showDc(dc);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openMainScreen(String tab) {
        OpenMainScreenCommand command = new OpenMainScreenCommand(tab);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.openMainScreen(tab);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The error view call stays in the queue until another showErrorView replaces it, because that
     * strategy removes only commands of the same kind; calls to other methods leave it in place.
     */
    @Override
    public void showErrorView(boolean isNetworkError, String title, String message) {
        ShowErrorViewCommand command = new ShowErrorViewCommand(isNetworkError, title, message);
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (ProfileView view : views) {
            view.showErrorView(isNetworkError, title, message);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Each command class is a non-static inner class, so it holds a reference to this view state;
     * its public final fields keep the arguments the presenter passed, and apply simply replays
     * the call on one view.
     */
    public class ShowSingleTitleCommand extends ViewCommand<ProfileView> {
        public final Integer titleResId;
        public final int subtitleResId;

        ShowSingleTitleCommand(Integer titleResId, int subtitleResId) {
            // The first constructor argument is the command's tag, and the second argument selects
            // the queue strategy for this kind of command.
            super("showSingleTitle", OneExecutionStateStrategy.class);
            this.titleResId = titleResId;
            this.subtitleResId = subtitleResId;
        }

        @Override
        public void apply(ProfileView view) {
            view.showSingleTitle(titleResId, subtitleResId);
        }
    }

    public class OpenAddPtsCommand extends ViewCommand<ProfileView> {
        public final long id;

        OpenAddPtsCommand(long id) {
            super("openAddPts", OneExecutionStateStrategy.class);
            this.id = id;
        }

        @Override
        public void apply(ProfileView view) {
            view.openAddPts(id);
        }
    }

    public class ShowMoreDialogCommand extends ViewCommand<ProfileView> {
        public final long id;
        public final Long optionalId;
        public final String title;

        ShowMoreDialogCommand(long id, Long optionalId, String title) {
            super("showMoreDialog", OneExecutionStateStrategy.class);
            this.id = id;
            this.optionalId = optionalId;
            this.title = title;
        }

        @Override
        public void apply(ProfileView view) {
            view.showMoreDialog(id, optionalId, title);
        }
    }

    public class ShowPtsCommand extends ViewCommand<ProfileView> {
        public final Pts pts;

        ShowPtsCommand(Pts pts) {
            // AddToEndSingleStrategy here is what makes the last shown PTS replay on every newly
            // attached view until a newer showPts replaces it.
            super("showPts", AddToEndSingleStrategy.class);
            this.pts = pts;
        }

        @Override
        public void apply(ProfileView view) {
            view.showPts(pts);
        }
    }

    public class OpenAddStsCommand extends ViewCommand<ProfileView> {
        public final long id;

        OpenAddStsCommand(long id) {
            super("openAddSts", OneExecutionStateStrategy.class);
            this.id = id;
        }

        @Override
        public void apply(ProfileView view) {
            view.openAddSts(id);
        }
    }

    public class SetSpinnerSelectionCommand extends ViewCommand<ProfileView> {
        public final int position;

        SetSpinnerSelectionCommand(int position) {
            // The position is an int and has no null case, so a replayed command always carries a
            // concrete index.
            super("setSpinnerSelection", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(ProfileView view) {
            view.setSpinnerSelection(position);
        }
    }

    public class InitToolbarMenuCommand extends ViewCommand<ProfileView> {
        public final int menuResId;

        InitToolbarMenuCommand(int menuResId) {
            super("initToolbarMenu", AddToEndSingleStrategy.class);
            this.menuResId = menuResId;
        }

        @Override
        public void apply(ProfileView view) {
            view.initToolbarMenu(menuResId);
        }
    }

    public class SetVisibleSaveButtonCommand extends ViewCommand<ProfileView> {
        public final boolean visible;

        SetVisibleSaveButtonCommand(boolean visible) {
            super("setVisibleSaveButton", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ProfileView view) {
            view.setVisibleSaveButton(visible);
        }
    }

    public class OpenDeepLinkCommand extends ViewCommand<ProfileView> {
        public final String link;

        OpenDeepLinkCommand(String link) {
            super("openDeepLink", OneExecutionStateStrategy.class);
            this.link = link;
        }

        @Override
        public void apply(ProfileView view) {
            view.openDeepLink(link);
        }
    }

    public class OpenPolicyInfoCommand extends ViewCommand<ProfileView> {
        public final String policyNumber;
        public final long id;

        OpenPolicyInfoCommand(String policyNumber, long id) {
            super("openPolicyInfo", OneExecutionStateStrategy.class);
            this.policyNumber = policyNumber;
            this.id = id;
        }

        @Override
        public void apply(ProfileView view) {
            view.openPolicyInfo(policyNumber, id);
        }
    }

    public class ChangeGrzTypeCommand extends ViewCommand<ProfileView> {
        public final GrzParser.GrzType grzType;

        ChangeGrzTypeCommand(GrzParser.GrzType grzType) {
            // The tag here is "changeGrzSelectedType", the method name, rather than a name derived
            // from the class name; the strategy works on commands of the same kind, not on this
            // string.
            super("changeGrzSelectedType", AddToEndSingleStrategy.class);
            this.grzType = grzType;
        }

        @Override
        public void apply(ProfileView view) {
            view.changeGrzSelectedType(grzType);
        }
    }

    public class FillTransportCommand extends ViewCommand<ProfileView> {
        public final Transport transport;

        FillTransportCommand(Transport transport) {
            // Because this command is one-time, its transport reference is released from the queue
            // after afterApply or after a replay to an attaching view.
            super("fillTransport", OneExecutionStateStrategy.class);
            this.transport = transport;
        }

        @Override
        public void apply(ProfileView view) {
            view.fillTransport(transport);
        }
    }

    public class OpenAddDcCommand extends ViewCommand<ProfileView> {
        public final long id;

        OpenAddDcCommand(long id) {
            super("openAddDc", OneExecutionStateStrategy.class);
            this.id = id;
        }

        @Override
        public void apply(ProfileView view) {
            view.openAddDc(id);
        }
    }

    public class ShowStsCommand extends ViewCommand<ProfileView> {
        public final Sts sts;

        ShowStsCommand(Sts sts) {
            // Same replay rule as ShowPtsCommand: only the most recent STS stays queued.
            super("showSts", AddToEndSingleStrategy.class);
            this.sts = sts;
        }

        @Override
        public void apply(ProfileView view) {
            view.showSts(sts);
        }
    }

    public class ShowPayScreenCommand extends ViewCommand<ProfileView> {
        public final String url;
        public final String amount;

        ShowPayScreenCommand(String url, String amount) {
            super("showPayScreen", OneExecutionStateStrategy.class);
            this.url = url;
            this.amount = amount;
        }

        @Override
        public void apply(ProfileView view) {
            view.showPayScreen(url, amount);
        }
    }

    public class ShowOrganizationCommand extends ViewCommand<ProfileView> {
        public final Organization organization;

        ShowOrganizationCommand(Organization organization) {
            super("showOrganization", AddToEndSingleStrategy.class);
            this.organization = organization;
        }

        @Override
        public void apply(ProfileView view) {
            view.showOrganization(organization);
        }
    }

    public class ShowPolicyItemsCommand extends ViewCommand<ProfileView> {
        public final List items;

        ShowPolicyItemsCommand(List items) {
            // The raw List is kept exactly as passed, including null, and apply hands it on
            // untyped.
            super("showPolicyItems", AddToEndSingleStrategy.class);
            this.items = items;
        }

        @Override
        public void apply(ProfileView view) {
            view.showPolicyItems(items);
        }
    }

    public class ExitCommand extends ViewCommand<ProfileView> {

        ExitCommand() {
            // With no arguments, every ExitCommand is the same; even so, two exit calls made while
            // detached queue two commands, since the one-time strategy does not merge them.
            super("exit", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.exit();
        }
    }

    public class ShowDuplicateStsNumberDotCommand extends ViewCommand<ProfileView> {
        public final boolean show;

        ShowDuplicateStsNumberDotCommand(boolean show) {
            // Keeping the newest dot flag in the queue means a toggle such as true, false, true
            // replays only the final true.
            super("showDuplicateStsNumberDot", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(ProfileView view) {
            view.showDuplicateStsNumberDot(show);
        }
    }

    public class HideKeyboardCommand extends ViewCommand<ProfileView> {

        HideKeyboardCommand() {
            super("hideKeyboard", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.hideKeyboard();
        }
    }

    public class OpenAddPolicyCommand extends ViewCommand<ProfileView> {
        public final String url;

        OpenAddPolicyCommand(String url) {
            super("openAddPolicy", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(ProfileView view) {
            view.openAddPolicy(url);
        }
    }

    public class OpenEditStsCommand extends ViewCommand<ProfileView> {
        public final long id;

        OpenEditStsCommand(long id) {
            super("openEditSts", OneExecutionStateStrategy.class);
            this.id = id;
        }

        @Override
        public void apply(ProfileView view) {
            view.openEditSts(id);
        }
    }

    public class OpenWebUrlCommand extends ViewCommand<ProfileView> {
        public final String url;

        OpenWebUrlCommand(String url) {
            super("openWebUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(ProfileView view) {
            view.openWebUrl(url);
        }
    }

    public class ShowErrorCommand extends ViewCommand<ProfileView> {
        public final Bundle bundle;

        ShowErrorCommand(Bundle bundle) {
            // The error bundle is held only until the command has run on an attached view.
            super("showError", OneExecutionStateStrategy.class);
            this.bundle = bundle;
        }

        @Override
        public void apply(ProfileView view) {
            view.showError(bundle);
        }
    }

    public class ShowContentCommand extends ViewCommand<ProfileView> {

        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.showContent();
        }
    }

    public class ShowPhotoCommand extends ViewCommand<ProfileView> {
        public final String url;
        public final String title;
        public final String description;

        ShowPhotoCommand(String url, String title, String description) {
            super("showPhoto", OneExecutionStateStrategy.class);
            this.url = url;
            this.title = title;
            this.description = description;
        }

        @Override
        public void apply(ProfileView view) {
            view.showPhoto(url, title, description);
        }
    }

    public class ShowSpinnerCommand extends ViewCommand<ProfileView> {

        ShowSpinnerCommand() {
            // With no fields, every ShowSpinnerCommand is the same, and the strategy keeps at most
            // one in the queue.
            super("showSpinner", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.showSpinner();
        }
    }

    public class ShowLoadingCommand extends ViewCommand<ProfileView> {

        ShowLoadingCommand() {
            // Loading is a one-time command, so a view that attaches after it has already run does
            // not re-enter the loading state through this queue.
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileView view) {
            view.showLoading();
        }
    }

    public class OpenEditDcCommand extends ViewCommand<ProfileView> {
        public final long id;

        OpenEditDcCommand(long id) {
            super("openEditDc", OneExecutionStateStrategy.class);
            this.id = id;
        }

        @Override
        public void apply(ProfileView view) {
            view.openEditDc(id);
        }
    }

    public class ShowDeleteDialogCommand extends ViewCommand<ProfileView> {
        public final String message;

        ShowDeleteDialogCommand(String message) {
            super("showDeleteDialog", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ProfileView view) {
            view.showDeleteDialog(message);
        }
    }

    public class OpenEditPtsCommand extends ViewCommand<ProfileView> {
        public final long id;

        OpenEditPtsCommand(long id) {
            super("openEditPts", OneExecutionStateStrategy.class);
            this.id = id;
        }

        @Override
        public void apply(ProfileView view) {
            view.openEditPts(id);
        }
    }

    public class ShowDcCommand extends ViewCommand<ProfileView> {
        public final Dc dc;

        ShowDcCommand(Dc dc) {
            // The vehicle card shown last is kept for replay, in the same way as the PTS and STS
            // commands.
            super("showDc", AddToEndSingleStrategy.class);
            this.dc = dc;
        }

        @Override
        public void apply(ProfileView view) {
            view.showDc(dc);
        }
    }

    public class OpenMainScreenCommand extends ViewCommand<ProfileView> {
        public final String tab;

        OpenMainScreenCommand(String tab) {
            super("openMainScreen", OneExecutionStateStrategy.class);
            this.tab = tab;
        }

        @Override
        public void apply(ProfileView view) {
            view.openMainScreen(tab);
        }
    }

    public class ShowErrorViewCommand extends ViewCommand<ProfileView> {
        public final boolean isNetworkError;
        public final String title;
        public final String message;

        ShowErrorViewCommand(boolean isNetworkError, String title, String message) {
            // The network flag, title and message are replayed together, so a recreated view
            // rebuilds the same error view without asking the presenter again.
            super("showErrorView", AddToEndSingleStrategy.class);
            this.isNetworkError = isNetworkError;
            this.title = title;
            this.message = message;
        }

        @Override
        public void apply(ProfileView view) {
            view.showErrorView(isNetworkError, title, message);
        }
    }
}
