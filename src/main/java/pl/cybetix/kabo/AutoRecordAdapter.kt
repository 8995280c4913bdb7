/*
 * Shows a list of HomeFragment.AutoRecord items as rows inflated from list_item, one ViewHolder
 * per row, with the record's fields and a time label. Tapping the kierowca, notatka, firma or
 * numer text opens an edit dialog pre-filled with that field's value. Saving hands the record id,
 * field key and typed text to OnRecordUpdatedListener, and the adapter never changes its own list.
 * Tapping the row elsewhere opens DetailsActivity with the record's fields as extras.
 */
package pl.cybetix.kabo

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.icu.text.SimpleDateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import java.util.Date
import java.util.Locale

import pl.cybetix.kabo.ui.home.HomeFragment

class AutoRecordAdapter(
    private val context: Context,
    private val autoRecords: List<HomeFragment.AutoRecord>,
    private val onRecordUpdatedListener: OnRecordUpdatedListener
) : RecyclerView.Adapter<AutoRecordAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the layout's params resolve.
        val itemView = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val autoRecord = autoRecords[position]
        holder.idTextView.text = autoRecord.id
        holder.numerTextView.text = autoRecord.numer
        holder.markaTextView.text = autoRecord.marka
        holder.kierowcaTextView.text = autoRecord.kierowca
        holder.firmaTextView.text = autoRecord.firma
        holder.notatkaTextView.text = autoRecord.notatka

        // Format the current time and add asterisks before and after it
        val currentTime = System.currentTimeMillis()
        // The time is taken when the row is bound, not when the record was made. A row bound at
        // 14:05:09 shows "***  14:05:09  ***" until it is bound again.
        val dateFormat = SimpleDateFormat("HH:mm:ss", Locale.getDefault())
        val formattedTime = dateFormat.format(Date(currentTime))
        holder.timeTextView.text = "***  $formattedTime  ***"

        // Setup onClickListeners
        holder.kierowcaTextView.setOnClickListener {
            // The string key is both shown in the dialog title and sent to the listener as
            // fieldName. The value is the one captured at bind time.
            showEditDialog("kierowca", autoRecord.id, autoRecord.kierowca)
        }
        holder.notatkaTextView.setOnClickListener {
            showEditDialog("notatka", autoRecord.id, autoRecord.notatka)
        }
        holder.firmaTextView.setOnClickListener {
            showEditDialog("firma", autoRecord.id, autoRecord.firma)
        }
        holder.numerTextView.setOnClickListener {
            showEditDialog("numer", autoRecord.id, autoRecord.numer)
        }
        holder.itemView.setOnClickListener {
            // The extras carry the five text fields but not the record id.
            val intent = Intent(context, DetailsActivity::class.java)
            intent.putExtra("numer", autoRecord.numer)
            intent.putExtra("marka", autoRecord.marka)
            intent.putExtra("kierowca", autoRecord.kierowca)
            intent.putExtra("firma", autoRecord.firma)
            intent.putExtra("notatka", autoRecord.notatka)
            context.startActivity(intent)
        }
    }

    override fun getItemCount(): Int {
        return autoRecords.size
    }

    /**
     * Builds and shows a one-field dialog. The edit only leaves the dialog through the listener
     * when the positive button is pressed.
     */
    private fun showEditDialog(fieldName: String, id: String, fieldValue: String) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle("Edytować $fieldName")

        val input = EditText(context)
        input.setText(fieldValue)
        builder.setView(input)

        // The text is read when the button is pressed, so the listener gets whatever the user
        // typed, including an empty string.
        builder.setPositiveButton("Zapisz") { _, _ ->
            val newValue = input.text.toString()
            onRecordUpdatedListener.onRecordUpdated(id, fieldName, newValue)
        }

        // Cancelling closes the dialog without calling the listener.
        builder.setNegativeButton("Anulować") { dialog, _ -> dialog.cancel() }
        builder.show()
    }

    /**
     * Being a fun interface, it can be passed as a lambda.
     */
    fun interface OnRecordUpdatedListener {
        fun onRecordUpdated(id: String, fieldName: String, newValue: String)
    }

    /**
     * Looks up the seven TextViews once per inflated row, so rebinding a recycled row skips
     * findViewById.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val idTextView: TextView = itemView.findViewById(R.id.idTextView)
        val numerTextView: TextView = itemView.findViewById(R.id.numerTextView)
        val markaTextView: TextView = itemView.findViewById(R.id.markaTextView)
        val kierowcaTextView: TextView = itemView.findViewById(R.id.kierowcaTextView)
        val firmaTextView: TextView = itemView.findViewById(R.id.firmaTextView)
        val notatkaTextView: TextView = itemView.findViewById(R.id.notatkaTextView)
        val timeTextView: TextView = itemView.findViewById(R.id.timeTextView)
    }
}
