/*
 * Stand-in for RxHttp's cache mode (CacheMode, not served here). ONLY_NETWORK: every request goes to the network, no cache is read or written.
 */
package rxhttp.wrapper.cache;

public enum CacheMode {
    ONLY_NETWORK
}
