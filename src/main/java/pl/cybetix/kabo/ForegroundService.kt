/*
 * A Service that makes itself a foreground service as soon as it is created, showing a fixed
 * notification on its own channel. It cannot be bound, so it is only started. The notification is
 * built in createNotification, which also registers the channel it needs first.
 */
package pl.cybetix.kabo

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder

import androidx.core.app.NotificationCompat

class ForegroundService : Service() {
    companion object {
        /**
         * startForeground needs a non-zero notification id.
         */
        private const val NOTIFICATION_ID = 123
    }

    override fun onCreate() {
        super.onCreate()
        // Uruchamianie usługi na pierwszym planie z trwałym powiadomieniem
        startForeground(NOTIFICATION_ID, createNotification())
    }

    private fun createNotification(): Notification {
        val channelId = "ForegroundServiceChannel"
        val channelName = "Foreground Service Channel"

        // Tworzenie kanału powiadomień.
        val channel =
            NotificationChannel(
                channelId,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT,
            )
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel that already exists with this id does not add a second one, so
        // running this on every onCreate is harmless.
        notificationManager.createNotificationChannel(channel)

        // Tworzenie i zwracanie powiadomienia
        return NotificationCompat
            .Builder(this, channelId)
            .setContentTitle("Foreground Service")
            .setContentText("Foreground service is running")
            .setSmallIcon(R.drawable.ic_notification)
            .build()
    }

    override fun onBind(intent: Intent?): IBinder? {
        // Ta usługa nie obsługuje powiązania.
        return null
    }
}
