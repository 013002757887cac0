/*
 * Insertion adapter for tariffs. createQuery supplies the insert statement, and bind fills its six
 * placeholders from one StoredTariff for each row inserted.
 */
package dev.bg.octo.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import dev.bg.octo.data.internal.db.StoredTariff;

public final class TariffHistoryDao_Impl$1
		extends EntityInsertionAdapter<StoredTariff>
{
	public final TariffHistoryDao_Impl dao;
	
	@Override
	public String createQuery() {
		// A tariff fetched again for the same slot, tariff and region replaces the stored row.
		return "INSERT OR REPLACE INTO `tariffs` (`validFromUnix`,`tariff`,`region`,`valid_from`,`valid_to`,`value_inc_vat`) VALUES (?,?,?,?,?,?)";
	}
	
	@Override
	public void bind(SupportSQLiteStatement statement, StoredTariff entity) {
		// Indexes start at 1 and must follow the column order in createQuery.
		statement.bindLong(1, entity.getValidFromUnix());
		statement.bindString(2, entity.getTariff());
		statement.bindString(3, entity.getRegion());
		statement.bindString(4, entity.getValidFrom());
		statement.bindString(5, entity.getValidTo());
		// value_inc_vat is the only nullable column, so a missing price is bound as SQL NULL;
		// unboxing the null Double would throw.
		if (entity.getValueIncVat() == null) {
			statement.bindNull(6);
		} else {
			statement.bindDouble(6, entity.getValueIncVat());
		}
	}
	
	public TariffHistoryDao_Impl$1(TariffHistoryDao_Impl impl, RoomDatabase database) {
		super(database);
		this.dao = impl;
	}
}
