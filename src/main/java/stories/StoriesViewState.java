/*
 * Queues and dispatches the stories screen's view calls through Moxy. Each method wraps its
 * arguments in a command, lets viewCommands apply the command's strategy, forwards the call to
 * every attached StoriesView and then lets the strategy finish. Commands using
 * AddToEndSingleStrategy are kept, so a view that attaches later receives the last value of each.
 * These cover colours, count, durations, the story list and the start, resume and destroy calls.
 * Loading, content and error are delivered only once. Replay follows queue order, and each new
 * command is appended at the end after its older same-tag command is removed, so the latest call
 * of each kind comes last.
 */
package stories;

import android.os.Bundle;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Holds no state of its own; views and the command queue come from MvpViewState, and each inner
 * command class only carries the arguments of one call.
 */
public class StoriesViewState extends MvpViewState<StoriesView> implements StoriesView {

    @Override
    public void setBackground(int gradientStartColor, Integer gradientEndColor) {
        SetBackgroundCommand setBackgroundCommand = new SetBackgroundCommand(gradientStartColor, gradientEndColor);
        // Recording happens before the no-view check, so a call made while the screen is detached
        // is not lost but replayed on attach.
        viewCommands.beforeApply(setBackgroundCommand);

        // Returning here skips afterApply, leaving the queued command for the next view to attach.
        if (hasNotView()) return;

        for (StoriesView view : views) {
            view.setBackground(gradientStartColor, gradientEndColor);
        }

        // Lets the strategy decide whether the command stays queued; AddToEndSingleStrategy keeps
        // it as current state.
        viewCommands.afterApply(setBackgroundCommand);
    }

    @Override
    public void resumeStory() {
        ResumeStoryCommand resumeStoryCommand = new ResumeStoryCommand();
        viewCommands.beforeApply(resumeStoryCommand);

        if (hasNotView()) return;

        for (StoriesView view : views) {
            view.resumeStory();
        }

        viewCommands.afterApply(resumeStoryCommand);
    }

    @Override
    public void setProgressColor(Integer gradientStart, Integer gradientEnd) {
        SetProgressColorCommand setProgressColorCommand = new SetProgressColorCommand(gradientStart, gradientEnd);
        viewCommands.beforeApply(setProgressColorCommand);

        if (hasNotView()) return;

        for (StoriesView view : views) {
            view.setProgressColor(gradientStart, gradientEnd);
        }

        viewCommands.afterApply(setProgressColorCommand);
    }

    /**
     * destroyStories is also kept, so a view attaching after this call receives destroyStories on
     * replay as well.
     */
    @Override
    public void destroyStories() {
        DestroyStoriesCommand destroyStoriesCommand = new DestroyStoriesCommand();
        viewCommands.beforeApply(destroyStoriesCommand);

        if (hasNotView()) return;

        for (StoriesView view : views) {
            view.destroyStories();
        }

        viewCommands.afterApply(destroyStoriesCommand);
    }

    /**
     * Despite the parameter name this is a Bundle, held by reference in the command.
     */
    @Override
    public void showError(Bundle throwable) {
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(throwable);
        viewCommands.beforeApply(showErrorCommand);

        if (hasNotView()) return;

        for (StoriesView view : views) {
            view.showError(throwable);
        }

        viewCommands.afterApply(showErrorCommand);
    }

    @Override
    public void showContent() {
        ShowContentCommand showContentCommand = new ShowContentCommand();
        viewCommands.beforeApply(showContentCommand);

        if (hasNotView()) return;

        for (StoriesView view : views) {
            view.showContent();
        }

        viewCommands.afterApply(showContentCommand);
    }

    @Override
    public void showLoading() {
        ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand();
        viewCommands.beforeApply(showLoadingCommand);

        if (hasNotView()) return;

        for (StoriesView view : views) {
            view.showLoading();
        }

        viewCommands.afterApply(showLoadingCommand);
    }

    @Override
    public void setStoriesDuration(List durations) {
        SetStoriesDurationCommand setStoriesDurationCommand = new SetStoriesDurationCommand(durations);
        viewCommands.beforeApply(setStoriesDurationCommand);

        if (hasNotView()) return;

        for (StoriesView view : views) {
            view.setStoriesDuration(durations);
        }

        viewCommands.afterApply(setStoriesDurationCommand);
    }

    /**
     * No range check on pos happens here; the value reaches the views and any replay exactly as
     * given.
     */
    @Override
    public void startStoriesAt(int pos) {
        StartStoriesAtCommand startStoriesAtCommand = new StartStoriesAtCommand(pos);
        viewCommands.beforeApply(startStoriesAtCommand);

        if (hasNotView()) return;

        for (StoriesView view : views) {
            view.startStoriesAt(pos);
        }

        viewCommands.afterApply(startStoriesAtCommand);
    }

    @Override
    public void startStories() {
        StartStoriesCommand startStoriesCommand = new StartStoriesCommand();
        viewCommands.beforeApply(startStoriesCommand);

        if (hasNotView()) return;

        for (StoriesView view : views) {
            view.startStories();
        }

        viewCommands.afterApply(startStoriesCommand);
    }

