package app.registration

import app.confirm.RegistrationFormFragment

/** The STS form the registration router opens after a plate (see RegistrationFormFragment). */
typealias RegistrationFragment = RegistrationFormFragment
