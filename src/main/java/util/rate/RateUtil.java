/*
 * Static entry points that show the rating dialog on one chosen launch, open a publisher search in
 * the store, or share this app's market link.
 */
package util.rate;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class RateUtil {
   /**
    * The count lives in the default preferences under "startNum" and starts at 0. The dialog shows
    * only when the count before incrementing equals showIndex. With showIndex 2, calls see 0, 1
    * and 2, so the third call shows it once.
    */
   public static void rateAtNum(Context context, int showIndex) {
      int startNum = RatePrefUtil.getInt(context, "startNum");
      if(startNum == showIndex) {
         (new RateDialog(context)).show();
      }

      ++startNum;
      RatePrefUtil.putInt(context, "startNum", startNum);
   }

   public static void more(Context context) {
      openPub(context, "Sample Studio");
   }

   public static void openPub(Context context, String pub) {
      try {
         String marketUrl = "market://search?q=pub:" + pub;
         Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(marketUrl));
         // NEW_TASK lets a non-activity context start the activity; failures are printed, not
         // thrown.
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         context.startActivity(intent);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static void shareSelf(Context context) {
      try {
         Intent send = new Intent();
         send.setAction("android.intent.action.SEND");
         send.setType("text/plain");
         send.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         // Shares the market URI as plain text rather than the web URL.
         send.putExtra("android.intent.extra.TEXT", "market://details?id=" + context.getPackageName());
         context.startActivity(send);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
