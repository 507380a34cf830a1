/*
 * Tests how the bridge reports the device to native: the self-report notice, the device type from
 * UI mode and system features, the language type and privacy region from the locale and network
 * country, and the device id before and after the advertising id is fetched. The tests change the
 * JVM's default locale, so restoreLocale puts back the one captured when the test instance was
 * made.
 */
package com.cyrerel.game.mahjong2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.UiModeManager;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.telephony.TelephonyManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.Arrays;
import java.util.Locale;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowUIModeManager;

public class DeviceInfoTest extends GameTestBase {
    private final Locale startLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(startLocale);
    }

    @Test
    public void selfReportSendsSdkAdAbilityInsetsAndCountry() {
        // Request 38 sends its notice before any looper idle, so it is sent on the calling thread.
        InterfaceMjApi.TransferOneStringParamToJava(38, "x");
        assertEquals(Arrays.asList("91", "null", "null", "35", "1", "0|", "US", "null", "null", "null", "null"),
                ShadowInterfaceMjApi.MSG_NOTICES.get(0));
    }

    @Test
    public void deviceTypeFollowsUiModeThenFeaturesInTheCodesOrder() {
        // A normal Robolectric device with no special UI mode or feature is type 1.
        assertEquals(1, deviceType());
        ShadowUIModeManager uiMode = shadowOf(activity.getSystemService(UiModeManager.class));
        int[][] modes = {{Configuration.UI_MODE_TYPE_TELEVISION, 2}, {Configuration.UI_MODE_TYPE_DESK, 3},
                {Configuration.UI_MODE_TYPE_CAR, 4}, {Configuration.UI_MODE_TYPE_WATCH, 5},
                {Configuration.UI_MODE_TYPE_APPLIANCE, 6}, {Configuration.UI_MODE_TYPE_VR_HEADSET, 7}};
        for (int[] mode : modes) {
            // The UI mode alone decides here: television gives 2, desk 3, car 4, watch 5,
            // appliance 6 and VR headset 7.
            uiMode.setCurrentModeType(mode[0]);
            assertEquals(mode[1], deviceType());
        }
        // The mode goes back to normal so that only the system features decide from here on.
        uiMode.setCurrentModeType(Configuration.UI_MODE_TYPE_NORMAL);

        // each feature added outranks the ones before it
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        // Features stay set as the loop goes on, so with all five set, PC still wins with 3. The
        // code therefore checks them in the reverse of this array's order.
        String[] features = {PackageManager.FEATURE_EMBEDDED, PackageManager.FEATURE_AUTOMOTIVE,
                PackageManager.FEATURE_WATCH, PackageManager.FEATURE_TELEVISION, PackageManager.FEATURE_PC};
        int[] types = {6, 4, 5, 2, 3};
        for (int i = 0; i < features.length; i++) {
            packages.setSystemFeature(features[i], true);
            assertEquals(features[i], types[i], deviceType());
        }
    }

    @Test
    public void deviceWithNeitherTouchScreenNorTelephonyIsDesk() {
        ShadowPackageManager packages = shadowOf(activity.getPackageManager());
        // With neither a touch screen nor telephony, a normal-mode device is a desk (3); telephony
        // alone brings the type back to 1.
        packages.setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN, false);
        packages.setSystemFeature(PackageManager.FEATURE_TELEPHONY, false);
        assertEquals(3, deviceType());
        packages.setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        assertEquals(1, deviceType());
    }

    @Test
    public void languageTypeFromTheLocale() {
        // de-CN gives 1 just as zh-CN does, so the country CN counts before the language. zh with
        // no country, yue-HK, th-TH and ms-MY give 2, and other languages give -1.
        Object[][] cases = {{"en-GB", 0}, {"zh-CN", 1}, {"zh-TW", 2}, {"zh", 2}, {"yue-HK", 2},
                {"de-CN", 1}, {"th-TH", 2}, {"ms-MY", 2}, {"de-DE", -1}, {"fr", -1}};
        for (Object[] language : cases) {
            Locale.setDefault(Locale.forLanguageTag((String) language[0]));
            assertEquals((String) language[0], language[1], InterfaceMjApi.GetPhoneUseLanguage(0, ""));
        }
    }

    @Test
    public void privacyRegionFromNetworkCountryThenLocale() {
        ShadowTelephonyManager telephony = shadowOf(activity.getSystemService(TelephonyManager.class));
        // The network country is checked first: de gives 2 and jp gives 1.
        telephony.setNetworkCountryIso("de");
        assertEquals(2, InterfaceMjApi.GetPrivacyCountryType(0, ""));
        telephony.setNetworkCountryIso("jp");
        assertEquals(1, InterfaceMjApi.GetPrivacyCountryType(0, ""));

        // With an empty network country, the default locale's country decides, with the same
        // results.
        telephony.setNetworkCountryIso("");
        Locale.setDefault(Locale.UK);
        assertEquals(2, InterfaceMjApi.GetPrivacyCountryType(0, ""));
        Locale.setDefault(Locale.JAPAN);
        assertEquals(1, InterfaceMjApi.GetPrivacyCountryType(0, ""));
    }

    @Test
    public void deviceIdIsBuiltFromBuildFieldsBeforeAnAdIdIsFetched() {
        // Before an ad id is fetched, the id is 14 to 50 digits built from Build fields, and
        // source type 2 marks it.
        String built = InterfaceMjApi.GetMac();
        assertTrue(built, built.matches("\\d{14,50}"));
        assertEquals(2, InterfaceMjApi.GetCatchMacSourceType(0, built));
        // null and the 3-character "abc" both give 0, while "abcd" gives 3, the same type the
        // built id gets once an ad id replaces it.
        assertEquals(0, InterfaceMjApi.GetCatchMacSourceType(0, null));
        assertEquals(0, InterfaceMjApi.GetCatchMacSourceType(0, "abc"));
        assertEquals(3, InterfaceMjApi.GetCatchMacSourceType(0, "abcd"));
    }

    @Test
    public void adIdFetchedOnItsOwnThreadBecomesTheDeviceId() throws Exception {
        String built = InterfaceMjApi.GetMac();
        // Request 52 starts the ad id fetch on its own thread. waitFor gives up silently after 3
        // s, so the next assert is what fails if the fetch never ends.
        InterfaceMjApi.TransferOneStringParamToJava(52, "");
        // the fetch's end lets native go on at once, without waiting out the 4 s
        waitFor(() -> InterfaceMjApi.GetAdSystemInitStatus(0, "") == 1);
        assertEquals(1, InterfaceMjApi.GetAdSystemInitStatus(0, ""));

        String adId = AdvertisingIdClient.getAdvertisingIdInfo(activity).getId();
        // GetMac now returns the fetched ad id, which has source type 1.
        assertEquals(adId, InterfaceMjApi.GetMac());
        assertEquals(1, InterfaceMjApi.GetCatchMacSourceType(0, adId));
        assertEquals(3, InterfaceMjApi.GetCatchMacSourceType(0, built));
    }

    private static int deviceType() {
        return InterfaceMjApi.GetCurDeviceType(0, "");
    }
}
