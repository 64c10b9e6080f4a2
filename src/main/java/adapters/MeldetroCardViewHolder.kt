/*
 * Binds a MeldetroCardVO to a card row. The text comes from a string resource filled with take4 of
 * the payment card number, and the image comes from the item's cardIcon. A tap anywhere on the row
 * passes the item to the listener.
 */
package adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import adapter.BaseViewHolder2
import app.binding2.ItemMeldetroCardBinding
import app.ui.take4
import ru.syredex.android.R
import ru.syredex.android.carbox.meldetro.profile.cards.adapter.MeldetroCardVO

internal class MeldetroCardViewHolder(parent: ViewGroup) : BaseViewHolder2<MeldetroCardVO, ItemMeldetroCardBinding>(parent)
{
    override fun createBinding(parent: ViewGroup): ItemMeldetroCardBinding =
            ItemMeldetroCardBinding.inflate(LayoutInflater.from(context), parent, false)

    override fun bind(item: MeldetroCardVO)
    {
        binding.apply {
            // The result of take4 fills the placeholder in R.string.meldetro_card_text.
            cardText.text = context.getString(R.string.meldetro_card_text, take4(item.paymentType.cardNumber))
            cardImage.setImageResource(item.cardIcon)
        }

        // Unlike in ClickableItemViewHolder, the whole itemView takes the click here, and the span
        // is left to the layout manager.
        itemView.setOnClickListener {
            listener?.invoke(item, Bundle.EMPTY)
        }
    }
}
