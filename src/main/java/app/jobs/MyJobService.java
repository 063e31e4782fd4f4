package app.jobs;

import android.util.Log;

import b.j.a.p;
import b.j.a.q;

/**
 * Both callbacks do no work beyond a debug log and always return false.
 */
public class MyJobService extends q {
    @Override
    public boolean onStartJob(p jobParameters) {
        Log.d("MyJobService", "Performing long running task in scheduled job");
        return false;
    }

    @Override
    public boolean onStopJob(p jobParameters) {
        return false;
    }
}
