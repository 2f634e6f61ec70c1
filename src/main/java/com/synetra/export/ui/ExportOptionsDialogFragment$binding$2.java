/*
 * Wraps FragmentDialogExportOptionsBinding.bind as a one-argument Kotlin function object.
 * ExportOptionsDialogFragment gives the shared INSTANCE to its view-binding delegate, which calls
 * it on the fragment's root view to build the typed binding.
 */
package com.synetra.export.ui;

import android.view.View;

import com.synetra.export.ui.databinding.FragmentDialogExportOptionsBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ExportOptionsDialogFragment$binding$2 extends FunctionReferenceImpl implements Function1 {
    public static final ExportOptionsDialogFragment$binding$2 INSTANCE = new ExportOptionsDialogFragment$binding$2();

    public ExportOptionsDialogFragment$binding$2() {
        super(1, FragmentDialogExportOptionsBinding.class, "bind", "bind(Landroid/view/View;)Lcom/synetra/export/ui/databinding/FragmentDialogExportOptionsBinding;", 0);
    }

    public final FragmentDialogExportOptionsBinding invoke(View view) {
        return FragmentDialogExportOptionsBinding.bind(view);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((View) o);
    }
}
