package com.synetra.sidemenu;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.synetra.videomasterpro.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.ListIterator;

import kotlin.jvm.functions.Function0;

import unnamed.AppInfo;
import unnamed.AppRegistry;
import unnamed.BindingDelegate;
import unnamed.ClickListener;
import unnamed.FragmentSideMenuBinding;
import unnamed.FragmentViewBindingDelegate;
import unnamed.GlideRequest;
import unnamed.IntFactory;
import unnamed.Intrinsics;
import unnamed.ItemClickListener;
import unnamed.LongClickListener;
import unnamed.PropertyMetadata;
import unnamed.PropertyReferenceImpl;
import unnamed.ReverseIterator;
import unnamed.ReversedList;
import unnamed.SideMenuAdapter;
import unnamed.SideMenuAppItemView;
import unnamed.SideMenuBindingFactory;
import unnamed.SideMenuClickListener;
import unnamed.SideMenuItem;

/**
 * Side menu with rows for this app's actions, an entry for every other app in AppRegistry, and the
 * extra items held in menuItems.
 */
public final class SideMenuFragment extends Fragment {
    public final BindingDelegate bindingDelegate = FragmentViewBindingDelegate.viewBinding(this, SideMenuBindingFactory.INSTANCE);
    /**
     * Null means no extra items. When set, the items are shown at the top in list order each time
     * the view is created.
     */
    public ArrayList menuItems;
    public SideMenuAdapter menuAdapter;

    /**
     * Metadata for the binding delegate; getBinding always reads index 0.
     */
    public static final PropertyMetadata[] propertyDelegates = {new PropertyReferenceImpl(SideMenuFragment.class, "binding", "getBinding()Lcom/synetra/sidemenu/databinding/FragmentSideMenuBinding;", 0)};
    public Function0 callback = new IntFactory(29);

    public SideMenuFragment() {
        super(R.layout.fragment_side_menu);
    }

    /**
     * Inserts the row at index 0 of the top container, so the row added last ends up first. The
     * row is dropped without being shown when there is no view yet or the container is missing.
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
        PropertyMetadata propertyMetadata = propertyDelegates[0];
        return (FragmentSideMenuBinding) this.bindingDelegate.getValue(this, propertyMetadata);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        Context context = requireContext();
        context.getClass();
        // Find the entry describing this app
        Iterable<AppInfo> iterable = AppRegistry.apps;
        Object obj = null;
        Iterator iterator = iterable.iterator();
        // The first entry whose packageName or altPackageName equals this package wins; with no
        // match ownApp stays null.
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Object next = iterator.next();
            AppInfo appInfo = (AppInfo) next;
            if (appInfo.packageName.equals(context.getPackageName())) {
                obj = next;
                break;
            } else if (Intrinsics.areEqual(appInfo.altPackageName, context.getPackageName())) {
                obj = next;
                break;
            }
        }
        // May be null, and is passed as is to the rate, share, feedback, privacy, terms and
        // more-apps listeners.
        AppInfo ownApp = (AppInfo) obj;
        View logoView = getBinding().logoView;
        // 4 is used both as the help row's SideMenuClickListener index and as the rate row's
        // ClickListener index.
        int i = 4;
        logoView.getClass();
        logoView.setOnClickListener(new SideMenuClickListener(this, 0));
        LinearLayout linearLayout = getBinding().premiumRow;
        linearLayout.getClass();
        linearLayout.setOnClickListener(new SideMenuClickListener(this, 1));
        View trialView = getBinding().trialView;
        trialView.getClass();
        trialView.setOnClickListener(new SideMenuClickListener(this, 2));
        LinearLayout linearLayout2 = getBinding().settingsRow;
        linearLayout2.getClass();
        linearLayout2.setOnClickListener(new SideMenuClickListener(this, 3));
        LinearLayout linearLayout3 = getBinding().helpRow;
        linearLayout3.getClass();
        linearLayout3.setOnClickListener(new SideMenuClickListener(this, i));
        LinearLayout linearLayout4 = getBinding().rateRow;
        linearLayout4.getClass();
        linearLayout4.setOnClickListener(new ClickListener(ownApp, this, i));
        LinearLayout linearLayout5 = getBinding().shareRow;
        linearLayout5.getClass();
        linearLayout5.setOnClickListener(new ClickListener(ownApp, this, 5));
        View frameLayout = getBinding().feedbackRow;
        frameLayout.getClass();
        frameLayout.setOnClickListener(new ClickListener(ownApp, this, 6));
        LinearLayout linearLayout6 = getBinding().privacyRow;
        linearLayout6.getClass();
        linearLayout6.setOnClickListener(new ClickListener(ownApp, this, 0));
        LinearLayout linearLayout7 = getBinding().termsRow;
        linearLayout7.getClass();
        linearLayout7.setOnClickListener(new ClickListener(ownApp, this, 1));
        TextView textView = getBinding().moreAppsText;
        textView.getClass();
        textView.setOnClickListener(new ClickListener(ownApp, this, 2));
        LinearLayout linearLayout8 = getBinding().appsContainer;
        // Clears any children from the layout before the app entries are added.
        linearLayout8.removeAllViews();
        Context context2 = requireContext();
        context2.getClass();
        // Add an item for every other app
        Iterable<AppInfo> appInfo = AppRegistry.apps;
        ArrayList otherApps = new ArrayList();
        for (Object element : appInfo) {
            AppInfo it = (AppInfo) element;
            // Uses the same package rule as the ownApp lookup, so this app never lists itself.
            if (!it.packageName.equals(context2.getPackageName())) {
                if (!Intrinsics.areEqual(it.altPackageName, context2.getPackageName())) {
                    otherApps.add(element);
                }
            }
        }
        for (Object element : otherApps) {
            AppInfo app = (AppInfo) element;
            Context context3 = requireContext();
            context3.getClass();
            app.getClass();
            SideMenuAppItemView appItem = new SideMenuAppItemView(context3);
            View.inflate(context3, R.layout.layout_side_menu_app_item, appItem);
            ImageView imageView = (ImageView) appItem.findViewById(R.id.side_menu_app_icon);
            Object findViewById = appItem.findViewById(R.id.side_menu_app_name);
            ((TextView) findViewById).setText(app.name);
            Object findViewById2 = appItem.findViewById(R.id.side_menu_app_description);
            ((TextView) findViewById2).setText(app.description);
            // Glide decodes each icon at this fixed pixel size rather than the image's full size.
            int size = context3.getResources().getDimensionPixelSize(R.dimen.side_menu_app_icon_size);
            GlideRequest glideRequest = (GlideRequest) Glide.with(imageView).load(app.iconUrl).override(size, size);
            glideRequest.into(imageView);
            appItem.setOnClickListener(new ClickListener(this, app));
            linearLayout8.addView(appItem);
        }
        ArrayList arrayList = this.menuItems;
        if (arrayList != null) {
            // Each item is inserted at the top, so add them in reverse order
            Iterator it2 = new ReversedList(arrayList).iterator();
            while (true) {
                ListIterator listIterator = (ListIterator) ((ReverseIterator) it2).listIterator;
                if (!listIterator.hasPrevious()) {
                    // This return ends onViewCreated, so nothing can follow the loop.
                    return;
                }
                SideMenuItem item = (SideMenuItem) listIterator.previous();
                // Walking from last to first undoes addMenuItem's insert-at-top: [A, B, C] is
                // added as C, B, A and shows top-down as A, B, C.
                addMenuItem(item.text, item.onClick, item.onLongClick);
            }
        }
    }
}
