package app.ui.browser;

import android.webkit.WebView;

import com.downloadfacebookvideos.savefbvideos.R;
import com.example.facebookvideodownloader.utils.ObservableWebView;

public final class BrowserReloadRunnable implements Runnable {
   public final BrowserFragment.BrowserReloadHost host;

   public BrowserReloadRunnable(BrowserFragment.BrowserReloadHost host) {
      this.host = host;
   }

   @Override
   public final void run() {
      // Reloads the page on screen. It does nothing if no web view is found.
      WebView webView = (ObservableWebView)this.host.fragment.findViewCached(R.id.webView);
      if (webView != null) {
         webView.reload();
      }

   }
}
