/* Stands in for firebase-jobdispatcher's ValidationEnforcer (see GooglePlayDriver): refuses a job its driver cannot run. */
package com.firebase.jobdispatcher;

public class ValidationEnforcer {

    /** Answers why a job cannot run, or null when it can. */
    public interface Validator {
        String validate(Job job);
    }

    private final Validator validator;

    public ValidationEnforcer(Validator validator) {
        this.validator = validator;
    }

    void ensureValid(Job job) {
        String error = validator.validate(job);
        if (error != null) {
            throw new IllegalArgumentException(error);
        }
    }
}
