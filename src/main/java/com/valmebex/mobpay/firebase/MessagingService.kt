/*
 * Receives Firebase Cloud Messaging pushes and turns those that carry a notification payload into
 * a system notification that opens MainActivity. onMessageReceived passes the title, body and data
 * map to showNotification. That method reads the optional banner_url, news_id and deep_link keys
 * and forwards the last two as intent extras. It picks the icon and color by API level, creates
 * the channel on Android O and newer, and, when a banner URL is given, attaches a downloaded
 * image. Refreshed registration tokens go from onNewToken to sendRegistrationToServer.
 */
package com.valmebex.mobpay.firebase

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.valmebex.mobpay.R
import com.valmebex.mobpay.activity.main.MainActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.squareup.picasso.Picasso
import java.io.IOException

class MessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // Messages with only a data payload produce no notification here.
        if (remoteMessage.notification != null) {
            showNotification(
                remoteMessage.notification?.title,
                remoteMessage.notification?.body,
                remoteMessage.data)
        }
    }

    private fun showNotification(title: String?,
                                 message: String?,
                                 data: Map<String, String>?) {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val bannerUrl: String?
        val newsId: String?
        val deepLink: String?
        if (data==null || data.isNullOrEmpty()) {
            bannerUrl = null
            newsId = null
            deepLink = null
        } else {
            bannerUrl = data["banner_url"]
            newsId = data["news_id"]
            deepLink = data["deep_link"]
        }
        val intent =  Intent(this, MainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.putExtra("news_id", newsId)
        intent.putExtra("deep_link", deepLink)
        // Request code 0 with FLAG_UPDATE_CURRENT means every push reuses the same PendingIntent
        // and overwrites its extras with the newest news_id and deep_link.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent,
            PendingIntent.FLAG_UPDATE_CURRENT)
        val builder =
            NotificationCompat.Builder(this,
                FCM_CHANNEL_ID
            )
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(message)
                .setSound(RingtoneManager.getDefaultUri(
                    RingtoneManager.TYPE_NOTIFICATION))
                .setDefaults(Notification.DEFAULT_SOUND)
                .setContentIntent(pendingIntent)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        // Lollipop and newer get the white drawable tinted with color_primary; older versions fall
        // back to the launcher icon.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.ic_whatshot_white)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.setColor(resources.getColor(R.color.color_primary, null))
            } else {
                @Suppress("DEPRECATION")
                builder.setColor(resources.getColor(R.color.color_primary))
            }
            // On O and newer a notification is shown only on an existing channel, so the channel
            // is created before notify. Creating it again with the same id keeps a single channel
            // instead of adding another.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val defaultNotificationChannel =
                    NotificationChannel(
                        FCM_CHANNEL_ID,
                        getString(R.string.app_name),
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                // This applies only to the channel on O and newer; below O the builder's defaults
                // request sound only.
                defaultNotificationChannel.enableVibration(false)
                notificationManager.createNotificationChannel(
                    defaultNotificationChannel)
            }
        } else {
            builder.setSmallIcon(R.mipmap.ic_launcher)
        }
        // Picasso's get() downloads synchronously and blocks until the bitmap arrives. Any of the
        // caught failures leaves the builder without the big-picture style.
        if (!bannerUrl.isNullOrEmpty()) {
            try {
                val bitmap = Picasso.get().load(bannerUrl).get()
                val bigPictureStyle = NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)
                    .setBigContentTitle(title)

                builder.setStyle(
                    bigPictureStyle
                )
            } catch (e: IllegalArgumentException) {
                // Banner could not be loaded; show the notification without it
            } catch (e: IllegalStateException) {
                // Banner could not be loaded; show the notification without it
            } catch (e: IOException) {
                // Banner could not be loaded; show the notification without it
            }
        }
        // The fixed id 0 means each new push replaces the previous notification instead of
        // stacking.
        notificationManager
            .notify(0, builder.build())
    }

    override fun onNewToken(token: String) {
        sendRegistrationToServer(token)
    }

    private fun sendRegistrationToServer(token: String?) {
    }

    companion object {
        /**
         * The builder and the NotificationChannel both use this id, so they must stay the same
         * value.
         */
        const val FCM_CHANNEL_ID = "fcm_default_channel"
    }
}
