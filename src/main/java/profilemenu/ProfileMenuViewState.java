package profilemenu;

import java.util.Iterator;
import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Implements ProfileMenuView itself, so the presenter can call it in place of the screen; each
 * method reaches attached views now and later views through the queue.
 */
public class ProfileMenuViewState extends MvpViewState<ProfileMenuView> implements ProfileMenuView {
    @Override
    public void showFeatures() {
        ShowFeaturesCommand command = new ShowFeaturesCommand();
        // Queued first, so a call with no view attached is kept for the view that attaches next.
        viewCommands.beforeApply(command);
        // No view: return before afterApply, leaving the command for restoration on attach.
        if (hasNotView()) {
            return;
        }
        for (ProfileMenuView view : views) {
            view.showFeatures();
        }
        // For showFeatures afterApply leaves the command queued, so the features are shown again
        // to each reattached view.
        viewCommands.afterApply(command);
    }

    @Override
    public void showFeatureSettings() {
        ShowFeatureSettingsCommand command = new ShowFeatureSettingsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileMenuView view : views) {
            view.showFeatureSettings();
        }
        // Unlike showFeatures, this command is removed here, so settings open once and not again
        // on reattach.
        viewCommands.afterApply(command);
    }

    @Override
    public void showFeedback() {
        ShowFeedbackCommand command = new ShowFeedbackCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileMenuView view : views) {
            view.showFeedback();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showRateApp() {
        ShowRateAppCommand command = new ShowRateAppCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileMenuView view : views) {
            view.showRateApp();
        }
        // Removed after delivery, so reattaching does not request the rating prompt again.
        viewCommands.afterApply(command);
    }

    @Override
    public void showShare() {
        ShowShareCommand command = new ShowShareCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileMenuView view : views) {
            view.showShare();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showPrivacy() {
        ShowPrivacyCommand command = new ShowPrivacyCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileMenuView view : views) {
            view.showPrivacy();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAbout() {
        ShowAboutCommand command = new ShowAboutCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileMenuView view : views) {
            view.showAbout();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showSupport() {
        ShowSupportCommand command = new ShowSupportCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileMenuView view : views) {
            view.showSupport();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showCopyright(String copyrightText) {
        ShowCopyrightCommand command = new ShowCopyrightCommand(copyrightText);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileMenuView view : views) {
            view.showCopyright(copyrightText);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setRateVisible(boolean visible) {
        SetRateVisibleCommand command = new SetRateVisibleCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileMenuView view : views) {
            view.setRateVisible(visible);
        }
        // Rate, rating and help visibility are separate command kinds, so each keeps its own
        // newest value; setting one never drops another.
        viewCommands.afterApply(command);
    }

    @Override
    public void setRatingVisible(boolean visible) {
        SetRatingVisibleCommand command = new SetRatingVisibleCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileMenuView view : views) {
            view.setRatingVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setHelpVisible(boolean visible) {
        SetHelpVisibleCommand command = new SetHelpVisibleCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileMenuView view : views) {
            view.setHelpVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void openSupportScreen(String url) {
        OpenSupportScreenCommand command = new OpenSupportScreenCommand(url);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileMenuView view : views) {
            view.openSupportScreen(url);
        }
        // The url is delivered once; a view attached later does not open the support screen again.
        viewCommands.afterApply(command);
    }

    @Override
    public void updateList(List<?> items) {
        // The command keeps the given list itself, not a copy, so a replay passes that same list
        // object.
        UpdateListCommand command = new UpdateListCommand(items);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileMenuView view : views) {
            view.updateList(items);
        }
        // Only the newest list stays queued; an earlier update is replaced and never replayed
        // after it.
        viewCommands.afterApply(command);
    }

    public class ShowFeaturesCommand extends ViewCommand<ProfileMenuView> {

        ShowFeaturesCommand() {
            super("showFeatures", AddToEndSingleStrategy.class);
        }

        /**
         * Replay entry point: called on a view attached after the live call, not during the live
         * call itself.
         */
        @Override
        public void apply(ProfileMenuView mvpView) {
            mvpView.showFeatures();
        }
    }

    public class ShowFeatureSettingsCommand extends ViewCommand<ProfileMenuView> {

        ShowFeatureSettingsCommand() {
            // One-shot: applied to the views present, or to the first view to attach, then
            // removed.
            super("showFeatureSettings", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileMenuView mvpView) {
            mvpView.showFeatureSettings();
        }
    }

    /**
     * Carries no data; the feedback screen opens once per call.
     */
    public class ShowFeedbackCommand extends ViewCommand<ProfileMenuView> {

        ShowFeedbackCommand() {
            super("showFeedback", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileMenuView mvpView) {
            mvpView.showFeedback();
        }
    }

    /**
     * A rating prompt issued while detached still appears once when a view attaches.
     */
    public class ShowRateAppCommand extends ViewCommand<ProfileMenuView> {

        ShowRateAppCommand() {
            super("showRateApp", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileMenuView mvpView) {
            mvpView.showRateApp();
        }
    }

    /**
     * Sharing is requested once per call, never replayed.
     */
    public class ShowShareCommand extends ViewCommand<ProfileMenuView> {

        ShowShareCommand() {
            super("showShare", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileMenuView mvpView) {
            mvpView.showShare();
        }
    }

    /**
     * Privacy opens once per call and is not restored on reattach.
     */
    public class ShowPrivacyCommand extends ViewCommand<ProfileMenuView> {

        ShowPrivacyCommand() {
            super("showPrivacy", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileMenuView mvpView) {
            mvpView.showPrivacy();
        }
    }

    /**
     * About is likewise one-shot and carries no data.
     */
    public class ShowAboutCommand extends ViewCommand<ProfileMenuView> {

        ShowAboutCommand() {
            super("showAbout", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileMenuView mvpView) {
            mvpView.showAbout();
        }
    }

    /**
     * Support opens once per call; openSupportScreen is the separate command carrying a url.
     */
    public class ShowSupportCommand extends ViewCommand<ProfileMenuView> {

        ShowSupportCommand() {
            super("showSupport", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileMenuView mvpView) {
            mvpView.showSupport();
        }
    }

    /**
     * Holds the text so a replay can show it; a newer call replaces it.
     */
    public class ShowCopyrightCommand extends ViewCommand<ProfileMenuView> {
        public final String copyrightText;

        ShowCopyrightCommand(String copyrightText) {
            super("showCopyright", AddToEndSingleStrategy.class);
            this.copyrightText = copyrightText;
        }

        @Override
        public void apply(ProfileMenuView mvpView) {
            mvpView.showCopyright(copyrightText);
        }
    }

    /**
     * Holds one flag; the newest call of this kind wins on replay, so true then false replays
     * false.
     */
    public class SetRateVisibleCommand extends ViewCommand<ProfileMenuView> {
        public final boolean visible;

        SetRateVisibleCommand(boolean visible) {
            super("setRateVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ProfileMenuView mvpView) {
            mvpView.setRateVisible(visible);
        }
    }

    /**
     * Same rule for the rating flag, kept apart from the rate flag.
     */
    public class SetRatingVisibleCommand extends ViewCommand<ProfileMenuView> {
        public final boolean visible;

        SetRatingVisibleCommand(boolean visible) {
            super("setRatingVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ProfileMenuView mvpView) {
            mvpView.setRatingVisible(visible);
        }
    }

    /**
     * Help visibility, likewise replaced only by a newer help call.
     */
    public class SetHelpVisibleCommand extends ViewCommand<ProfileMenuView> {
        public final boolean visible;

        SetHelpVisibleCommand(boolean visible) {
            super("setHelpVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ProfileMenuView mvpView) {
            mvpView.setHelpVisible(visible);
        }
    }

    /**
     * The url lives only until the screen opens once.
     */
    public class OpenSupportScreenCommand extends ViewCommand<ProfileMenuView> {
        public final String url;

        OpenSupportScreenCommand(String url) {
            super("openSupportScreen", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(ProfileMenuView mvpView) {
            mvpView.openSupportScreen(url);
        }
    }

    /**
     * Stores the list passed to updateList for replay.
     */
    public class UpdateListCommand extends ViewCommand<ProfileMenuView> {
        public final List<?> items;

        UpdateListCommand(List<?> items) {
            super("updateList", AddToEndSingleStrategy.class);
            this.items = items;
        }

        /**
         * Passes the stored list to a view on replay, the same object the live call used.
         */
        @Override
        public void apply(ProfileMenuView mvpView) {
            mvpView.updateList(items);
        }
    }
}
