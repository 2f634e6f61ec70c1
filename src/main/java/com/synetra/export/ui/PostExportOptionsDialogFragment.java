/*
 * Shows a dialog listing follow-up export choices and sends the picked one back as a fragment
 * result. Callers build it with Companion.newInstance, which stores the option enum names in the
 * arguments, and register with setResultListener under REQUEST_KEY. onViewCreated turns the names
 * back into FileOption values and inflates one clickable row per option. Picking an option sends
 * that option's name, while cancelling or pressing the close button sends a null result, at most
 * once because of the isClosed flag. Companion.parseResult maps the result bundle back to a
 * FileOption, or null, for the caller's callback.
 */
package com.synetra.export.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.core.os.BundleKt;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentManager;

import com.synetra.export.ui.databinding.FragmentDialogPostExportOptionsBinding;
import com.synetra.export.ui.databinding.ItemPostExportOptionBinding;
import com.synetra.ui.dialog.BaseDialogFragment;
import com.zhuinden.fragmentviewbindingdelegatekt.FragmentViewBindingDelegate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import unnamed.ClickListener2;
import unnamed.IndexedClickListener;
import unnamed.ResultCallback;
import unnamed.ResultListenerAdapter;

public final class PostExportOptionsDialogFragment extends BaseDialogFragment {

    /**
     * Argument key for the list of FileOption names written by newInstance and read in
     * onViewCreated.
     */
    private static final String ARG_OPTIONS = "arg_options";
    /**
     * Bundle key for the chosen option's name, or null when the dialog was closed without a
     * choice.
     */
    private static final String RESULT_OPTION = "result_option";

    /**
     * Property descriptor passed to the binding delegate in getBinding.
     */
    static final KProperty[] delegatedProperties = {new PropertyReference1Impl(PostExportOptionsDialogFragment.class, "binding",
            "getBinding()Lcom/synetra/export/ui/databinding/FragmentDialogPostExportOptionsBinding;", 0)};

    public static final Companion Companion = new Companion(null);

    public static final String REQUEST_KEY = "post_export_options_request";
    public static final String TAG = "PostExportOptionsDialogFragment";

    /**
     * Both flags keep Java's default false and are exposed only through the getters overridden
     * below.
     */
    private boolean hasRoundedBackground;
    private boolean isDismissibleOnTouchOutside;
    private final String dialogTag;
    private final ReadOnlyProperty bindingDelegate;
    /**
     * Set by the first reportClosed call so that a later close does not send a second null result.
     */
    private boolean isClosed;

    public PostExportOptionsDialogFragment() {
        super(R.layout.fragment_dialog_post_export_options);
        this.dialogTag = "PostExportOptionsDialogFragment";
        // The delegate binds the fragment's view with PostExportBindingFunction, so getBinding may
        // only be used while that view exists.
        this.bindingDelegate = FragmentViewBindingDelegate.create(this, PostExportBindingFunction.INSTANCE);
    }

    private final FragmentDialogPostExportOptionsBinding getBinding() {
        return (FragmentDialogPostExportOptionsBinding) this.bindingDelegate.getValue(this, delegatedProperties[0]);
    }

    @Override
    public String getDialogTag() {
        return this.dialogTag;
    }

    @Override
    public boolean getHasRoundedBackground() {
        return this.hasRoundedBackground;
    }

