/*
 * Kotlin function object that turns an inflated audio export page into its
 * FragmentDialogAdvancedAudioBinding by calling the static bind method. AudioExportFragment hands
 * the single INSTANCE to its view-binding delegate.
 */
package com.synetra.export.ui;

import android.view.View;

import com.synetra.export.ui.databinding.FragmentDialogAdvancedAudioBinding;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

final class AudioExportBinder extends FunctionReferenceImpl implements Function1 {
    public static final AudioExportBinder INSTANCE = new AudioExportBinder();

    public AudioExportBinder() {
        super(1, FragmentDialogAdvancedAudioBinding.class, "bind", "bind(Landroid/view/View;)Lcom/synetra/export/ui/databinding/FragmentDialogAdvancedAudioBinding;", 0);
    }

    public final FragmentDialogAdvancedAudioBinding invoke(View view) {
        view.getClass();
        return FragmentDialogAdvancedAudioBinding.bind(view);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object o) {
        return invoke((View) o);
    }
}
