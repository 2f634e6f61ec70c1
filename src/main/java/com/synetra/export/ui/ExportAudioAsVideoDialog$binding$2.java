/*
 * Wraps FragmentDialogExportAudioAsVideoBinding.bind as a one-argument Kotlin function object.
 * ExportAudioAsVideoDialog hands the shared INSTANCE to its view-binding delegate, which calls it
 * to turn the fragment's root view into the typed binding.
 */
package com.synetra.export.ui;

import android.view.View;

import com.synetra.export.ui.databinding.FragmentDialogExportAudioAsVideoBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class ExportAudioAsVideoDialog$binding$2 extends FunctionReferenceImpl implements Function1 {
    public static final ExportAudioAsVideoDialog$binding$2 INSTANCE = new ExportAudioAsVideoDialog$binding$2();

    public ExportAudioAsVideoDialog$binding$2() {
        super(1, FragmentDialogExportAudioAsVideoBinding.class, "bind", "bind(Landroid/view/View;)Lcom/synetra/export/ui/databinding/FragmentDialogExportAudioAsVideoBinding;", 0);
    }

    public final FragmentDialogExportAudioAsVideoBinding invoke(View view) {
        return FragmentDialogExportAudioAsVideoBinding.bind(view);
    }

    @Override
    public Object invoke(Object o) {
        return invoke((View) o);
    }
}
