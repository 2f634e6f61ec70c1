/*
 * Processor that moves a writer back to its start after committing pending work, and refuses while
 * an insert is in progress.
 */
package unnamed;

public final class ResetProcessor extends ProcessorBase {
    public static final ResetProcessor DEFAULT = new ResetProcessor(0, 0, 3);

    public ResetProcessor(int i, int bounds, int flags) {
        super(i, bounds, flags);
    }

    @Override
    public final void execute(ProcessContext processContext, ProcessEnv processEnv, ProcessWriter processWriter, ProcessState processState, ProcessCallback processCallback) {
        if (processWriter.insertDepth != 0) {
            RuntimeErrors.illegalState("Cannot reset when inserting");
        }
        processWriter.commitPending();
        processWriter.currentGroup = 0;
        // Group end is capacity minus gap length; for example, capacity 16 with a gap of 4 gives
        // 12.
        processWriter.groupEnd = processWriter.capacity() - processWriter.gapLength;
        processWriter.slotStart = 0;
        processWriter.slotEnd = 0;
        processWriter.nodeCount = 0;
    }
}
