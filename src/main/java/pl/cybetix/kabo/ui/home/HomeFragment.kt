/*
 * Looks up records on a server from typed or spoken text, shows them in a list, reads them aloud
 * in Polish and sends field edits back. The send button and the speech recognizer's result both
 * lead to sendTextToServer, which fetches search.php and refills the shared autoRecords list
 * behind the adapter. The adapter reports edits through onRecordUpdated, which calls update.php
 * and replaces the list with the reply. Results from edit screens change local records by request
 * code. The TextToSpeech engine is created in onCreateView and shut down in onDestroyView, so
 * speech works only while the view exists.
 */
package pl.cybetix.kabo.ui.home

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.speech.tts.TextToSpeech
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import java.io.IOException
import java.util.Locale
import okhttp3.Call
import okhttp3.Callback
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONException
import pl.cybetix.kabo.AutoRecordAdapter
import pl.cybetix.kabo.R
import pl.cybetix.kabo.databinding.FragmentHomeBinding
import pl.cybetix.kabo.utils.Utils

/**
 * The fragment passes itself to AutoRecordAdapter as the listener, so edits made in a list row
 * come back to onRecordUpdated.
 */
class HomeFragment : Fragment(), AutoRecordAdapter.OnRecordUpdatedListener {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the binding getter throws if it is used
     * outside that window.
     */
    private var _binding: FragmentHomeBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    /**
     * Built in onCreateView over autoRecords; every in-place change to that list is followed by
     * notifyDataSetChanged so the rows redraw.
     */
    private lateinit var adapter: AutoRecordAdapter
    /**
     * Assigned in onCreateView, before any request can be sent, because both buttons that start a
     * request are wired up there too.
     */
    private lateinit var textToSpeech: TextToSpeech

    /**
     * Kept apart from the edit codes 1 to 4, so onActivityResult can tell a speech result from an
     * edit result.
     */
    private val REQ_CODE_SPEECH_INPUT = 100

    /**
     * A single client serves both the search and the update requests.
     */
    private val httpClient = OkHttpClient()
    /**
     * The adapter holds this same list instance, so it must only be changed in place with clear
     * and add, never reassigned; every change happens on the UI thread.
     */
    private val autoRecords = mutableListOf<AutoRecord>()

    /**
     * Request codes for edit screens; onActivityResult maps each one to exactly one field of
     * AutoRecord.
     */
    companion object {
        const val REQUEST_CODE_EDIT_NOTATKA: Int = 1
        const val REQUEST_CODE_EDIT_KIEROWCA: Int = 2
        const val REQUEST_CODE_EDIT_FIRMA: Int = 3
        const val REQUEST_CODE_EDIT_NUMER: Int = 4

        /** The server's base address is this SharedPreferences setting, so a run can point it elsewhere. */
        const val PREFS_NAME = "kabo"
        const val SERVER_URL_KEY = "server_url"
        const val DEFAULT_SERVER_URL = "https://www.service.example/api/"
    }

    /**
     * Reads the preference on every call, so a changed address applies to the next request; the !!
     * cannot fail on a missing key because a default is supplied.
     */
    private fun serverBaseUrl(): String =
        requireContext().getSharedPreferences(PREFS_NAME, android.content.Context.MODE_PRIVATE)
            .getString(SERVER_URL_KEY, DEFAULT_SERVER_URL)!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val homeViewModel =
            ViewModelProvider(this).get(HomeViewModel::class.java)

        // attachToParent is false because the fragment manager adds the returned root view itself.
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        val root: View = binding.root

