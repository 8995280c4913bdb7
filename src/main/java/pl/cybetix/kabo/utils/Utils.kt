package pl.cybetix.kabo.utils

import android.speech.tts.TextToSpeech

object Utils {
    /**
     * Speaks the text at once, interrupting whatever the TextToSpeech is saying.
     */
    fun speakText(textToSpeech: TextToSpeech, text: String) {
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
    }
}
