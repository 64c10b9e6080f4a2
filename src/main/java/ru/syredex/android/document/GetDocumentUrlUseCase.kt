/*
 * Maps a DocumentPresenter.Type to a Single that emits the URL to open. Three types fetch a
 * document from BackendApi and take its url, one emits a fixed terms-of-use address, and three
 * read a link from ConfigStore under a LinkTitles title. Any other type fails with
 * IllegalArgumentException.
 */
package ru.syredex.android.document

import api.BackendApi
import app.ui.findConfigUrl
import app.ui.findLinkConfigUrl
import appconfig.ConfigStore
import appconfig.LinkTitles
import io.reactivex.rxjava3.core.Single
import usecase.SingleUseCase

class GetDocumentUrlUseCase(private val api: BackendApi, private val configStore: ConfigStore) : SingleUseCase<DocumentPresenter.Type, String>() {

    override fun execute(params: DocumentPresenter.Type): Single<String> {
        val document = when (params) {
            DocumentPresenter.Type.OFFER -> api.getDocumentOffer()
            DocumentPresenter.Type.PRIVACY_POLICY -> api.getPrivacyPolicyDocument()
            DocumentPresenter.Type.PERSONAL_DATA_POLICY -> api.getPersonalDataPolicyDocument()
            DocumentPresenter.Type.YANDEX_MAP_TERMS_OF_USE -> return Single.just("https://yandex.ru/legal/maps_termsofuse/")
            DocumentPresenter.Type.MELDETRO_OFFER -> return configLink(LinkTitles.titles().meldetroOffer)
            DocumentPresenter.Type.MELDETRO_GAS_FILLING_RULES -> return configLink(LinkTitles.titles().meldetroGasFillingRules)
            DocumentPresenter.Type.PERSONAL_DATA_AGREEMENT -> return configLink(LinkTitles.titles().personalData)
            else -> return Single.error(IllegalArgumentException("No document endpoint for $params"))
        }
        return document.map { it.url }
    }

    /**
     * The lookup runs when the Single is subscribed. If neither findConfigUrl nor
     * findLinkConfigUrl knows the title, requireNotNull throws and the Single fails with
     * IllegalArgumentException.
     */
    private fun configLink(title: String): Single<String> = Single.fromCallable {
        findConfigUrl(configStore, title) ?: requireNotNull(findLinkConfigUrl(configStore, title))
    }
}
