/*
 * A Usage variant for a span of readings, holding consumption, usage, a start time as both a Unix
 * value and text, an end text, and an average price. equals, hashCode and toString each cover all
 * six fields, so adding or changing a field in one of them means changing it in the others.
 */
package dev.bg.octo.data.internal;


import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class GroupedUsage extends Usage {
    private final float averagePrice;
    private final float consumption;
    private final String from;
    private final long fromUnix;
    private final String to;
    private final float usage;

    /**
     * No null checks are made here: from and to may be null, and equals and hashCode both handle
     * that.
     */
    public GroupedUsage(float consumption, float usage, long fromUnix, String from, String to, float averagePrice) {
        super();
        this.consumption = consumption;
        this.usage = usage;
        this.fromUnix = fromUnix;
        this.from = from;
        this.to = to;
        this.averagePrice = averagePrice;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupedUsage)) {
            return false;
        }
        GroupedUsage groupedUsage = (GroupedUsage) obj;
        // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==,
        // which keeps equals consistent with Float.hashCode.
        if (Float.compare(this.consumption, groupedUsage.consumption) != 0 || Float.compare(this.usage, groupedUsage.usage) != 0 || this.fromUnix != groupedUsage.fromUnix || !Intrinsics.areEqual(this.from, groupedUsage.from) || !Intrinsics.areEqual(this.to, groupedUsage.to) || Float.compare(this.averagePrice, groupedUsage.averagePrice) != 0) {
            return false;
        }
        return true;
    }

    public final float getAveragePrice() {
        return this.averagePrice;
    }

    @Override // dev.bg.octo.data.internal.Usage
    public float getConsumption() {
        return this.consumption;
    }

    @Override // dev.bg.octo.data.internal.Usage
    public String getFrom() {
        return this.from;
    }

    @Override // dev.bg.octo.data.internal.Usage
    public long getFromUnix() {
        return this.fromUnix;
    }

    @Override // dev.bg.octo.data.internal.Usage
    public float getUsage() {
        return this.usage;
    }

    public int hashCode() {
        // Builds the hash with a 31-multiplier chain in field order; a null from or to adds 0, so
        // hashing never throws on those nulls.
        int hashCode = Float.hashCode(this.consumption) * 31;
        int usageHash = (hashCode + Float.hashCode(this.usage)) * 31;
        int fromUnixHash = (usageHash + Long.hashCode(this.fromUnix)) * 31;
        String from = this.from;
        int fromHash = (fromUnixHash + (from == null ? 0 : from.hashCode())) * 31;
        String to = this.to;
        return Float.hashCode(this.averagePrice) + ((fromHash + (to != null ? to.hashCode() : 0)) * 31);
    }

    public String toString() {
        // Renders every field in constructor order, e.g. GroupedUsage(consumption=1.0, usage=2.0,
        // fromUnix=0, from=null, to=null, averagePrice=0.5).
        StringBuilder sb = new StringBuilder("GroupedUsage(consumption=");
        sb.append(this.consumption);
        sb.append(", usage=");
        sb.append(this.usage);
        sb.append(", fromUnix=");
        sb.append(this.fromUnix);
        sb.append(", from=");
        sb.append(this.from);
        sb.append(", to=");
        sb.append(this.to);
        sb.append(", averagePrice=");
        return sb.append(this.averagePrice).append(')').toString();
    }
}
