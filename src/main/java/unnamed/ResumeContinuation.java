/*
 * Continuation that stores the result it resumes with and passes itself to its owner's execute
 * method, whose saved fields stay public for that owner.
 */
package unnamed;

public final class ResumeContinuation extends ContinuationBase {

    public ResumeContinuation(ResumeOwner resumeOwner, ContinuationBase completion) {
        super(completion);
        this.owner = resumeOwner;
    }

    public Object savedState;
    public SerialStep savedStep;
    public Object result;
    public int resultState;
    public final ResumeOwner owner;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags resultState while keeping its lower bits intact.
        this.resultState |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
