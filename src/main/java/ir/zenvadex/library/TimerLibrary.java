/*
 * Drives the listener through one timing run on the main looper: start stamps the start time,
 * calls onTimerStart and posts tick once, and each tick reposts itself before calling
 * onTimerChange until stop or reset removes it. The running flag turns a second start or stop into
 * a no-op; stop reports the final elapsed time while reset ends silently.
 */
package ir.zenvadex.library;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * A repeating timer on the main thread: reports its start, the elapsed milliseconds every period,
 * and its stop.
 */
public class TimerLibrary {

    public interface TimerListener {
        void onTimerStart();

        void onTimerChange(long elapsedMillis);

        void onTimerStop(long elapsedMillis);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final long period;
    private final TimerListener listener;
    private long startTime;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (running) {
                // Reposting first means the listener's own work runs inside the next period
                // instead of being added to it.
                handler.postDelayed(this, period);
                listener.onTimerChange(getElapsed());
            }
        }
    };

    public TimerLibrary(long period, TimerListener listener) {
        this.period = period;
        this.listener = listener;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        startTime = SystemClock.elapsedRealtime();
        listener.onTimerStart();
        handler.postDelayed(tick, period);
    }

    public void stop() {
        if (!running) {
            return;
        }
        running = false;
        handler.removeCallbacks(tick);
        listener.onTimerStop(getElapsed());
    }

    /**
     * Stops the count without reporting; the next start counts from zero.
     */
    public void reset() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private long getElapsed() {
        return SystemClock.elapsedRealtime() - startTime;
    }
}
