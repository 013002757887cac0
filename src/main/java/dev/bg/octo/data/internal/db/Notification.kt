package dev.bg.octo.data.internal.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import dev.bg.octo.data.internal.Notification.NotificationType
import dev.bg.octo.data.internal.Notification.ProviderType

@Entity
data class Notification(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val provider: ProviderType,
    val type: NotificationType,
    val scheduledFor: Long,
    val price: Float,
    val child: Boolean
)
