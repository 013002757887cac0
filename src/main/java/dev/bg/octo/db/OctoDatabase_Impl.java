/*
 * Room database for schema version 1. The open helper creates the tariffs and notifications
 * tables, plus Room's master table holding the identity hash, and forwards create, open and
 * destructive-migration events to the registered callbacks. The invalidation tracker watches both
 * tables, so observers hear of writes. Each DAO is created lazily, once per database, with
 * double-checked locking on a volatile field.
 */
package dev.bg.octo.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import dev.bg.octo.db.dao.NotificationDao;
import dev.bg.octo.db.dao.NotificationDao_Impl;
import dev.bg.octo.db.dao.TariffHistoryDao_Impl;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Version 1 of "octo_db": the tariffs and notifications tables the DAO impls query.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OctoDatabase_Impl extends OctoDatabase
{
	private volatile TariffHistoryDao_Impl _tariffHistoryDao;
	
	private volatile NotificationDao _notificationDao;
	
	@Override
	protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
		// Both hash arguments must equal the value written into room_master_table, because Room
		// compares them on open to detect a schema that differs from this one.
		final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
			@Override
			public void createAllTables(final SupportSQLiteDatabase db) {
				// The composite primary key allows one row per slot start, tariff and region,
				// which the insertion adapter's INSERT OR REPLACE relies on to overwrite a
				// refetched slot.
				db.execSQL("CREATE TABLE IF NOT EXISTS `tariffs` (`validFromUnix` INTEGER NOT NULL, `tariff` TEXT NOT NULL, `region` TEXT NOT NULL, `valid_from` TEXT NOT NULL, `valid_to` TEXT NOT NULL, `value_inc_vat` REAL, PRIMARY KEY(`validFromUnix`, `tariff`, `region`))");
				db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `provider` TEXT NOT NULL, `type` TEXT NOT NULL, `scheduled_for` INTEGER NOT NULL, `price` REAL NOT NULL, `c` INTEGER NOT NULL)");
				db.execSQL(RoomMasterTable.CREATE_QUERY);
				db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dd870bc37b66f201cfafa8b951d7360f')");
			}
			
			@Override
			public void dropAllTables(final SupportSQLiteDatabase db) {
				db.execSQL("DROP TABLE IF EXISTS `tariffs`");
				db.execSQL("DROP TABLE IF EXISTS `notifications`");
				final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
				if (_callbacks != null) {
					for (RoomDatabase.Callback _callback : _callbacks) {
						_callback.onDestructiveMigration(db);
					}
				}
			}
			
			@Override
			public void onCreate(final SupportSQLiteDatabase db) {
				final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
				if (_callbacks != null) {
					for (RoomDatabase.Callback _callback : _callbacks) {
						_callback.onCreate(db);
					}
				}
			}
			
			@Override
			public void onOpen(final SupportSQLiteDatabase db) {
				// Stores the opened database before initialising the tracker, so callbacks' onOpen
				// already sees it in place.
				mDatabase = db;
				internalInitInvalidationTracker(db);
				final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
				if (_callbacks != null) {
					for (RoomDatabase.Callback _callback : _callbacks) {
						_callback.onOpen(db);
					}
				}
			}
		}, "dd870bc37b66f201cfafa8b951d7360f", "dd870bc37b66f201cfafa8b951d7360f");
		// The name comes from the configuration; Room uses a null name for an in-memory database.
		final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
		return config.sqliteOpenHelperFactory.create(_sqliteConfig);
	}
	
	@Override
	protected InvalidationTracker createInvalidationTracker() {
		final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
		final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
		return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tariffs", "notifications");
	}
	
	@Override
	public void clearAllTables() {
		// Throws on the main thread, since the deletes, checkpoint and VACUUM all block.
		super.assertNotMainThread();
		final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
		try {
			super.beginTransaction();
			_db.execSQL("DELETE FROM `tariffs`");
			_db.execSQL("DELETE FROM `notifications`");
			super.setTransactionSuccessful();
		} finally {
			super.endTransaction();
			// Runs after the transaction ends, whether or not it committed, so the WAL is flushed
			// into the main file.
			_db.query("PRAGMA wal_checkpoint(FULL)").close();
			// SQLite refuses VACUUM inside a transaction, so space is reclaimed only when no outer
			// transaction is still open.
			if (!_db.inTransaction()) {
				_db.execSQL("VACUUM");
			}
		}
	}
	
	@Override
	public TariffHistoryDao_Impl tariffHistoryDao() {
		// Fast path without locking; because the field is volatile, a DAO built on another thread
		// is visible here.
		if (_tariffHistoryDao != null) {
			return _tariffHistoryDao;
		}
		synchronized (this) {
			// Checked again under the lock, so two threads that both saw null cannot each create a
			// DAO.
			if (_tariffHistoryDao == null) {
				_tariffHistoryDao = new TariffHistoryDao_Impl(this);
			}
			return _tariffHistoryDao;
		}
	}
	
	@Override
	public NotificationDao notificationDao() {
		if (_notificationDao != null) {
			return _notificationDao;
		}
		synchronized (this) {
			if (_notificationDao == null) {
				_notificationDao = new NotificationDao_Impl(this);
			}
			return _notificationDao;
		}
	}
}
