/*
 * Turns a review-start result code into an outcome for the stored continuation: codes 2, 9901 and
 * 9902 pass it to nf.a_2.b with a new RuStoreReviewStartException, any other code passes it to
 * nf.a_2.a with Unit, and the bundle is never read.
 */
package app.review;

import android.os.Bundle;

import kotlin.Unit;

import ru.rustore.sdk.review.errors.RuStoreReviewStartException;

public final class ReviewStartCallback implements cf.a_2 {
    public final U6.o_2 continuation;

    public ReviewStartCallback(final U6.p_2 continuation) {
        this.continuation = continuation;
    }

    @Override
    public final void a(final int errorCode, final Bundle bundle) {
        if (errorCode != 2 && errorCode != 9901 && errorCode != 9902) {
            nf.a_2.a(continuation, Unit.INSTANCE);
        } else {
            nf.a_2.b(continuation, new RuStoreReviewStartException());
        }
    }
}
