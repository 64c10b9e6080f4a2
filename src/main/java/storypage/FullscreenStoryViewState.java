/*
 * Records FullscreenStoryView calls as Moxy commands and forwards them to every attached view,
 * keeping the queue from which a later view is restored. Each method builds a command, passes it
 * to viewCommands.beforeApply, stops if no view is attached, calls each view, then calls
 * viewCommands.afterApply. The story and the pull-email content are kept as the newest of their
 * kind, while opening a url or deep link runs only once.
 */
package storypage;

import fullscreen.stories.FullscreenStoryView;

import ru.syredex.android.common.entities.FullscreenStory;
import ru.syredex.android.common.network.response.Content;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class FullscreenStoryViewState extends MvpViewState<FullscreenStoryView> implements FullscreenStoryView {

    @Override
    public void showStory(FullscreenStory story) {
        // Under AddToEndSingleStrategy, showing story A and then story B leaves only B for a view
        // that attaches later.
        ShowStoryCommand showStoryCommand = new ShowStoryCommand(story);
        viewCommands.beforeApply(showStoryCommand);

        // Without a view the command stays queued and afterApply is skipped, so a pending url or
        // deep link waits for the next view.
        if (hasNotView()) return;

        for (FullscreenStoryView view : views) {
            view.showStory(story);
        }

        viewCommands.afterApply(showStoryCommand);
    }

    @Override
    public void openUrl(String url) {
        OpenUrlCommand openUrlCommand = new OpenUrlCommand(url);
        viewCommands.beforeApply(openUrlCommand);

        if (hasNotView()) return;

        for (FullscreenStoryView view : views) {
            view.openUrl(url);
        }

        // Removes the one-shot url command after delivery so reattaching does not open it again.
        viewCommands.afterApply(openUrlCommand);
    }

    @Override
    public void showPullEmail(Content content) {
        // The content is kept like the story: only its newest value is replayed to a view that
        // attaches later.
        ShowPullEmailCommand showPullEmailCommand = new ShowPullEmailCommand(content);
        viewCommands.beforeApply(showPullEmailCommand);

        if (hasNotView()) return;

        for (FullscreenStoryView view : views) {
            view.showPullEmail(content);
        }

        viewCommands.afterApply(showPullEmailCommand);
    }

    @Override
    public void openDeepLink(String deeplink) {
        OpenDeepLinkCommand openDeepLinkCommand = new OpenDeepLinkCommand(deeplink);
        viewCommands.beforeApply(openDeepLinkCommand);

        if (hasNotView()) return;

        for (FullscreenStoryView view : views) {
            view.openDeepLink(deeplink);
        }

        viewCommands.afterApply(openDeepLinkCommand);
    }

    public class ShowStoryCommand extends ViewCommand<FullscreenStoryView> {
        public final FullscreenStory story;
        ShowStoryCommand(FullscreenStory story) {
            super("showStory", AddToEndSingleStrategy.class);
            this.story = story;
        }

        @Override
        public void apply(FullscreenStoryView mvpView) {
            mvpView.showStory(story);
        }
    }

    public class OpenUrlCommand extends ViewCommand<FullscreenStoryView> {
        public final String url;
        OpenUrlCommand(String url) {
            super("openUrl", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(FullscreenStoryView mvpView) {
            mvpView.openUrl(url);
        }
    }

    public class ShowPullEmailCommand extends ViewCommand<FullscreenStoryView> {
        public final Content content;
        ShowPullEmailCommand(Content content) {
            super("showPullEmail", AddToEndSingleStrategy.class);
            this.content = content;
        }

        @Override
        public void apply(FullscreenStoryView mvpView) {
            mvpView.showPullEmail(content);
        }
    }

    public class OpenDeepLinkCommand extends ViewCommand<FullscreenStoryView> {
        /**
         * Holds the deep link string for delivery to the view.
         */
        public final String deeplink;
        OpenDeepLinkCommand(String deeplink) {
            super("openDeepLink", OneExecutionStateStrategy.class);
            this.deeplink = deeplink;
        }

        @Override
        public void apply(FullscreenStoryView mvpView) {
            mvpView.openDeepLink(deeplink);
        }
    }

}
