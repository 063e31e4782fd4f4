/*
 * Turns incoming push messages into notifications. onMessageReceived schedules a MyJobService job
 * when the message carries data. It then reads the "data" entry either as JSON with an "alert"
 * string or as a Gson-parsed JobData, and hands the result to showNotification. showNotification
 * posts a notification titled with the job name that opens MainActivity, creating the channel
 * first on Android O and later. onNewToken logs and calls sendRegistrationToServer.
 */
package com.green.planto.analytics.firebase;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.jobs.JobData;
import app.jobs.MyJobService;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.ValidationEnforcer;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.green.planto.R;
import com.green.planto.ui.MainActivity;

import java.lang.reflect.Type;
import java.util.Objects;

import org.json.JSONObject;

public class MyFireBaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFireBaseMsgService";

    public final void showNotification(JobData jobdata, Bitmap bitmap){
        Log.e("MyFireBaseMessagingService","show notif fire base");
        Intent intent = new Intent(this, MainActivity.class);
        Bundle b = new Bundle();
        // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
        // activities above it are finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this pending intent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,PendingIntent.FLAG_ONE_SHOT);
        String channelId = getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri= RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(jobdata.name)
                .setContentText(null)
                .setLargeIcon(bitmap)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists doesn't change its importance, so calling
            // this on every notification is harmless.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        // Because the id is always 0, each new notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // Only messages with a data payload schedule the job; the parsing below runs for every
        // message.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            // Compose a job and add it to the scheduler
            GooglePlayDriver driver = new GooglePlayDriver(this);
            ValidationEnforcer enforcer = new ValidationEnforcer(driver.validator);
            Job.Builder builder = new Job.Builder(enforcer);
            // the JobService that will be called
            builder.serviceClassName = MyJobService.class.getName();
            // uniquely identifies the job
            builder.tag = "my-job-tag";
            Job myJob = builder.build();
            driver.schedule(myJob);
        }
        JobData jobData = null;

        try {
            // The TypeToken gives Gson the JobData type to build.
            Type listType = new TypeToken<JobData>() {}.getType();
            Gson gson = new Gson();
        String text = remoteMessage.getData().get("data");

        // Any text containing "alert" is read as a JSON object, and only its "alert" string is
        // kept. For example, {"alert":"Water me"} gives a JobData named "Water me". All other text
        // goes to Gson.
        if(text.contains("alert")) {
            jobData = new JobData();
            JSONObject json = new JSONObject(remoteMessage.getData().get("data"));
            jobData.name = json.getString("alert");
        }
        else
            jobData = gson.fromJson(text, listType);
            // Gson returns null for empty input. This check turns that into an exception, so the
            // catch runs with jobData null and nothing is shown.
            Objects.requireNonNull(jobData);
            showNotification(jobData,null);
        } catch (Exception e) {
            // jobData is already set when JSON parsing or getString fails on an "alert" payload.
            // In that case a notification is still shown, with a null title.
            if(jobData != null)
                showNotification(jobData,null);
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(String token) {
        Log.d(TAG, "Refreshed token received");

        sendRegistrationToServer();
    }

    public final void sendRegistrationToServer() {
    }

}
