/*
 * Dialog that lets the user pick one image, preview it and hand its Uri to a callback supplied by
 * the caller. The import button opens the AndroidX photo picker, limited to images. A chosen Uri
 * goes to loadImage, which records it in imageUri and has Glide show it, swapping the placeholder
 * text container for the image container once the image is ready. The remove button undoes that
 * swap and clears imageUri. Export reads imageUri: with a value it calls the callback and
 * dismisses, and without one it shows a toast and stays open.
 */
package com.synetra.export.ui;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.synetra.export.ui.databinding.FragmentDialogExportAudioAsVideoBinding;
import com.synetra.ui.dialog.BaseDialogFragment;
import com.zhuinden.fragmentviewbindingdelegatekt.FragmentViewBindingDelegate;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.reflect.KProperty;

public final class ExportAudioAsVideoDialog extends BaseDialogFragment {
    /**
     * Property reference handed to bindingDelegate.getValue; index 0 is the binding property read
     * by getBinding.
     */
    static final KProperty[] $$delegatedProperties = {new PropertyReference1Impl(ExportAudioAsVideoDialog.class, "binding", "getBinding()Lcom/synetra/export/ui/databinding/FragmentDialogExportAudioAsVideoBinding;", 0)};
    public static final Companion Companion;
    public static final String TAG = "ExportAudioAsVideoDialog";

    /**
     * Produces the view binding by calling ExportAudioAsVideoDialog$binding$2 on the fragment's
     * view, so getBinding is only usable once the view exists.
     */
    private final FragmentViewBindingDelegate bindingDelegate;
    /**
     * Receives the chosen image Uri when Export is tapped; left null, Export still dismisses the
     * dialog but reports nothing.
     */
    private Function1 callback;
    /**
     * Single source of truth for whether an image is chosen: set by loadImage, cleared by the
     * remove button, read by Export.
     */
    private Uri imageUri;
    private final String dialogTag;
    private final ActivityResultLauncher pickImage;
    /**
     * Returned through getWidthFraction, so BaseDialogFragment sizes the dialog to 95% of the
     * available width.
     */
    private final float widthFraction;

    public ExportAudioAsVideoDialog() {
        super(R.layout.fragment_dialog_export_audio_as_video);
        this.bindingDelegate = FragmentViewBindingDelegate.viewBinding(this, ExportAudioAsVideoDialog$binding$2.INSTANCE);
        // Registered in the constructor because AndroidX requires registerForActivityResult to run
        // before the fragment is created; the result callback gets a null Uri when the picker
        // closes without a choice.
        ActivityResultLauncher registerForActivityResult = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> pickImage$lambda$0(this, (Uri) uri));
        this.pickImage = registerForActivityResult;
        this.dialogTag = TAG;
        this.widthFraction = 0.95f;
    }

    private final FragmentDialogExportAudioAsVideoBinding getBinding() {
        return (FragmentDialogExportAudioAsVideoBinding) this.bindingDelegate.getValue(this, $$delegatedProperties[0]);
    }

    private static final void onViewCreated$lambda$1(ExportAudioAsVideoDialog this$0, View view) {
        // Launches the picker with an image-only request, so videos are not offered.
        this$0.pickImage.launch(PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE));
    }

    private final void loadImage(Uri imageUri) {
        // Stored before Glide starts, so Export uses this Uri whether or not Glide manages to
        // display it.
        this.imageUri = imageUri;
        // Glide.with(this) ties the request to this fragment's lifecycle; the listener only
        // changes container visibility and never consumes the result.
        Glide.with(this).load(imageUri).listener(new RequestListener<Drawable>() {
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false leaves failure handling to Glide; the containers keep their
                // current visibility.
                return false;
            }

            public boolean onResourceReady(Drawable image, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // On success the image container is shown and the text placeholder hidden;
                // returning false lets Glide still place the drawable into imageView.
                View imageContainer = ExportAudioAsVideoDialog.this.getBinding().imageContainer;
                imageContainer.setVisibility(View.VISIBLE);
                View textContainer = ExportAudioAsVideoDialog.this.getBinding().textContainer;
                textContainer.setVisibility(View.GONE);
                return false;
            }
        }).into(getBinding().imageView);
    }

    /**
     * Remove button: restores the placeholder, clears imageUri so a later Export shows the toast
     * instead of calling back, and drops the shown drawable.
     */
    private static final void onViewCreated$lambda$2(ExportAudioAsVideoDialog this$0, View view) {
        View imageContainer = this$0.getBinding().imageContainer;
        imageContainer.setVisibility(View.GONE);
        View textContainer = this$0.getBinding().textContainer;
        textContainer.setVisibility(View.VISIBLE);
        this$0.imageUri = null;
        this$0.getBinding().imageView.setImageDrawable(null);
    }

    private static final void onViewCreated$lambda$3(ExportAudioAsVideoDialog this$0, View view) {
        // Cancel button: dismisses without calling the callback; the state-loss variant does not
        // throw if the fragment's state was already saved.
        this$0.dismissAllowingStateLoss();
    }

    /**
     * Export button. Example: after a pick, imageUri holds the Uri, so the callback gets it and
     * the dialog closes; after remove, imageUri is null, so only the toast appears.
     */
    private static final void onViewCreated$lambda$4(ExportAudioAsVideoDialog this$0, View view) {
        Uri uri = this$0.imageUri;
        if (uri != null) {
            Function1 callback = this$0.callback;
            if (callback != null) {
                callback.invoke(uri);
            }
            this$0.dismissAllowingStateLoss();
            return;
        }
        // 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this$0.getContext(), R.string.dialog_export_as_video_no_image, 0).show();
    }

    public final Function1 getCallback() {
        return this.callback;
    }

    public final void setCallback(Function1 function1) {
        this.callback = function1;
    }

    @Override
    public String getDialogTag() {
        return this.dialogTag;
    }

    @Override
    public Float getWidthFraction() {
        return this.widthFraction;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Layers the export dialog style onto the dialog's theme before it is shown.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        return ExportDialogTheme.INSTANCE.apply(dialog);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Listeners are attached here because the binding only exists once the view has been
        // created.
        super.onViewCreated(view, savedInstanceState);
        getBinding().btnImportImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ExportAudioAsVideoDialog.onViewCreated$lambda$1(ExportAudioAsVideoDialog.this, view2);
            }
        });
        getBinding().removeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ExportAudioAsVideoDialog.onViewCreated$lambda$2(ExportAudioAsVideoDialog.this, view2);
            }
        });
        getBinding().btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ExportAudioAsVideoDialog.onViewCreated$lambda$3(ExportAudioAsVideoDialog.this, view2);
            }
        });
        getBinding().btnExport.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                ExportAudioAsVideoDialog.onViewCreated$lambda$4(ExportAudioAsVideoDialog.this, view2);
            }
        });
    }

    /**
     * Picker result: a null Uri means the user closed the picker, so any image already chosen
     * stays in place.
     */
    private static final void pickImage$lambda$0(ExportAudioAsVideoDialog this$0, Uri uri) {
        if (uri != null) {
            this$0.loadImage(uri);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    static {
        Companion = new Companion(null);
    }
}
