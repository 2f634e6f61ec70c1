package unnamed;

import android.view.View;

import com.synetra.videomaster.databinding.FragmentPlayerBinding;

import kotlin.jvm.functions.Function1;

/**
 * A stateless function reference to FragmentPlayerBinding.bind, used by the player's binding
 * delegate.
 */
public final class BindingInflater implements Function1<View, FragmentPlayerBinding> {
    public static final BindingInflater INSTANCE = new BindingInflater();

    @Override
    public final FragmentPlayerBinding invoke(View view) {
        return FragmentPlayerBinding.bind(view);
    }
}
