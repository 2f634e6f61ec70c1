/*
 * Shows a video list in videoRecyclerView with an import action in the options menu. A
 * VideoListViewModel, resolved lazily through Koin, supplies the data as LiveData observed for the
 * view's lifetime. The list is requested in onViewCreated and again on each onResume, both times
 * only when PermissionUtil reports the permissions granted.
 */
package com.synetra.videolist;

import android.content.ActivityNotFoundException;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.synetra.videolist.databinding.FragmentVideoListBinding;
import com.synetra.videomaster.presentation.videolist.VideoListAdapter;
import com.synetra.videomaster.presentation.videolist.VideoListViewModel;
import com.synetra.videomaster.utils.PermissionUtil;
import com.synetra.videomasterpro.R;
import com.zhuinden.fragmentviewbindingdelegatekt.FragmentViewBindingDelegate;

import org.koin.androidx.viewmodel.ext.android.ViewModelLazyKt;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import unnamed.FilePickerIntents;
import unnamed.FunctionObserver;
import unnamed.KoinLambda;
import unnamed.MultiCallbackAdapter;
import unnamed.VideoListBindingFactory;
import unnamed.FragmentActionCallback;

public final class VideoListFragment extends Fragment {
    /**
     * Creates FragmentVideoListBinding through VideoListBindingFactory; it is read with
     * propertyDelegates[0] as property metadata.
     */
    public final FragmentViewBindingDelegate bindingDelegate = FragmentViewBindingDelegate.viewBinding(this, VideoListBindingFactory.INSTANCE);
    public VideoListAdapter videoListAdapter;
    public final Lazy viewModel;

    public static final KProperty[] propertyDelegates = {new PropertyReference1Impl(VideoListFragment.class, "binding", "getBinding()Lcom/synetra/videolist/databinding/FragmentVideoListBinding;", 0)};

    public VideoListFragment() {
        super(R.layout.fragment_video_list);
        // Returning this fragment as owner scopes the view model to the fragment, so it outlives
        // view recreation but is not shared with the activity.
        final Function0<ViewModelStoreOwner> ownerProducer = () -> this;
        this.viewModel = ViewModelLazyKt.viewModelForClass(this, Reflection.getOrCreateKotlinClass(VideoListViewModel.class), null, ownerProducer, null, null, null);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menu.getClass();
        menuInflater.getClass();
        // The menu is cleared first, so only the items from main_import show, whatever was added
        // before.
        menu.clear();
        menuInflater.inflate(R.menu.main_import, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        layoutInflater.getClass();
        // Enables the options menu callbacks of this fragment; super.onCreateView inflates the
        // fragment_video_list layout given to the constructor.
        setHasOptionsMenu(true);
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        menuItem.getClass();
        boolean z = true;
        if (menuItem.getItemId() == R.id.action_import) {
            FragmentActivity activity = requireActivity();
            activity.getClass();
            try {
                // Started from the activity with request code 42, so the result goes to the
                // activity's onActivityResult, not this fragment's.
                activity.startActivityForResult(FilePickerIntents.createPickerIntent(), 42);
            } catch (ActivityNotFoundException e) {
                // When no app can handle the picker intent, a toast is shown instead; the item
                // still counts as handled.
                Toast.makeText(activity, R.string.error_open_file_picker, 0).show();
            }
        } else {
            z = super.onOptionsItemSelected(menuItem);
        }
        return z;
    }

    @Override
    public final void onResume() {
        super.onResume();
        FragmentActivity activity = requireActivity();
        activity.getClass();
        // On first display this follows the request made in onViewCreated, so the list is
        // requested twice.
        if (PermissionUtil.INSTANCE.hasPermissions(activity)) {
            VideoListViewModel value = (VideoListViewModel) this.viewModel.getValue();
            value.requestVideoList();
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        ((FragmentVideoListBinding) this.bindingDelegate.getValue(this, propertyDelegates[0])).headingText.setText(getString(R.string.pick_video_heading, requireContext().getApplicationInfo().loadLabel(requireContext().getPackageManager())));
        ViewCompat.setOnApplyWindowInsetsListener(view, new MultiCallbackAdapter(20, this));
        // Both callbacks carry this fragment and the names onVideoSelected and showNameDialog; the
        // adapter receives them as Function1 values.
        this.videoListAdapter = new VideoListAdapter((Function1) new FragmentActionCallback(1, this, VideoListFragment.class, "onVideoSelected", "onVideoSelected(Landroid/net/Uri;)V", 0, 6), (Function1) new FragmentActionCallback(1, this, VideoListFragment.class, "showNameDialog", "showNameDialog(Ljava/lang/String;)Z", 0, 7));
        RecyclerView recyclerView = ((FragmentVideoListBinding) this.bindingDelegate.getValue(this, propertyDelegates[0])).videoRecyclerView;
        VideoListAdapter videoListAdapter2 = this.videoListAdapter;
        if (videoListAdapter2 != null) {
            // The adapter is attached before observing, and the observer is bound to the view
            // lifecycle owner, so it is removed when the view is destroyed and recreated views do
            // not stack observers.
            recyclerView.setAdapter(videoListAdapter2);
            ((VideoListViewModel) this.viewModel.getValue()).getVideoListListData().observe(getViewLifecycleOwner(), new FunctionObserver(new KoinLambda(23, this), 1));
            FragmentActivity activity = requireActivity();
            activity.getClass();
            if (PermissionUtil.INSTANCE.hasPermissions(activity)) {
                VideoListViewModel value = (VideoListViewModel) this.viewModel.getValue();
                value.requestVideoList();
                return;
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("videoListAdapter");
        throw null;
    }
}
