/*
 * Forwards each onStatus code unchanged to the wrapped Cronet UrlRequest.StatusListener held in
 * delegate, adding no filtering or state of its own.
 */
package unnamed;

import org.chromium.net.UrlRequest;

public final class StatusListenerDelegate extends UrlRequest.StatusListener {
    public final UrlRequest.StatusListener delegate;

    public StatusListenerDelegate(UrlRequest.StatusListener statusListener) {
        this.delegate = statusListener;
    }

    @Override // org.chromium.net.UrlRequest.StatusListener
    public final void onStatus(int i) {
        this.delegate.onStatus(i);
    }
}
