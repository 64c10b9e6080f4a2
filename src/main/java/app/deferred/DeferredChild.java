/*
 * A child job that links to its parent when built and records once whether any job up the
 * ChildList chain has a parent handle; hasParentHandle then reports that fixed answer.
 */
package app.deferred;

public class DeferredChild extends AbstractJob implements ChildJob {

    private final boolean hasParentHandle;

    public DeferredChild(ParentJob parent) {
        super(true);
        initParentJob(parent);
        // Evaluated after initParentJob and stored in a final field, so later changes to the chain
        // are never reflected.
        hasParentHandle = findHasParentHandle();
    }

    // Walks up the chain of parent jobs until one reports a parent handle.
    private final boolean findHasParentHandle() {
        final JobState state = getJobState();
        // A state that is not a ChildList ends the search at once with false.
        JobNode node = state instanceof ChildList ? (ChildList) state : null;
        if (node != null) {
            AbstractJob job = node.getNext();
            if (job != null) {
                do {
                    if (job.hasParentHandle()) {
                        return true;
                    }
                    JobState parentState = job.getJobState();
                    JobNode parentNode = parentState instanceof ChildList ? (ChildList) parentState : null;
                    // The walk also stops with false as soon as an ancestor's state is not a
                    // ChildList, or when getNext returns null.
                    if (parentNode == null) {
                        return false;
                    }
                    job = parentNode.getNext();
                } while (job != null);
            }
        }
        return false;
    }

    @Override
    public boolean hasParentHandle() {
        return hasParentHandle;
    }

    @Override
    public boolean supportsChildHandles() {
        return true;
    }

}
