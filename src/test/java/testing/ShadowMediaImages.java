package testing;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The device's media store for tests: Robolectric's legacy graphics decode a picked image through
 * ImageDecoder as a blank bitmap and cannot add a file to the gallery. Here a picture is decoded
 * from its content, and a file added to the gallery is recorded.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowMediaImages {

    public static final List<String> inserted = new CopyOnWriteArrayList<>();

    @Implementation
    protected static Bitmap getBitmap(ContentResolver cr, Uri url) throws IOException {
        try (InputStream in = cr.openInputStream(url)) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            in.transferTo(bytes);
            return BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
        }
    }

    @Implementation
    protected static String insertImage(ContentResolver cr, String imagePath, String name, String description) {
        inserted.add(imagePath);
        return "content://media/external/images/media/" + inserted.size();
    }
}
