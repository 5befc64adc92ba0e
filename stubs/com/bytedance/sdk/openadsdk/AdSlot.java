/*
 * Part of the ad SDK stand-in (com.bytedance.sdk.openadsdk, not served here; see TTAdSdk): what
 * an ad request asks for: the ad's code id, and its sizes (express size in dp, image size in px).
 */
package com.bytedance.sdk.openadsdk;

public final class AdSlot {
    private final String codeId;
    private final float expressViewWidth;
    private final float expressViewHeight;
    private final int imgWidth;
    private final int imgHeight;

    private AdSlot(Builder builder) {
        this.codeId = builder.codeId;
        this.expressViewWidth = builder.expressViewWidth;
        this.expressViewHeight = builder.expressViewHeight;
        this.imgWidth = builder.imgWidth;
        this.imgHeight = builder.imgHeight;
    }

    String getCodeId() {
        return codeId;
    }

    float getExpressViewWidth() {
        return expressViewWidth;
    }

    float getExpressViewHeight() {
        return expressViewHeight;
    }

    public static final class Builder {
        private String codeId;
        private float expressViewWidth;
        private float expressViewHeight;
        private int imgWidth;
        private int imgHeight;

        public Builder setCodeId(String codeId) {
            this.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            this.expressViewWidth = width;
            this.expressViewHeight = height;
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            this.imgWidth = width;
            this.imgHeight = height;
            return this;
        }

        public AdSlot build() {
            return new AdSlot(this);
        }
    }
}
