/*
 * Marks a parent job that can have child handles attached to it.
 */
package app.deferred;

public interface ChildHandleOwner extends ParentJob {
    void attachChild(ChildHandle child);
}
