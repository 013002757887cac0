package dev.bg.octo.db.dao;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import dev.bg.octo.data.internal.Notification;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationDao_Impl implements NotificationDao
{
	public final RoomDatabase __db;
	
	public final NotificationDao_Impl$1 __insertionAdapterOfNotification;
	
	public final NotificationDao_Impl$2 __preparedStmtOfDeleteNotification;
	
	public final NotificationDao_Impl$2 __preparedStmtOfDeleteOldNotifications;
	
	// Index 0 prepares delete-by-id and 1 deletes old notifications; the index picks the SQL in
	// NotificationDao_Impl$2.
	public NotificationDao_Impl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfNotification = new NotificationDao_Impl$1(this, __db);
		this.__preparedStmtOfDeleteNotification = new NotificationDao_Impl$2(__db, 0);
		this.__preparedStmtOfDeleteOldNotifications = new NotificationDao_Impl$2(__db, 1);
		// The "delete all" statement is created but not kept
		new NotificationDao_Impl$2(__db, 2);
	}
	
	// Returns the number of rows deleted, or 0 when no row has this id.
	public final int deleteNotification(final long id) {
		// This is a blocking call, so it must not run inside a suspending transaction.
		__db.assertNotSuspendingTransaction();
		final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotification.acquire();
		int _argIndex = 1;
		_stmt.bindLong(id, _argIndex);
		try {
			__db.beginTransaction();
			try {
				final int _result = _stmt.executeUpdateDelete();
				__db.setTransactionSuccessful();
				return _result;
			} finally {
				__db.internalEndTransaction();
			}
		} finally {
			// Kept in the outer finally so the shared statement is handed back even when the
			// delete throws.
			__preparedStmtOfDeleteNotification.release(_stmt);
		}
	}
	
	// Reverses the names written by NotificationDao_Impl$1, so renaming a constant makes stored
	// rows throw on read. A null value throws NullPointerException from the switch.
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
