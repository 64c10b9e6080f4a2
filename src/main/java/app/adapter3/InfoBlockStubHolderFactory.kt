/*
 * Creates an InfoBlockStubHolder inside p; the adapter registers it for InfoBlockErrorVO.
 */
package app.adapter3

import android.view.ViewGroup
import app.infoblock.InfoBlockStubHolder

object InfoBlockStubHolderFactory : (ViewGroup) -> InfoBlockStubHolder {

    override fun invoke(p: ViewGroup): InfoBlockStubHolder = InfoBlockStubHolder(p)
}
