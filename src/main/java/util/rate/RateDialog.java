/*
 * Shows a fixed-size dialog with two actions and hands each one off to another app through
 * intents. A click on the feedback view dismisses the dialog and then tries a chain of mail
 * targets: two explicit compose activities in the same package, then any app that handles a mailto
 * address. A click on the rating view dismisses the dialog and opens this app's store page. It
 * prefers the store app found by resolving the market URI and otherwise falls back to a web URL.
 * The constructor builds the whole UI, so the dialog is ready to show once it returns.
 */
package util.rate;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import java.util.Iterator;
import java.util.List;

/**
 * Dialog offering "rate" and "feedback" actions.
 */
public class RateDialog extends Dialog implements View.OnClickListener {
   /**
    * The context given to the constructor; the feedback intents launch from it, while rating
    * launches from the dialog's own getContext().
    */
   private final Context context;

   public RateDialog(Context context) {
      super(context, R.style.Theme_dialog);
      this.context = context;
      this.initUI();
   }

   /**
    * The content view must be set before findViewById, or the lookups find nothing; width and
    * height come from dimension resources in pixels and are written back to the window attributes.
    */
   private void initUI() {
      this.setContentView(R.layout.rate_dialog);
      WindowManager.LayoutParams lp = this.getWindow().getAttributes();
      lp.width = this.getContext().getResources().getDimensionPixelOffset(R.dimen.rate_dialog_width);
      lp.height = this.getContext().getResources().getDimensionPixelOffset(R.dimen.rate_dialog_height);
      this.getWindow().setAttributes(lp);
      this.findViewById(R.id.feedback).setOnClickListener(this);
      this.findViewById(R.id.rating).setOnClickListener(this);
   }

   /**
    * Clicks from any other view are ignored; feedback closes here before launching, rating closes
    * inside goRating.
    */
   public void onClick(View v) {
      int id = v.getId();
      if(id == R.id.feedback) {
         this.close();
         this.feedback();
      } else if(id == R.id.rating) {
         this.goRating();
      }

   }

   /**
    * Dismisses only while showing, so repeated calls or a call before show do nothing.
    */
   private void close() {
      if(this.isShowing()) {
         this.dismiss();
      }

   }

   /**
    * The last fallback, where any app that handles the mailto scheme may answer; the subject reads
    * "feedback_<OS release>_<device model>", and every failure is swallowed so feedback never
    * throws.
    */
   private void sendEmail() {
      try {
         String title = "feedback_" + Build.VERSION.RELEASE + "_" + Build.MODEL;
         Intent i = new Intent("android.intent.action.SENDTO", Uri.fromParts("mailto", "feedback@app.example", null));
         i.putExtra("android.intent.extra.SUBJECT", title);
         this.context.startActivity(i);
      } catch (Exception ignored) {
      }

   }

   /**
    * Each startGmail failure, such as a missing activity, falls through to the next target, ending
    * with sendEmail.
    */
   protected void feedback() {
      try {
         this.startGmail("com.google.android.gm.ComposeActivityGmail");
      } catch (Exception gmailError) {
         try {
            this.startGmail("com.android.mail.compose.ComposeActivity");
         } catch (Exception composeError) {
            this.sendEmail();
         }
      }

   }

   /**
    * Targets an explicit component, so startActivity throws when that activity is absent, and
    * feedback relies on that to move on.
    */
   private void startGmail(String activitycls) throws Exception {
      Intent localIntent = new Intent("android.intent.action.SEND");
      localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      localIntent.setClassName("com.google.android.gm", activitycls);
      localIntent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@app.example"});
      localIntent.setType("application/octet-stream");
      String title = "feedback_" + Build.VERSION.RELEASE + "_" + Build.MODEL;
      localIntent.putExtra("android.intent.extra.SUBJECT", title);
      this.context.startActivity(localIntent);
   }

   /**
    * Resolves every activity for the market URI and launches the first whose package is
    * com.android.vending explicitly; the break stops after that first match.
    */
   private void goRating() {
      this.close();
      boolean hasMarket = false;
      String appPackageName = this.getContext().getPackageName();
      Intent market = new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appPackageName));
      List<ResolveInfo> list = this.getContext().getPackageManager().queryIntentActivities(market, 0);
      Iterator<ResolveInfo> iterator = list.iterator();

      while(iterator.hasNext()) {
         ResolveInfo info = iterator.next();
         if(info.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
            ActivityInfo activity = info.activityInfo;
            ComponentName name = new ComponentName(activity.applicationInfo.packageName, activity.name);
            market.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            market.setComponent(name);
            this.getContext().startActivity(market);
            hasMarket = true;
            break;
         }
      }

      // With no match, including an empty resolve list, the https store page opens in whatever app
      // handles it.
      if(!hasMarket) {
         Intent web = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
         this.getContext().startActivity(web);
      }

   }
}
