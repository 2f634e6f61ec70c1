package unnamed;

import com.synetra.sidemenu.utils.UtilsKt;
import com.synetra.videomaster.presentation.VideoMasterActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Main-screen actions: kind 0 runs the wrapped function (the review flow's end), kind 11 opens the
 * feedback e-mail with the text the wrapped provider gives.
 */
public final class ActionCallback implements Function0<Unit> {
    public final int kind;
    public final Function0 target;
    public final VideoMasterActivity activity;

    public ActionCallback(int kind, Function0 target, VideoMasterActivity activity) {
        this.kind = kind;
        this.target = target;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        if (kind == 11) {
            UtilsKt.sendEmail(activity, (String) target.invoke());
        } else {
            target.invoke();
        }
        return Unit.INSTANCE;
    }
}
