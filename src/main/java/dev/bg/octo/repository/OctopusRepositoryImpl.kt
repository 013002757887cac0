/*
 * Supplies agile tariffs, smart-meter consumption, meter details and priced usage by combining
 * in-memory caches, a key-value settings store, a local database and the remote API. Each
 * in-memory entry counts as fresh for 900 seconds from the epoch second it was stored. Tariffs are
 * read from memory, then the database, then the API, and API results are written back to both.
 * getUsage joins stored tariff history with fetched consumption on interval start times and,
 * except for Day, sums the result into 48-entry groups. Meter details come from three chained
 * GraphQL calls: token, account number, then property.
 */
package dev.bg.octo.repository

import dev.bg.octo.api.OctopusApi
import dev.bg.octo.data.internal.CachedResponse
import dev.bg.octo.data.internal.GroupedUsage
import dev.bg.octo.data.internal.MeterDetails
import dev.bg.octo.data.internal.SinglePointUsage
import dev.bg.octo.data.internal.TimePeriod
import dev.bg.octo.data.internal.Usage
import dev.bg.octo.data.request.GraphQLRequest
import dev.bg.octo.data.response.Consumption
import dev.bg.octo.data.response.Tariff
import dev.bg.octo.util.getTariffsFromNow
import java.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * The three caches are plain HashMap and var fields held for the lifetime of the instance and
 * shared by every call.
 */
