/*
 * Assembles the app's singleton component. builder() returns a Builder, which must receive an
 * ApplicationContextModule before build() constructs the SingletonCImpl from it.
 */
package dev.bg.octo;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.Preconditions;

/**
 * Builds the application-wide component from the application's context.
 */
public final class DaggerOcto_HiltComponents_SingletonC {
    private DaggerOcto_HiltComponents_SingletonC() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        private Builder() {
        }

        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            // Rejects a null module at once, so the failure shows up at this call rather than at
            // build time.
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        public DaggerOcto_HiltComponents_SingletonC$SingletonCImpl build() {
            // Calling build() without an earlier applicationContextModule call fails here, because
            // the field is still null.
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            return new DaggerOcto_HiltComponents_SingletonC$SingletonCImpl(applicationContextModule);
        }
    }
}
