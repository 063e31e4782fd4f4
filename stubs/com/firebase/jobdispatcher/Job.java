/* Stands in for firebase-jobdispatcher's Job (see GooglePlayDriver): the JobService to run and the tag that names the job. */
package com.firebase.jobdispatcher;

public final class Job {

    final String serviceClassName;
    final String tag;

    private Job(Builder builder) {
        this.serviceClassName = builder.serviceClassName;
        this.tag = builder.tag;
    }

    public static final class Builder {
        public String serviceClassName;
        public String tag;
        private final ValidationEnforcer enforcer;

        public Builder(ValidationEnforcer enforcer) {
            this.enforcer = enforcer;
        }

        public Job build() {
            Job job = new Job(this);
            enforcer.ensureValid(job);
            return job;
        }
    }
}
