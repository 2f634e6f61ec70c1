/*
 * Shared function object that passes the advanced video layout's root view to
 * FragmentDialogAdvancedVideoBinding.bind, so the binding delegate in VideoExportFragment can
 * create its binding.
 */
package com.synetra.export.ui;

import android.view.View;

import com.synetra.export.ui.databinding.FragmentDialogAdvancedVideoBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class VideoExportBindingFunction extends FunctionReferenceImpl implements Function1 {
    public static final VideoExportBindingFunction INSTANCE = new VideoExportBindingFunction();

    public VideoExportBindingFunction() {
        super(1, FragmentDialogAdvancedVideoBinding.class, "bind", "bind(Landroid/view/View;)Lcom/synetra/export/ui/databinding/FragmentDialogAdvancedVideoBinding;", 0);
    }

    public final FragmentDialogAdvancedVideoBinding invoke(View view) {
        return FragmentDialogAdvancedVideoBinding.bind(view);
    }

    /**
     * Function1 entry point; because of the cast, a non-View argument throws ClassCastException.
     */
    @Override
    public Object invoke(Object o) {
        return invoke((View) o);
    }
}
