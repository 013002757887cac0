package dev.bg.octo.db.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import dev.bg.octo.data.internal.Notification;

import java.util.ArrayList;
import java.util.concurrent.Callable;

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
		// Columns are found by name, so SELECT * column order does not matter, and a missing
		// column throws.
		Cursor cursor = Okio.query(this.dao.__db, this.statement, false);
		try {
			int idIndex = ResultKt.getColumnIndexOrThrow(cursor, "id");
			int providerIndex = ResultKt.getColumnIndexOrThrow(cursor, "provider");
			int typeIndex = ResultKt.getColumnIndexOrThrow(cursor, "type");
			int scheduledForIndex = ResultKt.getColumnIndexOrThrow(cursor, "scheduled_for");
			int priceIndex = ResultKt.getColumnIndexOrThrow(cursor, "price");
			int childIndex = ResultKt.getColumnIndexOrThrow(cursor, "c");
			ArrayList list = new ArrayList(cursor.getCount());
			while(cursor.moveToNext()) {
				long id = cursor.getLong(idIndex);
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
			// Closes the cursor even when an unknown enum name throws partway through a row.
			cursor.close();
		}
	}
	
	@Override
	public void finalize() {
		this.statement.release();
	}
}
