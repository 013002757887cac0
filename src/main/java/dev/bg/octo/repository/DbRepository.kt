/*
 * Suspending access to tariffs stored per tariff code and region.
 */
package dev.bg.octo.repository

import dev.bg.octo.data.internal.TimePeriod
import dev.bg.octo.data.internal.db.StoredTariff

interface DbRepository {
    suspend fun insertTariffs(tariffs: List<StoredTariff>)

    suspend fun deleteAllTariffs(): Int

    /**
     * beforePeriodInUsage has a default but sits before required parameters, so callers that omit
     * it must pass tariffCode and regionCode by name.
     */
    suspend fun getTariffHistoryFromTime(
        periodStart: TimePeriod,
        beforePeriodInUsage: Boolean = false,
        tariffCode: String,
        regionCode: String
    ): List<StoredTariff>

    suspend fun deleteOldTariffs(): Int

    suspend fun getCurrentTariff(tariffCode: String, regionCode: String): StoredTariff?
}
