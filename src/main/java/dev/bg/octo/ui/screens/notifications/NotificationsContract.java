/*
 * Holds the notifications screen's state, a nullable flag and a nullable tariff list, with value
 * equality. It also holds the snackbar error effect, which carries an exception and an optional
 * string resource id.
 */
package dev.bg.octo.ui.screens.notifications;

import dev.bg.octo.data.response.Tariff;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationsContract {
    public static final class State {
        /**
         * Boxed, so besides true and false it can be null, which equals and hashCode treat as a
         * value of its own.
         */
        public final Boolean canSetupPriceTrigger;
        public final List<Tariff> tariffs;

        public State(Boolean canSetupPriceTrigger, List<Tariff> tariffs) {
            this.canSetupPriceTrigger = canSetupPriceTrigger;
            this.tariffs = tariffs;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof State)) {
                return false;
            }
            State other = (State) obj;
            // Intrinsics.areEqual compares with equals and treats two nulls as equal, so states
            // built from equal lists match.
            if (!Intrinsics.areEqual(this.canSetupPriceTrigger, other.canSetupPriceTrigger)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.tariffs, other.tariffs)) {
                return false;
            }
            return true;
        }

        /**
         * Folds with 31 and maps null to 0, so true with null tariffs gives 1231 * 31 = 38161.
         */
        @Override
        public final int hashCode() {
            Boolean canSetupPriceTrigger = this.canSetupPriceTrigger;
            int hashCode = (canSetupPriceTrigger == null ? 0 : canSetupPriceTrigger.hashCode()) * 31;
            List tariffs = this.tariffs;
            return hashCode + (tariffs != null ? tariffs.hashCode() : 0);
        }

        @Override
        public final String toString() {
            return "State(canSetupPriceTrigger=" + this.canSetupPriceTrigger + ", tariffs=" + this.tariffs + ")";
        }
    }

    /**
     * One-off events for the screen.
     */
    public abstract static class Effect {
        /**
         * A snackbar with customError (a string resource) when set, else the exception's message.
         */
        public static final class ShowSnackbarError extends Effect {
            public final Exception exception;
            public final Integer customError;

            /**
             * Both arguments are stored as given, with no check that either one is set.
             */
            public ShowSnackbarError(Exception exception, Integer customError) {
                this.exception = exception;
                this.customError = customError;
            }
        }
    }
}
