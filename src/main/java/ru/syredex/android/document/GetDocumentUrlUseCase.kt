package ru.syredex.android.document

import api.BackendApi
import io.reactivex.rxjava3.core.Single
import usecase.SingleUseCase

class GetDocumentUrlUseCase(private val api: BackendApi) : SingleUseCase<DocumentPresenter.Type, String>() {

    override fun execute(params: DocumentPresenter.Type): Single<String> {
        val document = when (params) {
            DocumentPresenter.Type.OFFER -> api.getDocumentOffer()
            DocumentPresenter.Type.PRIVACY_POLICY -> api.getPrivacyPolicyDocument()
            DocumentPresenter.Type.PERSONAL_DATA_POLICY -> api.getPersonalDataPolicyDocument()
            DocumentPresenter.Type.YANDEX_MAP_TERMS_OF_USE -> return Single.just("https://yandex.ru/legal/maps_termsofuse/")
            else -> return Single.error(IllegalArgumentException("No document endpoint for $params"))
        }
        return document.map { it.url }
    }
}
