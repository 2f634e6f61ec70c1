/*
 * Adapts a Google Play services Task completion to a Kotlin function: onComplete passes the
 * finished task, whether it succeeded or not, to callback.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.jvm.functions.Function1;

/** Hands a finished task to a function. */
public final class CompleteListener implements OnCompleteListener {
    public final Function1 callback;
    public final int kind;

    public CompleteListener(Function1 callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        callback.invoke(task);
    }
}
