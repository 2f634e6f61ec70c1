/*
 * Kotlin function object that turns an inflated advanced-export dialog view into its
 * FragmentDialogAdvancedExportBinding by calling the static bind method. AdvancedExportDialog
 * hands the single INSTANCE to its view-binding delegate.
 */
package com.synetra.export.ui;

import android.view.View;

import com.synetra.export.ui.databinding.FragmentDialogAdvancedExportBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class AdvancedExportBinder extends FunctionReferenceImpl implements Function1 {
    public static final AdvancedExportBinder INSTANCE = new AdvancedExportBinder();

    public AdvancedExportBinder() {
        super(1, FragmentDialogAdvancedExportBinding.class, "bind", "bind(Landroid/view/View;)Lcom/synetra/export/ui/databinding/FragmentDialogAdvancedExportBinding;", 0);
    }

    public final FragmentDialogAdvancedExportBinding invoke(View view) {
        view.getClass();
        return FragmentDialogAdvancedExportBinding.bind(view);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object o) {
        return invoke((View) o);
    }
}