        // Initialisation is asynchronous; this callback runs later and only chooses the Polish
        // locale once the engine reports SUCCESS.
        textToSpeech = TextToSpeech(requireContext()) { status ->
            if (status == TextToSpeech.SUCCESS) {
                // Устанавливаем язык на польский
                val result = textToSpeech.setLanguage(Locale("pl", "PL"))
                // A missing or unsupported language is only logged; the engine stays in use with
                // whatever language it has.
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TextToSpeech", "Ошибка установки языка")
                } else {
                    Log.i("TextToSpeech", "TextToSpeech инициализирован успешно")
                }
            } else {
                Log.e("TextToSpeech", "Ошибка инициализации")
            }
        }

        // Настраиваем RecyclerView
        val recyclerView = binding.recyclerView
        // The adapter receives the fragment as its OnRecordUpdatedListener.
        adapter = AutoRecordAdapter(requireContext(), autoRecords, this)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        // Скрываем клавиатуру при открытии фрагмента
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Looked up by id from the root view rather than through the binding.
        val editText = root.findViewById<EditText>(R.id.editTextText)

        // Find the image button by ID
        val microphoneButton: ImageButton = root.findViewById(R.id.imageButtonMic)
        val send_Button: ImageButton = root.findViewById(R.id.ButtonSend)

        // Set a click listener on the image button if needed
        microphoneButton.setOnClickListener {
            // Opens the system recognizer; the text comes back later through onActivityResult.
            startSpeechToText();
        }

        send_Button.setOnClickListener {

            // Получаем текст из EditText
            val searchText = editText.getText().toString().trim()

            // Input is trimmed first, so "   " becomes empty and only a hint is shown; no request
            // is sent.
            if (searchText.length > 0) {

                // Используем searchText для выполнения запроса
                sendTextToServer(searchText)

                //Закрываем клавиатуру
                val inputMethodManager =
                    requireContext().getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // The keyboard is hidden after the request is enqueued; the reply arrives later on
                // the OkHttp thread.
                inputMethodManager.hideSoftInputFromWindow(editText.windowToken, 0)

            } else {
                Toast.makeText(requireContext(), "Wpisz tekst do wyszukania", Toast.LENGTH_SHORT).show()
            }
        }

        return root
    }

    fun startSpeechToText() {

        // Free-form recognition in the device's default language, which may differ from the Polish
        // voice used for speech output.
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Proszę mówić...")

        // If no speech recognizer is installed, the tap only shows a hint.
        try {
            // The result arrives in onActivityResult with request code 100.
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(requireContext(), "Rozpoznawanie mowy niedostępne", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Handles two independent kinds of result: recognized speech (code 100) and edited field
     * values (codes 1 to 4). The two blocks never overlap because 100 matches no branch of the
     * when.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_CODE_SPEECH_INPUT) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                val result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)

                if (!result.isNullOrEmpty()) {
                    // The recognizer puts its best match first, and only that match is sent as the
                    // search text.
                    val recognizedText = result[0]
                    sendTextToServer(recognizedText)
                }
            }
        }

        if (resultCode == Activity.RESULT_OK) {
            // Проверяем код запроса и получаем результат из данных намерения
            when (requestCode) {
                REQUEST_CODE_EDIT_NOTATKA, REQUEST_CODE_EDIT_KIEROWCA, REQUEST_CODE_EDIT_FIRMA, REQUEST_CODE_EDIT_NUMER -> {
                    // Edit screens return the new value and the record id as the "edited_data" and
                    // "edited_id" string extras; if either is missing or empty, the result is
                    // ignored.
                    val editedData = data?.getStringExtra("edited_data")
                    val editedId = data?.getStringExtra("edited_id")

                    // Обновляем данные элемента в записи по полученному ID
                    if (!editedData.isNullOrEmpty() && !editedId.isNullOrEmpty()) {
                        // The first record with a matching id is changed in the local list only;
                        // nothing is sent to the server from here. An unknown id changes nothing.
                        val item = autoRecords.find { it.id == editedId }
                        item?.let {
                            when (requestCode) {
                                REQUEST_CODE_EDIT_NOTATKA -> it.notatka = editedData
                                REQUEST_CODE_EDIT_KIEROWCA -> it.kierowca = editedData
                                REQUEST_CODE_EDIT_FIRMA -> it.firma = editedData
                                REQUEST_CODE_EDIT_NUMER -> it.numer = editedData
                            }
                            adapter.notifyDataSetChanged() // Обновляем RecyclerView
                        }
                    }
                }
            }
        }

    }

    /**
     * Sends a GET to the base address plus search.php with the text as a query parameter, for
     * example text "1234" gives ".../search.php?text=1234". toHttpUrl throws
     * IllegalArgumentException if the stored base address is not a valid HTTP URL.
     */
    private fun sendTextToServer(text: String) {
        //URL вашего сервера
        val serverUrl = serverBaseUrl() + "search.php"

        // Подготовка URL с параметрами
        val urlWithText = serverUrl.toHttpUrl().newBuilder()
            .addQueryParameter("text", text)
            .build()

        // Создание запроса
        val request = Request.Builder()
            .url(urlWithText)
            .build()

        // Асинхронный запрос
        httpClient.newCall(request).enqueue(object : Callback {
            // OkHttp calls this on a background thread, so the Toast is posted to the UI thread. A
            // reply that comes after the fragment has left its activity is dropped.
            override fun onFailure(call: Call, e: IOException) {
                val activity = activity ?: return
                activity.runOnUiThread {
                    Toast.makeText(activity, "Ошибка отправки запроса", Toast.LENGTH_SHORT).show()
                }
            }

            // The body is read here on the OkHttp background thread, since string() does I/O and
            // can be called only once, before control moves to the UI thread.
            override fun onResponse(call: Call, response: Response) {
                // Извлекаем данные из ответа
                val responseBody = response.body?.string()

                val activity = activity ?: return
                activity.runOnUiThread {
                    // A non-2xx code or an empty body shows the HTTP code, so an empty reply with
                    // status 200 shows "Ошибка: 200".
                    if (response.isSuccessful && !responseBody.isNullOrEmpty()) {
                        val text_tospeak = "Nic nie znaleziono! Posprobuj jeszcze raz. Wystarczy wpisać kilka ostatnich cyfr numeru."

                        // This plain-text reply, compared after trimming and ignoring case, means
                        // no match: the fixed phrase is spoken and the current list is left as it
                        // is.
                        if (responseBody.trim().equals("No data found", ignoreCase = true)) {
                            // Вывод сообщения об отсутствии данных
                            Utils.speakText(textToSpeech, text_tospeak)
                        } else {
                            // Any other reply must be a JSON array of objects with all six string
                            // keys; a JSONException is only logged and nothing is spoken.
                            try {
                                // Парсим JSON
                                val jsonArray = JSONArray(responseBody)

                                // Очищаем предыдущие записи
                                autoRecords.clear()

                                val mytext_tospeak = StringBuilder()

                                // Проходим по каждому элементу массива JSON
                                for (i in 0 until jsonArray.length()) {
                                    val record = jsonArray.getJSONObject(i)
                                    val id = record.getString("id")
                                    val numer = record.getString("numer")
                                    val marka = record.getString("marka")
                                    val kierowca = record.getString("kierowca")
                                    val firma = record.getString("firma")
                                    val notatka = record.getString("notatka")

                                    // Создаем объект AutoRecord и добавляем его в список
                                    autoRecords.add(AutoRecord(id, numer, marka, kierowca, firma, notatka))

                                    // Each name is lowercased, then its first letter is
                                    // capitalized, so firma "ABC SP" is read as "Abc sp".
                                    mytext_tospeak.append("Firma ").append(firma.lowercase(Locale.getDefault()).capitalize()).append(" Kierowca ")
                                        .append(kierowca.lowercase(Locale.getDefault()).capitalize())
                                        .append(". ")

                                    // Добавляем разделитель " albo " между записями, если это не последний элемент
                                    if (i < jsonArray.length() - 1) {
                                        mytext_tospeak.append(" albo ")
                                    }
                                }

                                // The whole summary is spoken in a single call once all records
                                // have been added.
                                Utils.speakText(textToSpeech, mytext_tospeak.toString())

                                // Обновляем RecyclerView адаптером
                                adapter.notifyDataSetChanged()

                            } catch (e: JSONException) {
                                Log.e("kabo", "Ошибка при парсинге JSON", e)
                            }
                        }
                    }
                    else {
                        Toast.makeText(activity, "Ошибка: ${response.code}", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    // Класс для представления записи АВТО
    data class AutoRecord(
        val id: String,
        var numer: String,
        val marka: String,
        var kierowca: String,
        var firma: String,
        var notatka: String
    )

    // Функция для обновления данных на сервере
    private fun updateRecordOnServer(id: String, fieldName: String, newValue: String) {
        //URL вашего сервера
        val serverUrl = serverBaseUrl() + "update.php"

        // Подготовка URL с параметрами
        val urlWithText = serverUrl.toHttpUrl().newBuilder()
            .addQueryParameter("text", newValue)
            .addQueryParameter("id", id)
            .addQueryParameter("fieldname", fieldName)
            .build()

        // Создание запроса
        val request = Request.Builder()
            .url(urlWithText)
            .build()

        // Асинхронный запрос
        httpClient.newCall(request).enqueue(object : Callback {
            // Same failure handling as the search: a toast is posted to the UI thread, and nothing
            // happens if the fragment has no activity.
            override fun onFailure(call: Call, e: IOException) {
                val activity = activity ?: return
                activity.runOnUiThread {
                    Toast.makeText(activity, "Ошибка отправки запроса", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // Извлекаем данные из ответа
                val responseBody = response.body?.string()

                // The body is read before the activity check; if the fragment has left its
                // activity, the reply is dropped.
                val activity = activity ?: return
                activity.runOnUiThread {
                    if (response.isSuccessful) {
                        // Unlike the search, a successful reply with an empty body is ignored
                        // silently and shows no toast.
                        if (!responseBody.isNullOrEmpty()) {
                            // The reply is treated as the full record list and replaces
                            // autoRecords; no speech is produced here.
                            try {
                                // Парсим JSON
                                val jsonArray = JSONArray(responseBody)

                                // Очищаем предыдущие записи
                                autoRecords.clear()

                                // Проходим по каждому элементу массива JSON
                                for (i in 0 until jsonArray.length()) {
                                    val record = jsonArray.getJSONObject(i)
                                    val id = record.getString("id")
                                    val numer = record.getString("numer")
                                    val marka = record.getString("marka")
                                    val kierowca = record.getString("kierowca")
                                    val firma = record.getString("firma")
                                    val notatka = record.getString("notatka")

                                    // Создаем объект AutoRecord и добавляем его в список
                                    autoRecords.add(AutoRecord(id, numer, marka, kierowca, firma, notatka))
                                }

                                // Обновляем RecyclerView адаптером
                                adapter.notifyDataSetChanged()

                            } catch (e: JSONException) {
                                Log.e("kabo", "Ошибка при парсинге JSON", e)
                            }
                        }
                    } else {
                        // A non-2xx status shows the HTTP code and leaves the list unchanged.
                        Toast.makeText(activity, "Ошибка: ${response.code}", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    // Реализация функции обновления записи
    override fun onRecordUpdated(id: String, fieldName: String, newValue: String) {
        // Здесь вы реализуете обновление данных на сервере
        updateRecordOnServer(id, fieldName, newValue)
    }

    override fun onDestroyView() {
        // stop ends any current speech before shutdown releases the engine; the next onCreateView
        // creates a new engine.
        textToSpeech.stop()
        textToSpeech.shutdown()
        super.onDestroyView()
        // Cleared after super, so the binding getter throws if it is used once the view is gone.
        _binding = null
    }
}
