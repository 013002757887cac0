/*
 * One shared-statement class serves three delete queries. classId selects the query: 0 deletes one
 * id, 1 deletes past custom or c-flagged rows, and any other value clears the table.
 */
package dev.bg.octo.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NotificationDao_Impl$2
		extends SharedSQLiteStatement
{
	// Selects which statement this instance prepares
	public final int classId;
	
	@Override
	public String createQuery() {
		return
				switch (this.classId) {
					case 0 -> {
						yield "DELETE FROM notifications WHERE id = ?";
					}
					case 1 -> {
						yield "DELETE FROM notifications WHERE scheduled_for < ? AND (type = 'Custom' OR c = 1)";
					}
					default -> "DELETE FROM notifications";
				};
	}
	
	public NotificationDao_Impl$2(RoomDatabase database, int n) {
		super(database);
		this.classId = n;
	}
}
