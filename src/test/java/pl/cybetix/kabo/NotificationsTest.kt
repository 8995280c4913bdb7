package pl.cybetix.kabo

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Process
import android.service.notification.StatusBarNotification
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowTextToSpeech

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val db = DatabaseHelper(app)
    private val notificationManager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun push(title: String?, body: String?) {
        val data = Bundle().apply {
            putString("gcm.n.e", "1")
            title?.let { putString("gcm.notification.title", it) }
            body?.let { putString("gcm.notification.body", it) }
        }
        Robolectric.setupService(MyFirebaseMessagingService2::class.java).onMessageReceived(RemoteMessage(data))
    }

    private fun stored() = db.getAllNotifications().map { it!!.title to it.message }

    @Test
    fun pushIsShownOnChannelAndStored() {
        push("Brama", "Wjazd WA 123")
        val posted = shadowOf(notificationManager).allNotifications.single()
        assertEquals("Channel_Kabo", posted.channelId)
        assertEquals("Brama", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Wjazd WA 123", posted.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(listOf("Brama" to "Wjazd WA 123"), stored())

        push("Bez treści", null)
        assertEquals(1, shadowOf(notificationManager).allNotifications.size)
        assertEquals(1, stored().size)
    }

    @Test
    fun clickOnPushedNotificationStoresNothingMore() {
        push("Brama", "Wjazd")
        val click = shadowOf(notificationManager).allNotifications.single().contentIntent
        assertEquals(NotificationClickReceiver::class.java.name, shadowOf(click).savedIntent.component!!.className)
        click.send()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("Brama" to "Wjazd"), stored())

        NotificationClickReceiver().onReceive(app, Intent("OTHER").putExtra("title", "x").putExtra("body", "y"))
        assertEquals(1, stored().size)
    }

    @Test
    fun notificationsScreenListsMarksReadAndDeletes() {
        db.saveStampedApart("older", "newer")
        notificationManager.notify(7, Notification.Builder(app, "Channel_Kabo")
            .setContentTitle("active").setContentText("c").setSmallIcon(R.drawable.ic_notification).build())

        val activity = Robolectric.buildActivity(NotificationHandlerActivity::class.java).setup().visible().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        fun titles() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.titleTextView).text.toString() }
        // ListAdapter diffs on a background thread: wait until the list shows what is expected.
        fun assertTitles(expected: List<String>) {
            idleMainUntil { titles() == expected }
            assertEquals(expected, titles())
        }
        assertTitles(listOf("active", "newer", "older"))

        val newer = list.getChildAt(1)
        newer.findViewById<CheckBox>(R.id.readCheckBox).performClick()
        assertTrue(db.getAllNotifications().single { it!!.title == "newer" }!!.isRead)

        newer.findViewById<TextView>(R.id.btnDelete).performClick()
        assertEquals(listOf("active", "older"), db.getAllNotifications().map { it!!.title })
        assertTitles(listOf("active", "older"))

        // Opening the screen again stores the active notification no second time.
        Robolectric.buildActivity(NotificationHandlerActivity::class.java).setup()
        assertEquals(listOf("active", "older"), db.getAllNotifications().map { it!!.title })
    }

    @Test
    fun otherAppsTickerTextIsReadAloud() {
        val service = Robolectric.setupService(NotificationListenerService::class.java)
        val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
        fun post(notification: Notification) = service.onNotificationPosted(StatusBarNotification(
            "com.other.app", "com.other.app", 1, null, 0, 0, notification, Process.myUserHandle(), null, 0L))

        post(Notification.Builder(app, "x").setContentTitle("no ticker").build())
        assertNull(tts.lastSpokenText)
        post(Notification.Builder(app, "x").setTicker("Nowa wiadomość").build())
        assertEquals("Nowa wiadomość", tts.lastSpokenText)
    }
}
