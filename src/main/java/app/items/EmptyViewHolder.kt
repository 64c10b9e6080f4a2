/*
 * Reuses ActionItemViewHolder unchanged, adding no binding or layout of its own.
 */
package app.items

import app.actions.ActionItemViewHolder
import android.view.ViewGroup

class EmptyViewHolder(parent: ViewGroup) : ActionItemViewHolder(parent)