internal class OctopusRepositoryImpl(
    private val octopusApi: OctopusApi,
    private val mmkvRepository: MMKVRepository,
    private val dbRepository: DbRepository
) : OctopusRepository {

    /**
     * Keyed by (tariffCode, regionCode); each entry keeps the epoch second it was stored, compared
     * against the 900 second window.
     */
    val cachedTariffs = HashMap<Pair<String, String>, CachedResponse<Tariff>>()

    /**
     * Keyed by TimePeriod.toString(), so each period has its own entry and age.
     */
    val cachedConsumption = HashMap<String, CachedResponse<Consumption>>()

    /**
     * first is the epoch second of caching. There is one slot, not keyed by API key, so any key
     * within 900 seconds gets the stored details.
     */
    var cachedMeterDetails: Pair<Long, MeterDetails>? = null

    /**
     * The Boolean is true when tariffs come from memory or the database, false when they come from
     * the API or the codes are missing.
     */
    override suspend fun getAgileTariffs(): Pair<List<Tariff>?, Boolean> = withContext(Dispatchers.IO) {
        // Clear out old tariffs from the database before reading from it.
        async(coroutineContext) {
            dbRepository.deleteOldTariffs()
        }.await()

        val tariffCode = mmkvRepository.getTariffCode()
        val regionCode = mmkvRepository.getRegionCode()
        if (tariffCode == null || regionCode == null) {
            return@withContext Pair(null, false)
        }
        Timber.d("Fetching all tariffs.")

        val currentTime = System.currentTimeMillis() / 1000
        // This local shadows the field, which is why the writes below use
        // this@OctopusRepositoryImpl.
        val cachedTariffs = cachedTariffs[Pair(tariffCode, regionCode)]
        // Example: stored at 1000 and now 1900 gives 900, still fresh; at 1901 the cache is
        // skipped.
        if (cachedTariffs != null && currentTime - cachedTariffs.time <= 900) {
            Timber.d("Returning cached tariffs into memory.")
            return@withContext Pair(
                cachedTariffs.response.getTariffsFromNow(
                    offSetForRetrieval = true
                ),
                true
            )
        }
        Timber.d("Tariffs aren't cached, fetching in the local database or from the API.")

        val currentTariff = dbRepository.getCurrentTariff(
            tariffCode = tariffCode,
            regionCode = regionCode
        )

        val storedTariffs = dbRepository.getTariffHistoryFromTime(
            periodStart = TimePeriod.Now,
            tariffCode = tariffCode,
            regionCode = regionCode
        )

        // Needs both a current tariff and at least 12 stored rows from now; with fewer, the API is
        // called even if rows exist.
        if (currentTariff != null && storedTariffs.size >= 12) {
            Timber.d("Tariffs are from the database, returning.")
            val unStoredTariffs = storedTariffs.map { it.asTariff() }
            this@OctopusRepositoryImpl.cachedTariffs[Pair(tariffCode, regionCode)] = CachedResponse(
                currentTime,
                unStoredTariffs
            )
            return@withContext Pair(
                unStoredTariffs.getTariffsFromNow(
                    offSetForRetrieval = true
                ),
                true
            )
        }

        Timber.d("Tariffs aren't stored, getting from the API.")
        val allTariffs = octopusApi
            .getAgileTariffs(region = regionCode, tariffCode = tariffCode)
            .tariffs
        // Caching and storing the API result lets the next call within 900 seconds use memory and
        // later calls use the database.
        this@OctopusRepositoryImpl.cachedTariffs[Pair(tariffCode, regionCode)] =
            CachedResponse(currentTime, allTariffs)
        dbRepository.insertTariffs(allTariffs.map {
            it.asStoredTariff(
                tariffCode,
                regionCode
            )
        })
        Pair(
            allTariffs.getTariffsFromNow(
                offSetForRetrieval = true
            ),
            false
        )
    }

    private suspend fun getConsumption(timePeriod: TimePeriod): List<Consumption> = withContext(Dispatchers.IO) {
        val currentTime = System.currentTimeMillis() / 1000
        // dateFrom goes maxItems × 1800 seconds back: Day 86,400 (24 hours), Week 604,800 (7
        // days), Month 2,678,400 (31 days); Now starts at the current time.
        val maxItems = when (timePeriod) {
            TimePeriod.Now -> 0
            TimePeriod.Day -> 48
            TimePeriod.Week -> 336
            TimePeriod.Month -> 1488
        }
        cachedConsumption[timePeriod.toString()]?.let {
            if (currentTime - it.time <= 900) {
                Timber.d("Returning cached consumption into memory.")
                return@withContext it.response
            }
        }
        Timber.d("Consumption isn't cached, fetching from the API.")
        // Without stored meter details an empty list is returned, which getUsage reports as an
        // Exception.
        val meterDetails = mmkvRepository.getSmartMeterDetails() ?: return@withContext emptyList()
        val fetchedConsumption = octopusApi.getConsumption(
            mpan = meterDetails.mpan,
            meterSerialNumber = meterDetails.serialNumber,
            // From maxItems half hours back, the span the period covers in DbRepositoryImpl.
            dateFrom = Instant.ofEpochSecond(currentTime - maxItems * 1800L).toString(),
            resolution = maxItems
        ).consumption
        cachedConsumption[timePeriod.toString()] = CachedResponse(
            currentTime,
            fetchedConsumption
        )
        fetchedConsumption
    }

    override suspend fun getMeterDetails(apiKey: String): MeterDetails? = withContext(Dispatchers.IO) {
        // An empty key returns null with no network call.
        if (apiKey.isEmpty()) {
            return@withContext null
        }
        val currentTime = System.currentTimeMillis() / 1000
        if (cachedMeterDetails != null && currentTime - cachedMeterDetails!!.first <= 900) {
            return@withContext cachedMeterDetails!!.second
        }
        // The API key is placed inside the mutation text, and the returned token authorises the
        // two queries that follow.
        val token = octopusApi.obtainKrakenToken(
            GraphQLRequest(
                query = "mutation obtainKrakenToken { obtainKrakenToken(input: { APIKey: \"$apiKey\" }) { token } }"
            )
        ).data.obtainKrakenToken.token
        val accountNumber = octopusApi.getAccountDetails(
            token = token,
            request = GraphQLRequest(
                query = "query GetApiAccessInformation { viewer { accounts { number } } }"
            )
        ).data.viewer.accounts.first().accountNumber
        val meterDetailsResponse = octopusApi.getPropertyDetails(
            token = token,
            request = GraphQLRequest(
                query = "query GetPropertyDetails(\$accountNumber: String!) { account (accountNumber: \$accountNumber) { properties { electricityMeterPoints { mpan meters { serialNumber } } } } }",
                variables = mapOf("accountNumber" to accountNumber)
            )
        )

        // Uses the first property, its first electricity meter point and that point's first meter,
        // then caches the result with the current time.
        meterDetailsResponse.data.account.properties.first().points.first().let {
            MeterDetails(
                it.mpan,
                it.meters.first().serialNumber
            ).also { meterDetails ->
                cachedMeterDetails = Pair(currentTime, meterDetails)
            }
        }
    }

    override suspend fun getUsage(timePeriod: TimePeriod): Pair<List<Usage>?, Exception?> = withContext(Dispatchers.IO) {
        val tariffCode = mmkvRepository.getTariffCode()
        val regionCode = mmkvRepository.getRegionCode()
        if (tariffCode == null || regionCode == null) {
            // The error side is IllegalArgumentException for missing codes, the exception thrown
            // while fetching consumption, or a plain Exception when either list is empty.
            return@withContext Pair(null, IllegalArgumentException())
        }
        val tariffHistory = dbRepository.getTariffHistoryFromTime(
            periodStart = timePeriod,
            beforePeriodInUsage = true,
            tariffCode = tariffCode,
            regionCode = regionCode
        ).map { it.asTariff() }
        val consumption = try {
            getConsumption(timePeriod)
        } catch (e: Exception) {
            return@withContext Pair(null, e)
        }
        if (tariffHistory.isEmpty() || consumption.isEmpty()) {
            return@withContext Pair(null, Exception())
        }
        val usages = tariffHistory.map { tariffHistoryItem ->
            val consumedForItem = consumption.firstOrNull {
                // Matches on exact equality of epoch seconds; a tariff slot with no matching
                // consumption interval gets 0 consumption.
                tariffHistoryItem.validFromAsUnix() == Instant.parse(it.intervalStart).epochSecond
            }?.consumption ?: 0f
            val priceForItem = tariffHistoryItem.valueIncVat ?: 0f
            // Example: 2 kWh at 25 gives 2 / 100 × 25 = 0.5; a null price gives 0.
            val costForItem = consumedForItem / 100 * (tariffHistoryItem.valueIncVat ?: 0f)
            SinglePointUsage(
                consumedForItem,
                costForItem,
                tariffHistoryItem.validFromAsUnix(),
                tariffHistoryItem.validFrom,
                tariffHistoryItem.validTo,
                priceForItem
            )
        }.sortedBy { it.fromUnix }
        // Day keeps one entry per tariff slot, sorted by start time.
        if (timePeriod == TimePeriod.Day) return@withContext Pair(usages, null)

        // Non-overlapping groups of 48 with the partial last group kept, so 100 entries give
        // groups of 48, 48 and 4. Sums run in Double before conversion to Float.
        val usageIn24Hours = usages.windowed(48, 48, true).map {
            val totalKwh = it.fold(0.0) { acc, cur -> acc + cur.consumption }.toFloat()
            val totalCost =
                it.fold(0.0) { acc, cur -> acc + (cur.consumption / 100 * cur.price) }.toFloat()
            // A plain mean of slot prices, not weighted by consumption.
            val averageCostPerKwhInPence = it.map { it.price }.average().toFloat()
            GroupedUsage(
                totalKwh,
                totalCost,
                it.minBy { it.fromUnix }.fromUnix,
                null,
                null,
                averageCostPerKwhInPence
            )
        }
        Pair(usageIn24Hours, null)
    }
}
