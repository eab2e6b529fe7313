/*
 * Stand-in for RxHttp's CacheMode (not served here): the one mode the app sets.
 */
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /**
     * Ask the network first; when it fails, answer with the stored body of the same request.
     */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
