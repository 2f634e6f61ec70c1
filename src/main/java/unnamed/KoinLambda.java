/*
 * Wraps a one-argument Kotlin lambda whose receiver is captured at construction; with only a
 * default branch, every kind runs the video list update.
 */
package unnamed;

import com.synetra.videolist.VideoListFragment;
import com.synetra.videomaster.presentation.videolist.VideoListAdapter;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One Function1 serves several lambdas; kind picks the branch.
 */
public final class KoinLambda extends Lambda implements Function1 {
    public final int kind;
    public final Object receiver;

    public KoinLambda(int kind, Object receiver) {
        // Arity one, as Lambda needs for a Function1.
        super(1);
        this.kind = kind;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object p1) {
        switch (this.kind) {
            default:
                // 23: the video list's observer hands each new list to the adapter.
                VideoListFragment videoListFragment = (VideoListFragment) this.receiver;
                VideoListAdapter videoListAdapter = videoListFragment.videoListAdapter;
                // An unset adapter throws UninitializedPropertyAccessException naming
                // videoListAdapter, so no list may arrive before it is set.
                if (videoListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("videoListAdapter");
                    throw null;
                }
                // The raw cast lets any List through; element types are not checked here.
                videoListAdapter.attachData((List) p1);
                return Unit.INSTANCE;
        }
    }
}
