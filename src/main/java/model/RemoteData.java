package model;

import android.text.TextUtils;

/** A right the remote config grants: the product, until when (seconds), and the order it came from. */
public class RemoteData {

    public static class Entitlement {
        public String id;
        public long expireSeconds;
        public String orderId;

        /**
         * Two rights are equal when their ids match, whatever the expiry or order, so a set keeps
         * one per product.
         */
        @Override
        public boolean equals(Object obj) {
            return obj instanceof Entitlement && TextUtils.equals(id, ((Entitlement) obj).id);
        }

        @Override
        public int hashCode() {
            return id != null ? id.hashCode() : 0;
        }
    }
}
