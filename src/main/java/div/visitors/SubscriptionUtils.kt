/*
 * Adds subscriptions to a holder's list, skipping EMPTY, and closes or disposes them.
 */
package div.visitors

import div.subscription.ExpressionSubscription

object SubscriptionUtils {
    fun addSubscription(holder: SubscriptionHolder, subscription: ExpressionSubscription) {
        if (subscription != ExpressionSubscription.EMPTY) {
            holder.subscriptions.add(subscription)
        }
    }
    
    /**
     * Each subscription is closed before the list is cleared, so none is left open after being
     * dropped.
     */
    fun disposeAll(holder: SubscriptionHolder) {
        holder.subscriptions.forEach { it.close() }
        holder.subscriptions.clear()
    }
    
    fun disposeSubscriptions(holder: SubscriptionHolder) {
        holder.dispose()
    }
}
