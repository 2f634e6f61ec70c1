/*
 * Plays the video whose uri arrives as a navigation argument and wires the screen around it. It
 * sets up touch, seek-bar, waveform-progress and overlay-click listeners, a back-press callback
 * and four coroutine collectors tied to the view lifecycle. Three lazily created controllers back
 * it; the export one also takes equalizer changes through EqualizerHost. The export menu item is
 * gated by exportEnabled and the export UI state. A user who is not premium and lacks the
 * "exports" entitlement is sent to a paywall under request code 1400. A result under request code
 * 43 carries a picked uri that replaces this player with a new one.
 */
package com.synetra.videomaster.presentation.player;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedDispatcher;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavArgsLazy;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import com.synetra.export.ui.PostExportOptionsDialogFragment;
import com.synetra.payments.PaymentPreferences;
import com.synetra.payments.ui.PaywallActivity;
import com.synetra.payments.ui.PaywallProxyActivity;
import com.synetra.videomaster.databinding.FragmentPlayerBinding;
import com.synetra.videomasterpro.R;
import com.zhuinden.fragmentviewbindingdelegatekt.FragmentViewBindingDelegate;

import java.util.Map;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import unnamed.ArgumentsHolder;
import unnamed.AudioImportViewModel;
import unnamed.BackPressedCallback;
import unnamed.BindingInflater;
import unnamed.ClickListener2;
import unnamed.ExportState;
import unnamed.FragmentActionCallback;
import unnamed.FragmentLambda;
import unnamed.HideControlsRunnable;
import unnamed.IntArgCallback;
import unnamed.LazyFactory;
import unnamed.LegacyBilling;
import unnamed.PlaybackController;
import unnamed.PlayerFragmentArgs;
import unnamed.PlayerPagerAdapter;
import com.synetra.equalizer.EqualizerSettings;
import com.synetra.videomaster.presentation.presets.fragments.EqualizerHost;
import unnamed.PlayerStateCollector2;
import unnamed.PlayerTouchListener;
import unnamed.ProgressListener;
import unnamed.ProviderLambda;
import unnamed.SeekBarChangeListener;
import unnamed.SharedViewModelLazy;

public final class PlayerFragment extends Fragment implements EqualizerHost {

    /**
     * getBinding passes element 0 of this array to the binding delegate.
     */
    public static final KProperty[] $$delegatedProperties = {new PropertyReference1Impl(PlayerFragment.class, "binding",
            "getBinding()Lcom/synetra/videomaster/databinding/FragmentPlayerBinding;", 0)};
    public final FragmentViewBindingDelegate binding$delegate;
    public final NavArgsLazy args$delegate;

    /**
     * All three lazies use LazyThreadSafetyMode.NONE, which has no locking, so first access must
     * stay on one thread, here the main thread.
     */
    public final Lazy playbackController$delegate;
    public final Lazy exportController$delegate;
    public final Lazy analysisController$delegate;
    public final BackPressedCallback backPressedCallback;
    /**
     * hideControlsRunnable is posted through this handler and removed in onDestroyView so it
     * cannot run after the view is gone.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final HideControlsRunnable hideControlsRunnable = new HideControlsRunnable(12, this);
    public boolean isSeeking = false;
    public double seekFraction = 0.0;
    public int selectedIndex = 0;
    public boolean exportEnabled = false;

    /**
     * One touch listener instance is shared by the touch area and the view pager.
     */
    public final PlayerTouchListener touchListener = new PlayerTouchListener(1, this);

    public final SeekBarChangeListener seekBarListener = new SeekBarChangeListener(1, this);

