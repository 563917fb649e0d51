package com.ironsource.conf;

/** Stand-in for the gold source module's debug settings. */
public final class DebugSettings {
    final boolean assetsDex;

    private DebugSettings(boolean assetsDex) {
        this.assetsDex = assetsDex;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private boolean assetsDex;

        public Builder setAssetsDex(boolean assetsDex) {
            this.assetsDex = assetsDex;
            return this;
        }

        public DebugSettings build() {
            return new DebugSettings(assetsDex);
        }
    }
}
