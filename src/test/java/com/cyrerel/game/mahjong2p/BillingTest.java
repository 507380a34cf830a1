/*
 * Drives billing from purchase to report. Purchases are built as JSON, signed with a test RSA key,
 * and queued in BillingClient either as the next purchase flow result or as owned purchases. They
 * are then bought or queried through InterfaceMjApi requests. Assertions read PAY_NOTICES, the pay
 * notices sent to native, to see which purchases are reported, parked or dropped. Request 43 must
 * turn consuming on before anything is reported, so most tests begin with consumeOn.
 */
package com.cyrerel.game.mahjong2p;

import static com.cyrerel.game.mahjong2p.ShadowInterfaceMjApi.PAY_NOTICES;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/** Purchases signed with a key pair made here, whose public half native gives for request 86. */
public class BillingTest extends GameTestBase {
    private static final int PURCHASED = Purchase.PurchaseState.PURCHASED;
    private static final int PENDING = Purchase.PurchaseState.PENDING;
    private static KeyPair keys;

    @Before
    public void giveNativeThePublicKey() throws Exception {
        if (keys == null) {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            keys = generator.generateKeyPair();
        }
        ShadowInterfaceMjApi.setPublicKey(publicKey());
    }

    private static String publicKey() {
        return Base64.getEncoder().encodeToString(keys.getPublic().getEncoded());
    }

    /**
     * With signedRight false, the signature covers the JSON plus a trailing space. It is a real
     * signature that fails only against the JSON the Purchase carries. The token is always
     * "token-" followed by the order id.
     */
    private static Purchase purchase(String orderId, String sku, int state, boolean signedRight) throws Exception {
        String json = "{\"orderId\":\"" + orderId + "\",\"purchaseToken\":\"token-" + orderId
                + "\",\"productIds\":[\"" + sku + "\"],\"purchaseState\":" + state + "}";
        Signature signer = Signature.getInstance("SHA1withRSA");
        signer.initSign(keys.getPrivate());
        signer.update((signedRight ? json : json + " ").getBytes(StandardCharsets.UTF_8));
        return new Purchase(json, Base64.getEncoder().encodeToString(signer.sign()));
    }

    private static List<String> notice(String... args) {
        return Arrays.asList(args);
    }

    /**
     * Packs mode 2 with the child game id. For example, 12 becomes "20012", which
     * NativeRequestsTest shows turns consuming on with child id 12.
     */
    private static void consumeOn(int childGameId) {
        InterfaceMjApi.TransferOneStringParamToJava(43, "" + (20000 + childGameId));
    }

    /**
     * No test checks the three trailing arguments. idle runs the flow's callbacks that were posted
     * to the main looper.
     */
    private static void buy(String productId) {
        InterfaceMjApi.MakePaypment(productId, "a", "b", "c");
        idle();
    }

    /**
     * Request 44 queries the purchases the store holds as owned.
     */
    private static void queryPurchases() {
        InterfaceMjApi.TransferOneStringParamToJava(44, "");
        idle();
    }

    @Test
    public void buyingFromTheUnpaidStoreEndsUserCancelled() {
        // No next flow purchase is queued, so the flow ends cancelled and exactly one notice 8 is
        // sent.
        buy("coin_1");
        assertEquals(Collections.singletonList(notice("8", "user cancelled", "user cancelled")), PAY_NOTICES);
    }

    @Test
    public void paidPurchaseWithAGoodSignatureIsConsumed() throws Exception {
        consumeOn(0);
        BillingClient.setNextFlowPurchase(purchase("GPA.1", "coin_1", PURCHASED, true));
        buy("coin_1");
        assertEquals(Collections.singletonList(notice("10", "GPA.1", "coin_1")), PAY_NOTICES);
        // Consuming the purchase leaves no need to query purchases again.
        assertFalse(activity.mBillingManager.GetNeedQueryOurPurchases());
    }

    @Test
    public void badSignatureIsDroppedAndConsumingOffLeavesAGoodPurchaseOwned() throws Exception {
        consumeOn(0);
        // GPA.2's signature does not match its JSON, so it is dropped without a notice.
        BillingClient.setNextFlowPurchase(purchase("GPA.2", "coin_1", PURCHASED, false));
        buy("coin_1");
        // "10000" turns consuming off with child id 0, so the well-signed GPA.3 stays owned and
        // nothing is reported.
        InterfaceMjApi.TransferOneStringParamToJava(43, "10000");
        BillingClient.setNextFlowPurchase(purchase("GPA.3", "coin_1", PURCHASED, true));
        buy("coin_1");
        assertTrue(PAY_NOTICES.isEmpty());

        consumeOn(0);
        // Only GPA.3 comes back on the query; the badly signed GPA.2 is not reported now either.
        queryPurchases();
        assertEquals(Collections.singletonList(notice("10", "GPA.3", "coin_1")), PAY_NOTICES);
    }

    @Test
    public void pendingPurchaseIsParkedWithOneTipOnly() throws Exception {
        consumeOn(0);
        BillingClient.setNextFlowPurchase(purchase("GPA.4", "coin_1", PENDING, true));
        buy("coin_1");
        // A pending purchase gives one notice 98 carrying the order id twice, and it marks that
        // purchases must be queried again.
        assertEquals(Collections.singletonList(notice("98", "GPA.4", "GPA.4")), PAY_NOTICES);
        assertTrue(activity.mBillingManager.GetNeedQueryOurPurchases());

        // a query finds it still pending: no second tip is given
        queryPurchases();
        assertEquals(1, PAY_NOTICES.size());
    }

