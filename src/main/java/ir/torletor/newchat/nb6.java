/*
 * Builds one Android notification in steps. _initialize makes a notification channel and a
 * Notification.Builder tied to that channel's id. Each setter changes the builder and returns the
 * same object, so calls can chain. buildContent registers the channel, sets the texts and the tap
 * intent, and wraps the built Notification. _initialize must run first, because channel and
 * builder stay null until it does.
 */
package ir.torletor.newchat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.NotificationWrapper;

/**
 * Notification builder: the setters chain, and buildContent gives the notification, on its
 * channel, that opens the given activity when tapped.
 */
public class nb6 {
    private NotificationChannel channel;
    private Notification.Builder builder;

    // importance is "HIGH", "DEFAULT" or, for a low one, anything else.
    public nb6 _initialize(BA ba, String channelId, String channelName, String importance) {
        // The comparison is case-sensitive, so "high" or "Default" both give IMPORTANCE_LOW.
        int level = importance.equals("HIGH") ? NotificationManager.IMPORTANCE_HIGH
                : importance.equals("DEFAULT") ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_LOW;
        channel = new NotificationChannel(channelId, channelName, level);
        builder = new Notification.Builder(BA.applicationContext, channelId);
        return this;
    }

    public nb6 setAutoCancel(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    public nb6 setShowWhen(boolean showWhen) {
        builder.setShowWhen(showWhen);
        return this;
    }

    public nb6 setSmallIcon(Bitmap icon) {
        // The Bitmap becomes an Icon, so any image in memory can serve as the small icon without a
        // drawable resource.
        builder.setSmallIcon(Icon.createWithBitmap(icon));
        return this;
    }

    public nb6 setDefaults(boolean sound, boolean vibrate, boolean lights) {
        // Each true flag adds its default bit. For example, sound=true, vibrate=false, lights=true
        // gives DEFAULT_SOUND | DEFAULT_LIGHTS, and all false gives 0.
        builder.setDefaults((sound ? Notification.DEFAULT_SOUND : 0) | (vibrate ? Notification.DEFAULT_VIBRATE : 0)
                | (lights ? Notification.DEFAULT_LIGHTS : 0));
        return this;
    }

    public NotificationWrapper buildContent(String title, String text, String ticker, Object activity) {
        Context context = BA.applicationContext;
        // The channel is registered here, just before a notification on it is built, so the
        // notification always has its channel.
        context.getSystemService(NotificationManager.class).createNotificationChannel(channel);
        // The activity argument must be a Class object, or the cast throws. With request code 0,
        // intents for the same activity class match, and FLAG_UPDATE_CURRENT makes a later build
        // update the earlier PendingIntent rather than create a second one.
        PendingIntent tap = PendingIntent.getActivity(context, 0, new Intent(context, (Class<?>) activity),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentTitle(title).setContentText(text).setTicker(ticker).setContentIntent(tap);
        // The builder keeps every value set on it, so a second buildContent on the same nb6 starts
        // from the previous title, text and flags.
        return AbsObjectWrapper.ConvertToWrapper(new NotificationWrapper(), builder.build());
    }
}
