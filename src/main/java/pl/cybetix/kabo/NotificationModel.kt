package pl.cybetix.kabo

/**
 * One stored notification as DatabaseHelper reads it. Being a data class, equals compares every
 * field, which NotificationAdapter's DiffUtil relies on.
 */
data class NotificationModel(
    val id: Int,
    val title: String,
    val message: String,
    val timestamp: String,
    val isRead: Boolean,
)