    @Test
    public void ownedPurchasesAreRecoveredOnRequest() throws Exception {
        consumeOn(0);
        BillingClient.addOwnedPurchase(purchase("GPA.5", "coin_3", PURCHASED, true));
        queryPurchases();
        assertEquals(Collections.singletonList(notice("10", "GPA.5", "coin_3")), PAY_NOTICES);
    }

    @Test
    public void orderFinishedInTheBackgroundStaysParkedUntilAResumeQueryPast4Seconds() throws Exception {
        consumeOn(0);
        // This query is the last one the resume check later measures its 4 s from.
        queryPurchases();
        BillingClient.setNextFlowPurchase(purchase("GPA.6", "coin_1", PENDING, true));
        buy("coin_1");

        // the store hands the finished order over while the game is in the background
        controller.pause();
        // resetStore drops the queued pending flow. The same order then completes as purchased
        // while the game is paused, yet the count stays at 1.
        BillingClient.resetStore();
        BillingClient.setNextFlowPurchase(purchase("GPA.6", "coin_1", PURCHASED, true));
        buy("coin_1");
        assertEquals(1, PAY_NOTICES.size());

        // resuming right after the last query does not query again
        controller.resume();
        idle();
        assertEquals(1, PAY_NOTICES.size());

        // Four seconds after the last query, a resume queries again and reports GPA.6 as the
        // second notice.
        advanceSeconds(4);
        controller.pause().resume();
        idle();
        assertEquals(notice("10", "GPA.6", "coin_1"), PAY_NOTICES.get(1));
    }

    @Test
    public void childGameProductWaitsWhileAChildGameIdIsSet() throws Exception {
        // Child game id 12 holds back mgfish033, even though consuming is on and the signature is
        // good.
        consumeOn(12);
        BillingClient.setNextFlowPurchase(purchase("GPA.7", "mgfish033", PURCHASED, true));
        buy("mgfish033");
        assertTrue(PAY_NOTICES.isEmpty());

        consumeOn(0);
        queryPurchases();
        assertEquals(Collections.singletonList(notice("10", "GPA.7", "mgfish033")), PAY_NOTICES);
    }

    @Test
    public void failedConsumeIsRetriedByTheNextQueryAndNeverReportedTwice() throws Exception {
        consumeOn(0);
        Purchase bought = purchase("GPA.8", "coin_2", PURCHASED, true);
        // GPA.8 is not owned in the store yet, so consuming it gives notice 11 and leaves a query
        // needed.
        activity.mBillingManager.consumeAsync(bought);
        idle();
        assertEquals(notice("11", "GPA.8", "coin_2"), PAY_NOTICES.get(0));
        assertTrue(activity.mBillingManager.GetNeedQueryOurPurchases());

        // Once the purchase is owned, the query reports it with notice 10 and clears the need to
        // query.
        BillingClient.addOwnedPurchase(bought);
        queryPurchases();
        assertEquals(notice("10", "GPA.8", "coin_2"), PAY_NOTICES.get(1));
        assertFalse(activity.mBillingManager.GetNeedQueryOurPurchases());

        // Consuming the already reported order again adds no notice, so the list stays at two.
        activity.mBillingManager.consumeAsync(bought);
        idle();
        assertEquals(2, PAY_NOTICES.size());
    }

    @Test
    public void unknownProductMissingManagerAndFailedSetupReportTheirCodes() {
        // An empty product id gives notice 6 carrying the same message twice.
        buy("");
        assertEquals(notice("6", "queVer6SkuDetailsForBuy: 0", "queVer6SkuDetailsForBuy: 0"), PAY_NOTICES.get(0));

        // With no manager, buying gives notice 2, and a new manager is made.
        activity.mBillingManager = null;
        buy("coin_1");
        assertEquals(notice("2", "GPlay faile", "billing null"), PAY_NOTICES.get(1));
        assertNotNull(activity.mBillingManager);

        // Setup code 3 makes the rebuilt manager fail its setup, and the next buy reports that
        // code in notice 6.
        BillingClient.setSetupResponseCode(3);
        activity.mBillingManager = null;
        InterfaceMjApi.SendNeedCallInitPaySdkMsg();
        idle();
        buy("coin_1");
        assertEquals(notice("6", "BillingSetupError: 3", "BillingSetupError: 3"), PAY_NOTICES.get(2));
    }

    @Test
    public void securityAcceptsOnlyTheKeysOwnSignature() throws Exception {
        Purchase good = purchase("GPA.9", "coin_1", PURCHASED, true);
        // The same key and data verify. One extra space in the data, an empty key or a null
        // signature each give false, and the last two are rejected before any decoding.
        assertTrue(Security.verifyPurchase(publicKey(), good.getOriginalJson(), good.getSignature()));
        assertFalse(Security.verifyPurchase(publicKey(), good.getOriginalJson() + " ", good.getSignature()));
        assertFalse(Security.verifyPurchase("", good.getOriginalJson(), good.getSignature()));
        assertFalse(Security.verifyPurchase(publicKey(), good.getOriginalJson(), null));
    }
}
