package ru.syredex.android.profile.top

import android.os.Parcelable
import androidx.annotation.StringRes
import app.card.DocumentType
import kotlinx.parcelize.Parcelize
import moxy.MvpPresenter
import moxy.MvpView
import ru.syredex.android.R

class ProfilePresenter : MvpPresenter<MvpView>() {

    /** The document type picked in the bottom adding sheet; [labelRes] is its analytics label. */
    @Parcelize
    enum class AddingResult(@StringRes val labelRes: Int) : Parcelable {
        PASSPORT(R.string.analytics_add_passport),
        SNILS(R.string.analytics_add_snils),
        DL(R.string.analytics_add_dl),
        TRANSPORT(R.string.analytics_add_transport),
        ORGANIZATION(R.string.analytics_add_organization),
        INN(R.string.analytics_add_inn);

        fun toDocumentType(): DocumentType = when (this) {
            PASSPORT -> DocumentType.PASSPORT
            SNILS -> DocumentType.SNILS
            DL -> DocumentType.DL
            TRANSPORT -> DocumentType.TRANSPORT
            ORGANIZATION -> DocumentType.ORGANIZATION
            INN -> DocumentType.INN
        }
    }
}
