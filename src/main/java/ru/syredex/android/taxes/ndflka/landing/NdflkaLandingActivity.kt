package ru.syredex.android.taxes.ndflka.landing

import base.BaseMvpActivity

/** Hosts the deduction calculator; the deep link `syredex://deduction` opens it. */
class NdflkaLandingActivity : BaseMvpActivity() {

    override val fragmentClass = NdflkaLandingFragment::class.java
}
