/*
 * Receives Firebase Cloud Messaging messages, logs their data and notification parts, and for a
 * notification part with both a title and a body posts a system notification on the "Channel_Kabo"
 * channel, then stores the title and body through DatabaseHelper. Tapping the posted notification
 * sends a broadcast to NotificationClickReceiver carrying the same title and body as extras.
 * Messages with only a data part are logged but neither shown nor saved. Any exception from
 * handling is caught and logged, so a failure does not escape onMessageReceived.
 */
package pl.cybetix.kabo

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class MyFirebaseMessagingService2 : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        Log.d("MyFirebaseMessagingService", "onMessageReceived called")
        logMessageDetails(remoteMessage)

        try {
            handleIncomingNotification(remoteMessage)
        } catch (e: Exception) {
            Log.e("Notification", "Error in onMessageReceived: ${e.message}", e)
        }
    }

    private fun logMessageDetails(remoteMessage: RemoteMessage) {
        remoteMessage.data?.let {
            Log.d("MyFirebaseMessagingService", "Data: $it")
        }
        remoteMessage.notification?.let {
            Log.d("MyFirebaseMessagingService", "Notification Title: ${it.title}, Body: ${it.body}")
        }
    }

    private fun handleIncomingNotification(remoteMessage: RemoteMessage) {
        if (remoteMessage.data.isNotEmpty()) {
            Log.d("Notification", "Received data: ${remoteMessage.data}")
        }
        if (remoteMessage.notification != null) {
            val notificationTitle: String? = remoteMessage.notification?.title
            val notificationBody: String? = remoteMessage.notification?.body
            // Both parts are required, so a notification with a title but no body is neither shown
            // nor saved.
            if (notificationTitle != null && notificationBody != null) {
                Log.d("Notification", "Received notification: $notificationTitle - $notificationBody")
                showNotification(notificationTitle, notificationBody)
                saveNotification(this, notificationTitle, notificationBody)
            }
        }
    }

    private fun showNotification(title: String, message: String) {
        val intent = Intent(this, NotificationClickReceiver::class.java).apply {
            action = "NOTIFICATION_CLICKED"
            putExtra("title", title)
            putExtra("body", message)
        }

        // Distinct request codes keep each notification's PendingIntent separate, because extras
        // are not compared when matching intents. Two messages in the same millisecond would share
        // one, and FLAG_UPDATE_CURRENT would give the earlier notification the later title and
        // body.
        val requestCode = System.currentTimeMillis().toInt()
        val pendingIntent = PendingIntent.getBroadcast(this, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val builder = NotificationCompat.Builder(this, "Channel_Kabo")
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = "Channel_Kabo"
        val channelName = "Channel Kabo"
        val importance = NotificationManager.IMPORTANCE_DEFAULT

        // The channel is created only when absent, and it must exist before notify is called.
        val notificationChannel = notificationManager.getNotificationChannel(channelId)
            ?: NotificationChannel(channelId, channelName, importance).also { channel ->
                notificationManager.createNotificationChannel(channel)
            }

        builder.setChannelId(channelId)
        // Using the time as the id means a new notification does not replace an earlier one,
        // except when two arrive in the same millisecond.
        notificationManager.notify(System.currentTimeMillis().toInt(), builder.build())
    }

    /**
     * This has the same body as the companion version. NotificationClickReceiver reaches it
     * through a newly constructed service object, so it relies only on the passed context.
     */
    fun saveNotification(context: Context, title: String, body: String) {
        val dbHelper = DatabaseHelper(context)
        dbHelper.saveNotification(title, body)
        Log.d("Notification", "Notification saved to database - Title: $title, Message: $body")
    }

    /**
     * This lets callers save a notification without a service instance.
     */
    companion object {
        fun saveNotification(context: Context, title: String, body: String) {
            val dbHelper = DatabaseHelper(context)
            dbHelper.saveNotification(title, body)
            Log.d("Notification", "Notification saved to database - Title: $title, Message: $body")
        }
    }
}
