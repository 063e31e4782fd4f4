/*
 * Handles a captured camera frame: closes the preview if it is open, writes the frame as a JPEG
 * into the app's data directory, copies that file into the shared image gallery, and hands it to
 * the annotate view model as a multipart upload. Each later step reads the file the earlier one
 * wrote.
 */
package app.camera;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import com.green.planto.ui.camera.CameraPlantFragment;
import com.otaliastudios.cameraview.BitmapCallback;
import com.otaliastudios.cameraview.CameraView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.green.planto.R;
import app.annotate.viewmodel.AnnotateViewModel;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public final class SaveBitmapCallback implements BitmapCallback {

    public final CameraPlantFragment fragment;

    public SaveBitmapCallback(CameraPlantFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        try {
            CameraPlantFragment fragment = this.fragment;

            Intrinsics.checkNotNullParameter(fragment, "this$0");
            // A null bitmap means nothing to save; the callback returns without touching the
            // camera, the disk or the network.
            if (bitmap != null) {
                View view = fragment.getView();
                // The camera is closed only when it is open; the frame is saved either way.
                if (((CameraView) (view == null ? null : view.findViewById(R.id.camera))).isOpened()) {
                    view = fragment.getView();
                    ((CameraView) (view == null ? null : view.findViewById(R.id.camera))).close();
                }

                // Names have one-second resolution, "planet" + yyyyMMdd_HHmmss + ".jpg", so two
                // frames in the same second share a name and the later write replaces the earlier
                // file's bytes.
                String timeStamp = (new SimpleDateFormat("yyyyMMdd_HHmmss")).format(new Date());
                Intrinsics.checkNotNullExpressionValue(timeStamp, "SimpleDateFormat(\"yyyyMMdd_HHmmss\").format(Date())");
                String path = fragment.requireActivity().getApplicationInfo().dataDir.toString();
                File file = new File(path, "planet" + timeStamp + ".jpg");
                FileOutputStream stream = new FileOutputStream(file);
                // The finally block releases the file handle even if compression or flush throws.
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    stream.flush();
                } finally {
                    stream.close();
                }
                MediaStore.Images.Media.insertImage(fragment.requireActivity().getContentResolver(), file.getAbsolutePath(), file.getName(), file.getName());
                RequestBody body = RequestBody.Companion.create(MediaType.Companion.parse("image/*"), file);
                // The part is sent under the form field "image", with the file's own name as its
                // filename.
                MultipartBody.Part part = MultipartBody.Part.Companion.createFormData("image", file.getName(), body);

                AnnotateViewModel viewModel = fragment.getAnnotateViewModel();
                viewModel.uploadImage(part);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them on the callback.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
