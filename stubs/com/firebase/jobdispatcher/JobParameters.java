/* Stands in for firebase-jobdispatcher's JobParameters (see GooglePlayDriver): the app reads none of its members. */
package com.firebase.jobdispatcher;

public final class JobParameters {

    JobParameters() {
    }
}
