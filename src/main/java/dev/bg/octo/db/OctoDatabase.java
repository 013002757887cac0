/*
 * Declares the Room database at schema version 1 over the StoredTariff and Notification entities,
 * and exposes one DAO accessor for each of them.
 */
package dev.bg.octo.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import dev.bg.octo.data.internal.db.Notification;
import dev.bg.octo.data.internal.db.StoredTariff;

import dev.bg.octo.db.dao.NotificationDao;
import dev.bg.octo.db.dao.TariffHistoryDao_Impl;

@Database(entities = {StoredTariff.class, Notification.class}, version = 1)
public abstract class OctoDatabase extends RoomDatabase {
	public abstract TariffHistoryDao_Impl tariffHistoryDao();

	public abstract NotificationDao notificationDao();
}
