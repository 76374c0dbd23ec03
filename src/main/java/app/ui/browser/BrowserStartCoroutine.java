/*
 * Coroutine body run when the browser screen starts its work. With write storage permission
 * granted, a group post link opens the download dialog for the stored page URL, and any other link
 * shows a non-cancelable loading dialog and asks the view model to load the post. Without the
 * permission it asks for read and write storage access, with the fragment's browserCallback
 * receiving the outcome.
 */
package app.ui.browser;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import com.gun0912.tedpermission.TedPermission;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

@DebugMetadata(
   c = "com.example.facebookvideodownloader.ui.browser.BrowserFragment$doBusinessLogic$1",
   f = "BrowserFragment.kt",
   l = {},
   m = "invokeSuspend"
)
public final class BrowserStartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
   public CoroutineScope scope;
   public final BrowserFragment fragment;

   public BrowserStartCoroutine(BrowserFragment fragment, Continuation completion) {
      super(2, completion);
      this.fragment = fragment;
   }

   @Override
   public final Continuation<Unit> create(Object value, Continuation<?> completion) {
      BrowserStartCoroutine coroutine = new BrowserStartCoroutine(this.fragment, completion);
      coroutine.scope = (CoroutineScope)value;
      return (Continuation<Unit>)(Continuation)coroutine;
   }

   @Override
   public final Object invoke(Object value, Object completion) {
      // Creates a new coroutine per call and runs its body straight away with Unit.
      return (new BrowserStartCoroutine(this.fragment, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ResultKt.throwOnFailure(result);
      // A fragment with no context, such as one not attached, makes the body do nothing.
      Context context = this.fragment.getContext();
      if (context != null) {
         // Nothing is loaded until write storage access is granted.
         if (ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            // Group posts go straight to the download dialog, other links are loaded first
            if (this.fragment.postLink.startsWith("https://www.facebook.com/groups/")) {
               String pageUrl = this.fragment.pageUrl;
               // With no page URL stored, the group branch does nothing.
               if (pageUrl != null) {
                  this.fragment.showDownloadDialog(pageUrl, "");
               }
            } else {
               Dialog dialog = this.fragment.loadingDialog;
               if (dialog != null) {
                  // The user cannot dismiss it with back or by touching outside while the post
                  // loads.
                  dialog.setCancelable(false);
                  this.fragment.isFirstLoad = false;
                  dialog.show();
               }

               // Runs whether or not a dialog exists.
               this.fragment.getViewModel().loadPost(this.fragment.postLink);
            }
         } else {
            TedPermission.Builder builder = TedPermission.with(context);
            builder.setPermissionListener(this.fragment.browserCallback);
            // Shown by the permission library when the user denies access.
            builder.setDeniedMessage("If you reject permission,you can not use this service\n\nPlease turn on permissions at [Setting] > [Permission]");
            builder.setPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
            // Starts the request; the result arrives at browserCallback, not here.
            builder.check();
         }
      }

      return Unit.INSTANCE;
   }
}
