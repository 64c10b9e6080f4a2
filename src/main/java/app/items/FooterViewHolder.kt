/*
 * Reuses ActionItemViewHolder unchanged and only gives footer rows their own class.
 */
package app.items

import app.actions.ActionItemViewHolder
import android.view.ViewGroup

class FooterViewHolder(parent: ViewGroup) : ActionItemViewHolder(parent)
