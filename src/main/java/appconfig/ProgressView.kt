package appconfig

import moxy.MvpView
import ru.syredex.android.common.entities.featureconfigs.TextConfig

/** A screen whose texts come from the remote screen config. */
interface ProgressView : MvpView {

    /** The screen's configured texts by key. */
    fun setDictionary(dictionary: Map<String, TextConfig>)

    /** Most screens open no links from their config; those that do override this. */
    fun openLink(url: String) {}
}
