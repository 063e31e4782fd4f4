/*
 * Bound service whose onBind returns a new LoginServiceImpl built with this service.
 */
package ir.zenvadex.user;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import app.user.service.LoginServiceImpl;

public class LoginService2 extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new LoginServiceImpl(this);
    }
}
