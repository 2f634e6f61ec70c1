/*
 * Turns a view into its video-list binding through a Kotlin function object: invoke casts its
 * Object argument to View and calls the generated bind, and the shared INSTANCE serves every
 * caller because the object holds no state.
 */
package unnamed;

import android.view.View;

import com.synetra.videolist.databinding.FragmentVideoListBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * A stateless function reference to FragmentVideoListBinding.bind, used by the video list's
 * binding delegate.
 */
public final class VideoListBindingFactory extends FunctionReferenceImpl implements Function1 {
    public static final VideoListBindingFactory INSTANCE = new VideoListBindingFactory();

    public VideoListBindingFactory() {
        // Arity 1, owner class, method name and JVM signature describe the referenced bind, which
        // Kotlin uses for reflection and function-reference equality.
        super(1, FragmentVideoListBinding.class, "bind", "bind(Landroid/view/View;)Lcom/synetra/videolist/databinding/FragmentVideoListBinding;", 0);
    }

    @Override
    public final Object invoke(Object view) {
        return FragmentVideoListBinding.bind((View) view);
    }
}
