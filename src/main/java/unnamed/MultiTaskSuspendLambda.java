/*
 * Holds eleven coroutine block bodies in one lj4 subclass of arity 2, picked by caseIndex. create
 * makes a fresh instance for each call, carrying capturedArg and, for most cases, binding the new
 * receiver. invoke then runs invokeSuspend on that copy with Unit. invokeSuspend casts receiver
 * and capturedArg to the types its case expects, runs the body, and lets any Throwable leave
 * unwrapped through rethrow.
 */
package unnamed;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import sun.misc.Unsafe;

// Several suspend lambda bodies sharing one class, selected by caseIndex.
public final class MultiTaskSuspendLambda extends lj4 implements Function2 {
    /**
     * Fixed at construction; 0 to 9 pick their own case and any other value runs the default,
     * which create rebuilds as 10.
     */
    public final int caseIndex;
    public final Object capturedArg;
    /**
     * Bound by create for most cases; only the us2 constructor sets it directly, and cases 5 and 6
     * keep that us2 across create.
     */
    public Object receiver;

    public MultiTaskSuspendLambda(us2 receiver, Serializable capturedArg,
            vj0 completion, int caseIndex) {
        super(2, completion);
        this.caseIndex = caseIndex;
        this.receiver = receiver;
        this.capturedArg = capturedArg;
    }

    public MultiTaskSuspendLambda(Object capturedArg, vj0 completion, int caseIndex) {
        super(2, completion);
        this.caseIndex = caseIndex;
        this.capturedArg = capturedArg;
    }

    @Override
    public final vj0 create(Object receiver, vj0 completion) {
        switch (this.caseIndex) {
            case 0: {
                MultiTaskSuspendLambda copy = new MultiTaskSuspendLambda((qo0) this.capturedArg, completion, 0);
                copy.receiver = receiver;
                return copy;
            }
            case 1: {
                MultiTaskSuspendLambda copy = new MultiTaskSuspendLambda((if4) this.capturedArg, completion, 1);
                copy.receiver = receiver;
                return copy;
            }
            case 2: {
                MultiTaskSuspendLambda copy = new MultiTaskSuspendLambda((tl) this.capturedArg, completion, 2);
                copy.receiver = receiver;
                return copy;
            }
            case 3: {
                MultiTaskSuspendLambda copy = new MultiTaskSuspendLambda((oi2) this.capturedArg, completion, 3);
                copy.receiver = receiver;
                return copy;
            }
            case 4: {
                MultiTaskSuspendLambda copy = new MultiTaskSuspendLambda((ls2) this.capturedArg, completion, 4);
                copy.receiver = receiver;
                return copy;
            }
            case 5:
                return new MultiTaskSuspendLambda((us2) this.receiver, (String) this.capturedArg, completion, 5);
            case 6:
                return new MultiTaskSuspendLambda((us2) this.receiver, (Exception) this.capturedArg, completion, 6);
            case 7: {
                MultiTaskSuspendLambda copy = new MultiTaskSuspendLambda((Function2) this.capturedArg, completion, 7);
                copy.receiver = receiver;
                return copy;
            }
            case 8: {
                MultiTaskSuspendLambda copy = new MultiTaskSuspendLambda((Set) this.capturedArg, completion, 8);
                copy.receiver = receiver;
                return copy;
            }
            case 9: {
                MultiTaskSuspendLambda copy = new MultiTaskSuspendLambda((t) this.capturedArg, completion, 9);
                copy.receiver = receiver;
                return copy;
            }
            default: {
                MultiTaskSuspendLambda copy = new MultiTaskSuspendLambda((w25) this.capturedArg, completion, 10);
                copy.receiver = receiver;
                return copy;
            }
        }
    }