    @Override
    public boolean isDismissibleOnTouchOutside() {
        return this.isDismissibleOnTouchOutside;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        // Cancelling, for example with the back button, reports a null result through the same
        // once-only path as the close button.
        reportClosed();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // Before the dialog exists there is no window to size, so nothing is done.
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window != null) {
            Resources resources = getResources();
            // Colour 0 is fully transparent, so the layout's own background shows instead of the
            // window's.
            window.setBackgroundDrawable(new ColorDrawable(0));
            // 16dp margin on each side of the dialog
            int i = (int) (16 * resources.getDisplayMetrics().density);
            // The width is the screen width minus twice the margin, and the height wraps its
            // content (-2). For example, density 2.0 gives a 32 px margin, so a 1080 px wide
            // screen gives a 1016 px wide dialog.
            window.setLayout(resources.getDisplayMetrics().widthPixels - (i * 2), -2);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Only one instance of this dialog may stay open
        Iterable fragments = getParentFragmentManager().getFragments();
        ArrayList shownDialogs = new ArrayList();
        for (Object fragment : fragments) {
            if (fragment instanceof PostExportOptionsDialogFragment) {
                shownDialogs.add(fragment);
            }
        }
        // The first matching fragment in the manager's list is kept. If that fragment is another
        // instance, this one dismisses itself without building any rows, and allowing state loss
        // lets this work even after state is saved.
        PostExportOptionsDialogFragment postExportOptionsDialogFragment = (PostExportOptionsDialogFragment) CollectionsKt.firstOrNull(shownDialogs);
        if (postExportOptionsDialogFragment != null && postExportOptionsDialogFragment != this) {
            dismissAllowingStateLoss();
            return;
        }
        // A missing options list is treated as empty, which leaves both containers without rows.
        Iterable stringArrayList = requireArguments().getStringArrayList(ARG_OPTIONS);
        if (stringArrayList == null) {
            stringArrayList = CollectionsKt.emptyList();
        }
        Iterable<String> optionNames = (Iterable) stringArrayList;
        ArrayList options = new ArrayList();
        // Each stored name is matched against the FileOption entries by name(). Names with no
        // match are dropped, the order is kept, and a repeated name gives a repeated row.
        for (String str : optionNames) {
            Iterator it = FileOption.getEntries().iterator();
            Object next;
            while (true) {
                if (it.hasNext()) {
                    Object next2 = it.next();
                    if (Intrinsics.areEqual(((FileOption) next2).name(), str)) {
                        next = next2;

                        break;
                    }

                } else {
                    next = null;
                    break;
                }
            }
            FileOption fileOption = (FileOption) next;
            if (fileOption != null) {
                options.add(fileOption);
            }
        }
        Iterator optionIterator = options.iterator();
        while (true) {
            Iterator current = optionIterator;
            if (!current.hasNext()) {
                break;
            }
            FileOption option = (FileOption) current.next();
            LinearLayout container;
            // Import options go into importContainer and all others into optionsContainer; each
            // container keeps the argument order.
            if (option.isImport()) {
                container = getBinding().importContainer;
            } else {
                container = getBinding().optionsContainer;
            }
            // Inflating with attachToRoot set to true adds the row to the chosen container
            // directly.
            ItemPostExportOptionBinding items = ItemPostExportOptionBinding.inflate(getLayoutInflater(), container, true);
            items.optionIcon.setImageResource(option.getIconRes());
            items.optionTitle.setText(option.getLabelRes());
            items.optionSubtitle.setText(option.getSubtitleRes());
            items.getRoot().setOnClickListener(new IndexedClickListener(1, this, option));
            optionIterator = current;
        }
        getBinding().postExportClose.setOnClickListener(new ClickListener2(8, this));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Public forwarder to parseResult; callers get Unit back.
         */
        public static Unit onResultReceived(Function1 function1, String str, Bundle bundle) {
            return parseResult(function1, str, bundle);
        }

        /**
         * Looks up the RESULT_OPTION name among the FileOption entries and passes the match to the
         * callback. If the name is absent or unknown, the callback gets null, so a close reaches
         * it as null.
         */
        private static final Unit parseResult(Function1 function1, String str, Bundle bundle) {
            String stringId = bundle.getString(RESULT_OPTION);
            Object option = null;
            if (stringId != null) {
                Iterator iterator = FileOption.getEntries().iterator();
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    if (Intrinsics.areEqual(((FileOption) next).name(), stringId)) {
                        option = next;
                        break;
                    }
                }
            }

            function1.invoke(option);
            return Unit.INSTANCE;
        }

        /**
         * Options travel as their enum names in an ArrayList. For example, a list of two options
         * becomes a two-name list under ARG_OPTIONS, which onViewCreated maps back to the same
         * values.
         */
        public final PostExportOptionsDialogFragment newInstance(List<? extends FileOption> list) {
            PostExportOptionsDialogFragment fragment = new PostExportOptionsDialogFragment();
            Iterable<? extends FileOption> list2 = list;
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list2, 10));
            Iterator<? extends FileOption> it = list2.iterator();
            while (it.hasNext()) {
                arrayList.add(it.next().name());
            }
            fragment.setArguments(BundleKt.bundleOf(new Pair(ARG_OPTIONS, new ArrayList(arrayList))));
            return fragment;
        }

        public final void setResultListener(Fragment fragment, final Function1 function1) {
            // The listener is registered on the caller's parent FragmentManager and tied to the
            // caller's lifecycle. reportResult posts through this dialog's own parent manager, so
            // the dialog must be shown in that same manager for results to arrive.
            fragment.getParentFragmentManager().setFragmentResultListener(REQUEST_KEY, fragment, new ResultListenerAdapter(24, new ResultCallback(function1, 0)));
        }

        public final void dismissIn(FragmentManager fragmentManager) {
            // The literal matches TAG and getDialogTag. If nothing is found under that tag, or
            // what is found is not a DialogFragment, nothing is dismissed.
            Fragment fragment = fragmentManager.findFragmentByTag("PostExportOptionsDialogFragment");
            DialogFragment dialogFragment;
            if (fragment instanceof DialogFragment) {
                dialogFragment = (DialogFragment) fragment;
            } else {
                dialogFragment = null;
            }
            if (dialogFragment != null) {
                dialogFragment.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * Public so that listener objects in other classes can reach the private handlers below.
     */
    public static void dispatchOptionClick(PostExportOptionsDialogFragment fragment, FileOption fileOption, View view) {
        handleOptionClick(fragment, fileOption, view);
    }

    public static void dispatchCloseClick(PostExportOptionsDialogFragment fragment, View view) {
        handleCloseClick(fragment, view);
    }

    private static final void handleOptionClick(PostExportOptionsDialogFragment fragment, FileOption fileOption, View view) {
        fragment.reportResult(fileOption);
    }

    private static final void handleCloseClick(PostExportOptionsDialogFragment fragment, View view) {
        fragment.close();
    }

    /**
     * Reports the null result before dismissing. Dismissing alone does not go through onCancel, so
     * this call is what tells the listener.
     */
    private final void close() {
        reportClosed();
        dismissAllowingStateLoss();
    }

    /**
     * A null option puts a null name under RESULT_OPTION, which parseResult reads back as no
     * choice.
     */
    private final void reportResult(FileOption fileOption) {
        String name;
        if (fileOption != null) {
            name = fileOption.name();
        } else {
            name = null;
        }
        FragmentKt.setFragmentResult(this, REQUEST_KEY, BundleKt.bundleOf(new Pair(RESULT_OPTION, name)));
    }

    /**
     * Shared by onCancel and close; the flag makes it report null only once, even if both run.
     */
    private final void reportClosed() {
        if (this.isClosed) {
            return;
        }
        this.isClosed = true;
        reportResult(null);
    }
}
