package pl.cybetix.kabo

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import android.service.notification.StatusBarNotification
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class NotificationHandlerActivity : AppCompatActivity() {

    private lateinit var adapter: NotificationAdapter
    private lateinit var dbHelper: DatabaseHelper
    private lateinit var recyclerView: RecyclerView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_handler)

        dbHelper = DatabaseHelper(this)
        recyclerView = findViewById(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)

        adapter = NotificationAdapter(
            onReadStatusChanged = { notificationId, isRead ->
                onReadStatusChanged(notificationId, isRead)
            },
            onDeleteClicked = { notificationId ->
                onDeleteClicked(notificationId)
            }
        )

        recyclerView.adapter = adapter

        // Загружаем уведомления из базы данных и добавляем новые из status bar, если они есть
        val notifications = dbHelper.getAllNotifications()
        checkAndAddNotificationsFromStatusBar()

        // This list was read before the status-bar entries were saved, so it lacks them. onResume,
        // which always follows onCreate, submits a fresh list that includes them.
        adapter.submitList(notifications)
    }

    override fun onResume() {
        super.onResume()

        // Загружаем уведомления из базы данных при каждом возобновлении активности
        val notifications = dbHelper.getAllNotifications()
        adapter.submitList(notifications)
    }

    /**
     * Runs on every onCreate, for example after a rotation, so an active notification is saved
     * only when no stored one has the same title and body.
     */
    private fun checkAndAddNotificationsFromStatusBar() {
        // Проверяем статус-бар на наличие активных уведомлений
        val activeNotifications = obtainStatusBarNotifications()
        if (activeNotifications.isNotEmpty()) {
            // Если уведомления найдены, добавляем их в базу данных
            activeNotifications.forEach { sbn ->
                val body = sbn.notification.extras?.getString(Notification.EXTRA_TEXT) ?: ""
                val title = sbn.notification.extras?.getString(Notification.EXTRA_TITLE) ?: ""
                if (!dbHelper.hasNotification(title, body)) {
                    dbHelper.saveNotification(title, body)
                }
                // The list is reloaded once per active notification. Only the last submission is
                // shown.
                val notifications = dbHelper.getAllNotifications()
                adapter.submitList(notifications)
            }
        }
    }

    private fun obtainStatusBarNotifications(): List<StatusBarNotification> {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This returns only notifications posted by this app.
        return notificationManager.activeNotifications.toList()
    }

    private fun getStatusBarNotifications(): List<StatusBarNotification> {
        // Получаем список активных уведомлений из статус-бара
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val activeNotifications = notificationManager.activeNotifications
        return activeNotifications.toList()
    }

    private fun onReadStatusChanged(notificationId: Int, isRead: Boolean) {
        // Обновляем состояние "прочитано" в базе данных
        Log.d("NotificationHandler", "Уведомление $notificationId теперь ${if (isRead) "прочитано" else "не прочитано"}")
        // The list is resubmitted, so a row rebound after scrolling shows the new state too.
        dbHelper.updateReadStatus(notificationId, isRead)
        adapter.submitList(dbHelper.getAllNotifications())
    }

    private fun onDeleteClicked(notificationId: Int) {
        // Логика удаления уведомления из базы данных
        Log.d("NotificationHandler", "Удалено уведомление с ID $notificationId")
        dbHelper.deleteNotification(notificationId)
        val notifications = dbHelper.getAllNotifications()

        // Обновление адаптера после удаления уведомления
        adapter.submitList(notifications)
    }
}
