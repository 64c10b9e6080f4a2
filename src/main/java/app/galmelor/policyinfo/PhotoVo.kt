/*
 * Immutable photo description, all three fields null by default; toString labels it PhotoVO.
 */
package app.galmelor.policyinfo

import java.io.File

data class PhotoVo(
    val file: File? = null,
    val previewUrl: String? = null,
    val downloadUrl: String? = null
) : PhotoItemVo {
    override fun toString(): String {
        return "PhotoVO(file=$file, previewUrl=$previewUrl, downloadUrl=$downloadUrl)"
    }
}
