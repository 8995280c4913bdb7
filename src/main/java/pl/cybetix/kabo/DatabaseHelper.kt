/*
 * Stores notifications in one SQLite table in notifications.db. Each public method opens the
 * database through writableDatabase or readableDatabase, runs one statement and closes it again.
 * saveNotification sets only title and message, so SQLite fills in id, timestamp and read.
 * getAllNotifications returns rows newest first, and updateReadStatus and deleteNotification
 * address a row by the id read back from it. hasNotification checks for an exact title and message
 * match.
 */
package pl.cybetix.kabo

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class DatabaseHelper(context: Context) :
    SQLiteOpenHelper(
        context,
        DATABASE_NAME,
        null,
        DATABASE_VERSION,
    ) {
    /**
     * AUTOINCREMENT keeps ids of deleted rows from being reused. CURRENT_TIMESTAMP stores UTC text
     * like "2024-01-31 08:15:00". read holds 0 or 1.
     */
    private val SQL_CREATE_ENTRIES = """
        CREATE TABLE ${NotificationEntry.TABLE_NAME} (
            ${NotificationEntry.COLUMN_ID} INTEGER PRIMARY KEY AUTOINCREMENT,
            ${NotificationEntry.COLUMN_TITLE} TEXT,
            ${NotificationEntry.COLUMN_MESSAGE} TEXT,
            ${NotificationEntry.COLUMN_TIMESTAMP} DATETIME DEFAULT CURRENT_TIMESTAMP,
            ${NotificationEntry.COLUMN_READ} INTEGER DEFAULT 0
        )
    """

    /**
     * Dropping the table discards every stored notification.
     */
    private val SQL_DELETE_ENTRIES =
        "DROP TABLE IF EXISTS ${NotificationEntry.TABLE_NAME}"

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(SQL_CREATE_ENTRIES)
    }

    override fun onUpgrade(
        db: SQLiteDatabase,
        oldVersion: Int,
        newVersion: Int,
    ) {
        // Any version change deletes all rows and rebuilds the empty table; nothing is migrated.
        db.execSQL(SQL_DELETE_ENTRIES)
        onCreate(db)
    }

    companion object {
        /**
         * Raising this triggers onUpgrade, which wipes the table.
         */
        const val DATABASE_VERSION = 1
        const val DATABASE_NAME = "notifications.db"

        object NotificationEntry {
            const val TABLE_NAME = "notifications"
            const val COLUMN_ID = "id"
            const val COLUMN_TITLE = "title"
            const val COLUMN_MESSAGE = "message"
            const val COLUMN_TIMESTAMP = "timestamp"
            const val COLUMN_READ = "read"
        }
    }

    fun saveNotification(
        title: String,
        message: String,
    ) {
        val db = writableDatabase
        val values = ContentValues()
        values.put(NotificationEntry.COLUMN_TITLE, title)
        values.put(NotificationEntry.COLUMN_MESSAGE, message)
        // Only title and message are supplied; timestamp and read take their column defaults.
        db.insert(NotificationEntry.TABLE_NAME, null, values)
        db.close()
    }

    /**
     * True when a stored notification has exactly this title and message.
     */
    fun hasNotification(
        title: String,
        message: String,
    ): Boolean {
        val db = readableDatabase
        val cursor =
            db.query(
                NotificationEntry.TABLE_NAME,
                arrayOf(NotificationEntry.COLUMN_ID),
                "${NotificationEntry.COLUMN_TITLE} = ? AND ${NotificationEntry.COLUMN_MESSAGE} = ?",
                arrayOf(title, message),
                null,
                null,
                null,
            )
        // Only the id column is fetched, since the check needs nothing more. moveToFirst is true
        // when at least one matching row exists.
        val found = cursor.moveToFirst()
        cursor.close()
        db.close()
        return found
    }

    /**
     * Only non-null models are ever added, despite the nullable element type.
     */
    fun getAllNotifications(): List<NotificationModel?> {
        val notifications = mutableListOf<NotificationModel?>()
        val db = readableDatabase
        val cursor =
            db.query(
                NotificationEntry.TABLE_NAME,
                null,
                null,
                null,
                null,
                null,
                "${NotificationEntry.COLUMN_TIMESTAMP} DESC",
            )

        while (cursor.moveToNext()) {
            val id =
                cursor.getInt(
                    cursor.getColumnIndexOrThrow(
                        NotificationEntry.COLUMN_ID,
                    ),
                )
            val title =
                cursor.getString(
                    cursor.getColumnIndexOrThrow(
                        NotificationEntry.COLUMN_TITLE,
                    ),
                )
            val message =
                cursor.getString(
                    cursor.getColumnIndexOrThrow(
                        NotificationEntry.COLUMN_MESSAGE,
                    ),
                )
            val timestamp =
                cursor.getString(
                    cursor.getColumnIndexOrThrow(
                        NotificationEntry.COLUMN_TIMESTAMP,
                    ),
                )
            val isRead =
                cursor.getInt(
                    cursor.getColumnIndexOrThrow(
                        NotificationEntry.COLUMN_READ,
                    ),
                ) == 1

            // These throw NullPointerException for a row with a null column. After them, Kotlin
            // treats the three values as non-null.
            title!!
            message!!
            timestamp!!

            val notification =
                NotificationModel(
                    id = id,
                    title = title,
                    message = message,
                    timestamp = timestamp,
                    isRead = isRead,
                )
            notifications.add(notification)
        }

        cursor.close()
        db.close()
        return notifications
    }

    fun updateReadStatus(
        notificationId: Int,
        isRead: Boolean,
    ) {
        val db = writableDatabase
        val values = ContentValues()
        values.put(NotificationEntry.COLUMN_READ, if (isRead) 1 else 0)
        // An unknown id updates zero rows and raises no error.
        db.update(
            NotificationEntry.TABLE_NAME,
            values,
            "${NotificationEntry.COLUMN_ID} = ?",
            arrayOf(notificationId.toString()),
        )
        db.close()
    }

    fun deleteNotification(notificationId: Int) {
        val db = writableDatabase
        // An unknown id deletes nothing and raises no error.
        db.delete(
            NotificationEntry.TABLE_NAME,
            "${NotificationEntry.COLUMN_ID} = ?",
            arrayOf(notificationId.toString()),
        )
        db.close()
    }
}
