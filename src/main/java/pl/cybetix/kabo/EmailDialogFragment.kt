/*
 * Shows a dialog built from dialog_email_input and passes the text typed into its field to the
 * host. The host context must implement EmailInputDialogListener. onAttach checks this, so the
 * problem surfaces when the fragment attaches rather than when OK is pressed.
 */
package pl.cybetix.kabo

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.EditText

import androidx.fragment.app.DialogFragment

class EmailDialogFragment : DialogFragment() {
    // Интерфейс для передачи введенного email в активность
    interface EmailInputDialogListener {
        fun onEmailInputComplete(email: String)
    }

    private var listener: EmailInputDialogListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the cast fails, the failure is rethrown with a message naming the context.
            listener = context as EmailInputDialogListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context должен реализовать интерфейс EmailInputDialogListener")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        // Получаем инфлейтер для создания нашего макета
        val inflater = requireActivity().layoutInflater

        // Инфлейтим наш макет
        val dialogView = inflater.inflate(R.layout.dialog_email_input, null)

        // Находим поле ввода email
        val editTextEmail = dialogView.findViewById<EditText>(R.id.editTextEmail)

        builder
            .setView(dialogView)
            .setTitle("Jak masz na imię?")
            .setPositiveButton("ОК") { _, _ ->
                val email = editTextEmail.text.toString()
                // The text is passed as typed, empty or not. The call is skipped if no listener
                // was stored.
                listener?.onEmailInputComplete(email)
            }.setNegativeButton("Anulacje") { _, _ ->
                getDialog()?.cancel()
            }

        // The AlertDialog from the builder becomes the fragment's dialog, so DialogFragment
        // manages showing and dismissing it.
        return builder.create()
    }
}
