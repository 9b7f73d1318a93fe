// Stand-in for the PickImage library (com.vansuita.pickimage, not served by the registry): a dialog
// offering the camera and the gallery through the system intents; the picked image goes to the
// IPickResult callback, or to the host activity when it is one. Own code, written from its callers.
package com.vansuita.pickimage.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import com.vansuita.pickimage.bean.PickResult;
import com.vansuita.pickimage.bundle.PickSetup;
import com.vansuita.pickimage.listeners.IPickCancel;
import com.vansuita.pickimage.listeners.IPickResult;
import java.io.IOException;
import java.io.InputStream;

public class PickImageDialog extends DialogFragment {
    private static final String SETUP = "setup";
    private static final String PHOTO_URI = "photo_uri";

    private IPickResult onPickResult;
    private IPickCancel onPickCancel;
    /** Where the camera writes the photo, a new entry of the media store. */
    private Uri photoUri;

    private final ActivityResultLauncher<Uri> camera =
            registerForActivityResult(new ActivityResultContracts.TakePicture(), taken -> {
                if (taken) {
                    pick(photoUri);
                } else {
                    if (photoUri != null) requireContext().getContentResolver().delete(photoUri, null, null);
                    dismissAllowingStateLoss();
                }
            });
    private final ActivityResultLauncher<String> gallery =
            registerForActivityResult(new ActivityResultContracts.GetContent(), this::pick);

    public static PickImageDialog build(PickSetup setup) {
        PickImageDialog dialog = new PickImageDialog();
        Bundle arguments = new Bundle();
        arguments.putSerializable(SETUP, setup);
        dialog.setArguments(arguments);
        return dialog;
    }

    public PickImageDialog setOnPickResult(IPickResult onPickResult) {
        this.onPickResult = onPickResult;
        return this;
    }

    public PickImageDialog setOnPickCancel(IPickCancel onPickCancel) {
        this.onPickCancel = onPickCancel;
        return this;
    }

    public PickImageDialog show(FragmentManager manager) {
        show(manager, PickImageDialog.class.getName());
        return this;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (onPickResult == null && context instanceof IPickResult) onPickResult = (IPickResult) context;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(PHOTO_URI, photoUri);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) photoUri = savedInstanceState.getParcelable(PHOTO_URI);
        PickSetup setup = (PickSetup) requireArguments().getSerializable(SETUP);
        Context context = requireContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, 0);
        Button cameraButton = new Button(context);
        cameraButton.setText(setup.getCameraButtonText());
        Button galleryButton = new Button(context);
        galleryButton.setText(setup.getGalleryButtonText());
        TextView progressView = new TextView(context);
        progressView.setText(setup.getProgressText());
        progressView.setVisibility(View.GONE);
        layout.addView(cameraButton);
        layout.addView(galleryButton);
        layout.addView(progressView);
        View.OnClickListener onSourceClick = view -> {
            // The buttons give way to the progress text until the picked image comes back.
            cameraButton.setVisibility(View.GONE);
            galleryButton.setVisibility(View.GONE);
            progressView.setVisibility(View.VISIBLE);
            try {
                if (view == cameraButton) {
                    photoUri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
                    if (photoUri == null) throw new IOException("No media storage for the photo");
                    camera.launch(photoUri);
                } else {
                    gallery.launch("image/*");
                }
            } catch (ActivityNotFoundException | IOException e) {
                deliver(new PickResult(null, null, e));
            }
        };
        cameraButton.setOnClickListener(onSourceClick);
        galleryButton.setOnClickListener(onSourceClick);
        return new AlertDialog.Builder(context)
                .setTitle(setup.getTitle())
                .setView(layout)
                .setNegativeButton(setup.getCancelText(), (dialog, which) -> {
                    if (onPickCancel != null) onPickCancel.onCancelClick();
                })
                .create();
    }

    private void pick(Uri uri) {
        if (uri == null) {
            dismissAllowingStateLoss();
            return;
        }
        PickResult result;
        try {
            result = new PickResult(uri, decode(uri), null);
        } catch (IOException | RuntimeException e) {
            result = new PickResult(uri, null, e);
        }
        deliver(result);
    }

    private void deliver(PickResult result) {
        dismissAllowingStateLoss();
        if (onPickResult != null) onPickResult.onPickResult(result);
    }

    private Bitmap decode(Uri uri) throws IOException {
        ContentResolver resolver = requireContext().getContentResolver();
        int maxSize = ((PickSetup) requireArguments().getSerializable(SETUP)).getMaxSize();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        while (maxSize > 0 && Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= maxSize) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap;
        try (InputStream in = resolver.openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) throw new IOException("Not an image: " + uri);
        float scale = maxSize > 0 ? (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight()) : 1;
        if (scale < 1) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        return bitmap;
    }
}
