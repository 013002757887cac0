/*
 * Implements TariffHistoryDao over Room for stored half-hourly tariff slots. Each slot is keyed by
 * its validFromUnix start time, a tariff and a region. Writes are batched inserts, plus two
 * deletes sharing one helper, each run in a transaction. Reads bind a query, map cursor columns by
 * name into StoredTariff objects, then close the cursor and release the query.
 */
package dev.bg.octo.db.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import dev.bg.octo.data.internal.db.StoredTariff;

import java.util.ArrayList;
import java.util.List;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;
import kotlin.ResultKt;
import okio.Okio;

public final class TariffHistoryDao_Impl implements TariffHistoryDao
{
	public final RoomDatabase __db;
	
	public final TariffHistoryDao_Impl$1 __insertionAdapterOfStoredTariff;
	
	public final TariffHistoryDao_Impl$2 __preparedStmtOfDeleteOldTariffs;
	
	public final TariffHistoryDao_Impl$2 __preparedStmtOfDeleteAllTariffs;
	
	public TariffHistoryDao_Impl(RoomDatabase __db) {
		this.__db = __db;
		this.__insertionAdapterOfStoredTariff = new TariffHistoryDao_Impl$1(this, __db);
		this.__preparedStmtOfDeleteOldTariffs = new TariffHistoryDao_Impl$2(__db, 0);
		this.__preparedStmtOfDeleteAllTariffs = new TariffHistoryDao_Impl$2(__db, 1);
	}
	
	/**
	 * The whole list goes in one transaction, so an exception from any row rolls back every row
	 * inserted before it.
	 */
	public final void insertTariffs(final List<StoredTariff> tariffs) {
		__db.assertNotSuspendingTransaction();
		__db.beginTransaction();
		try {
			__insertionAdapterOfStoredTariff.insert(tariffs);
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}
	
	/**
	 * Removes slots whose validFromUnix is strictly less than time, so a slot starting exactly at
	 * time survives.
	 */
	public final int deleteOldTariffs(final long time) {
		return delete(__preparedStmtOfDeleteOldTariffs, time);
	}
	
	public final int deleteAllTariffs() {
		return delete(__preparedStmtOfDeleteAllTariffs, null);
	}
	
	/**
	 * Same acquire, bind, transaction and release sequence as NotificationDao_Impl's delete. A
	 * null time is used for the query without a placeholder.
	 */
	private int delete(final TariffHistoryDao_Impl$2 statement, final Long time) {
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
	
	/**
	 * The half-hour slot (1800 seconds) that holds now, or null when none is stored.
	 */
	public final StoredTariff getCurrentTariff(final long now, final String tariff, final String region) {
		// Matches starts in the range (now - 1800, now]. For now = 10000, a slot at 8300 or 10000
		// matches, but one at 8200 does not. Without an ORDER BY, LIMIT 1 picks an unspecified row
		// when several match.
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tariffs WHERE validFromUnix <= ? AND validFromUnix > ? - 1800 AND tariff = ? AND region = ? LIMIT 1", 4);
		query.bindLong(1, now);
		query.bindLong(2, now);
		query.bindString(3, tariff);
		query.bindString(4, region);
		this.__db.assertNotSuspendingTransaction();
		Cursor cursor = DBUtil.query(this.__db, query, false);
		try {
			int validFromUnixIndex = CursorUtil.getColumnIndexOrThrow(cursor, "validFromUnix");
			int tariffIndex = CursorUtil.getColumnIndexOrThrow(cursor, "tariff");
			int regionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "region");
			int validFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "valid_from");
			int validToIndex = CursorUtil.getColumnIndexOrThrow(cursor, "valid_to");
			int valueIncVatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "value_inc_vat");
			if (!cursor.moveToFirst()) {
				return null;
			}
			// value_inc_vat may be NULL and is read as a null Float rather than 0.
			Float valueIncVat = cursor.isNull(valueIncVatIndex) ? null : Float.valueOf(cursor.getFloat(valueIncVatIndex));
			return new StoredTariff(cursor.getLong(validFromUnixIndex), cursor.getString(tariffIndex), cursor.getString(regionIndex), cursor.getString(validFromIndex), cursor.getString(validToIndex), valueIncVat);
		}
		finally {
			cursor.close();
			query.release();
		}
	}
	
	/**
	 * Returns every stored slot of this tariff and region starting at or after time, as
	 * StoredTariff objects. There is no ORDER BY, so callers get the database's row order. An
	 * empty list, not null, means no match.
	 */
	public final ArrayList getTariffHistoryFromTime(long time, String tariff, String region) {
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM tariffs WHERE validFromUnix >= ? AND tariff = ? AND region = ?", 3);
		query.bindLong(1, time);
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
			// Sized from the cursor count so the list does not grow during the loop.
			list = new ArrayList(cursor.getCount());
			while(cursor.moveToNext()) {
				long validFromUnix = cursor.getLong(validFromUnixIndex);
				String _tmp = cursor.getString(tariffIndex);
				String _tmp_1 = cursor.getString(regionIndex);
				String _tmp_2 = cursor.getString(validFromIndex);
				String _tmp_3 = cursor.getString(validToIndex);
				Float _tmpValue_inc_vat = cursor.isNull(valueIncVatIndex) ? null : Float.valueOf(cursor.getFloat(valueIncVatIndex));
				list.add(new StoredTariff(validFromUnix, _tmp, _tmp_1, _tmp_2, _tmp_3, _tmpValue_inc_vat));
			}
		}
		finally {
			cursor.close();
			query.release();
		}
		return list;
	}
}
