/*
 * Runnable that loads the mobile Facebook home page in the web view found through the host's
 * fragment view cache; when no such view is found, it does nothing.
 */
package app.ui.browser;

import android.webkit.WebView;

import com.downloadfacebookvideos.savefbvideos.R;
import com.example.facebookvideodownloader.utils.ObservableWebView;

public final class BrowserHomeLoadRunnable implements Runnable {
   public final BrowserFragment.BrowserHomeLoadHost host;

   public BrowserHomeLoadRunnable(BrowserFragment.BrowserHomeLoadHost host) {
      this.host = host;
   }

   @Override
   public final void run() {
      WebView webView = (ObservableWebView)this.host.fragment.findViewCached(R.id.webView);
      if (webView != null) {
         webView.loadUrl("https://m.facebook.com/");
      }

   }
}
