/*
 * Room entity for the notifications table; an id of 0 lets Room assign the key on insert, and
 * child is stored in column c.
 */
package dev.bg.octo.data.internal.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import dev.bg.octo.data.internal.Notification.NotificationType
import dev.bg.octo.data.internal.Notification.ProviderType

@Entity(tableName = "notifications")
data class Notification(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val provider: ProviderType,
    val type: NotificationType,
    @ColumnInfo(name = "scheduled_for")
    val scheduledFor: Long,
    val price: Float,
    @ColumnInfo(name = "c")
    val child: Boolean
)
