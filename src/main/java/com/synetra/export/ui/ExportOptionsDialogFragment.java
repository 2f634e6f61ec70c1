/*
 * Bottom sheet offering up to four export choices. The caller sets title, visibleOptions and
 * typeCallback before the sheet's view is created; onViewCreated reads them once to set the
 * heading and to hide the rows not in visibleOptions. Each visible row reports its ExportOption
 * through onButtonTapped, which calls typeCallback and then dismisses. The cancel row dismisses
 * without calling back. onCreateDialog opens the sheet fully expanded.
 */
package com.synetra.export.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.synetra.export.ui.databinding.FragmentDialogExportOptionsBinding;
import com.zhuinden.fragmentviewbindingdelegatekt.FragmentViewBindingDelegate;

import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class ExportOptionsDialogFragment extends BottomSheetDialogFragment {
    /**
     * Property reference passed to bindingDelegate.getValue; index 0 is the binding property read
     * by getBinding.
     */
    static final KProperty[] $$delegatedProperties = {new PropertyReference1Impl(ExportOptionsDialogFragment.class, "binding", "getBinding()Lcom/synetra/export/ui/databinding/FragmentDialogExportOptionsBinding;", 0)};
    public static final Companion Companion;
    public static final String TAG = "ExportOptionsDialogFragment";

    /**
     * Builds the binding from the view through ExportOptionsDialogFragment$binding$2, so
     * getBinding only works after onCreateView has returned a view.
     */
    private final FragmentViewBindingDelegate bindingDelegate = FragmentViewBindingDelegate.viewBinding(this, ExportOptionsDialogFragment$binding$2.INSTANCE);
    /**
     * Null means onViewCreated builds a default title from the app's label.
     */
    private String title;
    /**
     * Receives the tapped ExportOption; when null, a tap only dismisses the sheet.
     */
    private Function1 typeCallback;
    /**
     * Only membership matters: each ExportOption in the set gets a visible row.
     */
    private Set<? extends ExportOption> visibleOptions;

    public ExportOptionsDialogFragment() {
        super();
        // Starts with all four entries, so every row shows unless the caller narrows the set.
        this.visibleOptions = CollectionsKt.toSet(ExportOption.getEntries());
    }

    /**
     * Inflates fragment_dialog_export_options, the content view (this BottomSheetDialogFragment has
     * no layout constructor).
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_dialog_export_options, container, false);
    }

    private final FragmentDialogExportOptionsBinding getBinding() {
        return (FragmentDialogExportOptionsBinding) this.bindingDelegate.getValue(this, $$delegatedProperties[0]);
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final Function1 getTypeCallback() {
        return this.typeCallback;
    }

    public final void setTypeCallback(Function1 function1) {
        this.typeCallback = function1;
    }

    public final Set<ExportOption> getVisibleOptions() {
        // Unchecked cast of the stored wildcard set; the same set object is returned.
        return (Set<ExportOption>) this.visibleOptions;
    }

    public final void setVisibleOptions(Set<? extends ExportOption> set) {
        // Read only in onViewCreated, so a new set given after the view exists does not change the
        // rows already shown.
        this.visibleOptions = set;
    }

    /**
     * The callback runs before dismiss(), while the fragment is still attached.
     */
    private final void onButtonTapped(ExportOption exportOption) {
        Function1 typeCallback = this.typeCallback;
        if (typeCallback != null) {
            typeCallback.invoke(exportOption);
        }
        dismiss();
    }

    private static final void onViewCreated$lambda$1(ExportOptionsDialogFragment this$0, View view) {
        this$0.onButtonTapped(ExportOption.ORIGINAL);
    }

    private static final void onViewCreated$lambda$2(ExportOptionsDialogFragment this$0, View view) {
        this$0.onButtonTapped(ExportOption.SHARE);
    }

    private static final void onViewCreated$lambda$3(ExportOptionsDialogFragment this$0, View view) {
        this$0.onButtonTapped(ExportOption.AUDIO);
    }

    private static final void onViewCreated$lambda$4(ExportOptionsDialogFragment this$0, View view) {
        this$0.onButtonTapped(ExportOption.ADVANCED);
    }

    private static final void onViewCreated$lambda$5(ExportOptionsDialogFragment this$0, View view) {
        // Cancel row: dismisses without calling typeCallback.
        this$0.dismiss();
    }

    @Override
    public int getTheme() {
        // DialogFragment builds its dialog with this style, giving the sheet its bottom sheet
        // appearance.
        return R.style.ExportBottomSheetDialogTheme;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // BottomSheetDialogFragment builds a BottomSheetDialog, and the cast gives access to its
        // behavior.
        BottomSheetDialog bottomSheetDialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        // Opens fully expanded (3 is STATE_EXPANDED) and skips the collapsed state when dragged
        // down.
        bottomSheetDialog.getBehavior().setState(3);
        bottomSheetDialog.getBehavior().setSkipCollapsed(true);
        return bottomSheetDialog;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView textView = getBinding().exportTitle;
        String str = this.title;
        if (str == null) {
            // Default title names the host application.
            str = getString(R.string.export_options_title, requireContext().getApplicationInfo().loadLabel(requireContext().getPackageManager()));
        }
        textView.setText(str);
        View bottomSheetOriginal = getBinding().bottomSheetOriginal;
        // 0 is View.VISIBLE and 8 is View.GONE, so a missing option takes no space. Example:
        // visibleOptions of SHARE and AUDIO leaves two rows plus cancel.
        bottomSheetOriginal.setVisibility(this.visibleOptions.contains(ExportOption.ORIGINAL) ? 0 : 8);
        View bottomSheetShare = getBinding().bottomSheetShare;
        bottomSheetShare.setVisibility(this.visibleOptions.contains(ExportOption.SHARE) ? 0 : 8);
        View bottomSheetAudioExtract = getBinding().bottomSheetAudioExtract;
        bottomSheetAudioExtract.setVisibility(this.visibleOptions.contains(ExportOption.AUDIO) ? 0 : 8);
        View bottomSheetAdvanced = getBinding().bottomSheetAdvanced;
        bottomSheetAdvanced.setVisibility(this.visibleOptions.contains(ExportOption.ADVANCED) ? 0 : 8);
        // Listeners are set on every row, hidden ones included; a GONE row cannot be tapped.
        getBinding().bottomSheetOriginal.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ExportOptionsDialogFragment.onViewCreated$lambda$1(ExportOptionsDialogFragment.this, view2);
            }
        });
        getBinding().bottomSheetShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ExportOptionsDialogFragment.onViewCreated$lambda$2(ExportOptionsDialogFragment.this, view2);
            }
        });
        getBinding().bottomSheetAudioExtract.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ExportOptionsDialogFragment.onViewCreated$lambda$3(ExportOptionsDialogFragment.this, view2);
            }
        });
        getBinding().bottomSheetAdvanced.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ExportOptionsDialogFragment.onViewCreated$lambda$4(ExportOptionsDialogFragment.this, view2);
            }
        });
        getBinding().bottomSheetCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ExportOptionsDialogFragment.onViewCreated$lambda$5(ExportOptionsDialogFragment.this, view2);
            }
        });
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    /**
     * Values reported through typeCallback, one for each selectable row.
     */
    public enum ExportOption {
        ORIGINAL,
        SHARE,
        AUDIO,
        ADVANCED;

        /**
         * Built once from values(); getEntries feeds the default visibleOptions.
         */
        private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries getEntries() {
            return $ENTRIES;
        }
    }

    static {
        Companion = new Companion(null);
    }
}
