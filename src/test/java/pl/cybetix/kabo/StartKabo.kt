package pl.cybetix.kabo

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import pl.cybetix.kabo.ui.home.HomeFragment

/**
 * The start as users run it here (README: `mvn -q test -Dtest=StartKabo`): Robolectric plays the
 * Android host, launches MainActivity and prints the texts the screen shows. With
 * -Dkabo.server=URL it points the server setting there; with -Dkabo.search=TEXT it types the text,
 * taps send, waits for the reply and prints the rows shown and the text spoken. It asserts nothing,
 * so the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
class StartKabo {

    @Test
    fun start() {
        System.getProperty("kabo.server")?.let {
            RuntimeEnvironment.getApplication().getSharedPreferences(HomeFragment.PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putString(HomeFragment.SERVER_URL_KEY, it).commit()
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val search = System.getProperty("kabo.search")
        if (search != null) {
            activity.findViewById<EditText>(R.id.editTextText).setText(search)
            activity.findViewById<View>(R.id.ButtonSend).performClick()
            val tts = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())
            idleMainUntil { tts.lastSpokenText != null || ShadowToast.getLatestToast() != null }
            println("Spoken: ${tts.lastSpokenText}")
            ShadowToast.getTextOfLatestToast()?.let { println("Toast: $it") }
        }
        println("Screen of ${activity.javaClass.simpleName}:")
        printTexts(activity.window.decorView)
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        when {
            view is TextView && view.text.isNotEmpty() -> println("  ${view.text}")
            view.contentDescription != null && view !is ViewGroup -> println("  [${view.contentDescription}]")
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
        }
    }
}