    @Override
    public final Object invoke(Object receiver, Object continuation) {
        Unit unit = Unit.INSTANCE;
        switch (this.caseIndex) {
            case 0:
                return ((MultiTaskSuspendLambda) create(receiver, (vj0) continuation)).invokeSuspend(unit);
            case 1:
                return ((MultiTaskSuspendLambda) create(receiver, (vj0) continuation)).invokeSuspend(unit);
            case 2: {
                ((MultiTaskSuspendLambda) create(receiver, (vj0) continuation)).invokeSuspend(unit);
                return unit;
            }
            case 3: {
                ((MultiTaskSuspendLambda) create(receiver, (vj0) continuation)).invokeSuspend(unit);
                return unit;
            }
            case 4: {
                ((MultiTaskSuspendLambda) create(receiver, (vj0) continuation)).invokeSuspend(unit);
                throw null;
            }
            case 5: {
                ((MultiTaskSuspendLambda) create(receiver, (vj0) continuation)).invokeSuspend(unit);
                return unit;
            }
            case 6: {
                ((MultiTaskSuspendLambda) create(receiver, (vj0) continuation)).invokeSuspend(unit);
                return unit;
            }
            case 7:
                return ((MultiTaskSuspendLambda) create(receiver, (vj0) continuation)).invokeSuspend(unit);
            case 8:
                return ((MultiTaskSuspendLambda) create(receiver, (vj0) continuation)).invokeSuspend(unit);
            case 9: {
                ((MultiTaskSuspendLambda) create(receiver, (vj0) continuation)).invokeSuspend(unit);
                return unit;
            }
            default: {
                ((MultiTaskSuspendLambda) create(receiver, (vj0) continuation)).invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            boolean outcome = true;
            Unit unit = Unit.INSTANCE;
            switch (this.caseIndex) {
                // Takes the previous t72 out of holder.b, launches a new job through ep0.u that is
                // handed that previous value, then tries to store the job. The result is true when
                // the job is stored and false when another value has reached the reference since
                // the getAndSet; the job is launched in either case.
                case 0: {
                    it1.I(result);
                    nl0 scope = (nl0) this.receiver;
                    qo0 holder = (qo0) this.capturedArg;
                    t72 previous = (t72) holder.b.getAndSet(null);
                    AtomicReference jobRef = holder.b;
                    ze4 job = ep0.u(scope, null, null, new l(previous, holder, null, 18), 3);
                    while (!jobRef.compareAndSet(null, job)) {
                        if (jobRef.get() != null) {
                            outcome = false;
                            break;
                        }
                    }
                    return outcome;
                }
                case 1: {
                    it1.I(result);
                    if4 state = (if4) this.receiver;
                    // True only when the receiver is an rp0 whose a does not exceed the captured
                    // if4's a: with 3 against 5 it is true, with 6 against 5 false.
                    return !(state instanceof rp0) || state.a > ((if4) this.capturedArg).a ? false : outcome;
                }
                case 2: {
                    nl0 scope = (nl0) this.receiver;
                    it1.I(result);
                    dl0 context = scope.o();
                    tl provider = (tl) this.capturedArg;
                    try {
                        // Java allows a catch of a checked exception only when the try can throw
                        // it; this branch never runs but keeps the InterruptedException catch
                        // legal.
                        if (false) {
                            throw (InterruptedException) null;
                        }
                        jq4 holder = new jq4();
                        holder.r = a05.K(a05.D(context), true, holder);
                        Unsafe unsafe;
                        long offset;
                        int state;
                        // Claim the thread state before running the block
                        do {
                            unsafe = vl.a;
                            offset = jq4.s;
                            state = unsafe.getIntVolatile(holder, offset);
                            // State 0 is written back as 0, looping only while the swap fails; 2
                            // or 3 leave the loop; any other value goes to jq4.n.
                            if (state != 0) {
                                if (state != 2 && state != 3) {
                                    jq4.n(state);
                                    throw null;
                                }
                                break;
                            }
                        } while (!unsafe.compareAndSwapInt(holder, offset, state, 0));
                        // holder.m runs whether the provider returns or throws.
                        try {
                            provider.invoke();
                        } finally {
                            holder.m();
                        }
                        return unit;
                    } catch (InterruptedException e) {
                        // An interrupt surfaces as CancellationException with the interrupt as its
                        // cause.
                        throw new CancellationException("Blocking call was interrupted due to parent cancellation")
                                .initCause(e);
                    }
                }
                case 3: {
                    it1.I(result);
                    nl0 scope = (nl0) this.receiver;
                    oi2 scope2 = (oi2) this.capturedArg;
                    mi2 observer = scope2.h;
                    // Calls observer.a with the oi2 once the bj2 state i is INITIALIZED or later
                    // in ki2 order; otherwise a05.k is applied to the scope's context with null.
                    if (((bj2) observer).i.compareTo(ki2.INITIALIZED) >= 0) {
                        observer.a(scope2);
                    } else {
                        a05.k(scope.o(), null);
                    }
                    return unit;
                }
                case 4: {
                    it1.I(result);
                    nl0 scope = (nl0) this.receiver;
                    throw null;
                }
                case 5: {
                    it1.I(result);
                    us2 task = (us2) this.receiver;
                    // The task's b receives an ss2 built from its e and the captured string; case
                    // 6 hands the captured exception to c instead.
                    task.b.invoke(new ss2(task.e, (String) this.capturedArg));
                    return unit;
                }
                case 6: {
                    it1.I(result);
                    ((us2) this.receiver).c.invoke((Exception) this.capturedArg);
                    return unit;
                }
                case 7: {
                    it1.I(result);
                    // The element under key uq3.p in the scope's context serves as the fl0
                    // dispatcher for both starting the block and waiting on it.
                    bl0 element = ((nl0) this.receiver).o().w(uq3.p);
                    fl0 dispatcher = (fl0) element;
                    Object value;
                    b82 deferred = mt1.a();
                    Function2 block = (Function2) this.capturedArg;
                    xf start = new xf(deferred, block, null, 21);
                    // The captured block is wrapped with deferred in an xf and started on cu1.h
                    // with UNDISPATCHED.
                    ep0.t(cu1.h, dispatcher, ql0.UNDISPATCHED, start);
                    // While deferred.P() is still a d12, fp0.v waits on the dispatcher; an
                    // interrupt restarts the wait instead of ending it. Once P() is no longer a
                    // d12, the value comes from deferred.K().
                    while (deferred.P() instanceof d12) {
                        try {
                            if (false) {
                                throw (InterruptedException) null;
                            }
                            value = fp0.v(dispatcher, new l70(deferred, null, 16));
                        } catch (InterruptedException e) {
                            continue;
                        }
                        return value;
                    }
                    value = deferred.K();
                    return value;
                }
                case 8: {
                    it1.I(result);
                    // Lists the name a of each ql3 key in the sy2 map.
                    Iterable initialKeys = (Iterable) ((sy2) this.receiver).a().keySet();
                    ArrayList keyNames = new ArrayList<>(h80.e0(initialKeys, 10));
                    for (ql3 key : (Iterable<ql3>) initialKeys) {
                        keyNames.add(key.a);
                    }
                    Set requested = (Set) this.capturedArg;
                    // The n84.a set, compared by identity, makes the result true at once.
                    // Otherwise the result is false for an empty collection or when every name is
                    // present: with names a and b, requesting a and c gives true, requesting a
                    // alone gives false.
                    if (requested != n84.a) {
                        Iterable requestedKeys = (Iterable) requested;
                        // True as soon as one requested key is missing
                        check: {
                            if (!(requestedKeys instanceof Collection) || !((Collection) requestedKeys).isEmpty()) {
                                Iterator iterator = requestedKeys.iterator();
                                do {
                                    if (!iterator.hasNext()) {
                                        break check;
                                    }
                                } while (keyNames.contains((String) iterator.next()));
                                return outcome;
                            }
                        }
                        outcome = false;
                    }
                    return outcome;
                }
                case 9: {
                    s6 state = (s6) this.receiver;
                    it1.I(result);
                    if (state instanceof q6) {
                        t callback = (t) this.capturedArg;
                        // Scales the q6 fraction to a whole percent, truncating: 0.456 becomes 45;
                        // other s6 states report nothing.
                        int percent = (int) (((q6) state).a * 100.0F);
                        callback.invoke(new Integer(percent));
                    }
                    return unit;
                }
                default: {
                    nl0 scope = (nl0) this.receiver;
                    it1.I(result);
                    w25 export = (w25) this.capturedArg;
                    Boolean deleted = null;
                    Object deleteResult;
                    // Deletes the export's file h only when both export and file exist.
                    // deleteResult ends as the delete's Boolean, null, or a dw3 wrapping a thrown
                    // error; the Throwable from ew3.a is logged when non-null.
                    if (export != null) {
                        try {
                            File file = export.a.h;
                            if (file != null) {
                                deleted = file.delete();
                            }
                            deleteResult = deleted;
                        } catch (Throwable e) {
                            deleteResult = new dw3(e);
                        }
                    } else {
                        deleteResult = deleted;
                    }
                    Throwable error = ew3.a(deleteResult);
                    if (error != null) {
                        wq4.a.j(error, "Could not delete the discarded export");
                    }
                    return unit;
                }
            }
        } catch (Throwable ex) {
            // Checked exceptions leave unwrapped, though invokeSuspend declares none.
            throw rethrow(ex);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked, so the original throwable is thrown as is and the method never
        // returns; the RuntimeException return type lets callers write throw rethrow(ex).
        throw (T) thrown;
    }
}
