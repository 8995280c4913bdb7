package pl.cybetix.kabo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class NotificationClickReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Only the action set when the notification was built is handled. Anything else, or a
        // missing context, title or body, is ignored.
        if (intent != null && intent.action == "NOTIFICATION_CLICKED") {
            val title = intent.getStringExtra("title")
            val message = intent.getStringExtra("body")

            // onMessageReceived stored the notification when it showed it, so it is stored here only
            // if no stored one has the same title and body.
            if (context != null && title != null && message != null &&
                !DatabaseHelper(context).hasNotification(title, message)
            ) {
                // The member method uses only the passed context.
                MyFirebaseMessagingService2().saveNotification(context, title, message)
            }
        }
    }
}