    @Override
    public void showStories(List dataList) {
        ShowStoriesCommand showStoriesCommand = new ShowStoriesCommand(dataList);
        viewCommands.beforeApply(showStoriesCommand);

        if (hasNotView()) return;

        for (StoriesView view : views) {
            view.showStories(dataList);
        }

        viewCommands.afterApply(showStoriesCommand);
    }

    @Override
    public void setStoriesCount(int count) {
        // count is a primitive, so the replayed value is fixed at call time.
        SetStoriesCountCommand setStoriesCountCommand = new SetStoriesCountCommand(count);
        viewCommands.beforeApply(setStoriesCountCommand);

        if (hasNotView()) return;

        for (StoriesView view : views) {
            view.setStoriesCount(count);
        }

        viewCommands.afterApply(setStoriesCountCommand);
    }

    /**
     * Only the most recent story list survives in the queue, because a newer showStories command
     * removes the older one before being appended.
     */
    public class ShowStoriesCommand extends ViewCommand<StoriesView> {

        public final List stories;

        ShowStoriesCommand(List dataList) {
            super("showStories", AddToEndSingleStrategy.class);
            stories = dataList;
        }

        @Override
        public void apply(StoriesView mvpView) {
            mvpView.showStories(stories);
        }
    }

    /**
     * Either colour may be null; both are stored and replayed as given.
     */
    public class SetProgressColorCommand extends ViewCommand<StoriesView> {

        public final Integer startColor;
        public final Integer endColor;

        SetProgressColorCommand(Integer gradientStart, Integer gradientEnd) {
            super("setProgressColor", AddToEndSingleStrategy.class);
            startColor = gradientStart;
            endColor = gradientEnd;
        }

        @Override
        public void apply(StoriesView mvpView) {
            mvpView.setProgressColor(startColor, endColor);

        }
    }

    /**
     * backgroundColor carries setBackground's first argument and backgroundAlpha its second, and
     * apply passes them back in that order.
     */
    public class SetBackgroundCommand extends ViewCommand<StoriesView> {

        public final int backgroundColor;
        public final Integer backgroundAlpha;

        SetBackgroundCommand(int backgroundColor, Integer backgroundAlpha) {
            super("setBackground", AddToEndSingleStrategy.class);
            this.backgroundColor = backgroundColor;
            this.backgroundAlpha = backgroundAlpha;
        }

        @Override
        public void apply(StoriesView mvpView) {
            mvpView.setBackground(backgroundColor, backgroundAlpha);
        }
    }

    public class SetStoriesCountCommand extends ViewCommand<StoriesView> {

        public final int storiesCount;

        SetStoriesCountCommand(int count) {
            super("setStoriesCount", AddToEndSingleStrategy.class);
            storiesCount = count;
        }

        @Override
        public void apply(StoriesView mvpView) {
            mvpView.setStoriesCount(storiesCount);
        }
    }

    public class SetStoriesDurationCommand extends ViewCommand<StoriesView> {

        public final List durations;

        SetStoriesDurationCommand(List durations) {
            super("setStoriesDuration", AddToEndSingleStrategy.class);
            this.durations = durations;
        }

        @Override
        public void apply(StoriesView mvpView) {
            mvpView.setStoriesDuration(durations);
        }
    }

    public class StartStoriesCommand extends ViewCommand<StoriesView> {

        StartStoriesCommand() {
            super("startStories", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(StoriesView mvpView) {
            mvpView.startStories();
        }
    }

    public class StartStoriesAtCommand extends ViewCommand<StoriesView> {

        public final int startIndex;

        StartStoriesAtCommand(int pos) {
            // Shares the startStories tag with StartStoriesCommand, so whichever of the two was
            // called last is the only start command kept. For example, startStoriesAt(3) followed
            // by startStories() leaves only startStories() queued, and the reverse order leaves
            // startStoriesAt(3).
            super("startStories", AddToEndSingleStrategy.class);
            startIndex = pos;
        }

        @Override
        public void apply(StoriesView mvpView) {
            mvpView.startStoriesAt(startIndex);
        }
    }

    public class ResumeStoryCommand extends ViewCommand<StoriesView> {

        ResumeStoryCommand() {
            super("resumeStory", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(StoriesView mvpView) {
            mvpView.resumeStory();
        }
    }

    public class DestroyStoriesCommand extends ViewCommand<StoriesView> {

        DestroyStoriesCommand() {
            super("destroyStories", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(StoriesView mvpView) {
            mvpView.destroyStories();
        }
    }

    /**
     * One-execution: dropped after its first delivery, so recreation does not show loading again.
     */
    public class ShowLoadingCommand extends ViewCommand<StoriesView> {

        ShowLoadingCommand() {
            super("showLoading", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StoriesView mvpView) {
            mvpView.showLoading();
        }
    }

    public class ShowContentCommand extends ViewCommand<StoriesView> {

        ShowContentCommand() {
            super("showContent", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(StoriesView mvpView) {
            mvpView.showContent();
        }
    }

    /**
     * One-shot like loading and content; a view receives a given error at most once.
     */
    public class ShowErrorCommand extends ViewCommand<StoriesView> {

        public final Bundle bundle;

        ShowErrorCommand(Bundle t) {
            super("showError", OneExecutionStateStrategy.class);
            bundle = t;
        }

        @Override
        public void apply(StoriesView mvpView) {
            mvpView.showError(bundle);
        }
    }
}
