/*
 * Holds one tariff period read from JSON: an optional VAT-inclusive price, start and end instants
 * kept as ISO-8601 text, and the default locale captured at construction. The time helpers reparse
 * that text on every call, so a malformed string fails only when a helper runs. relativeValidFrom
 * builds on timeRelativity, which builds on validFromAsUnix, while shortFormDate and timeString
 * reformat the start for display.
 */
package dev.bg.octo.data.response;

import android.content.Context;
import android.icu.text.SimpleDateFormat;
import android.icu.util.TimeZone;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import dev.bg.octo.R;
import dev.bg.octo.data.internal.db.StoredTariff;
import dev.bg.octo.util.FormatKt;

import java.time.Instant;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

@JsonClass(generateAdapter = true)
public final class Tariff {

	private final String validFrom;
	private final String validTo;
	private final Float valueIncVat;
	/**
	 * Used only for date formatting and left out of equals, hashCode, toString and copy, so a copy
	 * takes whatever default is current when it is built.
	 */
	private final Locale locale;

	public int hashCode() {
		int hashCode = this.valueIncVat == null ? 0 : this.valueIncVat.hashCode();
		return this.validTo.hashCode() + ((this.validFrom.hashCode() + (hashCode * 31)) * 31);
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("Tariff(valueIncVat=");
		sb.append(this.valueIncVat);
		sb.append(", validFrom=");
		sb.append(this.validFrom);
		sb.append(", validTo=");
		return sb.append(this.validTo).append(')').toString();
	}

	public final long validFromAsUnix() {
		// Throws DateTimeParseException unless the text is an ISO-8601 instant; fractional seconds
		// are dropped.
		return Instant.parse(this.validFrom).getEpochSecond();
	}

	public final long validToAsUnix() {
		return Instant.parse(this.validTo).getEpochSecond();
	}

	public Tariff(@Json(name = "value_inc_vat") Float valueIncVat, @Json(name = "valid_from") String validFrom, @Json(name = "valid_to") String validTo) {
		Intrinsics.checkNotNullParameter(validFrom, "validFrom");
		Intrinsics.checkNotNullParameter(validTo, "validTo");
		this.valueIncVat = valueIncVat;
		this.validFrom = validFrom;
		this.validTo = validTo;
		Locale defaultLocale = Locale.getDefault();
		Intrinsics.checkNotNullExpressionValue(defaultLocale, "getDefault(...)");
		this.locale = defaultLocale;
	}

	public final StoredTariff asStoredTariff(String tariffCode, String regionCode) {
		Intrinsics.checkNotNullParameter(tariffCode, "tariffCode");
		Intrinsics.checkNotNullParameter(regionCode, "regionCode");
		// The start is parsed here, so an unparseable validFrom fails the conversion; the raw
		// strings and the possibly null price are passed through unchanged.
		return new StoredTariff(validFromAsUnix(), tariffCode, regionCode, this.validFrom, this.validTo, this.valueIncVat);
	}

	public final Tariff copy(@Json(name = "value_inc_vat") Float valueIncVat, @Json(name = "valid_from") String validFrom, @Json(name = "valid_to") String validTo) {
		Intrinsics.checkNotNullParameter(validFrom, "validFrom");
		Intrinsics.checkNotNullParameter(validTo, "validTo");
		return new Tariff(valueIncVat, validFrom, validTo);
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof Tariff)) {
			return false;
		}
		Tariff tariff = (Tariff) obj;
		if (!Intrinsics.areEqual(this.valueIncVat, tariff.valueIncVat)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.validFrom, tariff.validFrom)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.validTo, tariff.validTo)) {
			return false;
		}
		return true;
	}

	public final String getValidFrom() {
		return this.validFrom;
	}

	public final String getValidTo() {
		return this.validTo;
	}

	public final Float getValueIncVat() {
		return this.valueIncVat;
	}

	public final String relativeValidFrom(Context context) {
		String str;
		Intrinsics.checkNotNullParameter(context, "ctx");
		// Seconds until the period starts; zero or negative means it has already begun.
		long timeRelativity = timeRelativity();
		if (timeRelativity <= 0) {
			str = context.getString(R.string.now);
		} else if (timeRelativity <= 60) {
			str = context.getString(R.string.relative_valid_from_imminent);
		} else if (61 <= timeRelativity && timeRelativity < 3600) {
			// Minutes round up by adding 1 to the whole minutes: 90 seconds gives 90/60+1 = 2.
			str = context.getString(R.string.relative_valid_from_minutes, new Object[]{Long.valueOf((timeRelativity % 3600) / 60 + 1)});
		} else if (3600 <= timeRelativity && timeRelativity < 86400) {
			// For 5400 seconds: hours 5400/3600 = 1, minutes (5400%3600)/60+1 = 31.
			str = context.getString(R.string.relative_valid_from_hours_minutes, new Object[]{Long.valueOf((timeRelativity / 3600) % 24), Long.valueOf((timeRelativity % 3600) / 60 + 1)});
		} else {
			// For 90000 seconds: 90000/86400 = 1 day, (90000/3600)%24 = 1 hour, (90000%3600)/60+1
			// = 1 minute.
			str = context.getString(R.string.relative_valid_from_days_hours_minutes, new Object[]{Long.valueOf(timeRelativity / 86400), Long.valueOf((timeRelativity / 3600) % 24), Long.valueOf((timeRelativity % 3600) / 60 + 1)});
		}
		Intrinsics.checkNotNull(str);
		return str;
	}

	public final String shortFormDate() {
		try {
			// The pattern matches only a literal Z suffix after whole seconds; a checked
			// ParseException escapes unwrapped through rethrow.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", this.locale);
			simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Zulu"));
			Date parse = simpleDateFormat.parse(this.validFrom);
			// This formatter has no time zone set, so the UTC start is shown in the default zone
			// as day/month and 24-hour time.
			String format = new SimpleDateFormat("dd'/'MM HH:mm", this.locale).format(parse);
			Intrinsics.checkNotNullExpressionValue(format, "format(...)");
			return format;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public final long timeRelativity() {
		return validFromAsUnix() - (System.currentTimeMillis() / 1000);
	}

	public final String timeString() {
		try {
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", this.locale);
			simpleDateFormat.setTimeZone(TimeZone.getTimeZone("Zulu"));
			Date parse = simpleDateFormat.parse(this.validFrom);
			// Same parse as shortFormDate, keeping only hours and minutes in the default zone.
			String format = new SimpleDateFormat("HH:mm", this.locale).format(parse);
			Intrinsics.checkNotNullExpressionValue(format, "format(...)");
			return format;
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	public final String valueFormattedString() {
		// Price to two decimal places with a "p" suffix; how a null price renders depends on
		// FormatKt.toDecimalPlaces.
		return FormatKt.toDecimalPlaces(this.valueIncVat, 2) + "p";
	}

	// Rethrows any throwable, checked ones included, without wrapping it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
