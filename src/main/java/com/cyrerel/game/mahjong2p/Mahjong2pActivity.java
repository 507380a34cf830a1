package com.cyrerel.game.mahjong2p;

import android.app.ActivityManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class Mahjong2pActivity extends Cocos2dxActivity
{ 
	private static final String TAG = "Mahjong2pActivity";//LOG
	  
	private boolean 					bMainActInBackground 			= false;
	
	private Cocos2dxGLSurfaceView 		glSurfaceView 					= null;
	
	//for GPlay Pay begin
	public BillingManager 				mBillingManager 				= null;
	public boolean    					mBillingIfOpenConsume  			= false;
	public int							mBillingChildGameID  			= -1;
	private boolean 					mBillingAutoQueryPur			= false;
	private long                        mBillLastQueryPurTime			= 0;
	//for GPlay Pay end
	
	//for AD begin
	private ConsentInformation mConInformation = null;
	private boolean 					bAdForbidCallApi	            = false; //set when the ad api init timed out or failed
	public boolean 						bAdWhetherInitRes	            = false;
	private RewardedAd mRewardedVideoAd = null;
    private boolean 					bRewardVideoAlReqLoad      	    = false;
    public boolean 						bRewardVideoIsLoadOk       		= false;
    private boolean                     bRewardVideoIsLoadingStatus     = false;
	private int 	                    iRewardVideoLoadFailTimes       = 0;
	private long                        iRewardVideoLoadFailDelaySec    = 0; //second
	
	private InterstitialAd mInterstitialAd = null;
	private boolean 					bInterstitialAlReqLoad     		= false;
	public boolean 						bInterstitialIsLoadOk      		= false;
	private boolean                     bInterstitialIsLoadingStatus    = false;
	
	//ad timers use the system tick count, not the wall clock time
	private long                        lRewardAdLastLoadTime            = 0; //Rewarded video advertisement last load time(by ms/毫秒)
	private long                        lInterstitialAdLastLoadTime      = 0; //Interstitial advertisement last load time(by ms/毫秒)
	private long                        iForbidCheckAdReloadTime         = 0; //forbid check ad ready status to load ad , before this time (by ms/毫秒)
	private long                        iLastCallPlayAdMarkTime          = 0; //last call play ad method of mark time(by ms/毫秒)
	//for AD end
	
	private int 						mSafeInsetPtGetSuccess         = 0;   //1-get params success , 2-and some notch area presence
	private int 						mSafeInsetPtLeft               = 0;
	private int 						mSafeInsetPtRight              = 0;
	private int 						mSafeInsetPtTop                = 0;
	private int 						mSafeInsetPtBottom             = 0;
	private int 						mSafeBottomArearPt             = 0;   //and some notch area presence
	private int 						mSafeTopArearPt                = 0;
	private float						mSafeInsetScreenRatio          = 0;
	
	//for notification push and reserve open firebase analysis user event switch begin
	private boolean                     bIsAlreadyInitFcmPush         = false;
	//for notification push and reserve open firebase analysis user event switch end
	
	@Override
	public void onDestroy() {
		// Billing is released before super.onDestroy.
		if ( (null!=mBillingManager) ) {
			mBillingManager.destroy();
		}
		
		bMainActInBackground = false;
		
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		bMainActInBackground = true;
	}

	@Override
	public void onResume() {
		super.onResume();
		bMainActInBackground = false;

		if ( (mBillingIfOpenConsume == true) && (mBillingManager != null) ) {
			// Purchases are queried on resume only when consume is on, the response code is 0, the
			// service is connected, a query is needed, and 4 seconds have passed since the last
			// one.
			if( (mBillingManager!=null) && (mBillingManager.getBillingClientResponseCode() == 0) ) {
				if ( mBillingManager.GetServiceConnected() ) {
					
					if( mBillingManager.GetNeedQueryOurPurchases() ) {
						//check IsCanQueryPurTime begin
						if( IsCanQueryPurTime() ) {
							//check IsCanQueryPurTime end
							
							mBillLastQueryPurTime = InterfaceMjApi.GetSysForTickCount();
							// Once set, CallQueryPurchaseDoThing takes its throttled path.
							mBillingAutoQueryPur = true;
							mBillingManager.queryPurchasesReq();
						}
					}
				}
			}
		}
	}
	
	private void hidePhoneSystemUI() {
		// This does nothing until onCreateView has created the view.
		if(null != glSurfaceView){
			glSurfaceView.hideSystemStatusUI();
		}
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		
		// System bars can come back while focus is away, so they are hidden again each time focus
		// returns.
		if (hasFocus) {
			//hide phone system UI
			hidePhoneSystemUI();
		}
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		long lOnCreateStartTime = InterfaceMjApi.GetSysForTickCount();
		
		super.onCreate(savedInstanceState);
		
		// This returns before any field reset or billing setup, so none of that state is prepared
		// in this case.
		if( GetActNoTaskRoot() ) {
			return;
		}
		
		bMainActInBackground = false;
		mBillingManager = null;
		mBillingIfOpenConsume  = false;
		mBillingChildGameID  = -1;
		mBillingAutoQueryPur = false;
		mBillLastQueryPurTime = 0;
		
		bAdForbidCallApi = false;
		bAdWhetherInitRes = false;
		bRewardVideoAlReqLoad = false;
		bRewardVideoIsLoadOk       = false;
		bRewardVideoIsLoadingStatus = false;
		iRewardVideoLoadFailTimes = 0;
		iRewardVideoLoadFailDelaySec = 0;
		
		bInterstitialAlReqLoad = false;
		bInterstitialIsLoadOk      = false;
		bInterstitialIsLoadingStatus = false;
		
		mRewardedVideoAd = null;
		mInterstitialAd = null;
		
		lRewardAdLastLoadTime = 0;
		lInterstitialAdLastLoadTime = 0;
		iForbidCheckAdReloadTime = 0;
		iLastCallPlayAdMarkTime = 0;
		
		mSafeInsetPtGetSuccess         = 0;
		mSafeInsetPtLeft               = 0;
		mSafeInsetPtRight              = 0;
		mSafeInsetPtTop                = 0;
		mSafeInsetPtBottom             = 0;
		mSafeBottomArearPt             = 0;
		mSafeTopArearPt                = 0;
		mSafeInsetScreenRatio          = 0;
		
		bIsAlreadyInitFcmPush         = false;
		
		//init notch screen params
		if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ) {
			//android 9.0(api 28)+ 
			WindowManager.LayoutParams layoutParams = getWindow().getAttributes();  
	        // The window is allowed into the cutout before it is measured. The insets are then
	        // read on the decor view's queue, and null insets leave everything at 0.
	        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
	        getWindow().setAttributes(layoutParams);
			GetScreenNotchParams();
		}else if ( Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 ) {
			GetOMR1ScreenNotchParams();
		}
		
		InterfaceMjApi.IniAndroidApi(this);
		
		//for GPlay Pay begin
		onGPlayPayCreate();
		//for GPlay Pay end
		
		if( (InterfaceMjApi.GetSysForTickCount()-lOnCreateStartTime) > 5*1000 ) {
			bAdForbidCallApi = true;
			bAdWhetherInitRes = true;
		}
		
		//for advertisemtn preinit begin
		//for UMP begin
		try {
			ConsentRequestParameters consentRequestParams = new ConsentRequestParameters.Builder()
				.setTagForUnderAgeOfConsent(false)
				.build();
			
			// Obtain the ConsentInformation instance.
			mConInformation = UserMessagingPlatform.getConsentInformation(Mahjong2pActivity.this);
			mConInformation.requestConsentInfoUpdate( Mahjong2pActivity.this, consentRequestParams, 
				() -> {
					//UMP user gather thee agreement info succeed
					UserMessagingPlatform.loadAndShowConsentFormIfRequired(
						Mahjong2pActivity.this,
						(e) -> {
							//consent form finished
							CallInitializeAdMode();
						});
				}, 
				(e) -> {
					//error 
					CallInitializeAdMode();
				});
			
			// Check if you can initialize the Google Mobile Ads SDK in parallel while checking for new consent information. 
			// Consent obtained in the previous session can be used to request ads.
			if (mConInformation.canRequestAds()) {
				CallInitializeAdMode();
			}
		}catch (Throwable t) {
			// Any failure here is only logged, and ads are then not initialized from this path.
			Log.w("Mahjong2pActivity","UMP-three: ad module find init error");
		}
		//for UMP end
		//for advertisemtn preinit end
	}

	//a second copy launched over the running game is not its task's root: it finishes at once
	private boolean GetActNoTaskRoot() {
		if( !isTaskRoot() ) {
			finish();
			return true;
		}
		return false;
	}

	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		glSurfaceView = new Cocos2dxGLSurfaceView(this);
		
		glSurfaceView.SetCocosActivityToGL( this );
		
		// hide the system UI as soon as the view is created
		hidePhoneSystemUI();
		
		// RGB565, no alpha, 16 bit depth, 8 bit stencil
		glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
		
		return glSurfaceView;
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
	
	//for GPlay Pay begin
	public void onGPlayPayCreate()
	{
		if (mBillingManager != null) {
			return;
		}
		
		BillingListener billList = new BillingListener();
		mBillingManager = new BillingManager( this, billList );
	}

	private class BillingListener implements BillingManager.BillingUpdatesListener
	{
		@Override
		public void onPurchasesUpdated(List purchases) {
			if ( (mBillingIfOpenConsume==true)&&(null!=mBillingManager) ) {
				// Every updated purchase is consumed, but only while consume is on.
				for(Purchase p: (List<Purchase>)purchases) {
					mBillingManager.consumeAsync(p);
				}
			}
		}

		@Override
		public void onConsumeFinished(String token, com.android.billingclient.api.BillingResult result) {
			if(null == result){
				return;
			}

			boolean bCancelBillingBackOriginalData = false;
			int iResCode = 0;
			String szCmmOrderID = null;
			
			// A zero response code is reported as code 10, and anything else as 11. The order text is
			// replaced by the purchase's order id when the purchase is found.
			if( result.getResponseCode() == 0 ) {
				iResCode = 10;
				szCmmOrderID = "normal success";
			}else{
				iResCode = 11;
				szCmmOrderID = "Consume fail";
			}
			
			String szIapID = "null";
			
			if( null!=mBillingManager ) 
			{
				//for check succeed params begin
				mBillingManager.mCanShowPendingTips = false;
				//for check succeed params end
				
				if( null!=token ) {
					// When the token is marked as an already reported success, the result is
					// recorded but native is not notified again.
					bCancelBillingBackOriginalData = mBillingManager.IsMarkSuccessPurchaseByToken(token); 
					
					//get purchase show tips
					Purchase purInfoTemp = mBillingManager.GetPurchaseByToken(token, false, false);
					if(purInfoTemp != null) {
						szCmmOrderID = mBillingManager.GetSafeOrderId(purInfoTemp);
						szIapID = (String) purInfoTemp.getSkus().get(0);
					}
					
					mBillingManager.SetPurchaseByTokenConsumeResult( token, result.getResponseCode() == 0 );
				}
			}
			
			if( bCancelBillingBackOriginalData ) {
				return;
			}
			
			//call back tips
			InterfaceMjApi.nativeCallPayResultNotice( iResCode, szCmmOrderID, szIapID);		
				
		}
		
		@Override
		public void OnPurchasesFailCallBack( int res, String resMsg ) {
			
			if( null != mBillingManager ) {
				//for check succeed params begin
				mBillingManager.mCanShowPendingTips = false;
				//for check succeed params end
			}
			
			//call back tips
			String szFakeIAPID = "IsNull";
			if(null != resMsg){
				// The message also fills the IAP id slot. Null becomes "IsNull", and an empty
				// message stays empty there.
				szFakeIAPID = resMsg;
			}
			
			if( ( null == resMsg ) || ( resMsg.length() <= 0) ) {
				resMsg = "GPlay faile";
			} 
			
			InterfaceMjApi.nativeCallPayResultNotice(res, resMsg, szFakeIAPID);		
		}
	};
	
	public void CallMakePurchaseDoing(String szProductId) {
		if ( (mBillingManager == null) ) {
			// Code 2 is reported to native, and the pay SDK is asked to start again, instead of
			// buying.
			InterfaceMjApi.nativeCallPayResultNotice(2, "GPlay faile", "billing null");
			InterfaceMjApi.SendNeedCallInitPaySdkMsg();
			return;
		}
		
		mBillingManager.startPurchase(szProductId);
	}
	
	//check query status
	boolean IsCanQueryPurTime() {
		boolean bNeedCheckTime = false;
		
		// A zero means purchases were never queried, so the first query is allowed at once.
		// Example: a query at tick 10000 blocks further queries until tick 14000.
		if( mBillLastQueryPurTime <= 0 ) {
			bNeedCheckTime = true;
		}else{
			bNeedCheckTime = (InterfaceMjApi.GetSysForTickCount() >= (mBillLastQueryPurTime + 4*1000) ) ? true : false;		
		}
		
		return bNeedCheckTime;
	}

	public void CallQueryPurchaseDoThing()
	{
		if ( mBillingIfOpenConsume != true ) {
			return;
		}
		
		if ( (mBillingManager == null) || ( mBillingManager.GetServiceConnected() == false ) ){
			return;
		}
		
		if ( mBillingAutoQueryPur ) {
			if( mBillingManager.GetNeedQueryOurPurchases() )
			{
				//check IsCanQueryPurTime begin
				if( IsCanQueryPurTime() == false ) {
					return;
				}
				//check IsCanQueryPurTime end
				
				mBillLastQueryPurTime = InterfaceMjApi.GetSysForTickCount();
				mBillingManager.queryPurchasesReq();
			}			
		}else{
			mBillLastQueryPurTime = InterfaceMjApi.GetSysForTickCount();
			
			mBillingAutoQueryPur = true;
			mBillingManager.queryPurchasesReq();
		}
	}
	//for GPlay Pay end
	
	public void ImmOpenFireAnalyticsEvent() {
		try {
			FirebaseAnalytics.getInstance(this).setAnalyticsCollectionEnabled(true);
		}catch(Throwable e2) {
			Log.d(TAG,"ImmOpenFireAnalyticsEvent: open firebase analytics ERROR.");
		}
	}
	
	//for analysis class property begin
	public void SetOrientation(boolean bLandscape) {
		Log.e(TAG,"SetOrientation is call bLandscape: " + bLandscape);
	}
	
	public void CallPlayHengFuAd(int iPlayStatus) {
		Log.e(TAG,"CallPlayHengFuAd is call iPlayStatus = " + iPlayStatus);
	}
	
	public boolean IsNoPlayServices() {
		// True once ad setup has been disabled, either by timeout or by failure.
		return bAdForbidCallApi;
	}
	
	public long GetRewAdLoadFailNeedAddExtraSec() {
		long iNeedAddTime = 0;
		
		if( iRewardVideoLoadFailTimes > 0 ) {
			//calculate adtional time obtain
			for(int iA = 1; iA < iRewardVideoLoadFailTimes; iA++) {
				if( iA < 2 ) {
					iNeedAddTime += 10;
				}else if( iA < 3 ) {
					iNeedAddTime += 20;
				}else if( iA < 4 ) {
					iNeedAddTime += 30;
				}else{
					iNeedAddTime += 40;
				}
			}
		}
		
		return iNeedAddTime;
	}
	//for analysis class property end
	
	//for AD logic begin
	public boolean GetMainActInBackground() {
		return bMainActInBackground;
	}
	
	public long GetRewardVideoLoadFailDelaySec(){
		// The delay is cached while it is at least 1. Both load callbacks reset it to 0, so it is
		// recomputed from the new fail count after every load outcome.
		if( iRewardVideoLoadFailDelaySec < 1 ) {
			iRewardVideoLoadFailDelaySec = GetRewAdLoadFailNeedAddExtraSec();
		}
		
		return iRewardVideoLoadFailDelaySec;
	}
	
	private void CallInitializeAdMode() {
		// When ads are disabled, the init result is still marked, so callers waiting on
		// bAdWhetherInitRes go on without ads.
		if( true == bAdForbidCallApi ) {
			bAdWhetherInitRes = true;
			return;
		}
		
		// Both consent callbacks and the earlier-consent check can call this method. Once the SDK
		// reports completion, later calls return here.
		if( bAdWhetherInitRes ) {
			return;
		}
		
		try {
			MobileAds.initialize(this,new OnInitializationCompleteListener() {
				@Override
					public void onInitializationComplete(InitializationStatus initializationStatus) {
						bAdWhetherInitRes = true;
					}
				});
			
			MobileAds.setAppVolume(0.5f);
		}catch (Throwable t){
			// Any failure in SDK setup disables every later load for this activity.
			bAdWhetherInitRes = true;
			bAdForbidCallApi = true;
		}
	}
	
	//after the first ad load request, hold off the reload checks for 90 seconds
	private void FirstLoadAdLaterFbdReloadTime() {
		long lTempSystemTime = InterfaceMjApi.GetSysForTickCount();
		
		if( iForbidCheckAdReloadTime < lTempSystemTime + 90*1000 ) {
			iForbidCheckAdReloadTime = lTempSystemTime + 90*1000;
		}
	}
	
	//if user will use to saw ad next time play time len (by ms/毫秒)
	private void WillPlayAdSetFbdReloadTime() {
		long lTempSystemTime = InterfaceMjApi.GetSysForTickCount();
		
		if( iForbidCheckAdReloadTime < lTempSystemTime + 20*1000 ) {
			iForbidCheckAdReloadTime = lTempSystemTime + 20*1000;
		}
	}
	
	//phone total memory (by MB), from the activity manager's memory info
	public long GetPhoneAllMemery() {
		return GetPhoneMemeryInfo().totalMem / (1024*1024);
	}

	//phone available memory (by MB)
	public long GetPhoneAvailMemery() {
		return GetPhoneMemeryInfo().availMem / (1024*1024);
	}

	//whether the memory info could be read (a failed read leaves it all 0)
	public boolean GetPhoneMemeryGetOk() {
		return GetPhoneMemeryInfo().totalMem > 0;
	}

	private ActivityManager.MemoryInfo GetPhoneMemeryInfo() {
		ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
		try {
			((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(memInfo);
		}catch(Throwable t) {
			Log.w(TAG, "GetPhoneMemeryInfo: memory info read fail");
		}
		return memInfo;
	}

	//by phone memory set the time before which no ad reload check is done (by ms/毫秒)
	private void ResetFbdCheckAdReloadTime(long lLoadTime) {
		// This start value is kept when available memory is from 250 up to but not including 300,
		// because no branch below assigns it. Example: total 2500 on API 23+ gives 30, available
		// 270 keeps 50, so the window is 50 seconds.
		long aExtarAddTimeVal = 50;

		long allMemAddTime = 0;

		if( GetPhoneAllMemery() < 520 ) {
			allMemAddTime = 120;
		}else if( GetPhoneAllMemery() < 800 ) {
			allMemAddTime = 100;
		}else if( GetPhoneAllMemery() < 930 ) {
			allMemAddTime = 80;
		}else if( GetPhoneAllMemery() < 1200 ) {
			allMemAddTime = 60;
		}else if( GetPhoneAllMemery() < 1890 ) {
			allMemAddTime = 50;
		}else if( GetPhoneAllMemery() < 2200 || Build.VERSION.SDK_INT < Build.VERSION_CODES.M ) {
			allMemAddTime = 40;
		}else {
			allMemAddTime = 30;
		}
		
		//base av memory value calculate system need to extra add time
		if( GetPhoneAvailMemery() < 100 ) {
			aExtarAddTimeVal = 150;
		}else if( GetPhoneAvailMemery() < 150 ) {
			aExtarAddTimeVal = 120;
		}else if( GetPhoneAvailMemery() < 200 ) {
			aExtarAddTimeVal = 90;
		}else if( GetPhoneAvailMemery() < 250 ) {
			aExtarAddTimeVal = 70;
		}else if( GetPhoneAvailMemery() >= 300 ) {
			//above 300M no need add extra time
			if( GetPhoneMemeryGetOk() && allMemAddTime > 40 ) {
				allMemAddTime = 40;
			}
			aExtarAddTimeVal = 0;
		}

		//use the larger of both values
		if( (aExtarAddTimeVal > 0) && (allMemAddTime < aExtarAddTimeVal) ) {
			allMemAddTime = aExtarAddTimeVal;
		}

		// Unlike the two other setters of this deadline, this one always overwrites it, so a load
		// can shorten a longer window set just before. Example: total 1000 gives 60, available 180
		// gives 90, the larger wins, so checks resume 90 seconds after lLoadTime.
		iForbidCheckAdReloadTime = lLoadTime + allMemAddTime*1000;
	}

	//by system total memory amount value obtain previous on call check ad status to load add cd extra seconds value
    public long ByAllMemGetAdReadyAddExtraCdSec() {
        long allMemAddTime = 0;

        if( GetPhoneAllMemery() < 520 ) {
            allMemAddTime = 60;
        }else if( GetPhoneAllMemery() < 800 ) {
            allMemAddTime = 45;
        }else if( GetPhoneAllMemery() < 930 ) {
            allMemAddTime = 30;
        }else if( GetPhoneAllMemery() < 1200 ) {
            allMemAddTime = 15;
        }else {
            allMemAddTime = 0;
        }

        return allMemAddTime;
    }

	//calculate phone system need to call check if ad enable status current use need extra check add status cd seconds(for relese low memory environment)
    public long GetCheckAdReadyAddExtraCdSec() {
        long aExtarAddTimeVal = 0;

        long allMemAddTime = ByAllMemGetAdReadyAddExtraCdSec();

        //base av memory value calculate system need to extra add time
        if( GetPhoneAvailMemery() < 100 ) {
            aExtarAddTimeVal = 75;
        }else if( GetPhoneAvailMemery() < 150 ) {
            aExtarAddTimeVal = 60;
        }else if( GetPhoneAvailMemery() < 200 ) {
            aExtarAddTimeVal = 45;
        }else if( GetPhoneAvailMemery() < 250 ) {
            aExtarAddTimeVal = 30;
        }else if( GetPhoneAvailMemery() < 300 ) {
            // The memory thresholds match ByAllMemGetAdReadyAddExtraCdSec and
            // GetPlayAdAddExtraCDSeconds. Example: total 700 gives 45 and available 350 caps that
            // to 15. With available 120 the result is the larger value, 60.
            aExtarAddTimeVal = 15;
        }else {
            //above 300M no need add extra call check ad status cd times seconds
            if( GetPhoneMemeryGetOk() && allMemAddTime > 0 ) {
				// The cut to zero happens only when the memory read succeeded and the total-memory
				// table gave a value above 0. From 300 to 399 the value is capped at 15 instead.
				if( GetPhoneAvailMemery() >= 400 ) {
					aExtarAddTimeVal = 0;
					allMemAddTime = 0;
				}else {
					if( allMemAddTime > 15 ) {
						allMemAddTime = 15;
					}
				}
            }
        }

        //check operate method and use save security method
        if( (aExtarAddTimeVal > 0) && (allMemAddTime < aExtarAddTimeVal) ) {
            //return av value
            allMemAddTime = aExtarAddTimeVal;
        }

        return allMemAddTime;
    }
    
	/**
	 * This computes the same value as GetCheckAdReadyAddExtraCdSec. Keep the two tables in step,
	 * or play requests and status checks will wait different times.
	 */
	public long GetPlayAdAddExtraCDSeconds() {
		long aExtarAddTimeVal = 0;

		long allMemAddTime = 0;

		if( GetPhoneAllMemery() < 520 ) {
			allMemAddTime = 60;
		}else if( GetPhoneAllMemery() < 800 ) {
			allMemAddTime = 45;
		}else if( GetPhoneAllMemery() < 930 ) {
			allMemAddTime = 30;
		}else if( GetPhoneAllMemery() < 1200 ) {
			allMemAddTime = 15;
		}else {
			allMemAddTime = 0;
		}
		
		//base av memory value calculate system need to extra add time
		if( GetPhoneAvailMemery() < 100 ) {
			aExtarAddTimeVal = 75;
		}else if( GetPhoneAvailMemery() < 150 ) {
			aExtarAddTimeVal = 60;
		}else if( GetPhoneAvailMemery() < 200 ) {
			aExtarAddTimeVal = 45;
		}else if( GetPhoneAvailMemery() < 250 ) {
			aExtarAddTimeVal = 30;
		}else if( GetPhoneAvailMemery() < 300 ) {
			aExtarAddTimeVal = 15;
		}else {
			//above 300M no need add extra call check ad status cd times seconds
			if( (GetPhoneMemeryGetOk() && allMemAddTime > 0) ) {
				if( GetPhoneAvailMemery() >= 400 ) {
					aExtarAddTimeVal = 0;
					allMemAddTime = 0;
				} else {
					if( allMemAddTime > 15 ) {
						allMemAddTime = 15;
					}
				}
			}
		}

		//check operate method and use save security method
		if( (aExtarAddTimeVal > 0) && (allMemAddTime < aExtarAddTimeVal) ) {
			//return av value
			allMemAddTime = aExtarAddTimeVal;
		}

		return allMemAddTime;
	}
	
	public void CallCheckAdReadyStatus() {
		// Nothing to do when both ads are held. The last-load times start at 0, so the first
		// allowed check always passes the elapsed-time test.
		if(null != mRewardedVideoAd && null != mInterstitialAd){
			return;
		}
		
		long lTempSystemTime = InterfaceMjApi.GetSysForTickCount();
		
		// Loads, play requests and the first load push this tick-count deadline forward. No reload
		// check starts before it passes.
		if( iForbidCheckAdReloadTime > lTempSystemTime ) {
			return;
		}
		
		if(null == mRewardedVideoAd) {
			long lSinceLoadSec = (lTempSystemTime-lRewardAdLastLoadTime)/1000;
            long extraAddCdSec = GetCheckAdReadyAddExtraCdSec();
            long allCdSec = 90 + extraAddCdSec;

			if( lSinceLoadSec >= allCdSec ) {
				//reslove various device loaded rewarded video too quickly to throw low memeory and UI component freeze 
				if(!bRewardVideoIsLoadingStatus){ //不在加载状态 not in loading status
					// An idle reload also waits out the fail delay. Example: extra 15 and two
					// failures (delay 10) reload after 115 seconds, and a load still flagged as
					// running is retried after 205 seconds.
					if( lSinceLoadSec >= (allCdSec + GetRewardVideoLoadFailDelaySec()) ) {
						loadRewardedVideoAd(false);
						// Returning here means at most one load starts per call. The interstitial
						// is checked on a later call.
						return;
					}
				}else{
                    //reslove loading too long too left system throw low memory and UI component faint back
					if( lSinceLoadSec >= 90*2 + extraAddCdSec ) {
						if( lSinceLoadSec >= (90*2 + extraAddCdSec + GetRewardVideoLoadFailDelaySec()) ) {
							loadRewardedVideoAd(false);
							return;
						}	
					}
				}
			}
		}
		
		if(null == mInterstitialAd) {
			long lSinceLoadSec = (lTempSystemTime-lInterstitialAdLastLoadTime)/1000;
            long extraAddCdSec = GetCheckAdReadyAddExtraCdSec();
            long allCdSec = 90 + extraAddCdSec;

            if( lSinceLoadSec >= allCdSec ){
				if(!bInterstitialIsLoadingStatus){ //不在加载状态 not in loading status
					loadInterstitialAd(); //only load null
				}else{
					//reslove debug loading too long too left system throw low memory and UI component faint back
					if( lSinceLoadSec >= 90*2 + extraAddCdSec ){
						loadInterstitialAd(); //only load null
					}
				}
			}
		}
	}
	
	public void CallPlayRewardedVideoAd(int iPlayStatus) {
		if(null != mRewardedVideoAd) {	
            // The callback is set before show so dismissal and failure are caught. Dismissal
            // forces a fresh load. A show failure only clears the ad, which leaves reloading to
            // the check and play paths.
            mRewardedVideoAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    mRewardedVideoAd = null;  //把下次播放的实例先直接删除
                    loadRewardedVideoAd(true);
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    mRewardedVideoAd = null; //播放失败
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Code 83 is sent when the ad appears. Code 84 below carries the reward amount
                    // as text.
                    InterfaceMjApi.nativeCallUseMsgWillDoWork(InterfaceMjApi.PLAY_AD_VIDEO_OPEN, "null", "null", "null", "null","null","null","null","null","null","null");
                }
            });

            // Pushes the reload deadline at least 20 seconds ahead before showing, so status
            // checks do not start loads while the ad is on screen.
            WillPlayAdSetFbdReloadTime();

            try {
                mRewardedVideoAd.show(this, new OnUserEarnedRewardListener() {  //播放展示广告
                    @Override
                    public void onUserEarnedReward(RewardItem rewardItem) {
                        // Handle the reward.
                        InterfaceMjApi.nativeCallUseMsgWillDoWork(InterfaceMjApi.PLAY_AD_RESULT_SUCCESS, "" + rewardItem.getAmount(),
                                "null", "null", "null", "null", "null", "null", "null", "null", "null");
                    }
                });
            }catch (Throwable t) {
                mRewardedVideoAd = null;
            }
        } else{
            //rewarded set
            long lTempSystemTime = InterfaceMjApi.GetSysForTickCount();
            if( lTempSystemTime-iLastCallPlayAdMarkTime > 1000*2.5 ) {
                iLastCallPlayAdMarkTime = lTempSystemTime;
            }

            if( iForbidCheckAdReloadTime > lTempSystemTime ) { //in FbdTm max time to loaded ad
                return;
            }

            long extraAddCdSec = GetPlayAdAddExtraCDSeconds();
            long lSinceLoadSec = (lTempSystemTime-lRewardAdLastLoadTime)/1000;

            if( lSinceLoadSec >= (90 + extraAddCdSec) ) {
				if( !bRewardVideoIsLoadingStatus ) { //not in loading status
					loadRewardedVideoAd(false);
				}else {
                    //reslove debug loading too long too left system throw low memory and UI component faint back
					if( lSinceLoadSec >= 90*2 + extraAddCdSec ) {
						loadRewardedVideoAd(false);
					}
				}
			}            
        }
	}
	
	public boolean GetRewardAdIsReady() {
        return mRewardedVideoAd != null; //判断是否加载完毕或是否已经已经播放完毕（和下面是一起的因为回调中会赋空值）
	}
	
	public void CallLoadAdDataInfo(int iAdType)
	{
        if( bAdForbidCallApi ) {
			//ad module disabled
			return;
		}
		
		if(InterfaceMjApi.JI_LI_SHI_PING_AD_TYPE == iAdType) {//reward type
			if( null == mRewardedVideoAd ) {
				if (bRewardVideoAlReqLoad == false) {
					// Each ad type gets only one first load through this method. Later loads come
					// from the check and play paths.
					bRewardVideoAlReqLoad = true;
					loadRewardedVideoAd(false);
					
					//hold off the next ad reload check after the first load
					FirstLoadAdLaterFbdReloadTime();
				}
			}
		}else if(InterfaceMjApi.HENG_FU_AD_TYPE == iAdType) {
			Log.d(TAG,"CallLoadAdDataInfo: HENG_FU_AD_TYPE is call.");
		}else if(InterfaceMjApi.CHA_YE_AD_TYPE == iAdType){ //interstitial ad
			if( null == mInterstitialAd ) {
				if (bInterstitialAlReqLoad == false) {
					bInterstitialAlReqLoad = true;
					loadInterstitialAd();
					
					//hold off the next ad reload check after the first load
					FirstLoadAdLaterFbdReloadTime();
				}
			}
		}
	}
	
	public boolean GetInterstitialAdIsReady() {
        return mInterstitialAd != null;
	}
	
	public void CallPlayInterstitialAd() {
		if(null != mInterstitialAd) {
			WillPlayAdSetFbdReloadTime();

            try {
                //show interstitial ads immio
                mInterstitialAd.show(this);
            }catch (Throwable t) {
                mInterstitialAd = null;
            }
		}else{
			long lTempSystemTime = InterfaceMjApi.GetSysForTickCount();
			
			if( iForbidCheckAdReloadTime > lTempSystemTime ) { //in FbdTm max time to loaded ad
				return;
			}

			long extraAddCdSec = GetPlayAdAddExtraCDSeconds();
			long lSinceLoadSec = (lTempSystemTime-lInterstitialAdLastLoadTime)/1000;
			if( lSinceLoadSec >= 90 + extraAddCdSec ) {
				if( !bInterstitialIsLoadingStatus ) { //not in loading status
					loadInterstitialAd(); //only load null
				}else {
					//reslove debug loading too long too left system throw low memory and UI component faint back
					if( lSinceLoadSec >= 90 * 2 + extraAddCdSec ) {
						loadInterstitialAd(); //only load null
					}
				}
			}
		}
	}
	
	//advertisment function
	public void loadRewardedVideoAd(boolean forceLoad){
		if(bAdForbidCallApi){
			//ad module disabled
			return;
		}
		
		if( (false==forceLoad) && (null != mRewardedVideoAd)) {
			return;
		}
		
		// The ad is cleared before requesting, so GetRewardAdIsReady returns false for the whole
		// load. forceLoad only skips the held-ad check above.
		mRewardedVideoAd = null;
		
		bRewardVideoIsLoadingStatus = true;
		lRewardAdLastLoadTime = InterfaceMjApi.GetSysForTickCount();
        ResetFbdCheckAdReloadTime(lRewardAdLastLoadTime);
		
		//Google Admob for rewarded ad unit id
        String adUnitId = "YOUR_REWARDED_AD_UNIT_ID";
			
		AdRequest adRequest = new AdRequest.Builder().build();

        RewardedAd.load(this, adUnitId,
                adRequest, new RewardedAdLoadCallback() {
                    @Override
                    public void onAdLoaded(RewardedAd ad) {
                        mRewardedVideoAd = ad;
                        bRewardVideoIsLoadingStatus = false;
                        iRewardVideoLoadFailTimes = 0; //reward video reslove sucess load after reset load fail times
                        iRewardVideoLoadFailDelaySec = 0; //reset load fail add extra delay time
                        bRewardVideoIsLoadOk = true;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        mRewardedVideoAd = null;
                        bRewardVideoIsLoadingStatus = false;
                        iRewardVideoLoadFailTimes ++ ; //count load fail times
                        iRewardVideoLoadFailDelaySec = 0; //reset load fail add extra delay time
                    }
                });
    }
	
	public void loadInterstitialAd() {
		if(bAdForbidCallApi){
			//ad module disabled
			return;
		}
		
		if(null != mInterstitialAd) {
			return;
		}
		
		lInterstitialAdLastLoadTime = InterfaceMjApi.GetSysForTickCount();
		bInterstitialIsLoadingStatus = true;
        ResetFbdCheckAdReloadTime(lInterstitialAdLastLoadTime);

		String adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
		
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, adUnitId, adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        // mInterstitialAd is saved by current class
                        mInterstitialAd = ad;
                        bInterstitialIsLoadingStatus = false;
                        bInterstitialIsLoadOk = true;
                        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                mInterstitialAd = null;
                                // load the next interstitial ad right away
                                loadInterstitialAd();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                mInterstitialAd = null;
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                            }
                        });
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        mInterstitialAd = null;
                        bInterstitialIsLoadingStatus = false;
                    }
                });
	}
	//for AD logic end
	
	//for notification push and reserve open firebase analysis user event switch begin
	public void ImmediatelyInitFcmPushModule() {
		if( bIsAlreadyInitFcmPush ) {
			return;
		}
		// The flag is set before the work, so a failing channel setup is not retried.
		bIsAlreadyInitFcmPush = true;
		
		if( android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.O ) {
        }else {
        	//Create Channel begin
        	try {
                String channelId     = getString(R.string.default_push_channel_id  );
                String channelName  = getString(R.string.default_push_channel_name);
                NotificationManager notificationManager = getSystemService(NotificationManager.class );
                

                if ( null != notificationManager ) {
                    // Notification channels exist only from API 26, so older versions skip this.
                    NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel( channel );
                }
			}catch(Throwable t){}
        	//Create Channel end
		}
		
		ImmediatelyHideStatusBar();
	}
	
	//collapse the status bar panels, only done on android 10 (api 29)
    public void ImmediatelyHideStatusBar() {
		if( android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.O )
		{
		} else if ( Build.VERSION.SDK_INT == Build.VERSION_CODES.Q ) {
			try {
				// Reflection failures are ignored, so this is best effort.
				Object statusBarService = getSystemService("statusbar");   
				
				if( null != statusBarService ) { 
					Class<?> statusBarManager = statusBarService.getClass();   
					Method collapse = statusBarManager.getMethod("collapsePanels");   
					collapse.invoke(statusBarService);
				}
			}catch( Throwable t ) {   
				
			}
		}
    }
	//for notification push and reserve open firebase analysis user event switch end
	
	//for screen notch area display begin
	private void GetScreenNotchParams() {
		mSafeInsetPtGetSuccess         = 0;
		mSafeInsetPtLeft               = 0;
		mSafeInsetPtRight              = 0;
		mSafeInsetPtTop                = 0;
		mSafeInsetPtBottom             = 0;
		mSafeBottomArearPt             = 0;
		mSafeTopArearPt                = 0;
		mSafeInsetScreenRatio          = 0;
		
		if( android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.P ) {
			return;
		}
		
		try {
            View mDecorView = getWindow().getDecorView();
            mDecorView.post(new Runnable() {
				@Override
				public void run() {
					try {
						//read the DisplayCutout safe insets and bounding rects
						WindowInsets windowInsets = mDecorView.getRootWindowInsets();
						if (windowInsets != null) {
							DisplayCutout displayCutout = windowInsets.getDisplayCutout();
							if(null != displayCutout){
								mSafeInsetPtGetSuccess = 1;
								
								List<Rect> bounding_rects = displayCutout.getBoundingRects();
								// State 1 means a cutout was found, and state 2 means it also has
								// bounding rects. Insets are copied only when they are positive.
								if(bounding_rects.size()>0){
									mSafeInsetPtGetSuccess = 2;
									
									if( displayCutout.getSafeInsetLeft() > 0 ) {
										mSafeInsetPtLeft = displayCutout.getSafeInsetLeft();
									}
									if( displayCutout.getSafeInsetRight() > 0 ) {
										mSafeInsetPtRight = displayCutout.getSafeInsetRight();
									}
									if( displayCutout.getSafeInsetTop() > 0 ) {
										mSafeInsetPtTop = displayCutout.getSafeInsetTop();
									}
									if( displayCutout.getSafeInsetBottom() > 0 ) {
										mSafeInsetPtBottom = displayCutout.getSafeInsetBottom();
									}
									
									int index = 0;
									for (Rect rect : bounding_rects){
										if (rect == null){
											continue;
										}
										// The first non-null rect sets both edges. Later rects
										// only widen them, skipping negative edges. Example: rects
										// with bottoms 80 and 120 and top 0 give top 0 and bottom
										// 120.
										if (index < 1) {
											mSafeBottomArearPt = rect.bottom;
											mSafeTopArearPt = rect.top;
										}else {
											if( rect.bottom >= 0 && mSafeBottomArearPt < rect.bottom ) {
												mSafeBottomArearPt = rect.bottom;
											}
											if( rect.top >= 0 && mSafeTopArearPt > rect.top ) {
												mSafeTopArearPt = rect.top;
											}
										}
										index ++;
									}
								}
							}
						}
					}catch(Throwable e) {
						//ignore
					}
				}
			}); 
        }catch(Throwable e0){
        	//ignore
        }
	}
	
	private void GetOMR1ScreenNotchParams() {
		mSafeInsetPtGetSuccess         = 0;
		mSafeInsetPtLeft               = 0;
		mSafeInsetPtRight              = 0;
		mSafeInsetPtTop                = 0;
		mSafeInsetPtBottom             = 0;
		mSafeBottomArearPt             = 0;
		mSafeTopArearPt                = 0;
		mSafeInsetScreenRatio          = 0;
		
		if( android.os.Build.VERSION.SDK_INT != android.os.Build.VERSION_CODES.O_MR1 ) {
			return;
		}
		
		try {
		String manufacturer = android.os.Build.MANUFACTURER.toLowerCase();
		//check mobile device common
		if (manufacturer.contains("Vivo".toLowerCase()))
		{
			//Vivo notch feature flag 0x00000020
			Class FtFeature = this.getClassLoader().loadClass("android.util.FtFeature");
			Method get = FtFeature.getMethod("isFeatureSupport", int.class);
			Object ret = get.invoke(FtFeature, 0x00000020);
			if (ret != null && (boolean) ret) {
				mSafeInsetPtGetSuccess = 1;
				
				// In this path the left field holds the notch size, and the ratio later caps it
				// against the screen width.
				mSafeInsetScreenRatio = 0.04f;
				
				// 27 dp in pixels. Example: density 3 gives 81.
				mSafeInsetPtLeft = (int)( (getResources().getDisplayMetrics().density)*27 );
				if( mSafeInsetPtLeft < 0 ) {
					mSafeInsetPtLeft = 0;
				}
			}
		}else if (manufacturer.contains("Oppo".toLowerCase()))
		{
			 //Oppo(Oplus) android device check
			 if (getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism")) {
				//carmera pixel value use screen configuration get params
				mSafeInsetPtGetSuccess = 1;
				
                mSafeInsetScreenRatio = 0.036f;
                
				// 4.5 percent of the screen width. Example: 1080 pixels gives 48.
				mSafeInsetPtLeft = (int)( (getResources().getDisplayMetrics().widthPixels)*0.045 );
				if( mSafeInsetPtLeft < 0 ) {
					mSafeInsetPtLeft = 0;
				}
			 }
		}else if (manufacturer.contains("Huawei".toLowerCase())){ //Android OMR1 huawei device
			Class HwNotchSizeUtilClass = this.getClassLoader().loadClass("com.huawei.android.util.HwNotchSizeUtil");
			Method get = HwNotchSizeUtilClass.getMethod("hasNotchInScreen");
			Object ret = get.invoke(HwNotchSizeUtilClass);
			if (ret != null) {
				boolean hasNotch = (boolean) ret;
				if (hasNotch) {
					Window window = getWindow();
					//acquire window param
					if( null == window ) {
						return;
					}
					
					WindowManager.LayoutParams attributes = window.getAttributes(); 
					if( null == attributes ) {
						return;
					}
					
					Class<?> layoutParamsExCls = Class.forName("com.huawei.android.view.LayoutParamsEx");
					Constructor con = layoutParamsExCls.getConstructor(WindowManager.LayoutParams.class);
					Object layoutParamsExObj = con.newInstance(attributes);
					Method method = layoutParamsExCls.getMethod("addHwFlags", int.class);
					//#define FLAG_NOTCH_SUPPORT (0x00010000) show notch on single window layout mode
					method.invoke(layoutParamsExObj, 0x00010000);
					if( null != window.getWindowManager() ) {
						if( null != window.getDecorView().getLayoutParams() ) {
							window.getWindowManager().updateViewLayout( window.getDecorView(), window.getDecorView().getLayoutParams() );
						}
					}
					
					mSafeInsetPtGetSuccess = 1;
					
					//set display carmera alert area
                    mSafeInsetScreenRatio = 0.04f;
                    
					mSafeInsetPtLeft = (int)( (getResources().getDisplayMetrics().widthPixels)*0.045 );
					if( mSafeInsetPtLeft < 0 ) {
						mSafeInsetPtLeft = 0;
					}
					
					// A positive second value from getNotchSize replaces the width-based size and
					// raises the ratio to 0.049.
					int[] sizeNo = (int[]) HwNotchSizeUtilClass.getMethod("getNotchSize").invoke(HwNotchSizeUtilClass);
					if (sizeNo != null && sizeNo.length >= 2) {
					 	int y = sizeNo[1];

						if( y > 0 ) {
						    mSafeInsetPtLeft = y;
						    mSafeInsetScreenRatio = 0.049f;
						}
					}
				}
			}
		//Huawei phone
		}
		}catch (Throwable t) {
		}
	}
	
	public int GetGameActScreenWidth() {
		return getResources().getDisplayMetrics().widthPixels;
	}

	public String GetScreenSafeInsetParkData() {
		String returnMsg = "";
		
		// The output is "0|" when nothing was found, or
		// "state|left|right|top|bottom|areaBottom|areaTop|" with a trailing pipe.
		if( mSafeInsetPtGetSuccess != 1 && mSafeInsetPtGetSuccess != 2 ) {
			returnMsg += "0|";
		}else {
			//ratio compatibility algorithm
			if( Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1 && mSafeInsetScreenRatio > 0 ) {
				// Only on API 27, the left value is capped to ratio times the screen width, and
				// the cap is written back to the field. Example: 0.04 of 2160 caps it at 86.
				int iRatioVal = (int)( mSafeInsetScreenRatio*GetGameActScreenWidth() );
				
				if( iRatioVal > 0 ) {
					if( mSafeInsetPtLeft > iRatioVal ) {
						mSafeInsetPtLeft = iRatioVal;
					}
				}
			}

			returnMsg += mSafeInsetPtGetSuccess;
			returnMsg += "|";
			returnMsg += mSafeInsetPtLeft;
			returnMsg += "|";
			returnMsg += mSafeInsetPtRight;
			returnMsg += "|";
			returnMsg += mSafeInsetPtTop;
			returnMsg += "|";
			returnMsg += mSafeInsetPtBottom;
			returnMsg += "|";
			returnMsg += mSafeBottomArearPt;
			returnMsg += "|";
			returnMsg += mSafeTopArearPt;
			returnMsg += "|";
		}
		
		return returnMsg;
	}
	//for screen notch area display end
}
