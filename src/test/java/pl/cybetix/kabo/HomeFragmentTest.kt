package pl.cybetix.kabo

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.speech.RecognizerIntent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import pl.cybetix.kabo.ui.home.HomeFragment

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    private val server = MockWebServer().apply { start() }
    private val activity = run {
        RuntimeEnvironment.getApplication().getSharedPreferences(HomeFragment.PREFS_NAME, Context.MODE_PRIVATE)
            .edit().putString(HomeFragment.SERVER_URL_KEY, server.url("/api/").toString()).commit()
        Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
    }
    private val fragment get() = activity.supportFragmentManager.findFragmentById(R.id.container) as HomeFragment
    private val list get() = activity.findViewById<RecyclerView>(R.id.recyclerView)
    private val tts get() = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance())

    private val twoRecords = """[
        {"id":"1","numer":"WA 123","marka":"Volvo","kierowca":"JAN NOWAK","firma":"ABC TRANS","notatka":"n1"},
        {"id":"2","numer":"PO 123","marka":"MAN","kierowca":"ewa lis","firma":"kabo","notatka":"n2"}]"""

    @After
    fun stopServer() = server.shutdown()

    private fun search(text: String, reply: MockResponse): RecordedRequest {
        server.enqueue(reply)
        ShadowToast.reset()
        activity.findViewById<EditText>(R.id.editTextText).setText(text)
        activity.findViewById<View>(R.id.ButtonSend).performClick()
        val request = server.takeRequest(10, TimeUnit.SECONDS)!!
        idleMainUntil { tts.lastSpokenText != null || ShadowToast.getLatestToast() != null }
        return request
    }

    private fun row(position: Int, id: Int) =
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id)

    @Test
    fun searchFillsListAndSpeaksThenNotFoundKeepsIt() {
        val request = search(" 123 ", MockResponse().setBody(twoRecords))
        assertEquals("/api/search.php", request.requestUrl!!.encodedPath)
        assertEquals("123", request.requestUrl!!.queryParameter("text"))
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals("PO 123", row(1, R.id.numerTextView).text.toString())
        assertEquals(
            "Firma Abc trans Kierowca Jan nowak.  albo Firma Kabo Kierowca Ewa lis. ",
            tts.lastSpokenText
        )

        tts.clearLastSpokenText()
        search("999", MockResponse().setBody("No data found"))
        assertEquals(
            "Nic nie znaleziono! Posprobuj jeszcze raz. Wystarczy wpisać kilka ostatnich cyfr numeru.",
            tts.lastSpokenText
        )
        assertEquals(2, list.adapter!!.itemCount)
    }

    @Test
    fun emptyInputSendsNothingAndServerErrorShowsToast() {
        activity.findViewById<View>(R.id.ButtonSend).performClick()
        assertEquals("Wpisz tekst do wyszukania", ShadowToast.getTextOfLatestToast())
        assertEquals(0, server.requestCount)

        search("123", MockResponse().setResponseCode(500).setBody("oops"))
        assertEquals("Ошибка: 500", ShadowToast.getTextOfLatestToast())
        assertNull(tts.lastSpokenText)
    }

    @Test
    fun replyAfterHomeIsReplacedCrashesNothing() {
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            server.enqueue(MockResponse().setBody(twoRecords).setHeadersDelay(300, TimeUnit.MILLISECONDS))
            activity.findViewById<EditText>(R.id.editTextText).setText("123")
            activity.findViewById<View>(R.id.ButtonSend).performClick()
            activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_home, 0)
            ShadowLooper.idleMainLooper()
            server.takeRequest(10, TimeUnit.SECONDS)!!
            Thread.sleep(1000)
            ShadowLooper.idleMainLooper()
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler)
        }
    }

    @Test
    fun speechResultIsSentAsSearch() {
        server.enqueue(MockResponse().setBody(twoRecords))
        activity.findViewById<View>(R.id.imageButtonMic).performClick()
        val speech = shadowOf(activity).nextStartedActivityForResult
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.intent.action)
        val result = Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("WA 1", "VA 1"))
        shadowOf(activity).receiveResult(speech.intent, Activity.RESULT_OK, result)
        assertEquals("WA 1", server.takeRequest(10, TimeUnit.SECONDS)!!.requestUrl!!.queryParameter("text"))
    }

    @Test
    fun editingKierowcaInListSendsUpdateAndShowsReply() {
        search("123", MockResponse().setBody(twoRecords))
        row(1, R.id.kierowcaTextView).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        (shadowOf(dialog).view as EditText).setText("Ola")
        server.enqueue(MockResponse().setBody(
            """[{"id":"2","numer":"PO 123","marka":"MAN","kierowca":"Ola","firma":"kabo","notatka":"n2"}]"""))
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        val update = server.takeRequest(10, TimeUnit.SECONDS)!!.requestUrl!!
        assertEquals("/api/update.php", update.encodedPath)
        assertEquals(listOf("Ola", "2", "kierowca"), listOf("text", "id", "fieldname").map { update.queryParameter(it) })
        idleMainUntil { list.adapter!!.itemCount == 1 }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Ola", row(0, R.id.kierowcaTextView).text.toString())
    }

    @Test
    fun editResultChangesFirmaOfThatRecord() {
        search("123", MockResponse().setBody(twoRecords))
        val data = Intent().putExtra("edited_id", "2").putExtra("edited_data", "NOWA FIRMA")
        fragment.onActivityResult(HomeFragment.REQUEST_CODE_EDIT_FIRMA, Activity.RESULT_OK, data)
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        assertEquals("NOWA FIRMA", row(1, R.id.firmaTextView).text.toString())
        assertEquals("ABC TRANS", row(0, R.id.firmaTextView).text.toString())
    }

    @Test
    fun rowTapOpensDetailsWithTheRecord() {
        search("123", MockResponse().setBody(twoRecords))
        row(0, R.id.idTextView).let { (it.parent as View).performClick() }
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(DetailsActivity::class.java.name, details.component!!.className)
        assertEquals(
            listOf("WA 123", "Volvo", "JAN NOWAK", "ABC TRANS", "n1"),
            listOf("numer", "marka", "kierowca", "firma", "notatka").map { details.getStringExtra(it) }
        )
    }
}
