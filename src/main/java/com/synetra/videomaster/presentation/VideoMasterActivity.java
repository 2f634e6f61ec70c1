/*
 * Hosts the main screen: a drawer layout with a toolbar, side menu and navigation host, and it
 * opens videos in the player destination. onCreate first sends first-run users to onboarding, then
 * builds the view binding and wires toolbar, drawer, navigation, back handling and insets. It then
 * either opens a video Uri carried by the launch intent or may start an in-app review request.
 * onNewIntent and onActivityResult use the same player navigation, and onResume rebuilds the side
 * menu's subscription entry each time the activity returns to the front.
 */
package com.synetra.videomaster.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.Fragment;

import com.synetra.sidemenu.SideMenuFragment;
import com.synetra.videomaster.presentation.onboarding.OnboardingActivity;
import com.synetra.videomasterpro.R;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Objects;
import java.util.WeakHashMap;

import kotlin.jvm.functions.Function0;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.IntentCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavOptions;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;
import androidx.viewbinding.ViewBindings;

import com.synetra.videomaster.utils.PermissionUtil;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

import unnamed.ActivityBackHandler;
import unnamed.ActivityCallbacks;
import unnamed.ActionCallback;
import unnamed.ActivityVideoMasterBinding;
import unnamed.CompleteListener;
import unnamed.IntFactory;
import unnamed.LifecycleObserverImpl;
import unnamed.ManageSubscriptionAction;
import unnamed.MultiCallbackAdapter;
import unnamed.RequestTracker;
import unnamed.ReviewRequester;
import com.synetra.sidemenu.SideMenuItem;
import unnamed.SubscriptionProvider;
import unnamed.TaskCallback;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;

