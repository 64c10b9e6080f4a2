/*
 * Marks a parent job that can have child handles attached to it.
 */
package app.deferred;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.ParentJob;

public interface ChildHandleOwner extends Job {
    void attachChild(ParentJob child);
}
