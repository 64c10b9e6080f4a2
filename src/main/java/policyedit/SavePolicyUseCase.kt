package policyedit

import android.content.Context
import android.net.Uri
import api.BackendApi
import io.reactivex.rxjava3.core.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import ru.syredex.android.common.entities.Policy
import usecase.SingleUseCase
import utils.applySchedulers

/**
 * Uploads a picked or captured image as a photo of the policy and returns the updated policy.
 * The image bytes are read from the content resolver on the io thread.
 */
class SavePolicyUseCase(
    private val context: Context,
    private val api: BackendApi,
) : SingleUseCase<SavePolicyUseCase.Params, Policy>() {

    data class Params(val policyId: Long, val photo: Uri)

    override fun execute(params: Params): Single<Policy> =
        Single.fromCallable { readPhoto(params.photo) }
            .flatMap { bytes ->
                val photo = MultipartBody.Part.createFormData(
                    "photo",
                    "policy_${params.policyId}.jpg",
                    bytes.toRequestBody("image/jpeg".toMediaTypeOrNull())
                )
                val request = MultipartBody.Part.createFormData("policyId", params.policyId.toString())
                api.uploadPolicyPhoto(photo, request)
            }
            .map { it.policy }
            .applySchedulers()

    private fun readPhoto(uri: Uri): ByteArray =
        context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
            ?: throw IllegalArgumentException("Cannot read $uri")
}
