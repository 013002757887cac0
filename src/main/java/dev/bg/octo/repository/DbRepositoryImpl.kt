/*
 * Wraps the tariff history DAO so each read and write runs on the IO dispatcher, and converts the
 * wall clock to Unix seconds before passing cutoffs to it. History reads turn a TimePeriod into a
 * look-back window ending now, and can optionally drop rows that are not yet valid.
 * deleteOldTariffs passes a cutoff 31 days back, which matches the Month window.
 */
package dev.bg.octo.repository

import dev.bg.octo.data.internal.TimePeriod
import dev.bg.octo.data.internal.db.StoredTariff
import dev.bg.octo.db.OctoDatabase
import dev.bg.octo.db.dao.TariffHistoryDao
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

@Singleton
class DbRepositoryImpl @Inject constructor(
    database: OctoDatabase,
    private val tariffHistoryDao: TariffHistoryDao,
) : DbRepository {

    override suspend fun insertTariffs(tariffs: List<StoredTariff>) {
        return withContext(Dispatchers.IO) {
            Timber.d("Inserting ${tariffs.size} tariffs...")
            tariffHistoryDao.insertTariffs(tariffs)
        }
    }

    override suspend fun deleteAllTariffs(): Int {
        return withContext(Dispatchers.IO) {
            Timber.d("Deleting all tariffs")
            tariffHistoryDao.deleteAllTariffs()
        }
    }

    override suspend fun getTariffHistoryFromTime(
        timePeriod: TimePeriod,
        trim: Boolean,
        tariff: String,
        region: String
    ): List<StoredTariff> = withContext(Dispatchers.IO) {

        // Seconds rather than milliseconds, so the cutoff and the trim check use the same unit as
        // validFromUnix.
        val now = System.currentTimeMillis() / 1000
        val dayInSeconds = (60 * 60 * 24)
        val period: Long =
            when (timePeriod) {
                // Now looks back 86400 / 48 = 1800 seconds, which is half an hour.
                TimePeriod.Now -> (dayInSeconds / 48).toLong()
                TimePeriod.Day -> dayInSeconds.toLong()
                TimePeriod.Week -> (dayInSeconds * 7).toLong()
                // Month is a fixed 31 days, or 2,678,400 seconds, whatever the calendar month's
                // length.
                TimePeriod.Month -> (dayInSeconds * 31).toLong()
            }
        val targetTime = now - period

        // Without trim, any returned rows whose validFromUnix is later than now are kept.
        if (!trim)
            return@withContext tariffHistoryDao.getTariffHistoryFromTime(targetTime, tariff, region)

        val list = tariffHistoryDao.getTariffHistoryFromTime(targetTime, tariff, region)

        // Drop entries that only become valid in the future
        list.filter {
            it.validFromUnix <= now
        }
    }

    override suspend fun deleteOldTariffs(): Int {

        Timber.d("Deleting old (expired) tariffs")

        return withContext(Dispatchers.IO) {
            // 60 * 60 * 31 * 24 is 2,678,400 seconds, the same 31 days as the Month window.
            val cutoffUnixTimeSeconds = System.currentTimeMillis() / 1000 - (60 * 60 * 31 * 24)

            tariffHistoryDao.deleteOldTariffs(cutoffUnixTimeSeconds)
        }
    }

    override suspend fun getCurrentTariff(tariff: String, region: String): StoredTariff? {

        return withContext(Dispatchers.IO) {
            val now = System.currentTimeMillis() / 1000

            tariffHistoryDao.getCurrentTariff(now, tariff, region)
        }
    }
}
