/*
 * Builds the Moshi adapter factory that turns feed JSON objects into concrete FeedWidget classes,
 * choosing each class by the object's "type" string. Once added to a Moshi builder, it reads that
 * label first and hands the whole object to the adapter Moshi supplies for the matched class, so
 * every class listed here must be one Moshi can build an adapter for. Registration order has no
 * effect on matching, because every label is distinct.
 */
package ru.syredex.android.common.network.adapter

import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import app.validation.FeedWidget
import ru.syredex.android.feed.widget.EmptyWidget
import ru.syredex.android.feed.widget.banner.BannerBlockLoaderWidget
import ru.syredex.android.feed.widget.banner.BannerBlockWidget
import ru.syredex.android.feed.widget.banner.BannerItemLoaderWidget
import ru.syredex.android.feed.widget.banner.BannerItemWidget
import ru.syredex.android.feed.widget.banner.BannerGalmelorItemWidget
import ru.syredex.android.feed.widget.banner.adfox.BannerYandexItemWidget
import ru.syredex.android.feed.widget.banner.image.BannerImageItemWidget
import ru.syredex.android.feed.widget.banner.slim.BannerSlimItemWidget
import ru.syredex.android.feed.widget.card.CardItemLoaderWidget
import ru.syredex.android.feed.widget.card.CardItemWidget
import ru.syredex.android.feed.widget.carousel.CarouselBlockLoaderWidget
import ru.syredex.android.feed.widget.carousel.CarouselBlockWidget
import ru.syredex.android.feed.widget.carousel.CarouselItemLoaderWidget
import ru.syredex.android.feed.widget.carousel.CarouselItemWidget
import ru.syredex.android.feed.widget.grid.GridBlockLoaderWidget
import ru.syredex.android.feed.widget.grid.GridBlockWidget
import ru.syredex.android.feed.widget.grid.GridItemLoaderWidget
import ru.syredex.android.feed.widget.grid.GridItemWidget
import ru.syredex.android.feed.widget.info.InfoBlockLoaderWidget
import ru.syredex.android.feed.widget.info.InfoBlockWidget
import ru.syredex.android.feed.widget.info.InfoItemAddWidget
import ru.syredex.android.feed.widget.info.InfoItemLoaderWidget
import ru.syredex.android.feed.widget.info.InfoItemWidget
import ru.syredex.android.feed.widget.info.horizontal.InfoHorizontalBlockLoaderWidget
import ru.syredex.android.feed.widget.info.horizontal.InfoHorizontalBlockWidget
import ru.syredex.android.feed.widget.info.horizontal.InfoHorizontalItemAddWidget
import ru.syredex.android.feed.widget.info.horizontal.InfoHorizontalItemLoaderWidget
import ru.syredex.android.feed.widget.info.horizontal.InfoHorizontalItemWidget
import ru.syredex.android.feed.widget.galmelor.GalmelorPolicyItemWidget
import ru.syredex.android.feed.widget.push.PushBlockLoaderWidget
import ru.syredex.android.feed.widget.push.PushBlockWidget
import ru.syredex.android.feed.widget.push.PushItemLoaderWidget
import ru.syredex.android.feed.widget.push.PushItemWidget

/**
 * Abstract and empty apart from its companion, so it only serves as a namespace for the factory
 * function; nothing holds state between calls.
 */
abstract class FeedWidgetAdapterFactory {

    /**
     * Named companion, so Java code calls
     * FeedWidgetAdapterFactory.FeedWidgetSubtypes.createFeedWidgetAdapterFactory(), while Kotlin
     * can call it on the class name directly.
     */
    companion object FeedWidgetSubtypes {
        /**
         * Each call builds a new factory. Labels match exactly, so {"type":"gridItemLoader"}
         * decodes to GridItemLoaderWidget and "empty" still yields a real EmptyWidget object. Most
         * families register a block, a block loader, an item and an item loader under separate
         * labels. Labels do not always follow class names: BannerSlimItemWidget is
         * "slimBannerItem", BannerGalmelorItemWidget is "galmelorBannerItemBadge" and InfoItemAddWidget
         * is "infoAddItem", so renaming a class keeps its wire label. An unlisted label makes
         * decoding throw, encoding an unlisted subclass fails too, and adding a widget needs one
         * more withSubtype with a fresh label, since a repeated one throws at build time.
         */
        fun createFeedWidgetAdapterFactory(): PolymorphicJsonAdapterFactory<FeedWidget> =
            PolymorphicJsonAdapterFactory
                .of(FeedWidget::class.java, "type")
                .withSubtype(EmptyWidget::class.java, "empty")
                .withSubtype(BannerBlockWidget::class.java, "bannerBlock")
                .withSubtype(BannerBlockLoaderWidget::class.java, "bannerBlockLoader")
                .withSubtype(BannerItemWidget::class.java, "bannerItem")
                .withSubtype(BannerSlimItemWidget::class.java, "slimBannerItem")
                .withSubtype(BannerItemLoaderWidget::class.java, "bannerItemLoader")
                .withSubtype(BannerGalmelorItemWidget::class.java, "galmelorBannerItemBadge")
                .withSubtype(BannerImageItemWidget::class.java, "bannerImageItem")
                .withSubtype(BannerYandexItemWidget::class.java, "yandexBannerItem")
                .withSubtype(CarouselBlockWidget::class.java, "carouselBlock")
                .withSubtype(CarouselBlockLoaderWidget::class.java, "carouselBlockLoader")
                .withSubtype(CarouselItemWidget::class.java, "carouselItem")
                .withSubtype(CarouselItemLoaderWidget::class.java, "carouselItemLoader")
                .withSubtype(GridBlockWidget::class.java, "gridBlock")
                .withSubtype(GridBlockLoaderWidget::class.java, "gridBlockLoader")
                .withSubtype(GridItemWidget::class.java, "gridItem")
                .withSubtype(GridItemLoaderWidget::class.java, "gridItemLoader")
                .withSubtype(InfoBlockWidget::class.java, "infoBlock")
                .withSubtype(InfoBlockLoaderWidget::class.java, "infoBlockLoader")
                .withSubtype(InfoItemWidget::class.java, "infoItem")
                .withSubtype(InfoItemLoaderWidget::class.java, "infoItemLoader")
                .withSubtype(InfoItemAddWidget::class.java, "infoAddItem")
                .withSubtype(InfoHorizontalBlockWidget::class.java, "infoHorizontalBlock")
                .withSubtype(InfoHorizontalBlockLoaderWidget::class.java, "infoHorizontalBlockLoader")
                .withSubtype(InfoHorizontalItemWidget::class.java, "infoHorizontalItem")
                .withSubtype(InfoHorizontalItemLoaderWidget::class.java, "infoHorizontalItemLoader")
                .withSubtype(InfoHorizontalItemAddWidget::class.java, "infoHorizontalAddItem")
                .withSubtype(PushBlockWidget::class.java, "pushBlock")
                .withSubtype(PushBlockLoaderWidget::class.java, "pushBlockLoader")
                .withSubtype(PushItemWidget::class.java, "pushItem")
                .withSubtype(PushItemLoaderWidget::class.java, "pushItemLoader")
                .withSubtype(GalmelorPolicyItemWidget::class.java, "galmelorPolicyItem")
                .withSubtype(CardItemWidget::class.java, "cardItem")
                .withSubtype(CardItemLoaderWidget::class.java, "cardItemLoader")
    }
}
