/*
 * Immutable pair of a client type and Android client details, with value equality and hashing over
 * both fields.
 */
package com.bellavia;

public final class ClientInfo extends AbstractClientInfo {
    public final ClientType clientType;
    public final AndroidClientInfo androidClientInfo;

    public ClientInfo(ClientType clientType, AndroidClientInfo androidClientInfo) {
        this.clientType = clientType;
        this.androidClientInfo = androidClientInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (o != this) {
            if (o instanceof AbstractClientInfo) {
                AbstractClientInfo that = (AbstractClientInfo) o;
                // clientType may be null and is compared null-safely, while androidClientInfo is
                // called directly and so must be non-null on this side.
                return (this.clientType == null ? ((ClientInfo) that).clientType == null : this.clientType.equals(((ClientInfo) that).clientType))
                        && this.androidClientInfo.equals(((ClientInfo) that).androidClientInfo);
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Multiply-then-XOR fold with the prime 1000003; a null clientType adds 0, so with it null
        // the running value is 1000003 before androidClientInfo is folded in.
        int h$ = 1;
        h$ *= 1000003;
        h$ ^= (clientType == null) ? 0 : clientType.hashCode();
        h$ *= 1000003;
        h$ ^= this.androidClientInfo.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        return "ClientInfo{"
                + "clientType=" + clientType
                + ", androidClientInfo=" + androidClientInfo
                + "}";
    }
}
