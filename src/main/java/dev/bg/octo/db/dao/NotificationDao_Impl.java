/*
 * Implements NotificationDao on a Room database, with every method blocking. Writes go through one
 * insertion adapter and three shared delete statements, each wrapped in its own transaction. Reads
 * build a RoomSQLiteQuery and map rows through NotificationDao_Impl$5, either once or repeatedly
 * inside a flow. Enum columns go in as constant names and come back through the two static
 * stringToEnum methods.
 */
package dev.bg.octo.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import dev.bg.octo.data.internal.Notification;

import java.util.List;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl implements NotificationDao
{
	public final RoomDatabase __db;
	
	public final NotificationDao_Impl$1 __insertionAdapterOfNotification;
	
	public final NotificationDao_Impl$2 __preparedStmtOfDeleteNotification;
	
	public final NotificationDao_Impl$2 __preparedStmtOfDeleteOldNotifications;
	
	public final NotificationDao_Impl$2 __preparedStmtOfDeleteAllNotifications;
	
	// The same database is passed to every helper, so writes and reads share its connection pool
	// and its invalidation tracking.
	public NotificationDao_Impl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfNotification = new NotificationDao_Impl$1(this, __db);
		this.__preparedStmtOfDeleteNotification = new NotificationDao_Impl$2(__db, 0);
		this.__preparedStmtOfDeleteOldNotifications = new NotificationDao_Impl$2(__db, 1);
		this.__preparedStmtOfDeleteAllNotifications = new NotificationDao_Impl$2(__db, 2);
	}
	
	public final int deleteNotification(final long id) {
		__db.assertNotSuspendingTransaction();
		// A shared statement is acquired before the transaction and released in the outer finally,
		// whether the delete succeeds or throws.
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotification.acquire();
		int _argIndex = 1;
		_stmt.bindLong(_argIndex, id);
		try {
			__db.beginTransaction();
			try {
				final int _result = _stmt.executeUpdateDelete();
				// Without this call, endTransaction rolls the delete back.
				__db.setTransactionSuccessful();
				return _result;
			} finally {
				__db.endTransaction();
			}
		} finally {
			__preparedStmtOfDeleteNotification.release(_stmt);
		}
	}
	
	// Returns the SQLite row id of the inserted or replaced row.
	public final long storeNotification(final dev.bg.octo.data.internal.db.Notification notification) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			final long _result = __insertionAdapterOfNotification.insertAndReturnId(notification);
			__db.setTransactionSuccessful();
			return _result;
		} finally {
			__db.endTransaction();
		}
	}
	
	public final int deleteOldNotifications(final long now) {
		return delete(__preparedStmtOfDeleteOldNotifications, now);
	}
	
	public final int deleteAllNotifications() {
		// Passing null skips binding, because the delete-all query has no placeholder.
		return delete(__preparedStmtOfDeleteAllNotifications, null);
	}
	
	// Shared by the two deletes that need at most one argument. The count returned is the number
	// of rows removed, so a result of 0 means nothing matched.
	private int delete(final NotificationDao_Impl$2 statement, final Long time) {
		__db.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = statement.acquire();
		if (time != null) {
			_stmt.bindLong(1, time);
		}
		try {
			__db.beginTransaction();
			try {
				final int _result = _stmt.executeUpdateDelete();
				__db.setTransactionSuccessful();
				return _result;
			} finally {
				__db.endTransaction();
			}
		} finally {
			statement.release(_stmt);
		}
	}
	
	public final boolean doesNotificationExist(final long time, final float price) {
		// price is a float and is bound as a double. storeNotification also widens the stored
		// price from float, so the same float compares equal here. A float computed another way
		// may miss.
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT EXISTS(SELECT 1 FROM notifications WHERE scheduled_for = ? AND price = ?)", 2);
		_statement.bindLong(1, time);
		_statement.bindDouble(2, price);
		__db.assertNotSuspendingTransaction();
		final Cursor _cursor = DBUtil.query(__db, _statement, false);
		try {
			// EXISTS always yields one row, so the check of 0 or 1 decides the answer.
			return _cursor.moveToFirst() && _cursor.getInt(0) != 0;
		} finally {
			_cursor.close();
			_statement.release();
		}
	}
	
	// Null when no row has this id.
	public final dev.bg.octo.data.internal.db.Notification getNotificationById(final long id) {
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notifications WHERE id = ?", 1);
		_statement.bindLong(1, id);
		final List<dev.bg.octo.data.internal.db.Notification> _result = query(_statement);
		// If more than one row matched, only the first would be returned.
		return _result.isEmpty() ? null : _result.get(0);
	}
	
	public final List<dev.bg.octo.data.internal.db.Notification> getNotifications() {
		return query(RoomSQLiteQuery.acquire("SELECT * FROM notifications", 0));
	}
	
	public final Flow<List<dev.bg.octo.data.internal.db.Notification>> getNotificationsFlow() {
		final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM notifications", 0);
		// Room re-runs the callable whenever the notifications table is invalidated. The first
		// argument, false, means the query is not run inside a transaction.
		return CoroutinesRoom.createFlow(__db, false, new String[] {"notifications"}, new NotificationDao_Impl$5(this, _statement));
	}
	
	// Reads the rows through the same mapping as the flow; the callable releases the statement
	// when it is finalized.
	private List<dev.bg.octo.data.internal.db.Notification> query(final RoomSQLiteQuery _statement) {
		__db.assertNotSuspendingTransaction();
		return (List<dev.bg.octo.data.internal.db.Notification>) new NotificationDao_Impl$5(this, _statement).call();
	}
	
	// Inverse of the names written by NotificationDao_Impl$1, and case-sensitive.
	public static Notification.NotificationType __NotificationType_stringToEnum(final String _value) {
		switch (_value) {
			case "Unselected": return Notification.NotificationType.Unselected;
			case "Tariff": return Notification.NotificationType.Tariff;
			case "PriceX": return Notification.NotificationType.PriceX;
			case "PriceNegative": return Notification.NotificationType.PriceNegative;
			case "Custom": return Notification.NotificationType.Custom;
			default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(_value));
		}
	}
	
	public static Notification.ProviderType __ProviderType_stringToEnum(final String _value) {
		switch (_value) {
			case "None": return Notification.ProviderType.None;
			case "Ntfy": return Notification.ProviderType.Ntfy;
			case "Local": return Notification.ProviderType.Local;
			default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: ".concat(_value));
		}
	}
}
