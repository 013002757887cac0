/*
 * A Usage variant for a single reading with its own price, carrying consumption, usage, a Unix
 * start time, from and to text, and that price. It matches GroupedUsage field for field except
 * that price stands in for averagePrice, and equals, hashCode and toString each use all six
 * fields, so they must change together.
 */
package dev.bg.octo.data.internal;


import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

public final class SinglePointUsage extends Usage {
    private final float consumption;
    private final String from;
    private final long fromUnix;
    private final float price;
    private final String to;
    private final float usage;

    /**
     * Takes the same argument order as GroupedUsage, with price last; from and to are not checked
     * and may be null.
     */
    public SinglePointUsage(float consumption, float usage, long fromUnix, String from, String to, float price) {
        super();
        this.consumption = consumption;
        this.usage = usage;
        this.fromUnix = fromUnix;
        this.from = from;
        this.to = to;
        this.price = price;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SinglePointUsage)) {
            return false;
        }
        SinglePointUsage singlePointUsage = (SinglePointUsage) obj;
        // Floats are compared with Float.compare, so two NaN prices count as equal while 0.0f and
        // -0.0f do not, in step with Float.hashCode.
        if (Float.compare(this.consumption, singlePointUsage.consumption) != 0 || Float.compare(this.usage, singlePointUsage.usage) != 0 || this.fromUnix != singlePointUsage.fromUnix || !Intrinsics.areEqual(this.from, singlePointUsage.from) || !Intrinsics.areEqual(this.to, singlePointUsage.to) || Float.compare(this.price, singlePointUsage.price) != 0) {
            return false;
        }
        return true;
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

    public final float getPrice() {
        return this.price;
    }

    @Override // dev.bg.octo.data.internal.Usage
    public float getUsage() {
        return this.usage;
    }

    public int hashCode() {
        int hashCode = Float.hashCode(this.consumption) * 31;
        int usageHash = (hashCode + Float.hashCode(this.usage)) * 31;
        int fromUnixHash = (usageHash + Long.hashCode(this.fromUnix)) * 31;
        String from = this.from;
        // A null from or to contributes 0 instead of throwing. Example: with every float 0,
        // fromUnix 0 and both strings null, each step adds 0, so the result is 0.
        int fromHash = (fromUnixHash + (from == null ? 0 : from.hashCode())) * 31;
        String to = this.to;
        return Float.hashCode(this.price) + ((fromHash + (to != null ? to.hashCode() : 0)) * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("SinglePointUsage(consumption=");
        sb.append(this.consumption);
        sb.append(", usage=");
        sb.append(this.usage);
        sb.append(", fromUnix=");
        sb.append(this.fromUnix);
        sb.append(", from=");
        sb.append(this.from);
        sb.append(", to=");
        sb.append(this.to);
        sb.append(", price=");
        return sb.append(this.price).append(')').toString();
    }
}
