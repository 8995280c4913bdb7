package pl.cybetix.kabo

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The start as users run it here (README: `mvn -q test -Dtest=StartKabo`): Robolectric plays the
 * Android host, launches MainActivity and prints the texts the screen shows. It asserts nothing,
 * so the normal test run leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
class StartKabo {

    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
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
