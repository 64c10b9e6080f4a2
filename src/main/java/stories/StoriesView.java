/*
 * Lists the stories screen's calls on top of BaseView. StoriesViewState implements each one to
 * record and replay the call, so each method here has a matching command there.
 */
package stories;

import java.util.List;

import app.base2.BaseView;

public interface StoriesView extends BaseView {

    void setBackground(int gradientStartColor, Integer gradientEndColor);

    void resumeStory();

    void setProgressColor(Integer gradientStart, Integer gradientEnd);

    void destroyStories();

    void setStoriesDuration(List durations);

    void startStoriesAt(int pos);

    void startStories();

    void showStories(List dataList);

    void setStoriesCount(int count);
}