    public PlayerFragment() {
        super(R.layout.fragment_player);
        this.binding$delegate = FragmentViewBindingDelegate.viewBinding(this, BindingInflater.INSTANCE);
        this.args$delegate = new NavArgsLazy(Reflection.getOrCreateKotlinClass(PlayerFragmentArgs.class), new FragmentLambda(this, 1));
        FragmentLambda factory = new FragmentLambda(this, 2);
        LazyFactory lazy = new LazyFactory(this, factory, 2);
        this.playbackController$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, lazy);
        ProviderLambda provider = new ProviderLambda(12, this);
        FragmentLambda factory2 = new FragmentLambda(this, 3);
        SharedViewModelLazy lazy2 = new SharedViewModelLazy(this, factory2, provider);
        this.exportController$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, lazy2);
        FragmentLambda lazy3 = new FragmentLambda(this, 0);
        LazyFactory lazy4 = new LazyFactory(this, lazy3, 1);
        this.analysisController$delegate = LazyKt.lazy(LazyThreadSafetyMode.NONE, lazy4);
        BackPressedCallback callback = new BackPressedCallback(false);
        this.backPressedCallback = callback;
    }

    public final FragmentPlayerBinding getBinding() {
        FragmentPlayerBinding binding = (FragmentPlayerBinding) binding$delegate.getValue(this, $$delegatedProperties[0]);
        return binding;
    }

    public final PlaybackController getPlaybackController() {
        PlaybackController controller = (PlaybackController) playbackController$delegate.getValue();
        return controller;
    }

    /**
     * playerViewModel and onEqualizerSettingsChanged reach the same instance through this getter.
     */
    public final AudioImportViewModel getExportController() {
        AudioImportViewModel viewModel = (AudioImportViewModel) exportController$delegate.getValue();
        return viewModel;
    }

    @Override
    public final void onEqualizerSettingsChanged(EqualizerSettings eqSettings) {
        playerViewModel().onEqualizerSettingsChanged(eqSettings);
    }

    public final AudioImportViewModel playerViewModel() {
        return getExportController();
    }

    /**
     * Hiding uses GONE, so the overlay takes no layout space; the title set on show is left in
     * place.
     */
    public final void showAnalyzing(boolean visible) {
        if (visible) {
            getBinding().analyzingOverlay.setVisibility(View.VISIBLE);
            getBinding().analyzingTitle.setText(getResources().getString(R.string.analyzing_audio));
            getBinding().analyzingDetail.setText(null);
        } else {
            getBinding().analyzingOverlay.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1400 matches the paywall launch in onOptionsItemSelected. The result code is not
        // checked; the premium flag is read again instead, so a paywall closed without buying
        // changes nothing.
        if (requestCode == 1400) {
            final SharedPreferences appPreferences = PaymentPreferences.sharedPreferences;
            // PaymentPreferences.sharedPreferences is null until it has been set up, and reading
            // it earlier throws UninitializedPropertyAccessException.
            if (appPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            if (appPreferences.getBoolean("premium", false)) {
                getExportController().clearDialog();
            }
        }
        // -1 is Activity.RESULT_OK; both a successful result and data are needed.
        if (requestCode == 43 && resultCode == -1 && data != null) {
            Uri uri = data.getData();
            if (uri != null) {
                Context context = requireContext();
                try {
                    // This throws SecurityException when the grant cannot be persisted. It is
                    // swallowed so navigation still goes ahead with whatever temporary access the
                    // result gave.
                    context.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (SecurityException ignored) {
                }
                // Any running export is cancelled before this player is replaced.
                getExportController().cancelExport();
                NavController navController = NavHostFragment.findNavController(this);
                String uriString = uri.toString();
                Bundle bundle = new Bundle();
                bundle.putString("videoUri", uriString);
                // Pops this player, inclusive, and opens a new one for the new uri, so players do
                // not stack up on the back stack.
                final NavOptions navOptions = new NavOptions.Builder().setPopUpTo(R.id.player_fragment, true, false).build();
                navController.navigate(R.id.player_fragment, bundle, navOptions);
            }
        }
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items from being duplicated when the menu is rebuilt.
        menu.clear();
        inflater.inflate(R.menu.main, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // super inflates R.layout.fragment_player, the layout given to the constructor.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public final void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem menuItem = menu.findItem(R.id.action_export);
        if (menuItem == null) return;

        menuItem.setEnabled(exportEnabled);
        Drawable icon = menuItem.getIcon();
        if (icon == null) return;
        // 100 out of 255 leaves the disabled icon at about 39% opacity.
        icon.setAlpha(exportEnabled ? 255 : 100);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // isRemoving is false when the fragment is destroyed only for recreation, so the
        // post-export dialog is dismissed only when this player really goes away.
        if (!isRemoving()) return;
        PostExportOptionsDialogFragment.Companion companion = PostExportOptionsDialogFragment.Companion;
        final FragmentManager fragmentManager = getParentFragmentManager();
        companion.dismissIn(fragmentManager);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        mainHandler.removeCallbacks(hideControlsRunnable);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_export) {
            final AudioImportViewModel exportController = getExportController();
            ExportState exportUi = (ExportState) exportController.getUiState().getValue();
            // The click is still consumed (true) while export is not possible, so it does not fall
            // through to super.
            if (!exportUi.canExport()) return true;

            final SharedPreferences appPreferences = PaymentPreferences.sharedPreferences;
            if (appPreferences == null) {
                Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                throw null;
            }
            if (!appPreferences.getBoolean("premium", false)) {
                final LegacyBilling billing = LegacyBilling.INSTANCE;
                Boolean exportsEntitled = (Boolean) ((Map) LegacyBilling.entitlementsFlow.getValue()).get("exports");
                // The entitlements map wins when it has an "exports" entry. For example,
                // {"exports": true} skips the paywall. With no entry the code falls back to
                // LegacyBilling.isEntitled("exports"), and false there opens the paywall.
                if (exportsEntitled != null ? !exportsEntitled.booleanValue() : !LegacyBilling.isEntitled("exports")) {
                    Bundle options = ArgumentsHolder.paywallExtras;
                    Context ctx = requireContext();
                    // When the extras set paywall_invisible, the proxy activity is launched in
                    // place of the visible paywall; the same extras are passed along.
                    Class paywallClass = options != null && options.getBoolean("com.synetra.payments.paywall_invisible")
                            ? PaywallProxyActivity.class : PaywallActivity.class;
                    Intent paywallIntent = new Intent(ctx, paywallClass);
                    if (options != null) {
                        paywallIntent.putExtras(options);
                    }
                    startActivityForResult(paywallIntent, 1400);
                    return true;
                }
            }

            // Reached when the user is premium or has the "exports" entitlement.
            exportController.clearDialog();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Playback is stopped whenever the fragment leaves the started state, not only on
        // destruction.
        getPlaybackController().stop();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a uri the fragment backs out at once and wires nothing else.
        if (((PlayerFragmentArgs) args$delegate.getValue()).videoUri == null) {
            NavController navController = NavHostFragment.findNavController(this);
            navController.navigateUp();
        } else {
            getBinding().levelSeekBar.setOnSeekBarChangeListener(seekBarListener);
            View touchArea = getBinding().touchArea;
            touchArea.setOnTouchListener(touchListener);
            OnBackPressedDispatcher backDispatcher = requireActivity().getOnBackPressedDispatcher();
            LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
            // Registered against the view lifecycle owner, the callback is removed when the view
            // is destroyed and is added again on the next view.
            backDispatcher.addCallback(lifecycleOwner, backPressedCallback);
            PostExportOptionsDialogFragment.Companion.setResultListener(this,
                    new FragmentActionCallback(1, this, PlayerFragment.class, "onPostExportOptionSelected",
                    "onPostExportOptionSelected(Lcom/synetra/export/ui/FileOption;)V", 0, 4));
            // Turns off the player view's built-in controller, so playback controls come from this
            // fragment's own views.
            getBinding().playerView.setUseController(false);
            View overlay = getBinding().playerView.getOverlayFrameLayout();
            if (overlay != null) {
                overlay.setOnClickListener(new ClickListener2(7, this));
            }
            getBinding().waveformView.setOnProgressListener(new ProgressListener(this));
            IntArgCallback insetsCallback = new IntArgCallback(19);
            ViewCompat.setOnApplyWindowInsetsListener(view, insetsCallback);
            showAnalyzing(true);
            ViewPager viewPager = getBinding().viewPager;
            // The child fragment manager keeps the pager's fragments nested in this fragment's
            // lifecycle.
            viewPager.setAdapter(new PlayerPagerAdapter(Objects.requireNonNull(getChildFragmentManager())));
            viewPager.setOnTouchListener(touchListener);
            LifecycleOwner lifecycleOwner2 = getViewLifecycleOwner();
            // Coroutines in this scope are cancelled when the view is destroyed. The four
            // collectors differ only in the final index, 0 to 3.
            CoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(lifecycleOwner2);
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayerStateCollector2(this, null, 0));
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayerStateCollector2(this, null, 1));
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayerStateCollector2(this, null, 2));
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PlayerStateCollector2(this, null, 3));
        }
    }
}
