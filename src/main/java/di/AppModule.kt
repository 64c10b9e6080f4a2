/*
 * Provides app-wide objects from a Context: the JSON serializer, a database built with that
 * serializer, resources, the download manager, and an image loader that downloads through a
 * supplied OkHttp client. provideDatabase takes the Moshi as a parameter, so a serializer must be
 * available before the database can be built. The class keeps no fields of its own.
 */
package di

import android.app.DownloadManager
import android.content.Context
import android.content.res.Resources
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso
import okhttp3.OkHttpClient
import ru.syredex.android.common.database.Database
import ru.syredex.android.common.network.adapter.FeedWidgetAdapterFactory
import ru.syredex.android.common.network.adapter.PopupAdapterFactory
import ru.syredex.android.common.network.adapter.PopupContentAdapterFactory
import ru.syredex.android.common.network.adapter.PopupItemAdapterFactory
import ru.syredex.android.common.network.response.NdflkaRegisterUserResponse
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
        .add(NdflkaRegisterUserResponse.NdflkaError.FieldName.Adapter())
        .add(FeedWidgetAdapterFactory.createFeedWidgetAdapterFactory())
        .add(PopupAdapterFactory.createPopupAdapterFactory())
        .add(PopupContentAdapterFactory.createPopupContentAdapterFactory())
        .add(PopupItemAdapterFactory.createPopupItemAdapterFactory())
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * The method takes the Moshi rather than building one, so the database uses the same adapters
     * as the rest of the app when given provideSerializer's instance.
     */
    fun provideDatabase(context: Context, moshi: Moshi): Database = Database.create(context, moshi)

    fun provideResources(context: Context): Resources = context.resources

    /**
     * The non-null cast throws if getSystemService returns null, rather than yielding a null
     * manager.
     */
    fun provideDownloadManager(context: Context): DownloadManager =
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    /**
     * Image downloads go through the given OkHttp client, so that client's configuration also
     * applies to image requests.
     */
    fun provideImageLoader(context: Context, client: OkHttpClient): Picasso = Picasso.Builder(context)
        .downloader(OkHttp3Downloader(client))
        .build()
}
