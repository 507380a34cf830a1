/*
 * Wraps the Play Billing client to launch a purchase for one product id, receive purchase updates,
 * consume finished purchases and report each outcome through the BillingUpdatesListener given by
 * the activity. A purchase goes startPurchase, then a product or sku details query, then
 * launchBillingFlow, and comes back in onPurchasesUpdated, which keeps only signature-checked
 * purchases for the listener. Consumption state lives in four sets matched by order id or purchase
 * token: deferred orders, orders awaiting consumption, and orders whose consumption succeeded or
 * failed; SetPurchaseByTokenConsumeResult moves an order from the first two into one of the last
 * two. Requests that need a connection go through executeServiceRequest, which reconnects first
 * when mIsServiceConnected is false.
 */
package com.cyrerel.game.mahjong2p;

import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BillingManager implements PurchasesUpdatedListener, PurchasesResponseListener {
    private final static String TAG = "BillingManager";
    /**
     * Sentinel held by mBillingClientResponseCode until the first setup callback stores a real
     * response code.
     */
    private final static int BILLING_MANAGER_NOT_INITIALIZED  = -1;

    private final Mahjong2pActivity              mActivity;

    private final BillingUpdatesListener         mBillingUpdatesListener;

    /**
     * Null after destroy or when building failed on the first call; queryPurchasesReq and
     * startPurchase rebuild it in that case.
     */
    private BillingClient                        mBillingClient                  = null;

    /**
     * Written only by the connection callbacks and the startConnection error handlers;
     * executeServiceRequest reads it to decide between running a request now or reconnecting
     * first.
     */
    private boolean                              mIsServiceConnected             = false;
    /**
     * Signature-checked purchases from the latest onPurchasesUpdated call; cleared at the start of
     * each call and handed to the listener as this same list.
     */
    private final List<Purchase>                 mPurchases                      = new ArrayList<>();
    /**
     * Orders kept back from consumption: pending ones, deferred ones seen while the activity is in
     * background, and the two listed product ids while mBillingChildGameID is nonzero. Entries are
     * deduplicated by order id, not by object equality.
     */
    private final Set<Purchase>                  mPurchaseDelayPayOrder          = new HashSet<>();
    /**
     * Purchases whose consumption was reported as OK; consumeAsync skips any purchase whose order
     * id is already here.
     */
    private final Set<Purchase>                  mPurchaseConsumeSuccess         = new HashSet<>();
    /**
     * Purchases whose consumption failed; each OK onQueryPurchasesResponse moves them back into
     * mPurchaseDelayPayOrder.
     */
    private final Set<Purchase>                  mPurchaseConsumeFail            = new HashSet<>();
    /**
     * Purchases handed to the client for consumption and not yet settled by
     * SetPurchaseByTokenConsumeResult; GetPurchaseByToken searches this set first.
     */
    private final Set<Purchase>                  mPurchaseToBeConsumed           = new HashSet<>();
    private int                                  mBillingClientResponseCode      = BILLING_MANAGER_NOT_INITIALIZED;
    /**
     * Product id of the purchase in progress; the details callbacks look it up at response time,
     * and pending purchases are compared against it.
     */
    private String                               mWillPurchaseSkuId              = "";
    /**
     * Set by startPurchase and cleared by a failed setup, so a setup failure is reported as a
     * purchase error only while a purchase was requested.
     */
    private boolean                              mWhetherReqPurchase             = false;
    /**
     * True only between launchBillingFlow and the next request, query or consume; while true, a
     * pending purchase of mWillPurchaseSkuId raises the pending notice once.
     */
    boolean                                      mCanShowPendingTips             = false;

    /**
     * Callbacks to the game side; the failure codes this class passes are 3, 4, 5, 6, 7, 8 and 98,
     * each fixed by the branch that raises it.
     */
    public interface BillingUpdatesListener {
        void onPurchasesUpdated(List<Purchase> purchases);
        void onConsumeFinished(String token, BillingResult result);
        void OnPurchasesFailCallBack(int errorCode, String errorText);
    }

    /**
     * Connection starts right away with no follow-up request, so setup may finish before any
     * purchase is asked for.
     */
    BillingManager(final Mahjong2pActivity activity, final BillingUpdatesListener updatesListener) {
        mActivity               = activity;
        mBillingUpdatesListener = updatesListener;
        mPurchases.clear();
        mPurchaseDelayPayOrder.clear();
        mPurchaseConsumeSuccess.clear();
        mPurchaseConsumeFail.clear();
        mPurchaseToBeConsumed.clear();
        CreateBillingClient(false);
    }

    /**
     * Builds the client with this object as purchase listener and pending purchases enabled. If
     * building throws, mBillingClient keeps its previous value, null on the first call, and
     * startServiceConnection then only logs. bAgain only adds a log line; callers that rebuild
     * return without retrying their own request.
     */
    private void CreateBillingClient(boolean bAgain) {
        try {
            mBillingClient = BillingClient.newBuilder(mActivity).setListener(this).enablePendingPurchases().build();
        }catch (Exception ignored) {
            Log.e(TAG, "create billing fail, we need check the error");
        }
        if (bAgain) {
            Log.e(TAG, "Again Starting setup.");
        }
        startServiceConnection(null);
    }

    /**
     * True when any non-null deferred order can be processed now: every product counts except the
     * two listed ids, which count only while mBillingChildGameID is 0. Example: a set holding only
     * a "mgfish033" order with mBillingChildGameID 2 gives false.
     */
    private boolean GetIfHavePurDelayPayOrder() {
        if(mPurchaseDelayPayOrder.size() > 0) {
            for(Purchase purchaseNow : mPurchaseDelayPayOrder) {
                if(purchaseNow != null) {
                    if(("mgfish033".equals(purchaseNow.getSkus().get(0)) || "mgfish034".equals(purchaseNow.getSkus().get(0)))) {
                        if(mActivity.mBillingChildGameID == 0) {
                            return true;
                        }
                        continue;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Removes every entry with this token and also any null entries met on the way.
     */
    private void PurDelayPayOrderRemoveByToken(String purchaseToken) {
        if(purchaseToken == null) {return;}
        if(mPurchaseDelayPayOrder.size() > 0) {
            for (Iterator<Purchase> iterator = mPurchaseDelayPayOrder.iterator(); iterator.hasNext(); ) {
                Purchase purchaseNow = iterator.next();
                if (purchaseNow == null || purchaseToken.equals(purchaseNow.getPurchaseToken())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Same removal as PurDelayPayOrderRemoveByToken, applied to the consume-failure set.
     */
    private void PurConsumeFailRemoveByToken(String purchaseToken) {
        if(purchaseToken == null) {return;}
        if(mPurchaseConsumeFail.size() > 0) {
            for (Iterator<Purchase> iterator = mPurchaseConsumeFail.iterator(); iterator.hasNext(); ) {
                Purchase purchaseNow = iterator.next();
                if (purchaseNow == null || purchaseToken.equals(purchaseNow.getPurchaseToken())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Same removal, applied to the set of purchases awaiting consumption.
     */
    private void PurToBeConsumedRemoveByToken(String purchaseToken) {
        if(purchaseToken == null) {return;}
        if(mPurchaseToBeConsumed.size() > 0) {
            for (Iterator<Purchase> iterator = mPurchaseToBeConsumed.iterator(); iterator.hasNext(); ) {
                Purchase purchaseNow = iterator.next();
                if (purchaseNow == null || purchaseToken.equals(purchaseNow.getPurchaseToken())) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Matches by GetSafeOrderId, so two purchases that both lack an order id both read as "isNull"
     * and count as the same order.
     */
    private boolean CheckPurchaseIsDelayOrder(Purchase purchase) {
        if(purchase != null) {
            if (mPurchaseDelayPayOrder.size() > 0) {
                for (Purchase purchaseNow : mPurchaseDelayPayOrder) {
                    if (GetSafeOrderId(purchase).equals(GetSafeOrderId(purchaseNow))) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Adds only when no deferred entry has the same order id, so the first object seen for an
     * order is the one kept; any exception is swallowed and nothing is added.
     */
    private void AddDelayPurchaseData(Purchase purchase) {
        if(purchase == null) {return;}
        try {
        boolean bSameOrder = false;
            if(mPurchaseDelayPayOrder.size() > 0) {
                for(Purchase purchaseNow : mPurchaseDelayPayOrder) {
                    if(GetSafeOrderId(purchase).equals(GetSafeOrderId(purchaseNow))) {
                        bSameOrder = true;
                        break;
                    }
                }
            }
            // only add when no delay order has the same order id
            if(!bSameOrder) {
                mPurchaseDelayPayOrder.add(purchase);
            }
        } catch (Exception ignored
        ) {
        }
    }

    /**
     * Decides whether a purchase is consumed now or parked: pending ones are parked, deferred ones
     * are taken out and may be put back, already-succeeded orders are skipped, and the rest are
     * tracked and consumed through the client, with the result going to onConsumeFinished.
     */
    void consumeAsync(final Purchase purchase) {
        if(purchase == null) {return;}
        // Pending purchases are never consumed here; they wait in the deferred set until a later
        // call sees them in another state.
        if(purchase.getPurchaseState() == Purchase.PurchaseState.PENDING) {
            AddDelayPurchaseData(purchase);
            if(mCanShowPendingTips) {
                if(mWillPurchaseSkuId != null && (mWillPurchaseSkuId.length() > 0)) {
                    if (mWillPurchaseSkuId.equals(purchase.getSkus().get(0))) {
                        mCanShowPendingTips = false;
                        // The flag is cleared before the callback so one launch shows the pending
                        // notice only once; the order id is passed as the text.
                        mBillingUpdatesListener.OnPurchasesFailCallBack(98, GetSafeOrderId(purchase));
                    }
                }
            }
            return;
        }
        // Is that a delay order?
        boolean bIsDelayOrder = false;
        // Look in the game payment equity is this order?
        if(mPurchaseDelayPayOrder.size() > 0) {
            for(Iterator<Purchase> iterator = mPurchaseDelayPayOrder.iterator(); iterator.hasNext(); ) {
                Purchase purchaseNow = iterator.next();
                if(purchaseNow == null) {
                    iterator.remove();
                    continue;
                }
                if(GetSafeOrderId(purchase).equals(GetSafeOrderId(purchaseNow))) {
                    iterator.remove();
                    bIsDelayOrder = true;
                }
            }
        }
        //only over
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) {
            return;
        }
        //maybe mark this game payment equity order is a success
        if(IsMarkSuccessPurchaseByPurchase(purchase)) {
            return;
        }
        // While the activity is in background, an order found in the deferred set is put back
        // instead of being consumed.
        if(mActivity.GetMainActInBackground()) {
            //in background, a delay order stays in mPurchaseDelayPayOrder
            if(bIsDelayOrder || CheckPurchaseIsDelayOrder(purchase)){
                AddDelayPurchaseData(purchase);
                return;
            }
        }
        // The two listed product ids are matched on the first sku only.
        if(("mgfish033".equals(purchase.getSkus().get(0)) || "mgfish034".equals(purchase.getSkus().get(0)))) {
            if(mActivity.mBillingChildGameID != 0) {
                //while mBillingChildGameID is set, keep it in mPurchaseDelayPayOrder
                AddDelayPurchaseData(purchase);
                return;
            }
        }
        try {
            // A repeated call for the same purchase is only logged and still goes on to issue
            // another consume.
            if(mPurchaseToBeConsumed.contains(purchase)) {
                Log.d(TAG, "Purchase consumeAsync again call do");
            }
            else {
                mPurchaseToBeConsumed.add(purchase);
            }
        }
        catch (Throwable ignored){}
        // Cleared so a later pending update after this consume does not show the pending notice.
        mCanShowPendingTips = false;
        final ConsumeResponseListener listener = new ConsumeResponseListener() {
            @Override
            public void onConsumeResponse(
                BillingResult result,
                String        purchaseToken
            ) {
                mBillingUpdatesListener.onConsumeFinished(purchaseToken, result);
            }
        };
        // Runs at once when connected, otherwise only after a reconnect succeeds; if setup fails
        // the consume is never issued, no onConsumeFinished arrives and the purchase stays in
        // mPurchaseToBeConsumed.
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                // The state is checked again inside the runnable; exceptions from building params
                // or calling the client are swallowed, which also leaves no callback.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    try {
                        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                        mBillingClient.consumeAsync(consumeParams, listener);
                    }
                    catch (Exception ignored) {}
                }
            }
        });
    }

    /**
     * Returns at once when the client is null or already ready; in both cases executeOnSuccess is
     * not run.
     */
    private void startServiceConnection(final Runnable executeOnSuccess) {
        if(mBillingClient == null) {
            Log.e(TAG, "startServiceConnection find Error: mBillingClient is null");
            return;
        }
        if(mBillingClient.isReady()) return;
        try {
            mBillingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    // On OK the waiting request runs inside the setup callback, after the
                    // connected flag is set so nested executeServiceRequest calls run directly.
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                        mIsServiceConnected = true;
                        if (executeOnSuccess != null) {
                            executeOnSuccess.run();
                        }
                    }
                    else {
                        // A failed setup is reported only while a purchase is requested and the
                        // product id has more than one character; the request flag is cleared
                        // either way so the next failure does not report again.
                        if(mWhetherReqPurchase) {
                            if(mWillPurchaseSkuId != null && (mWillPurchaseSkuId.length() > 1)) {
                                mBillingUpdatesListener.OnPurchasesFailCallBack(6, "BillingSetupError: " + billingResult.getResponseCode());
                            }
                            mWhetherReqPurchase = false;
                        }
                    }
                    // Stored for every setup result, OK or not, for getBillingClientResponseCode.
                    mBillingClientResponseCode = billingResult.getResponseCode();
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // Only the flag changes; the next executeServiceRequest reconnects.
                    mIsServiceConnected = false;
                }
            });
        }
        catch (Exception e) {
            // When startConnection throws, the waiting runnable is dropped and both flags are
            // cleared.
            Log.e(TAG, "startServiceConnection Error: Exception");
            mWhetherReqPurchase = false;
            mIsServiceConnected = false;
        }
        catch (Throwable ignored){
            Log.e(TAG, "startServiceConnection Error: Throwable");
        mWhetherReqPurchase = false;
        mIsServiceConnected = false;
    }
    }

    /**
     * Ends the connection only when ready, then drops the client; a later queryPurchasesReq or
     * startPurchase builds a new one.
     */
    void destroy() {
        if(mBillingClient != null) {
            if(mBillingClient.isReady()) {
                mBillingClient.endConnection();
            }
            mBillingClient = null;
        }
    }

    /**
     * True while a launch may still owe a pending notice, a consume has failed, or a deferred
     * order can be processed now.
     */
    boolean GetNeedQueryOurPurchases() {
        return (mCanShowPendingTips || mPurchaseConsumeFail.size() > 0 || GetIfHavePurDelayPayOrder());
    }

    /**
     * Needs both the callback flag and the client's own readiness, since the client may be null
     * after destroy while the flag is still set.
     */
    boolean GetServiceConnected() {
        if(mIsServiceConnected && (mBillingClient != null)) {
            return mBillingClient.isReady();
        }
        return false;
    }

    int getBillingClientResponseCode() {
        return mBillingClientResponseCode;
    }

    /**
     * When the client is missing it is rebuilt and no query is sent; when not ready nothing
     * happens. Otherwise two queries go out, in-app and subscription, each answered by
     * onQueryPurchasesResponse, so that method runs twice per call.
     */
    void queryPurchasesReq() {
        mCanShowPendingTips = false;
        if(mBillingClient == null) {
            CreateBillingClient(true);
            return;
        }
        if(!mBillingClient.isReady()) return;
        mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(), this);
        mBillingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(), this);
    }

    void startPurchase(String skuId) {
        // A missing client fails the purchase with code 3 and rebuilds; the purchase is not
        // retried.
        if(mBillingClient == null) {
            mBillingUpdatesListener.OnPurchasesFailCallBack(3, "mBillingClient = null");
            CreateBillingClient(true);
            return;
        }
        // Recorded before the query because the details callbacks match results against this
        // field, not against their argument.
        mWillPurchaseSkuId = skuId;
        mWhetherReqPurchase = true;
        mCanShowPendingTips = false;
        try {
            // product details are used when the client reports support for them, sku details otherwise
            if(mBillingClient.isFeatureSupported("fff").getResponseCode() == BillingClient.BillingResponseCode.OK) {
                queryVer6ProductDetailsForBuy(skuId);
            }
            else {
                queryVer4SkuDetailsForBuy(skuId);
            }
        }
        catch (Throwable ignored) {
            Log.e(TAG, "query pay call find error");
        }
    }

    @Override
    public void onQueryPurchasesResponse(
        BillingResult result,
        List<Purchase> queryPurchaseList
    ) {
        // On an OK result the deferred set is rebuilt: cleared, then refilled with every recorded
        // consume failure, which is emptied. A non-empty list then goes through the same path as a
        // live update; an empty list leaves the listener uncalled.
        if(mBillingClient == null) {
            return;
        }
        if(result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        if(mPurchaseDelayPayOrder.size() > 0) {
            mPurchaseDelayPayOrder.clear();
        }
        if(mPurchaseConsumeFail.size() > 0) {
            for(Purchase purchase : mPurchaseConsumeFail) {
                if(purchase != null) {
                    AddDelayPurchaseData(purchase);
                }
            }
            mPurchaseConsumeFail.clear();
        }
        if(queryPurchaseList.size() > 0) {
            onPurchasesUpdated(result, queryPurchaseList);
        }
    }

    /**
     * Handle a callback that purchases were updated from the Billing library
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Cleared first so the listener gets only signature-valid purchases from this call. An OK
        // result with a null list falls through to the last branch, e.g. code 5 with "unknown
        // resultCode 0".
        mPurchases.clear();

        if(result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
            mBillingUpdatesListener.onPurchasesUpdated(mPurchases);
        }
        else if (result.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED){
            mBillingUpdatesListener.OnPurchasesFailCallBack(8, "user cancelled");
        }
        else if (result.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
            mBillingUpdatesListener.OnPurchasesFailCallBack(7, "have order processing");
        } else {
            mBillingUpdatesListener.OnPurchasesFailCallBack(5, "unknown resultCode " + result.getResponseCode());
        }
    }

    /**
     * Queries one in-app product and launches the flow when mWillPurchaseSkuId is among the
     * results. A non-OK or empty result gives code 6; a missing id or a builder exception gives
     * code 4. For a subscription only the first offer token is used.
     */
    private void queryVer6ProductDetailsForBuy(String productIds) {
        mCanShowPendingTips = false;
        queryVer6ProductDetailsAsync(productIds, new ProductDetailsResponseListener() {
            @Override
            public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && productDetailsList.size() > 0) {
                    // map the returned product details by product id
                    Map<String, ProductDetails> mapProducts = new HashMap<>();
                    for (ProductDetails detailItem : productDetailsList) {
                        if(detailItem == null) continue;
                        mapProducts.put(detailItem.getProductId(), detailItem);
                    }
                    if(mapProducts.containsKey(mWillPurchaseSkuId)) {
                        ProductDetails productDetailsNeedBuy = mapProducts.get(mWillPurchaseSkuId);
                        if(productDetailsNeedBuy != null) {
                            try {
                                List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
                                if(BillingClient.ProductType.SUBS.equals(productDetailsNeedBuy.getProductType()) && productDetailsNeedBuy.getSubscriptionOfferDetails() != null) {
                                    //only the first offer is used
                                    String offerToken = productDetailsNeedBuy.getSubscriptionOfferDetails().get(0).getOfferToken();
                                    productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetailsNeedBuy).setOfferToken(offerToken).build());
                                }
                                else {
                                    productDetailsParamsList.add(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(productDetailsNeedBuy).build());
                                }
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(productDetailsParamsList).build();
                                // Set just before launching so a pending purchase from this launch
                                // can raise the notice in consumeAsync.
                                mCanShowPendingTips = true;
                                mBillingClient.launchBillingFlow(mActivity, billingFlowParams);
                            }
                            catch(Exception e){
                                mBillingUpdatesListener.OnPurchasesFailCallBack(4, "Ver6 Builder.build() Error");
                            }
                        }
                        else {
                            mBillingUpdatesListener.OnPurchasesFailCallBack(4, "Ver6 no find need buy data sku");
                        }
                    }
                    else {
                        mBillingUpdatesListener.OnPurchasesFailCallBack(4, "Ver6 no find need buy sku");
                    }
                }
                else {
                    mBillingUpdatesListener.OnPurchasesFailCallBack(6, "queVer6SkuDetailsForBuy: " + billingResult.getResponseCode());
                }
            }
        });
    }

    /**
     * Same flow as the product details path for the older sku details API, with a null check on
     * the list; code 6 for a failed or empty query, code 4 otherwise.
     */
    private void queryVer4SkuDetailsForBuy(String skuID) {
        mCanShowPendingTips = false;
        queryVer4SkuDetailsAsync(skuID, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(
                    BillingResult        billingResult,
                    List<SkuDetails> skuDetailsList
            ) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null && skuDetailsList.size() > 0) {
                    //A map of the SkuDetails and SKU IDs
                    Map<String, SkuDetails> mapSkuDetails = new HashMap<>();
                    for (SkuDetails skuDetails : skuDetailsList) {
                        if (skuDetails == null) continue;
                        mapSkuDetails.put(skuDetails.getSku(), skuDetails);
                    }
                    if (mapSkuDetails.containsKey(mWillPurchaseSkuId)) {
                        SkuDetails skuDetails = mapSkuDetails.get(mWillPurchaseSkuId);
                        if (skuDetails != null) {
                            try {
                                BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
                                mCanShowPendingTips = true;
                                mBillingClient.launchBillingFlow(mActivity, billingFlowParams);
                            } catch (Exception e) {
                                mBillingUpdatesListener.OnPurchasesFailCallBack(4, "Ver4 Builder.build() Error");
                            }
                        } else {
                            mBillingUpdatesListener.OnPurchasesFailCallBack(4, "Ver4 no find need buy data sku");
                        }
                    } else {
                        mBillingUpdatesListener.OnPurchasesFailCallBack(4, "Ver4 no find need buy sku");
                    }
                }
                else {
                    mBillingUpdatesListener.OnPurchasesFailCallBack(6, "queVer4SkuDetailsForBuy: " + billingResult.getResponseCode());
                }
            }
        });
    }

    /**
     * Reconnects at most once per request; the runnable runs only from a successful setup
     * callback, and a failed setup drops it.
     */
    private void executeServiceRequest(Runnable runnable) {
        if (mIsServiceConnected) {
            runnable.run();
        } else {
            // If billing service was disconnected, we try to reconnect 1 time
            startServiceConnection(runnable);
        }
    }

    /**
     * Null purchases and those failing the signature check are dropped without any callback and
     * never reach mPurchases.
     */
    private void handlePurchase(Purchase purchase) {
        if(purchase == null) return;
        if (!verifyValidSignature(purchase.getOriginalJson(), purchase.getSignature())) {
            // Invalid purchase
            return;
        }
        mPurchases.add(purchase);
    }

    /**
     * Asks for one product, always as in-app type, and passes the result to the given listener
     * unchanged.
     */
    private void queryVer6ProductDetailsAsync(final String productTypeId, final ProductDetailsResponseListener listener) {
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
                productList.add(QueryProductDetailsParams.Product.newBuilder().setProductId(productTypeId).setProductType(BillingClient.ProductType.INAPP).build());
                QueryProductDetailsParams queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build();
                mBillingClient.queryProductDetailsAsync(queryProductDetailsParams, new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetailsList) {
                        listener.onProductDetailsResponse(billingResult, productDetailsList);
                    }
                });
            }
        });
    }

    /**
     * The one-id list is built before the runnable and captured by it; the type is always in-app.
     */
    private void queryVer4SkuDetailsAsync(final String skuId, final SkuDetailsResponseListener listener) {
        final List<String> skuList = new ArrayList<>();
        skuList.add(skuId);
        executeServiceRequest(new Runnable() {
            @Override
            public void run() {
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkuList(skuList).setType(BillingClient.SkuType.INAPP);
                mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                        listener.onSkuDetailsResponse(billingResult, skuDetailsList);
                    }
                });
            }
        });
    };

    /**
     * The key comes from a native call; any exception during verification counts as an invalid
     * signature, so the purchase is dropped.
     */
    private boolean verifyValidSignature(String signedData, String signature) {
        // the public key is provided by the native library
        String base64Key = InterfaceMjApi.nativeCallGetSomeSpecialDataInfo(86,"null","null","null","null","null");
        try {
            return Security.verifyPurchase(base64Key, signedData, signature);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Searches awaiting-consumption, then deferred, then failed, then succeeded, and returns the
     * first token match; a true flag skips that set. Example: a success report calls with (true,
     * false), so a purchase found only in the failure set can still be moved to success.
     */
    Purchase GetPurchaseByToken(String purchaseToken, boolean NeedNotFind_mPurchaseConsumeSuccess, boolean NeedNotFind_mPurchaseConsumeFail) {
        Purchase purchaseFind = null;
        if(purchaseToken != null) {
            //TOBECONSUMED
            {
                for (Iterator<Purchase> iterator = mPurchaseToBeConsumed.iterator(); iterator.hasNext(); ) {
                    Purchase purchaseNow = iterator.next();
                    if (purchaseToken.equals(purchaseNow.getPurchaseToken())) {
                        purchaseFind = purchaseNow;
                        break;
                    }
                }
            }
            //mPurchaseDelayPayOrder
            if(purchaseFind == null) {
                for (Iterator<Purchase> iterator = mPurchaseDelayPayOrder.iterator(); iterator.hasNext(); ) {
                    Purchase purchaseNow = iterator.next();
                    if (purchaseToken.equals(purchaseNow.getPurchaseToken())) {
                        purchaseFind = purchaseNow;
                        break;
                    }
                }
            }
            //mPurchaseConsumeFail
            if(purchaseFind == null && !NeedNotFind_mPurchaseConsumeFail){
                for(Iterator<Purchase> iterator = mPurchaseConsumeFail.iterator(); iterator.hasNext(); ) {
                    Purchase purchaseNow = iterator.next();
                    if (purchaseToken.equals(purchaseNow.getPurchaseToken())) {
                        purchaseFind = purchaseNow;
                        break;
                    }
                }
            }
            //mPurchaseConsumeSuccess
            if(purchaseFind == null && !NeedNotFind_mPurchaseConsumeSuccess){
                for(Iterator<Purchase> iterator = mPurchaseConsumeSuccess.iterator(); iterator.hasNext(); ) {
                    Purchase purchaseNow = iterator.next();
                    if (purchaseToken.equals(purchaseNow.getPurchaseToken())) {
                        purchaseFind = purchaseNow;
                        break;
                    }
                }
            }
        }
        return purchaseFind;
    }

    /**
     * Matches by purchase token, while IsMarkSuccessPurchaseByPurchase matches by order id.
     */
    boolean IsMarkSuccessPurchaseByToken(String purchaseToken) {
        if(purchaseToken != null) {
            for(Purchase purchase : mPurchaseConsumeSuccess) {
                if(purchaseToken.equals(purchase.getPurchaseToken())) {
                    return true;
                }
            }
        }
        return false;
    }

    boolean IsMarkFailPurchaseByToken(String purchaseToken) {
        if(purchaseToken != null) {
            for(Purchase purchase : mPurchaseConsumeFail) {
                if(purchaseToken.equals(purchase.getPurchaseToken())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returns "isNull" for a null purchase or a missing order id, so all such purchases compare
     * equal in the order-id checks.
     */
    public String GetSafeOrderId(Purchase purchase) {
        return (purchase != null && purchase.getOrderId() != null) ? purchase.getOrderId() : "isNull";
    }

    boolean IsMarkSuccessPurchaseByPurchase(Purchase purchase) {
        if(purchase != null) {
            for(Purchase purchaseNow : mPurchaseConsumeSuccess) {
                if(GetSafeOrderId(purchase).equals(GetSafeOrderId(purchaseNow))) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Records a consume result for one token. On success the purchase is looked up before any
     * removal, added to the success set once, then removed from deferred, failed and awaiting
     * sets. On failure it is added to the failure set only when neither succeeded nor already
     * failed, then removed from deferred and awaiting sets. Example: token T fails, moving to the
     * failure set; a later success finds T there, adds it to success and removes it from failure.
     */
    void SetPurchaseByTokenConsumeResult(String purchaseToken, boolean isOk) {
        if(purchaseToken == null) return;
        if(isOk) {
            if(!IsMarkSuccessPurchaseByToken(purchaseToken)) {
                //Save in the SUCCESS cache
                Purchase purchaseFind = GetPurchaseByToken(purchaseToken, true, false);
                if(purchaseFind != null) {
                    mPurchaseConsumeSuccess.add(purchaseFind);
                }
            }
            PurDelayPayOrderRemoveByToken(purchaseToken);
            //clear now consume fail cache
            PurConsumeFailRemoveByToken(purchaseToken);
            //clear to be consumed cache
            PurToBeConsumedRemoveByToken(purchaseToken);
        }
        else {
            // An earlier success outranks a later failure report, so only a stale failure entry is
            // removed.
            if(IsMarkSuccessPurchaseByToken(purchaseToken)) {
                PurConsumeFailRemoveByToken(purchaseToken);
            }
            else{
                //if none consume fail record then add
                if(!IsMarkFailPurchaseByToken(purchaseToken)){
                    //Save in the fail cache
                    Purchase purchaseFind = GetPurchaseByToken(purchaseToken, true, true);
                    if(purchaseFind != null) {
                        mPurchaseConsumeFail.add(purchaseFind);
                    }
                }
            }
            PurDelayPayOrderRemoveByToken(purchaseToken);
            //clear to be consumed cache
            PurToBeConsumedRemoveByToken(purchaseToken);
        }
    }
}
