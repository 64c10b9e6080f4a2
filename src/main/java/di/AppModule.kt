package di

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import ru.syredex.android.common.network.adapter.FeedWidgetAdapterFactory
import ru.syredex.android.common.network.adapter.PopupAdapterFactory
import ru.syredex.android.common.network.adapter.PopupContentAdapterFactory
import ru.syredex.android.common.network.adapter.PopupItemAdapterFactory
import ru.syredex.android.common.serializers.AnyBooleanAdapter
import ru.syredex.android.common.serializers.AnyStringAdapter
import ru.syredex.android.common.serializers.BigDecimalAdapter
import ru.syredex.android.common.serializers.CoordinatesAdapter
import ru.syredex.android.common.serializers.DateTimeAdapter
import ru.syredex.android.common.serializers.NullToEmptyStringAdapter
import ru.syredex.android.common.serializers.NullToLongAdapter
import ru.syredex.android.common.serializers.StringToLongAdapter

class AppModule {

    /**
     * The app's one Moshi: the qualifier adapters, the polymorphic feed and popup factories, and
     * reflection last for the classes that have no generated adapter.
     */
    fun provideSerializer(): Moshi = Moshi.Builder()
        .add(DateTimeAdapter())
        .add(AnyBooleanAdapter())
        .add(AnyStringAdapter())
        .add(CoordinatesAdapter())
        .add(NullToEmptyStringAdapter())
        .add(NullToLongAdapter())
        .add(StringToLongAdapter())
        .add(BigDecimalAdapter)
        .add(FeedWidgetAdapterFactory.createFeedWidgetAdapterFactory())
        .add(PopupAdapterFactory.createPopupAdapterFactory())
        .add(PopupContentAdapterFactory.createPopupContentAdapterFactory())
        .add(PopupItemAdapterFactory.createPopupItemAdapterFactory())
        .add(KotlinJsonAdapterFactory())
        .build()
}
