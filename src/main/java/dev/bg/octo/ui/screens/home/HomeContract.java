/*
 * Value holder for the home screen: the tariff list, which is null until loaded, and the request
 * state. equals matches tariffs by equality but the request by reference, and hashCode adds the
 * request's hash to the list's hash times 31.
 */
package dev.bg.octo.ui.screens.home;

import dev.bg.octo.data.internal.RequestState;
import dev.bg.octo.data.response.Tariff;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class HomeContract {
    public static final class State {
        public final List<Tariff> tariffs;
        public final RequestState tariffRequest;

        /**
         * tariffs may be null; tariffRequest may not, because hashCode dereferences it without a
         * check.
         */
        public State(List<Tariff> tariffs, RequestState tariffRequest) {
            // Throws at once on a null request instead of failing later in hashCode.
            Intrinsics.checkNotNullParameter(tariffRequest, "tariffRequest");
            this.tariffs = tariffs;
            this.tariffRequest = tariffRequest;
        }

        /**
         * The default has no tariffs and an Initial request, which HomeScreen shows as its loading
         * page.
         */
        public State() {
            this(null, RequestState.Initial);
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof State)) {
                return false;
            }
            State state = (State) obj;
            if (!Intrinsics.areEqual(this.tariffs, state.tariffs)) {
                return false;
            }
            // Reference comparison: two distinct RequestState objects never count as equal here, even
            // if their equals would match.
            if (this.tariffRequest != state.tariffRequest) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            List tariffs = this.tariffs;
            // With null tariffs, the hash is just the request's hash, since 0 times 31 adds
            // nothing.
            return this.tariffRequest.hashCode() + ((tariffs == null ? 0 : tariffs.hashCode()) * 31);
        }

        public final String toString() {
            return "State(tariffs=" + this.tariffs + ", tariffRequest=" + this.tariffRequest + ")";
        }
    }
}
