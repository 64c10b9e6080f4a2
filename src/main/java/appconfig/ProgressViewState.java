/*
 * Relays ProgressView calls to the attached views: the texts are replayed on reattach, a link opens once.
 */
package appconfig;

import java.util.Map;
import ru.syredex.android.common.entities.featureconfigs.TextConfig;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state for ProgressView: each call becomes a command, is queued by its strategy, and is
 * forwarded to every attached view.
 */
public class ProgressViewState extends MvpViewState<ProgressView> implements ProgressView {

    @Override
    public void setDictionary(Map<String, TextConfig> dictionary) {
        SetDictionaryCommand command = new SetDictionaryCommand(dictionary);
        // The strategy updates the queue before any view is called; an earlier queued dictionary
        // is dropped here.
        this.viewCommands.beforeApply(command);

        // Without a view, the command stays queued and is applied when a view attaches.
        if (hasNotView()) return;

        for (ProgressView mvpView : this.views) {
            mvpView.setDictionary(dictionary);
        }

        this.viewCommands.afterApply(command);
    }

    @Override
    public void openLink(String url) {
        OpenLinkCommand command = new OpenLinkCommand(url);
        this.viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (ProgressView mvpView : this.views) {
            mvpView.openLink(url);
        }

        this.viewCommands.afterApply(command);
    }

    public class SetDictionaryCommand extends ViewCommand<ProgressView> {
        public final Map<String, TextConfig> dictionary;

        SetDictionaryCommand(Map<String, TextConfig> dictionary) {
            // AddToEndSingle keeps only the latest dictionary, so a reattached view gets the
            // current texts, not every past set.
            super("setDictionary", AddToEndSingleStrategy.class);
            this.dictionary = dictionary;
        }

        @Override
        public void apply(ProgressView mvpView) {
            mvpView.setDictionary(this.dictionary);
        }
    }

    public class OpenLinkCommand extends ViewCommand<ProgressView> {
        public final String url;

        OpenLinkCommand(String url) {
            // OneExecution: afterApply removes it, so a link opens once and is not reopened on
            // reattach; if no view was attached, it opens on the next attach.
            super("openLink", OneExecutionStateStrategy.class);
            this.url = url;
        }

        @Override
        public void apply(ProgressView mvpView) {
            mvpView.openLink(this.url);
        }
    }

}
