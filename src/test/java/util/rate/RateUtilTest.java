/*
 * Robolectric tests for RateUtil's store intents and RatePrefUtil's SharedPreferences helpers. The
 * intent tests call a static method with the application and read the next started intent from its
 * shadow. The preference test writes several value types into named files and the default file. It
 * then checks the reads, the zero defaults for missing keys, and that clearing one file leaves the
 * others intact.
 */
package util.rate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RateUtilTest {
   private final Application app = RuntimeEnvironment.getApplication();

   @Test
   public void moreOpensStoreSearchForPublisher() {
      RateUtil.more(app);
      Intent intent = shadowOf(app).getNextStartedActivity();
      assertEquals(Intent.ACTION_VIEW, intent.getAction());
      // The publisher name appears unencoded, space included, in the expected URI string.
      assertEquals("market://search?q=pub:Sample Studio", intent.getDataString());
   }

   @Test
   public void shareSelfSendsMarketUriAsText() {
      RateUtil.shareSelf(app);
      Intent intent = shadowOf(app).getNextStartedActivity();
      assertEquals(Intent.ACTION_SEND, intent.getAction());
      assertEquals("text/plain", intent.getType());
      assertEquals("market://details?id=util.rate", intent.getStringExtra(Intent.EXTRA_TEXT));
   }

   @Test
   public void prefsStoreEachTypeAndClearOnlyTheNamedFile() {
      RatePrefUtil.putVaule(app, "a", "s", "v");
      RatePrefUtil.putBooleanValue(app, "a", "b", true);
      RatePrefUtil.putLong(app, "a", "l", 7L);
      RatePrefUtil.putInt(app, "a", "i", 5);
      RatePrefUtil.putInt(app, "b", "i", 6);
      assertEquals("v", RatePrefUtil.getValue(app, "a", "s", null));
      assertEquals(true, RatePrefUtil.getBooleanValue(app, "a", "b", false));
      assertEquals(7L, RatePrefUtil.getLong(app, "a", "l"));
      assertEquals(5, RatePrefUtil.getInt(app, "a", "i"));
      // Missing keys read as zero for both the long and the int getter.
      assertEquals(0L, RatePrefUtil.getLong(app, "a", "none"));
      assertEquals(0, RatePrefUtil.getInt(app, "a", "none"));

      // The overloads without a file name use the default preference file, which is separate from
      // file "a": key "i" reads 9 there while "a" still holds 5.
      RatePrefUtil.putInt(app, "i", 9);
      assertEquals(9, RatePrefUtil.getInt(app, "i"));
      assertEquals(9, RatePrefUtil.getDefaultPref(app).getInt("i", 0));
      assertEquals(5, RatePrefUtil.getInt(app, "a", "i"));

      // Clearing "a" empties that file only; file "b" keeps its value 6.
      RatePrefUtil.clearPrefFile(app, "a");
      assertEquals(0, RatePrefUtil.getPrefFile(app, "a").getAll().size());
      assertEquals(6, RatePrefUtil.getInt(app, "b", "i"));
   }
}
