package base

import androidx.annotation.LayoutRes
import moxy.MvpAppCompatActivity

abstract class BaseActivity(@LayoutRes contentLayoutId: Int) : MvpAppCompatActivity(contentLayoutId)
