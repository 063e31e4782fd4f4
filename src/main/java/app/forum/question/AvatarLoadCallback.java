package app.forum.question;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.widget.TextView;

import app.main.DrawableIds;
import app.main.StringIds;
import app.forum.user.UserInfo2;
import com.parse.GetCallback;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseObject;

import java.util.UUID;

import kotlin.Lazy;

/**
 * Fills a question row's user name and avatar once the author's object has been fetched.
 */
public final class AvatarLoadCallback implements GetCallback {
    public final QuestionAdapter.QuestionHolder holder;
    public final QuestionAdapter adapter;
    public final Lazy userModelDelegate;

    public AvatarLoadCallback(QuestionAdapter.QuestionHolder holder, QuestionAdapter adapter, Lazy userModelDelegate) {
        this.holder = holder;
        this.adapter = adapter;
        this.userModelDelegate = userModelDelegate;
    }

    @Override
    public final void done(Object obj, Throwable th) {
        ParseObject parseObject = (ParseObject) obj;
        ParseException parseException = (ParseException) th;
        QuestionAdapter.QuestionHolder questionHolder = this.holder;
        QuestionAdapter questionAdapter = this.adapter;
        Lazy lazy = userModelDelegate;
        // On a failed fetch, the row shows the fixed questioner string and the avatar image is
        // left as it was.
        if (parseException != null) {
            TextView textView = questionHolder.userName;
            textView.setText(questionAdapter.context.getResources().getString(StringIds.f_questUser));
            return;
        }
        TextView textView2 = questionHolder.userName;
        textView2.setText(((UserInfo2) lazy.getValue()).getUserName());
        // A user with an avatar file gets it loaded from the file's URL, and the default avatar
        // drawable is also passed to that request.
        if (((UserInfo2) lazy.getValue()).getAvatar() != null) {
            b.f.a.g_2 requestManager = b.f.a.b_2.d(questionHolder.imageProfile.getContext());
            ParseFile avatar = ((UserInfo2) lazy.getValue()).getAvatar();
            ((b.f.a.f_2) ((b.f.a.f_2) requestManager.m(avatar.getUrl()).e(b.f.a.k.n.k_2.a))
                    .f(DrawableIds.ic_default_avatar)).x(questionHolder.imageProfile);
            return;
        }
        b.f.a.g_2 requestManager = b.f.a.b_2.d(questionHolder.imageProfile.getContext());
        Integer avatarRes = DrawableIds.ic_default_avatar;
        b.f.a.f_2 request = requestManager.k();
        request.T = avatarRes;
        request.W = true;
        // Sign the request with the app version and the night-mode bits of the configuration
        Context context = request.O;
        String packageName = context.getPackageName();
        // The version key is cached per package name, so the package lookup runs only on the first
        // miss.
        b.f.a.k.g_2 versionKey = b.f.a.p.b_2.a.get(packageName);
        if (versionKey == null) {
            PackageInfo packageInfo;
            try {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + context.getPackageName(), e);
                packageInfo = null;
            }
            // If the version code cannot be read, a random UUID is used, and it stays cached for
            // this package name from then on.
            String version = packageInfo != null ? String.valueOf(packageInfo.versionCode)
                    : UUID.randomUUID().toString();
            b.f.a.p.d_2 newKey = new b.f.a.p.d_2(version);
            // putIfAbsent keeps whichever key was stored first, so concurrent callers end up
            // sharing one key.
            versionKey = b.f.a.p.b_2.a.putIfAbsent(packageName, newKey);
            if (versionKey == null) {
                versionKey = newKey;
            }
        }
        // Only the night-mode bits of uiMode are kept, so the signature changes when the day/night
        // mode changes.
        int nightMode = context.getResources().getConfiguration().uiMode & 0x30;
        b.f.a.p.a signature = new b.f.a.p.a(nightMode, versionKey);
        ((b.f.a.f_2) ((b.f.a.f_2) request.a((b.f.a.o.d_2) new b.f.a.o.d_2().n(signature)).e(b.f.a.k.n.k_2.a))
                .f(DrawableIds.ic_default_avatar)).x(questionHolder.imageProfile);
    }
}
