package dev.bg.octo.db;

import androidx.room.RoomDatabase;

import dev.bg.octo.db.dao.NotificationDao;
import dev.bg.octo.db.dao.TariffHistoryDao_Impl;

/**
 * Room builds the concrete subclass and supplies both DAO accessors.
 */
public abstract class OctoDatabase extends RoomDatabase {
	public abstract TariffHistoryDao_Impl tariffHistoryDao();

	public abstract NotificationDao notificationDao();
}
