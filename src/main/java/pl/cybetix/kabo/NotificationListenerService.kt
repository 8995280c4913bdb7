package pl.cybetix.kabo

import android.service.notification.StatusBarNotification
import android.speech.tts.TextToSpeech
import android.util.Log
import java.util.Locale

/**
 * This listener sees other apps' notifications too. It runs only once the user grants notification
 * access.
 */
class NotificationListenerService : android.service.notification.NotificationListenerService() {

    private lateinit var textToSpeech: TextToSpeech

    override fun onCreate() {
        super.onCreate()
        // Инициализация TextToSpeech
        textToSpeech = TextToSpeech(applicationContext) { status ->
            // Проверка статуса инициализации TextToSpeech
            if (status == TextToSpeech.SUCCESS) {
                // Установка языка для TextToSpeech в зависимости от локали устройства
                val result = textToSpeech.setLanguage(Locale.getDefault())
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    // Если язык не поддерживается или отсутствуют данные, логируем ошибку
                    Log.e("NotificationListener", "Ошибка установки языка для TextToSpeech")
                }
            } else {
                // Если произошла ошибка инициализации TextToSpeech, логируем ошибку
                Log.e("NotificationListener", "Ошибка инициализации TextToSpeech")
            }
        }
    }

    override fun onNotificationPosted(sbn: StatusBarNotification) {
        // Вызывается, когда получено новое уведомление.
        Log.i("NotificationListener", "Notification posted")
        val notification = sbn.notification
        // Only the ticker text is read. Notifications without one are logged as null and stay
        // silent.
        val text = notification?.tickerText?.toString()

        Log.i("TextToSpeech", "Ticker Text: $text")

        // Если текст не равен null, произнести уведомление
        text?.let {
            speakNotification(it)
        }
    }

    private fun speakNotification(text: String) {
        Log.i("TextToSpeech", "Speaking notification: $text")
        // Произносим текст уведомления с помощью TextToSpeech, прерывая текущее воспроизведение
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Освобождение ресурсов TextToSpeech при уничтожении сервиса
        textToSpeech.stop()
        textToSpeech.shutdown()
    }
}
