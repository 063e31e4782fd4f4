/*
 * Stands in for com.firebase:firebase-jobdispatcher's GooglePlayDriver (not served by Maven Central):
 * schedules a job through the platform's JobScheduler, which then runs the JobService that the job
 * names (the manifest registers it with the BIND_JOB_SERVICE permission). Only the members the app
 * calls.
 */
package com.firebase.jobdispatcher;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

public class GooglePlayDriver {

    /** A job runs here when it names its service and has a tag. */
    public final ValidationEnforcer.Validator validator = new ValidationEnforcer.Validator() {
        @Override
        public String validate(Job job) {
            if (job.serviceClassName == null) {
                return "the job names no JobService";
            }
            return job.tag == null || job.tag.isEmpty() ? "the job has no tag" : null;
        }
    };

    private final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context.getApplicationContext();
    }

    /** A job with the same tag replaces the one scheduled before; it runs as soon as it may. */
    public void schedule(Job job) {
        JobInfo info = new JobInfo.Builder(job.tag.hashCode(), new ComponentName(context, job.serviceClassName))
                .setOverrideDeadline(0)
                .build();
        ((JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE)).schedule(info);
    }
}
