/*
 * Kotlin function object, shared as one INSTANCE, that turns the root view of the post-export
 * options layout into its generated binding by calling
 * FragmentDialogPostExportOptionsBinding.bind.
 */
package com.synetra.export.ui;

import android.view.View;

import com.synetra.export.ui.databinding.FragmentDialogPostExportOptionsBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class PostExportBindingFunction extends FunctionReferenceImpl implements Function1 {
    public static final PostExportBindingFunction INSTANCE = new PostExportBindingFunction();

    public PostExportBindingFunction() {
        super(1, FragmentDialogPostExportOptionsBinding.class, "bind", "bind(Landroid/view/View;)Lcom/synetra/export/ui/databinding/FragmentDialogPostExportOptionsBinding;", 0);
    }

    public final FragmentDialogPostExportOptionsBinding invoke(View view) {
        return FragmentDialogPostExportOptionsBinding.bind(view);
    }

    /**
     * Untyped entry point used through the Function1 interface; it casts its argument to View, so
     * any other type fails with ClassCastException.
     */
    @Override
    public Object invoke(Object o) {
        return invoke((View) o);
    }
}
