/*
 * One class acts as window-insets listener, task completion listener and SQLite helper factory.
 * target is cast to what each role needs: a Function0 for onComplete, a Context for create, and a
 * fragment or activity for insets. Only onApplyWindowInsets reads kind; the other two callbacks
 * ignore it. A target of the wrong type for the role in use fails with ClassCastException when
 * that callback runs.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.synetra.videolist.VideoListFragment;
import com.synetra.videolist.databinding.FragmentVideoListBinding;
import com.synetra.videomaster.presentation.VideoMasterActivity;
import com.google.android.material.navigation.NavigationView;

import kotlin.jvm.functions.Function0;

import kotlin.UninitializedPropertyAccessException;

import timber.log.Timber;

// Shared callback; kind selects which behaviour runs for the wrapped target. The branches that
// serve library internals (media3, Firebase, the event store) and the paywall-flow result, which
// no kept caller selects, are not part of the build.
public final class MultiCallbackAdapter implements OnApplyWindowInsetsListener, OnCompleteListener, SupportSQLiteOpenHelper.Factory {
    /**
     * Selects the insets branch: 20 pads the video list, and every other value pads the activity's
     * toolbar and navigation view.
     */
    public final int kind;
    public final Object target;

    public MultiCallbackAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onComplete(Task task) {
        Function0 function0 = (Function0) this.target;
        // getClass here only checks for null: a null parameter throws NullPointerException before
        // any work.
        task.getClass();
        Timber.d("The review flow has finished");
        // The task's outcome is never inspected, so success and failure both log and run the
        // callback.
        function0.invoke();
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration config) {
        Context context = (Context) this.target;
        String str = config.name;
        SupportSQLiteOpenHelper.Callback callback = config.callback;
        callback.getClass();
        // A null or empty name is rejected. Otherwise a new configuration keeps only the name and
        // callback, adds the no-backup directory and data loss on recovery, and goes to the
        // framework factory.
        if (str != null && str.length() != 0) {
            return new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(context)
                    .name(str).callback(callback).noBackupDirectory(true).allowDataLossOnRecovery(true).build());
        }
        throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insetsSnapshot) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 20:
                VideoListFragment videoListFragment = (VideoListFragment) obj;
                view.getClass();
                Insets listInsets = insetsSnapshot.getInsets(647);
                listInsets.getClass();
                View listView = ((FragmentVideoListBinding) videoListFragment.bindingDelegate.getValue(videoListFragment, VideoListFragment.propertyDelegates[0])).videoRecyclerView;
                // Only the bottom padding changes, set to the inset's bottom; the other sides keep
                // their padding. The insets are returned unchanged.
                listView.setPadding(listView.getPaddingLeft(), listView.getPaddingTop(), listView.getPaddingRight(), listInsets.bottom);
                return insetsSnapshot;
            default:
                VideoMasterActivity videoMasterActivity = (VideoMasterActivity) obj;
                int flag = VideoMasterActivity.DEFAULT_FLAG;
                view.getClass();
                Insets barInsets = insetsSnapshot.getInsets(647);
                barInsets.getClass();
                ActivityVideoMasterBinding masterBinding = videoMasterActivity.binding;
                // binding is read twice and checked each time; while unset it throws
                // UninitializedPropertyAccessException naming the property.
                if (masterBinding == null) {
                    throw new UninitializedPropertyAccessException("binding");
                }
                Toolbar toolbar = (Toolbar) masterBinding.toolbar;
                // The toolbar takes the top inset and the navigation view the bottom inset; each
                // keeps its other three paddings.
                toolbar.setPadding(toolbar.getPaddingLeft(), barInsets.top, toolbar.getPaddingRight(), toolbar.getPaddingBottom());
                ActivityVideoMasterBinding masterBinding2 = videoMasterActivity.binding;
                if (masterBinding2 == null) {
                    throw new UninitializedPropertyAccessException("binding");
                }
                NavigationView navigationView = (NavigationView) masterBinding2.navigationView;
                navigationView.setPadding(navigationView.getPaddingLeft(), navigationView.getPaddingTop(), navigationView.getPaddingRight(), barInsets.bottom);
                return insetsSnapshot;
        }
    }
}
