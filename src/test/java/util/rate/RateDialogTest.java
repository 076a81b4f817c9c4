/*
 * Robolectric tests that reach RateDialog both through RateUtil.rateAtNum and through direct
 * button clicks. They check that the dialog appears only once the call count passes the threshold,
 * that its window size comes from dimension resources, and that each button starts a store or mail
 * intent, falling back when the first choice can't be used. Each check reads the intent the click
 * started from the activity's shadow queue. Resolve entries added to the shadow package manager
 * decide which branch the code under test takes.
 */
package util.rate;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
   /**
    * The activity is built and set up for each test instance, so every test starts with an empty
    * dialog history and an empty started-intent queue.
    */
   private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

   /**
    * Shows a fresh dialog, clicks the view with the given id and asserts that the click dismissed
    * it; callers then read the intent the click started.
    */
   private void click(int id) {
      RateDialog dialog = new RateDialog(activity);
      dialog.show();
      dialog.findViewById(id).performClick();
      assertFalse(dialog.isShowing());
   }

   /**
    * Builds a fake resolve result; the started intent's component is expected to carry this
    * package and class name.
    */
   private static ResolveInfo resolveTo(String pkg, String name) {
      ResolveInfo info = new ResolveInfo();
      info.activityInfo = new ActivityInfo();
      info.activityInfo.name = name;
      info.activityInfo.applicationInfo = new ApplicationInfo();
      info.activityInfo.applicationInfo.packageName = pkg;
      return info;
   }

   @Test
   public void rateAtNumShowsSizedDialogOnlyOnFourthCall() {
      // With a threshold of 3, the first three calls show nothing.
      for(int i = 0; i < 3; ++i) {
         RateUtil.rateAtNum(activity, 3);
         assertNull(ShadowDialog.getLatestDialog());
      }
      RateUtil.rateAtNum(activity, 3);
      RateDialog dialog = (RateDialog)ShadowDialog.getLatestDialog();
      assertTrue(dialog.isShowing());
      WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
      assertEquals(activity.getResources().getDimensionPixelOffset(R.dimen.rate_dialog_width), lp.width);
      assertEquals(activity.getResources().getDimensionPixelOffset(R.dimen.rate_dialog_height), lp.height);
      // A fifth call must not show a second dialog, so only one dialog appears over all these
      // calls.
      RateUtil.rateAtNum(activity, 3);
      assertEquals(1, ShadowDialog.getShownDialogs().size());
   }

   @Test
   public void rateOpensStoreAppElseWebListing() {
      // Nothing resolves a market URI yet, so the rating click falls back to the web listing URL.
      click(R.id.rating);
      assertEquals("https://play.google.com/store/apps/details?id=util.rate",
            shadowOf(activity).getNextStartedActivity().getDataString());

      // Registering a resolver for the market URI switches the click to the store-app branch,
      // whose component comes from the resolveTo result.
      Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=util.rate"));
      shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, resolveTo("com.android.vending", "Store"));
      click(R.id.rating);
      Intent started = shadowOf(activity).getNextStartedActivity();
      assertEquals(market.getData(), started.getData());
      assertEquals("com.android.vending", started.getComponent().getPackageName());
      assertEquals("Store", started.getComponent().getClassName());
      assertEquals(0x10200000, started.getFlags());
   }

   @Test
   public void feedbackComposesInGmailElseMailto() {
      // By default the feedback click sends an explicit SEND intent straight to the Gmail compose
      // activity, with the address in EXTRA_EMAIL.
      click(R.id.feedback);
      Intent gmail = shadowOf(activity).getNextStartedActivity();
      assertEquals(Intent.ACTION_SEND, gmail.getAction());
      assertEquals("com.google.android.gm.ComposeActivityGmail", gmail.getComponent().getClassName());
      assertArrayEquals(new String[]{"feedback@app.example"}, gmail.getStringArrayExtra(Intent.EXTRA_EMAIL));

      Intent mailto = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "feedback@app.example", null));
      shadowOf(activity.getPackageManager()).addResolveInfoForIntent(mailto, resolveTo("mail", "Compose"));
      // With activity checking on, startActivity fails for intents that don't resolve, so the
      // explicit compose intent is rejected and the click is expected to start the registered
      // mailto intent instead.
      shadowOf(activity.getApplication()).checkActivities(true);
      click(R.id.feedback);
      Intent started = shadowOf(activity).getNextStartedActivity();
      assertEquals(Intent.ACTION_SENDTO, started.getAction());
      assertEquals(mailto.getData(), started.getData());
   }
}
