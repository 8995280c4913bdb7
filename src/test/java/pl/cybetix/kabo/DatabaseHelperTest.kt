package pl.cybetix.kabo

import android.content.ContentValues
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Saves rows stamped a minute apart, oldest first, and returns their ids. */
fun DatabaseHelper.saveStampedApart(vararg titles: String): List<Int> {
    titles.forEach { saveNotification(it, "body $it") }
    val ids = getAllNotifications().map { it!!.id }.sorted()
    val sql = writableDatabase
    ids.forEachIndexed { i, id ->
        val values = ContentValues().apply { put("timestamp", "2026-01-01 10:0$i:00") }
        sql.update("notifications", values, "id = ?", arrayOf(id.toString()))
    }
    sql.close()
    return ids
}

@RunWith(RobolectricTestRunner::class)
class DatabaseHelperTest {

    private val db = DatabaseHelper(RuntimeEnvironment.getApplication())

    @Test
    fun rowsComeBackNewestFirst() {
        db.saveStampedApart("a", "b", "c")
        assertEquals(listOf("c", "b", "a"), db.getAllNotifications().map { it!!.title })
    }

    @Test
    fun updateReadStatusChangesOnlyTheNamedRow() {
        val ids = db.saveStampedApart("a", "b", "c")
        db.updateReadStatus(ids[1], true)
        val read = db.getAllNotifications().associate { it!!.id to it.isRead }
        assertEquals(mapOf(ids[0] to false, ids[1] to true, ids[2] to false), read)
    }

    @Test
    fun deleteNotificationRemovesOnlyTheNamedRow() {
        val ids = db.saveStampedApart("a", "b", "c")
        db.deleteNotification(ids[0])
        assertEquals(listOf(ids[2], ids[1]), db.getAllNotifications().map { it!!.id })
    }
}
