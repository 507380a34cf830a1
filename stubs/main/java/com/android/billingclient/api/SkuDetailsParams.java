// Stand-in for the Play billing library: which skus to list.
package com.android.billingclient.api;

import java.util.List;

public final class SkuDetailsParams {
    private final List<String> mSkuList;

    private SkuDetailsParams(List<String> skuList) {
        mSkuList = skuList;
    }

    public List<String> getSkuList() {
        return mSkuList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private List<String> mSkuList;

        public Builder setSkuList(List<String> skuList) {
            mSkuList = skuList;
            return this;
        }

        /**
         * Dropped here; the real params keep the type for the query.
         */
        public Builder setType(String type) {
            return this;
        }

        public SkuDetailsParams build() {
            return new SkuDetailsParams(mSkuList);
        }
    }
}
