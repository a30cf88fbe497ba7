// Stand-in for the Pangle SDK (com.pangle.global:pag-sdk, not served): SDK configuration.
package com.bytedance.sdk.openadsdk.api.init;

public final class PAGConfig {
    private final String appId;
    private final int appIcon;

    private PAGConfig(Builder b) {
        appId = b.appId;
        appIcon = b.appIcon;
    }

    public static final class Builder {
        private String appId;
        private int appIcon;
        /**
         * The texture-view and multi-process flags are kept, but this stub never reads them.
         */
        private boolean textureView, multiProcess;

        public Builder appId(String id) { appId = id; return this; }

        public Builder appIcon(int icon) { appIcon = icon; return this; }

        public Builder useTextureView(boolean use) { textureView = use; return this; }

        public Builder supportMultiProcess(boolean support) { multiProcess = support; return this; }

        public PAGConfig build() { return new PAGConfig(this); }
    }
}
