/*
 * Dialog with two tabbed pages for choosing an export setup. onViewCreated limits the pager to tab
 * navigation, names the tabs from tabTitles and wires the two buttons. Export asks the visible
 * page for its ExportConfig, saves it with ExportConfigStore, hands it to the callback and then
 * closes the dialog. Cancel only closes the dialog. The view binding is read through a delegate
 * tied to the fragment's view.
 */
package com.synetra.export.ui;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.synetra.export.ui.databinding.FragmentDialogAdvancedExportBinding;
import com.synetra.media.export.ExportConfig;
import com.synetra.ui.dialog.BaseDialogFragment;
import com.zhuinden.fragmentviewbindingdelegatekt.FragmentViewBindingDelegate;

import java.util.Objects;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import unnamed.ClickListener2;

public final class AdvancedExportDialog extends BaseDialogFragment {
    public static final String TAG = "AdvancedExportDialog";
    /**
     * Property metadata passed to the binding delegate's getValue.
     */
    static final KProperty[] $$delegatedProperties = {new PropertyReference1Impl(AdvancedExportDialog.class, "binding", "getBinding()Lcom/synetra/export/ui/databinding/FragmentDialogAdvancedExportBinding;", 0)};
    public static final Companion Companion = new Companion(null);
    private Function1 callback;
    private final String dialogTag = TAG;
    /**
     * Reads the binding from the fragment's view through AdvancedExportBinder.INSTANCE.
     */
    private final ReadOnlyProperty bindingDelegate = FragmentViewBindingDelegate.viewBinding(this, AdvancedExportBinder.INSTANCE);
    /**
     * These two fractions are returned boxed by getWidthFraction and getHeightFraction for
     * BaseDialogFragment.
     */
    private final float widthFraction = 0.95f;
    private final float heightFraction = 0.85f;

    public AdvancedExportDialog() {
        super(R.layout.fragment_dialog_advanced_export);
    }

    private final FragmentDialogAdvancedExportBinding getBinding() {
        return (FragmentDialogAdvancedExportBinding) this.bindingDelegate.getValue(this, $$delegatedProperties[0]);
    }

    /**
     * Static bridge used as the TabLayoutMediator strategy in onViewCreated.
     */
    public static void onConfigureTab(TabLayout.Tab tab, int position) {
        onViewCreated$lambda$0(tab, position);
    }

    /**
     * Static bridge to the cancel handler, which only dismisses the dialog.
     */
    public static void onCancelClick(AdvancedExportDialog advancedExportDialog, View view) {
        onViewCreated$lambda$1(advancedExportDialog, view);
    }

    private static final void onViewCreated$lambda$0(TabLayout.Tab tab, int position) {
        tab.getClass();
        // The position indexes tabTitles, so only two pages are valid: 0 is video and 1 is audio.
        // Any other position throws. A tab not attached to a TabLayout throws in setText.
        int titleRes = AdvancedExportDialogKt.tabTitles.get(position).intValue();
        tab.setText(titleRes);
    }

    private static final void onViewCreated$lambda$1(AdvancedExportDialog advancedExportDialog, View view) {
        // dismissAllowingStateLoss also works after the fragment's state has been saved.
        advancedExportDialog.dismissAllowingStateLoss();
    }

    private static final void onViewCreated$lambda$2(AdvancedExportDialog advancedExportDialog, ExportConfigStore exportConfigStore, View view) {
        ViewPager2 viewPager2 = advancedExportDialog.getBinding().pager;
        viewPager2.getClass();
        FragmentManager childFragmentManager = advancedExportDialog.getChildFragmentManager();
        childFragmentManager.getClass();
        // If no fragment carries the current page's tag, or the page returns null, nothing is
        // saved and the callback is not called, but the dialog still closes. A found fragment that
        // is not an ExportConfigProvider throws ClassCastException here.
        ExportConfigProvider exportConfigProvider = (ExportConfigProvider) AdvancedExportDialogKt.findCurrentFragment(viewPager2, childFragmentManager);
        ExportConfig exportConfig = exportConfigProvider != null ? exportConfigProvider.getExportConfig() : null;
        if (exportConfig != null) {
            // The config is saved before the callback runs, so the store already holds what the
            // callback receives.
            exportConfigStore.save(exportConfig);
            Function1 callback = advancedExportDialog.callback;
            if (callback != null) {
                callback.invoke(exportConfig);
            }
        }
        advancedExportDialog.dismissAllowingStateLoss();
    }

    public final Function1 getCallback() {
        return this.callback;
    }

    @Override // com.synetra.ui.dialog.BaseDialogFragment
    public String getDialogTag() {
        return this.dialogTag;
    }

    @Override // com.synetra.ui.dialog.BaseDialogFragment
    public Float getHeightFraction() {
        return Float.valueOf(this.heightFraction);
    }

    @Override // com.synetra.ui.dialog.BaseDialogFragment
    public Float getWidthFraction() {
        return Float.valueOf(this.widthFraction);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        super.onViewCreated(view, bundle);
        // Swiping is off, so pages change only through the tabs.
        getBinding().pager.setUserInputEnabled(false);
        // Pages live in the child fragment manager, which findCurrentFragment searches on export,
        // and they follow the view's lifecycle.
        PagerAdapter pagerAdapter = new PagerAdapter(Objects.requireNonNull(getChildFragmentManager()), getViewLifecycleOwner().getLifecycle());
        getBinding().pager.setAdapter(pagerAdapter);
        // attach names each tab through onConfigureTab.
        new TabLayoutMediator(getBinding().tabLayout, getBinding().pager, AdvancedExportDialog::onConfigureTab).attach();
        // One store per view creation, captured by the export handler below.
        final ExportConfigStore exportConfigStore = new ExportConfigStore(Objects.requireNonNull(requireContext()));
        getBinding().btnCancel.setOnClickListener(new ClickListener2(0, this));
        getBinding().btnExport.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view2) {
                AdvancedExportDialog.onViewCreated$lambda$2(AdvancedExportDialog.this, exportConfigStore, view2);
            }
        });
    }

    /**
     * May stay null, in which case export only saves and closes.
     */
    public final void setCallback(Function1 function1) {
        this.callback = function1;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
