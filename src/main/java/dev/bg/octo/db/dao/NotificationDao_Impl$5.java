/*
 * Reads every row of a notifications query into Notification entities. NotificationDao_Impl calls
 * it directly for blocking reads and hands it to a Room flow, which runs it again after each
 * change.
 */
package dev.bg.octo.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import dev.bg.octo.data.internal.Notification;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;
import kotlin.ResultKt;
import okio.Okio;

public final class NotificationDao_Impl$5
		implements Callable
{
	public final NotificationDao_Impl dao;
	
	public final RoomSQLiteQuery statement;
	
	public NotificationDao_Impl$5(NotificationDao_Impl dao, RoomSQLiteQuery statement) {
		this.dao = dao;
		this.statement = statement;
	}
	
	@Override
	public Object call() {
		// The cursor is closed in the finally block even when a mapping error is thrown.
		Cursor cursor = DBUtil.query(this.dao.__db, this.statement, false);
		try {
			// Column indexes are looked up by name once, before the loop, so a missing column
			// throws even when no rows match.
			int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
			int providerIndex = CursorUtil.getColumnIndexOrThrow(cursor, "provider");
			int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
			int scheduledForIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scheduled_for");
			int priceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "price");
			int childIndex = CursorUtil.getColumnIndexOrThrow(cursor, "c");
			ArrayList list = new ArrayList(cursor.getCount());
			while(cursor.moveToNext()) {
				long id = cursor.getLong(idIndex);
				// Stored names go back through the same string-to-enum switches. An unrecognised
				// value throws IllegalArgumentException and aborts the whole read.
				Notification.ProviderType provider = NotificationDao_Impl.__ProviderType_stringToEnum(cursor.getString(providerIndex));
				Notification.NotificationType type = NotificationDao_Impl.__NotificationType_stringToEnum(cursor.getString(typeIndex));
				long scheduledFor = cursor.getLong(scheduledForIndex);
				float price = cursor.getFloat(priceIndex);
				boolean child = cursor.getInt(childIndex) != 0;
				list.add(new dev.bg.octo.data.internal.db.Notification(id, provider, type, scheduledFor, price, child));
			}
			return list;
		}
		finally {
			cursor.close();
		}
	}
	
	/**
	 * The statement is released only at finalization, not in call. A flow re-runs call on the same
	 * statement after every table change, so it must stay usable.
	 */
	@Override
	public void finalize() {
		this.statement.release();
	}
}
