package api

import java.io.IOException
import ru.syredex.android.common.entities.Error

/**
 * Сетевой класс исключений, учитывающий ошибки на стороне сервера
 */
class InternalServerException(val error: Error) : IOException() {

    override fun toString(): String {
        return "InternalServerException, error: $error"
    }
}
