package ru.syredex.android.common.contact

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import base.BaseMvpActivity
import contact.ContactFormFragment

/** Hosts the contact form, which asks for the user's e-mail and phone. */
class ContactFormActivity : BaseMvpActivity() {

    override val fragmentClass: Class<out Fragment>
        get() = ContactFormFragment::class.java

    companion object {

        fun createIntent(context: Context): Intent = Intent(context, ContactFormActivity::class.java)
    }
}
