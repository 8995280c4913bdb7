package pl.cybetix.kabo

import android.content.Intent
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DetailsActivityTest {

    @Test
    fun showsEachExtraInItsView() {
        val intent = Intent(RuntimeEnvironment.getApplication(), DetailsActivity::class.java)
            .putExtra("numer", "WA 12345")
            .putExtra("marka", "Volvo")
            .putExtra("kierowca", "Jan")
            .putExtra("firma", "Trans")
            .putExtra("notatka", "Rampa 2")
        val activity = Robolectric.buildActivity(DetailsActivity::class.java, intent).setup().get()

        fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()
        assertEquals("WA 12345", text(R.id.numerTextView))
        assertEquals("Volvo", text(R.id.markaTextView))
        assertEquals("Jan", text(R.id.kierowcaTextView))
        assertEquals("Trans", text(R.id.firmaTextView))
        assertEquals("Rampa 2", text(R.id.notatka))
    }
}