public final class VideoMasterActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;

    /**
     * Assigned in onCreate only after every required view is found; it stays null when onCreate
     * redirects to onboarding and returns early.
     */
    public ActivityVideoMasterBinding binding;
    /**
     * Registered with the back dispatcher in onCreate with this activity as lifecycle owner, so it
     * is dropped when the activity is destroyed.
     */
    public final ActivityBackHandler backPressedCallback = new ActivityBackHandler(2, this);

    // --- Intent dispatch -------------------------------------------------------------------

    public final boolean handleIncomingIntent(Intent intent) {
        // Holds either the found Uri, which may be null, or the exception thrown while reading the
        // Intent.
        Object result;
        // Any exception thrown while reading the Intent is stored in result instead of
        // propagating, so a malformed intent makes the method return false rather than crash.
        try {
            // A null intent gives a null action and a null Uri, which leads to a false return with
            // no navigation.
            String action = intent != null ? intent.getAction() : null;
            // For ACTION_VIEW and any other action the data Uri is used as is; only ACTION_SEND
            // replaces it with the stream extra.
            Uri videoUri = intent != null ? intent.getData() : null;
            if (Intrinsics.areEqual(action, Intent.ACTION_SEND)) {
                // On API 34 and later the type-checked getter is used; older releases read the raw
                // Parcelable and check its class by hand.
                if (Build.VERSION.SDK_INT >= 34) {
                    videoUri = IntentCompat.getParcelableExtra(intent, Intent.EXTRA_STREAM, Uri.class);
                } else {
                    // A stream extra of the wrong type yields null.
                    //noinspection deprecation
                    Parcelable stream = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                    videoUri = Uri.class.isInstance(stream) ? (Uri) stream : null;
                }
            } else if (Intrinsics.areEqual(action, Intent.ACTION_VIEW)) {
            }

            result = videoUri;
            // Clearing the data and the stream extra consumes the intent, so a second call with
            // the same Intent object finds no Uri and returns false.
            if (videoUri != null && intent != null) {
                intent.setData(null);
                intent.removeExtra(Intent.EXTRA_STREAM);
                try {
                    // Tries to keep read access across restarts; a SecurityException, e.g. for a
                    // Uri whose grant is not persistable, is ignored and the video still opens.
                    getContentResolver().takePersistableUriPermission(videoUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (SecurityException ignored) {
                }
            }
        } catch (Exception ex) {
            result = ex;
        }
        boolean failed = result instanceof Exception;
        if (!failed) {
            Uri videoUri = (Uri) result;
            Timber.d("handleIncomingIntent: videoUri=" + videoUri);
            if (videoUri != null) {
                String uriString = videoUri.toString();
                NavController navController = NavHostFragment.findNavController(getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment));
                Bundle args = new Bundle();
                args.putString("videoUri", uriString);
                NavOptions.Builder options = new NavOptions.Builder();
                options.setLaunchSingleTop(false);
                options.setRestoreState(false);
                // popUpTo the player inclusively removes an existing player entry before pushing
                // the new one, so opening a second video replaces the player screen instead of
                // stacking on it.
                options.setPopUpTo(R.id.player_fragment, true, false);
                navController.navigate(R.id.player_fragment, args, options.build());
            }
        }
        Throwable exception = failed ? (Throwable) result : null;
        if (exception != null)
            Timber.e(exception, "handleIncomingIntent: failed to handle incoming intent");
        Uri handledUri = (Uri) (failed ? null : result);
        // True only when no exception occurred and a Uri was found; for example, ACTION_SEND
        // without a stream extra returns false.
        return handledUri != null;
    }

    @Override
    @SuppressWarnings("deprecation")
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 42 with RESULT_OK and a non-null data Intent is handled; every other
        // result just reaches super.
        if (requestCode == 42 && resultCode == Activity.RESULT_OK && data != null) {
            // Unlike handleIncomingIntent, the result Intent is not cleared here; it navigates to
            // the player the same way.
            Uri uri = data.getData();
            if (uri != null) {
                try {
                    getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } catch (SecurityException ignored) {
                }
                String uriString = uri.toString();
                NavController navController = NavHostFragment.findNavController(getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment));
                Bundle args = new Bundle();
                args.putString("videoUri", uriString);
                NavOptions.Builder options = new NavOptions.Builder();
                options.setLaunchSingleTop(false);
                options.setRestoreState(false);
                options.setPopUpTo(R.id.player_fragment, true, false);
                navController.navigate(R.id.player_fragment, args, options.build());
            }
        }
    }

    // --- Lifecycle ---------------------------------------------------------------------------

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        final WindowInsetsControllerCompat isLightBars = WindowCompat.getInsetsController(window, window.getDecorView());

        // With light appearance off on both bars, the system draws bar icons for a dark
        // background.
        isLightBars.setAppearanceLightStatusBars(false);
        isLightBars.setAppearanceLightNavigationBars(false);
        Intent startIntent = getIntent();
        // The onboarding_completed extra marks the first run as done. Otherwise mainFirstRun
        // defaults to true when missing, so a first launch starts onboarding and finishes before
        // any views are built.
        if (startIntent != null && startIntent.getBooleanExtra("onboarding_completed", false)) {
            SharedPreferences prefs = getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("mainFirstRun", false).apply();
        } else if (getSharedPreferences("PREFERENCE", Context.MODE_PRIVATE).getBoolean("mainFirstRun", true)) {
            startActivity(new Intent(this, OnboardingActivity.class));
            finish();
            return;
        }

        View root = getLayoutInflater().inflate(R.layout.activity_video_master, null, false);
        DrawerLayout rootDrawer = (DrawerLayout) root;
        // missingId tracks the next required view; each successful lookup moves it forward, so if
        // navigationView is found but side_menu is not, the exception at the end names side_menu.
        int missingId = R.id.navigationView;
        NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(root, R.id.navigationView);
        if (navigationView != null) {
            missingId = R.id.side_menu;
            if ((FragmentContainerView) ViewBindings.findChildViewById(root, R.id.side_menu) != null) {
                missingId = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
                if (toolbar != null) {
                    binding = new ActivityVideoMasterBinding(rootDrawer, rootDrawer, navigationView, toolbar, 0);
                    setContentView(rootDrawer);

                    // Install the toolbar as the support action bar
                    setSupportActionBar((Toolbar) binding.toolbar);

                    // Requires a fragment with id nav_host_fragment in the inflated layout; the
                    // drawer toggle and NavigationUI both depend on this controller.
                    NavController navController = NavHostFragment.findNavController(getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment));
                    ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, (DrawerLayout) binding.drawerLayout,
                            (Toolbar) binding.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
                    ((DrawerLayout) binding.drawerLayout).addDrawerListener(drawerToggle);
                    // Sync the drawer indicator with the current drawer state
                    drawerToggle.syncState();

                    DrawerLayout configDrawer = (DrawerLayout) binding.drawerLayout;
                    HashSet<Integer> topLevelDestinations = new HashSet<>();
                    // Only the start destination of the graph counts as top level.
                    topLevelDestinations.add(navController.getGraph().getStartDestinationId());
                    // Passing the drawer as the openable layout makes the toolbar show the drawer
                    // icon on the start destination and an up arrow on deeper destinations.
                    AppBarConfiguration appBarConfig = new AppBarConfiguration.Builder(topLevelDestinations)
                            .setOpenableLayout(configDrawer).build();
                    Toolbar navToolbar = (Toolbar) binding.toolbar;
                    NavigationUI.setupWithNavController(navToolbar, navController, appBarConfig);

                    getOnBackPressedDispatcher().addCallback(this, backPressedCallback);
                    DrawerLayout insetsTarget = (DrawerLayout) binding.drawerLayout;
                    MultiCallbackAdapter listener = new MultiCallbackAdapter(21, this);
                    // Window insets reaching the drawer root are handed to this listener.
                    ViewCompat.setOnApplyWindowInsetsListener(insetsTarget, listener);

                    if (!PermissionUtil.INSTANCE.hasPermissions(this)) {
                        // Request code 1 is the code that onRequestPermissionsResult checks.
                        PermissionUtil.INSTANCE.requestPermissions(this, 1);
                    }

                    // Ask for an in-app review at most twice, at least a week apart
                    if (savedInstanceState == null && !handleIncomingIntent(getIntent())) {
                        IntFactory reviewResult = new IntFactory(1);
                        RequestTracker tracker = new RequestTracker(this);
                        SharedPreferences reviewPrefs = (SharedPreferences) tracker.preferences;
                        ActionCallback reviewCallback = new ActionCallback(0, reviewResult, this);
                        // The request needs the ask_armed flag set and fewer than 2 earlier
                        // requests stored.
                        if (reviewPrefs.getBoolean("ask_armed", false) && reviewPrefs.getInt("requests", 0) < 2) {
                            long sinceLastRequest = ((Number) ((Function0) tracker.clock).invoke()).longValue()
                                    - reviewPrefs.getLong("last_request_at", 0L);
                            // 604800000 ms is 7 days. A negative gap, where the stored time is
                            // later than the clock, also counts as due; with no stored time the
                            // default 0 gives a large gap, so the first request passes.
                            if (0L > sinceLastRequest || sinceLastRequest >= 604800000L) {
                                ReviewRequester requester = (ReviewRequester) tracker.reviewRequester;
                                // Review info is requested only when none is cached; the task
                                // result goes to onReviewInfo through the completion listener.
                                if ((ReviewInfo) requester.reviewInfo == null) {
                                    TaskCallback onReviewInfo = new TaskCallback(13, requester);
                                    ((ReviewManager) requester.source).requestReviewFlow()
                                            .addOnCompleteListener(new CompleteListener(onReviewInfo, 4));
                                }
                                // The observer receives the review callback, the tracker and this
                                // activity, and is tied to this activity's lifecycle.
                                getLifecycle().addObserver(new LifecycleObserverImpl(reviewCallback, tracker, this));
                            }
                        }
                    }
                    return;
                }
            }
        }
        // Reached only when a required view lookup failed; missingId names the first missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Lets share or view intents delivered to a running activity open the player; the boolean
        // result is not used here.
        handleIncomingIntent(intent);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            // A toast is shown when the result array is empty, as happens when the request is
            // interrupted, or when the permissions are still not held.
            if (grantResults.length == 0 || !PermissionUtil.INSTANCE.hasPermissions(this))
                Toast.makeText(this, R.string.error_no_storage_permissions_granted, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // isPremium is invoked at each resume to choose the label and is also handed to the menu
        // action.
        SubscriptionProvider isPremium = new SubscriptionProvider(2);
        SubscriptionProvider menuAdapter = new SubscriptionProvider(3);
        final ActivityCallbacks callback1 = new ActivityCallbacks(this, 0);
        final ActivityCallbacks callback2 = new ActivityCallbacks(this, 1);
        Fragment sideMenu = getSupportFragmentManager().findFragmentByTag("side_menu");
        // The side menu is looked up by tag; if it is missing or of another type, the rest of
        // onResume does nothing.
        SideMenuFragment fragment = sideMenu instanceof SideMenuFragment ? (SideMenuFragment) sideMenu : null;
        if (fragment != null) fragment.callback = callback2;
        if (fragment != null)
            fragment.menuAdapter = new ActionCallback(11, menuAdapter, this);
        if (fragment != null) {
            // The item list is replaced on every resume with one subscription entry whose label
            // reflects the premium state at that moment.
            ArrayList menuItems = fragment.menuItems =
                    new ArrayList(Collections.singletonList(new SideMenuItem(
                                    Objects.requireNonNull(getString(((Boolean) isPremium.invoke()).booleanValue()
                                            ? R.string.side_menu_manage_subscription
                                            : R.string.side_menu_get_subscription)),
                                    new ManageSubscriptionAction(isPremium, this, callback1, 4))));
            View view = fragment.getView();
            if (view != null) {
                ViewGroup container = (LinearLayout) view.findViewById(R.id.top_menu_items_container);
                if (container != null) {
                    // Existing entries are removed first so that repeated resumes do not stack
                    // duplicate items in the container.
                    container.removeAllViews();
                }
            }
            // Add the items in reverse order
            ListIterator items = menuItems.listIterator(menuItems.size());
            while (items.hasPrevious()) {
                SideMenuItem item = (SideMenuItem) items.previous();
                // Each item is added with its text and its click and long-click handlers.
                fragment.addMenuItem(item.text, item.onClick, item.onLongClick);
            }
        }
    }
}
