/*
 * Builds the side menu once its view exists. The fixed rows and social buttons from the binding
 * get listeners, and every AppsKt.APPS entry except the running app becomes a row in
 * sideMenuOtherAppsContainer. Any SideMenuItem objects already in menuItems are then prepended to
 * top_menu_items_container. addMenuItem can add rows later, but only while the fragment has a
 * view. The binding is always read through the view-binding delegate, so it is tied to the
 * fragment's view.
 */
package com.synetra.sidemenu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.synetra.videomasterpro.R;
import com.zhuinden.fragmentviewbindingdelegatekt.FragmentViewBindingDelegate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import unnamed.ClickListener;
import unnamed.FragmentSideMenuBinding;
import unnamed.IntFactory;
import unnamed.ItemClickListener;
import unnamed.LongClickListener;
import unnamed.SideMenuAppItemView;
import unnamed.SideMenuBindingFunction;
import unnamed.SideMenuClickListener;

/**
 * Side menu with rows for this app's actions, an entry for every other app in APPS (Apps.kt), and
 * the extra items held in menuItems.
 */
public final class SideMenuFragment extends Fragment {
    /**
     * Creates the binding from the fragment's view with SideMenuBindingFunction.BINDER on first
     * access; read it only through getBinding.
     */
    public final ReadOnlyProperty bindingDelegate = FragmentViewBindingDelegate.viewBinding(this, SideMenuBindingFunction.BINDER);
    /**
     * Items to prepend in onViewCreated; they must be set before the view is created to be shown,
     * and null means no extra items.
     */
    public ArrayList menuItems;
    public Function0 menuAdapter;

    /**
     * Metadata for the binding property, handed to the delegate's getValue by getBinding.
     */
    public static final KProperty[] propertyDelegates = {new PropertyReference1Impl(SideMenuFragment.class, "binding", "getBinding()Lcom/synetra/sidemenu/databinding/FragmentSideMenuBinding;", 0)};
    public Function0 callback = new IntFactory(29);

    public SideMenuFragment() {
        super(R.layout.fragment_side_menu);
    }

    /**
     * Inflates a row with text str, wires function0 to click through ItemClickListener and
     * function02 to long click, and inserts the row at index 0 of top_menu_items_container, so the
     * newest call ends up on top. With no view or no container the row is dropped without error.
     */
    public final void addMenuItem(String str, Function0 function0, Function0 function02) {
        View view = View.inflate(requireContext(), R.layout.layout_side_menu_item, null);
        ((TextView) view.findViewById(R.id.side_menu_item_text)).setText(str);
        int i = 5;
        view.setOnClickListener(new ItemClickListener(i, function0, this));
        view.setOnLongClickListener(new LongClickListener(function02));
        View view2 = getView();
        if (view2 != null) {
            LinearLayout linearLayout = (LinearLayout) view2.findViewById(R.id.top_menu_items_container);
            if (linearLayout != null) {
                linearLayout.addView(view, 0);
            }
        }
    }

