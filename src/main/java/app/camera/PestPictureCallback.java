/*
 * Handles a captured pest bitmap by closing the camera, showing the loader, writing the bitmap as
 * a JPEG in the app's data directory, adding it to the shared image store, then uploading that
 * file as a multipart "image" part through the fragment's AnnotatePestViewModel. A null bitmap is
 * ignored. Any exception, checked ones included, leaves the method unchanged through sneakyThrow
 * rather than wrapped.
 */
package app.camera;

import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import com.green.planto.R;
import app.annotate.viewmodel2.AnnotatePestViewModel;

import com.green.planto.ui.camera.CameraPestFragment;
import com.otaliastudios.cameraview.BitmapCallback;
import com.otaliastudios.cameraview.CameraView;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Pest Annotate callback: receives the captured image bitmap, saves it and sends it.
 */
public final class PestPictureCallback implements BitmapCallback {

    public final CameraPestFragment fragment;

    public PestPictureCallback(CameraPestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onBitmapReady(Bitmap it) {
        try {
            CameraPestFragment fragment = this.fragment;
            if (it != null) {
                View view = fragment.getView();
                // The fragment's view must exist here, since the camera lookup is dereferenced
                // directly; the camera is closed only while it reports itself open.
                boolean opened = ((CameraView) (view == null ? null : view.findViewById(R.id.camera))).isOpened();
                if (opened) {
                    View view1 = fragment.getView();
                    ((CameraView) (view1 == null ? null : view1.findViewById(R.id.camera))).close();
                }

                fragment.showLoading();
                // Names are "Pest" plus the time to the second, so two captures within one second
                // share a name and the second write overwrites the first file.
                String timeStamp = (new SimpleDateFormat("yyyyMMdd_HHmmss")).format(new Date());
                String dataDir = fragment.requireActivity().getApplicationInfo().dataDir.toString();
                File dir = new File(dataDir, "Pest" + timeStamp + ".jpg");
                // The stream is closed in the finally block, so the file handle is released even
                // when compress or flush throws.
                FileOutputStream out = new FileOutputStream(dir);
                try {
                    // 100 is the top of Android's 0 to 100 JPEG quality scale, so the least
                    // compression is applied.
                    it.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.flush();
                } finally {
                    out.close();
                }
                // The saved file is also copied into the shared image store, with its file name
                // used as both title and description.
                MediaStore.Images.Media.insertImage(fragment.requireActivity().getContentResolver(),
                        dir.getAbsolutePath(), dir.getName(), dir.getName());
                RequestBody requestFile = RequestBody.Companion.create(MediaType.Companion.parse("image/*"), dir);
                // The multipart form field is named "image" and carries the file's name.
                MultipartBody.Part body = MultipartBody.Part.Companion.createFormData("image", dir.getName(), requestFile);
                AnnotatePestViewModel viewModel = fragment.getAnnotatePestViewModel();
                viewModel.fetchPestImage(body);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }

    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as-is; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }

}
