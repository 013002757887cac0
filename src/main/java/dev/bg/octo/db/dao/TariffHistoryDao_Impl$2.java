/*
 * Holds both delete queries for tariffs. classId 0 removes slots that start before a bound time,
 * and any other value empties the table.
 */
package dev.bg.octo.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class TariffHistoryDao_Impl$2
		extends SharedSQLiteStatement
{
	// Selects which statement this instance prepares
	public final int classId;
	
	@Override
	public String createQuery() {
		return
				switch (this.classId) {
					case 0 -> {
						yield "DELETE FROM tariffs WHERE validFromUnix < ?";
					}
					default -> "DELETE FROM tariffs";
				};
	}
	
	public TariffHistoryDao_Impl$2(RoomDatabase database, int n) {
		super(database);
		this.classId = n;
	}
}