    public final FragmentSideMenuBinding getBinding() {
        KProperty propertyMetadata = propertyDelegates[0];
        return (FragmentSideMenuBinding) this.bindingDelegate.getValue(this, propertyMetadata);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        // The getClass() calls on arguments and views act as null checks that throw
        // NullPointerException early.
        view.getClass();
        super.onViewCreated(view, bundle);
        Context context = requireContext();
        context.getClass();
        // Find the entry describing this app
        Iterable<App> iterable = AppsKt.APPS;
        Object obj = null;
        Iterator iterator = iterable.iterator();
        // The first entry whose packageName or paidPackageName equals this package wins; with no
        // match ownApp stays null.
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Object next = iterator.next();
            App appInfo = (App) next;
            // packageName is compared with equals and so must be non-null, while paidPackageName
            // goes through Intrinsics.areEqual, which tolerates null for apps with no paid
            // package.
            if (appInfo.packageName.equals(context.getPackageName())) {
                obj = next;
                break;
            } else if (Intrinsics.areEqual(appInfo.paidPackageName, context.getPackageName())) {
                obj = next;
                break;
            }
        }
        // May be null, and is passed as is to the listeners of the social buttons.
        App ownApp = (App) obj;
        View logoView = getBinding().sideMenuContactUs;
        // 4 is used both as the FAQ row's SideMenuClickListener index and as the Bluesky button's
        // ClickListener index.
        int i = 4;
        logoView.getClass();
        // The five text rows share SideMenuClickListener and differ only in the index: contact us
        // 0, tell a friend 1, leave review 2, future moments 3, online FAQ 4.
        logoView.setOnClickListener(new SideMenuClickListener(this, 0));
        TextView linearLayout = getBinding().sideMenuTellFriend;
        linearLayout.getClass();
        linearLayout.setOnClickListener(new SideMenuClickListener(this, 1));
        View trialView = getBinding().sideMenuLeaveReview;
        trialView.getClass();
        trialView.setOnClickListener(new SideMenuClickListener(this, 2));
        TextView linearLayout2 = getBinding().sideMenuFutureMoments;
        linearLayout2.getClass();
        linearLayout2.setOnClickListener(new SideMenuClickListener(this, 3));
        TextView linearLayout3 = getBinding().sideMenuOnlineFaq;
        linearLayout3.getClass();
        linearLayout3.setOnClickListener(new SideMenuClickListener(this, i));
        ImageView linearLayout4 = getBinding().sideMenuBluesky;
        linearLayout4.getClass();
        // Social buttons share ClickListener with ownApp and an index: sideMenuBluesky 4,
        // sideMenuFacebook 5, sideMenuInstagram 6, sideMenuTiktok 0, sideMenuTwitter 1,
        // sideMenuYoutube 2.
        linearLayout4.setOnClickListener(new ClickListener(ownApp, this, i));
        ImageView linearLayout5 = getBinding().sideMenuFacebook;
        linearLayout5.getClass();
        linearLayout5.setOnClickListener(new ClickListener(ownApp, this, 5));
        View frameLayout = getBinding().sideMenuInstagram;
        frameLayout.getClass();
        frameLayout.setOnClickListener(new ClickListener(ownApp, this, 6));
        ImageView linearLayout6 = getBinding().sideMenuTiktok;
        linearLayout6.getClass();
        linearLayout6.setOnClickListener(new ClickListener(ownApp, this, 0));
        ImageView linearLayout7 = getBinding().sideMenuTwitter;
        linearLayout7.getClass();
        linearLayout7.setOnClickListener(new ClickListener(ownApp, this, 1));
        ImageView textView = getBinding().sideMenuYoutube;
        textView.getClass();
        textView.setOnClickListener(new ClickListener(ownApp, this, 2));
        LinearLayout linearLayout8 = getBinding().sideMenuOtherAppsContainer;
        // Cleared first so the container holds only the rows added below, not any children the
        // layout itself declares.
        linearLayout8.removeAllViews();
        Context context2 = requireContext();
        context2.getClass();
        // Add an item for every other app
        Iterable<App> appInfo = AppsKt.APPS;
        ArrayList otherApps = new ArrayList();
        // Keeps an entry only if neither of its package names equals this app's, which negates the
        // search above; unlike that search, every matching entry is excluded, not just the first.
        // Example: with APPS holding A, B (this app), C, the list becomes A, C.
        for (Object element : appInfo) {
            App it = (App) element;
            if (!it.packageName.equals(context2.getPackageName())) {
                if (!Intrinsics.areEqual(it.paidPackageName, context2.getPackageName())) {
                    otherApps.add(element);
                }
            }
        }
        for (Object element : otherApps) {
            App app = (App) element;
            Context context3 = requireContext();
            context3.getClass();
            app.getClass();
            // Each row is a SideMenuAppItemView that the item layout is inflated into as parent,
            // so the views found below belong to it.
            SideMenuAppItemView appItem = new SideMenuAppItemView(context3);
            View.inflate(context3, R.layout.layout_side_menu_app_item, appItem);
            ImageView imageView = (ImageView) appItem.findViewById(R.id.side_menu_app_icon);
            Object findViewById = appItem.findViewById(R.id.side_menu_app_name);
            ((TextView) findViewById).setText(app.name);
            Object findViewById2 = appItem.findViewById(R.id.side_menu_app_description);
            ((TextView) findViewById2).setText(app.description);
            int size = context3.getResources().getDimensionPixelSize(R.dimen.side_menu_app_icon_size);
            // Glide.with(imageView) ties the icon load to the view's lifecycle, and override
            // requests a square image of side_menu_app_icon_size pixels per side.
            RequestBuilder glideRequest = (RequestBuilder) Glide.with(imageView).load(app.icon).override(size, size);
            glideRequest.into(imageView);
            appItem.setOnClickListener(new ClickListener(this, app));
            linearLayout8.addView(appItem);
        }
        ArrayList arrayList = this.menuItems;
        if (arrayList != null) {
            // Each item is inserted at the top, so add them in reverse order
            ListIterator it2 = arrayList.listIterator(arrayList.size());
            while (true) {
                ListIterator listIterator = it2;
                if (!listIterator.hasPrevious()) {
                    return;
                }
                SideMenuItem item = (SideMenuItem) listIterator.previous();
                addMenuItem(item.text, item.onClick, item.onLongClick);
            }
        }
    }
}
