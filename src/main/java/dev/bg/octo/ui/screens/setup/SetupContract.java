/*
 * Holds the setup screen's state and its one event as plain value types. State holds the
 * meter-details request state with an MPAN and serial number that may be null. Its equals,
 * hashCode and toString cover all three fields. The request state is compared by reference and the
 * strings by value. GetMeterDetails, the one Event subclass, carries an API key that may be null.
 */
package dev.bg.octo.ui.screens.setup;

import dev.bg.octo.data.internal.RequestState;

import kotlin.jvm.internal.Intrinsics;

public final class SetupContract {
    public static final class State {
        public final RequestState meterDetailsRequest;
        public final String mpan;
        public final String serialNumber;

        public State(RequestState meterDetailsRequest, String mpan, String serialNumber) {
            // Only meterDetailsRequest is checked, so a null one throws here, while mpan and
            // serialNumber may stay null.
            Intrinsics.checkNotNullParameter(meterDetailsRequest, "meterDetailsRequest");
            this.meterDetailsRequest = meterDetailsRequest;
            this.mpan = mpan;
            this.serialNumber = serialNumber;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (!(obj instanceof State)) {
                return false;
            }

            State state = (State) obj;

            // Compared by reference, so two distinct request-state objects make the states unequal
            // even if they hold the same values.
            if (this.meterDetailsRequest != state.meterDetailsRequest) {
                return false;
            }

            if (!Intrinsics.areEqual(this.mpan, state.mpan)) {
                return false;
            }

            return Intrinsics.areEqual(this.serialNumber, state.serialNumber);
        }

        @Override
        public final int hashCode() {
            int hash = this.meterDetailsRequest.hashCode() * 31;
            String mpan = this.mpan;

            // Gives (request hash * 31 + mpan hash) * 31 + serial hash, with a null string
            // counting as 0, so two null strings give request hash * 961.
            int hash2 = (hash + (mpan == null ? 0 : mpan.hashCode())) * 31;
            String serial = this.serialNumber;

            return hash2 + (serial != null ? serial.hashCode() : 0);
        }

        @Override
        public final String toString() {
            StringBuilder builder = new StringBuilder("State(meterDetailsRequest=");
            builder.append(this.meterDetailsRequest);
            builder.append(", mpan=");
            builder.append(this.mpan);
            builder.append(", serialNumber=");

            return builder.append(this.serialNumber).append(')').toString();
        }
    }

    public abstract static class Event {
        /**
         * Looks up the account's electricity meter with this API key.
         */
        public static final class GetMeterDetails extends Event {
            public final String apiKey;

            public GetMeterDetails(String apiKey) {
                this.apiKey = apiKey;
            }
        }
    }
}
