/*
 * Shows NotificationModel rows in a RecyclerView through ListAdapter. Each row's checkbox and
 * delete button pass the item's id to callbacks supplied by the owner, which updates storage and
 * submits a fresh list. DiffCallback compares the old and new lists to decide which rows to move,
 * rebind or remove.
 */
package pl.cybetix.kabo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

class NotificationAdapter(
    private val onReadStatusChanged: (Int, Boolean) -> Unit,
    private val onDeleteClicked: (id: Int) -> Unit
) : ListAdapter<NotificationModel, NotificationAdapter.ViewHolder>(DiffCallback) {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val readCheckBox: CheckBox = itemView.findViewById(R.id.readCheckBox)
        private val titleTextView: TextView = itemView.findViewById(R.id.titleTextView)
        private val bodyTextView: TextView = itemView.findViewById(R.id.bodyTextView)
        private val timestampTextView: TextView = itemView.findViewById(R.id.timestampTextView)
        private val deleteButton: Button = itemView.findViewById(R.id.btnDelete)

        fun bind(notification: NotificationModel) {
            // Снимаем слушатель переиспользованного элемента, чтобы он не сработал для прежнего уведомления
            readCheckBox.setOnCheckedChangeListener(null)
            // The checked state is set only after the old listener is removed, so restoring it
            // does not report a change.
            readCheckBox.isChecked = notification.isRead
            titleTextView.text = notification.title
            bodyTextView.text = notification.message
            timestampTextView.text = notification.timestamp

            // Установка слушателей
            readCheckBox.setOnCheckedChangeListener { _, isChecked ->
                onReadStatusChanged(notification.id, isChecked)
            }

            // Each bind replaces the listener, so a recycled row always deletes the item it
            // currently shows.
            deleteButton.setOnClickListener {
                onDeleteClicked(notification.id)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.notification_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val notification = getItem(position)
        holder.bind(notification)
    }

    companion object {
        private val DiffCallback = object : DiffUtil.ItemCallback<NotificationModel>() {
            // A matching id marks the same item. A change in equals, such as a flipped isRead,
            // only rebinds that row.
            override fun areItemsTheSame(oldItem: NotificationModel, newItem: NotificationModel) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: NotificationModel, newItem: NotificationModel) = oldItem == newItem
        }
    }
}
