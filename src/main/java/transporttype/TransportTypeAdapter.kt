package transporttype

import android.content.Context
import android.widget.ArrayAdapter
import ru.syredex.android.R

/**
 * The two positions ProfileTransportPresenter.setVehicleType maps: 0 is a car or motorbike,
 * 1 a trailer.
 */
class TransportTypeAdapter(context: Context) : ArrayAdapter<String>(
    context,
    android.R.layout.simple_spinner_item,
    listOf(
        context.getString(R.string.auto) + " / " + context.getString(R.string.moto),
        context.getString(R.string.trailer),
    )
) {
    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }
}
