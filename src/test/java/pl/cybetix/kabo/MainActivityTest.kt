package pl.cybetix.kabo

import android.app.AlertDialog
import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import pl.cybetix.kabo.ui.home.HomeFragment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun selectDrawerItem(id: Int) {
        activity.findViewById<NavigationView>(R.id.nav_view)
            .menu.performIdentifierAction(id, 0)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun startShowsHomeAndStartsForegroundService() {
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is HomeFragment)
        val started = shadowOf(activity).nextStartedService
        assertEquals(ForegroundService::class.java.name, started.component!!.className)
    }

    @Test
    fun foregroundServiceGoesForegroundOnItsChannel() {
        val service = Robolectric.setupService(ForegroundService::class.java)
        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("ForegroundServiceChannel", notification.channelId)
    }

    @Test
    fun nameFromDialogShowsInDrawerHeader() {
        selectDrawerItem(R.id.nav_register)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.editTextEmail).setText("Ola")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        val header = activity.findViewById<NavigationView>(R.id.nav_view)
            .getHeaderView(0)
        assertEquals("Ola", header.findViewById<TextView>(R.id.textView).text.toString())
    }

    @Test
    fun notificationsItemOpensStoredNotifications() {
        selectDrawerItem(R.id.nav_pow)
        val started: Intent = shadowOf(activity).nextStartedActivity
        assertEquals(NotificationHandlerActivity::class.java.name, started.component!!.className)
    }
}
