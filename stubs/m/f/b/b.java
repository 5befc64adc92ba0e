/*
 * Stand-in for RxHttp's cache mode (CacheMode, not served here), kept under its short build-time
 * name `m.f.b.b`. ONLY_NETWORK: every request goes to the network, no cache is read or written.
 */
package m.f.b;

public enum b {
    ONLY_NETWORK
}
