/*
 * Checks the SNILS validator on formatted numbers: a correct check pair passes with null, while a
 * wrong pair, an empty input and a truncated input each return their own string resource. The
 * validator is built from the Robolectric application and the app component's analytics manager.
 */
package ru.syredex.android.taxes.add.snils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.syredex.android.R
import ru.syredex.android.common.app.App

@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
class SnilsValidatorTest {

    /**
     * JUnit creates a new instance for each test, so each test gets a fresh validator.
     */
    private val validator = SnilsValidator(RuntimeEnvironment.getApplication(), App.appComponent().analyticsManager())

    @Test
    fun theLastTwoDigitsAreTheWeightedSumOfTheFirstNineModulo101() {
        // With weights 9 down to 1, 1*9+1*8+2*7+2*6+3*5+3*4+4*3+4*2+5*1 = 95. So check pair 95
        // passes and 96 fails.
        assertNull(validator.validateWithError("112-233-445 95", R.string.add_snils_field_error))
        assertEquals(R.string.add_snils_error_checksum, validator.validateWithError("112-233-445 96", R.string.add_snils_field_error))
        // 9*9 + 8*2 + 1*3 = 100, which two digits write as 00.
        assertNull(validator.validateWithError("920-000-003 00", R.string.add_snils_field_error))
    }

    @Test
    fun anEmptyOrShortNumberGetsItsOwnError() {
        assertEquals(R.string.add_snils_error_empty, validator.validateWithError("", R.string.add_snils_field_error))
        // Nine digits with no check pair gives the length error, not the checksum error.
        assertEquals(R.string.add_snils_error_length, validator.validateWithError("112-233-445", R.string.add_snils_field_error))
    }
}
