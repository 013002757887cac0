/*
 * Reads, writes and prunes stored tariff slots, with the lookups filtered by tariff code and
 * region.
 */
package dev.bg.octo.db.dao;

import dev.bg.octo.data.internal.db.StoredTariff;

import java.util.List;

/**
 * Times are unix seconds, compared with validFromUnix.
 */
public interface TariffHistoryDao
{
	void insertTariffs(List<StoredTariff> tariffs);
	
	int deleteOldTariffs(long time);
	
	int deleteAllTariffs();
	
	List<StoredTariff> getTariffHistoryFromTime(long time, String tariff, String region);
	
	StoredTariff getCurrentTariff(long now, String tariff, String region);
}
