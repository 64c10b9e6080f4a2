package utils

import android.os.Bundle

/** A screen opened from a push carries the push tracking id among its arguments. */
fun Bundle.isFromPush(): Boolean = containsKey("extra_push_tracking_id")
