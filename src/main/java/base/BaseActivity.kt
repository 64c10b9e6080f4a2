/*
 * Base activity that fixes its content layout through the constructor.
 */
package base

import androidx.annotation.LayoutRes

abstract class BaseActivity(@LayoutRes contentLayoutId: Int) : BaseMvpActivity(contentLayoutId)
