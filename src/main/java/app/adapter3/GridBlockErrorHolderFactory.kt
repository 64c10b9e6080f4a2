/*
 * Creates a new GridBlockErrorHolder in p; the adapter registers it for GridBlockErrorVO.
 */
package app.adapter3

import android.view.ViewGroup
import app.grid.GridBlockErrorHolder

object GridBlockErrorHolderFactory : (ViewGroup) -> GridBlockErrorHolder {

    override fun invoke(p: ViewGroup): GridBlockErrorHolder = GridBlockErrorHolder(p)
}
