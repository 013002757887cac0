package dev.bg.octo.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.work.impl.model.WorkTagDao_Impl$1;

import dev.bg.octo.data.internal.db.StoredTariff;

import java.util.ArrayList;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

public final class TariffHistoryDao_Impl
{
	public final RoomDatabase __db;
	
	public final WorkTagDao_Impl$1 __insertionAdapterOfStoredTariff;
	
	public final TariffHistoryDao_Impl$2 __preparedStmtOfDeleteOldTariffs;
	
	public final TariffHistoryDao_Impl$2 __preparedStmtOfDeleteAllTariffs;
	
	public TariffHistoryDao_Impl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfStoredTariff = new WorkTagDao_Impl$1(this, __db, 7);
		this.__preparedStmtOfDeleteOldTariffs = new TariffHistoryDao_Impl$2(__db, 0);
		this.__preparedStmtOfDeleteAllTariffs = new TariffHistoryDao_Impl$2(__db, 1);
	}
	
	/**
	 * Returns tariffs valid from time onward, inclusive, for one tariff and region. The delete in
	 * TariffHistoryDao_Impl$2 uses <, so a row at exactly time survives deletion and is returned
	 * here.
	 */
	public final ArrayList getTariffHistoryFromTime(long time, String tariff, String region) {
		// The 3 passed to acquire must equal the number of ? placeholders.
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire(3, "SELECT * FROM tariffs WHERE validFromUnix >= ? AND tariff = ? AND region = ?");
		query.bindLong(time, 1);
		query.bindString(2, tariff);
		query.bindString(3, region);
		this.__db.assertNotSuspendingTransaction();
		Cursor cursor = DBUtil.query(this.__db, query, false);
		ArrayList list;
		try {
			int validFromUnixIndex = CursorUtil.getColumnIndexOrThrow(cursor, "validFromUnix");
			int tariffIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tariff");
			int regionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "region");
			int validFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "valid_from");
			int validToIndex = CursorUtil.getColumnIndexOrThrow(cursor, "valid_to");
			int valueIncVatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value_inc_vat");
			list = new ArrayList(cursor.getCount());
			while(cursor.moveToNext()) {
				long validFromUnix = cursor.getLong(validFromUnixIndex);
				String _tmp = cursor.getString(tariffIndex);
				String _tmp_1 = cursor.getString(regionIndex);
				String _tmp_2 = cursor.getString(validFromIndex);
				String _tmp_3 = cursor.getString(validToIndex);
				// value_inc_vat is nullable, so NULL stays null here instead of being read as 0.
				Float _tmpValue_inc_vat = cursor.isNull(valueIncVatIndex) ? null : Float.valueOf(cursor.getFloat(valueIncVatIndex));
				list.add(new StoredTariff(validFromUnix, _tmp, _tmp_1, _tmp_2, _tmp_3, _tmpValue_inc_vat));
			}
		}
		finally {
			// The cursor is closed before the query returns to Room's pool, including when reading
			// throws.
			cursor.close();
			query.release();
		}
		return list;
	}
}
