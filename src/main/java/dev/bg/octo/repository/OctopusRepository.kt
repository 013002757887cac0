package dev.bg.octo.repository

import dev.bg.octo.data.internal.MeterDetails
import dev.bg.octo.data.internal.TimePeriod
import dev.bg.octo.data.internal.Usage
import dev.bg.octo.data.response.Tariff

interface OctopusRepository {
    /**
     * The tariffs from now, and whether they came from the memory cache or the database.
     */
    suspend fun getAgileTariffs(): Pair<List<Tariff>?, Boolean>

    suspend fun getMeterDetails(apiKey: String): MeterDetails?

    suspend fun getUsage(timePeriod: TimePeriod): Pair<List<Usage>?, Exception?>
}
