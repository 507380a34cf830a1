/*
 * Bridges the native game engine and the Android activity. Static methods called from native code
 * answer questions about the device (type, language, privacy region, an identifier string, ad and
 * network-time status) and start work such as ads, purchases and image downloads. IniAndroidApi
 * must run first, on a thread with a Looper: it stores the activity in mainActivity and creates
 * handlerMsg, which many other methods rely on. Requests that touch the activity's ad or billing
 * code are posted as Message objects to MsgHandler. Network time fetches, the advertising-ID
 * lookup and image saving run on short-lived background threads that publish their results through
 * static fields. Results go back to native code either as return values or through
 * nativeCallUseMsgWillDoWork and nativeCallPayResultNotice.
 */
package com.cyrerel.game.mahjong2p;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class InterfaceMjApi {
    private static final String TAG = "InterfaceMjApi";
    
    /**
     * Ad type codes are compared against iAdType in GetPlayVideoAdStatus and VideoAdDoWorkMethord,
     * and are also sent as msg.arg1 with CALL_LOAD_AD_DATA_INFO_MSG.
     */
    static final int HENG_FU_AD_TYPE = 2;
    
    static final int CHA_YE_AD_TYPE = 3;
    
    /**
     * Set only by IniAndroidApi. Many methods dereference it without a check, so they require
     * initialisation first. MakePaypment checks for null explicitly, and GetCurDeviceType and
     * OpenURL catch the resulting exception.
     */
    private static Mahjong2pActivity mainActivity = null;

    /**
     * Shared between the mode-1 worker thread in GetPublicNetServerTime and later polls; volatile
     * so the polling thread sees the worker's writes. The end flag stays false while a fetch is
     * pending. The two times are in seconds (server Date header and local monotonic tick) and stay
     * 0 when a fetch fails.
     */
    private static volatile boolean bStGetNetServerEnd = false;
    private static volatile long lStGetNetServerTime = 0;
    private static volatile long lStGetNetServerMobileSysTime = 0;
    /**
     * URL of the pending mode-1 fetch; the worker thread reads it after it starts.
     */
    private static String strStGetNetServerURL;

    /**
     * Sends native code one NOTICE_SELF_USE_CRC message. Slot 3 holds the SDK level as text, slot
     * 4 holds "0" when IsNoPlayServices returns true and "1" otherwise, slot 5 holds the
     * activity's safe-inset data and slot 6 holds the locale country; the other slots carry the
     * literal text "null". Reached from TransferOneStringParamToJava with
     * JNI_TRANSFER_TO_JAVA_CRC.
     */
    private static void GetSelfCrcValue()
    {
        int iVersion = Build.VERSION.SDK_INT;
        String strAdAbility = "1";
        if (mainActivity.IsNoPlayServices())
            strAdAbility = "0";

        String strSafeParkData = mainActivity.GetScreenSafeInsetParkData();

        String strLocalPhoneCont = GetPhoneCountryShortName();

        nativeCallUseMsgWillDoWork(NOTICE_SELF_USE_CRC, "null", "null", "" + iVersion, strAdAbility, strSafeParkData, strLocalPhoneCont, "null", "null", "null", "null");
    }
    
    /**
     * Returns the region of the first preferred locale (LocaleList on API 24 and later, the
     * default Locale before that), e.g. "US" for en_US. Returns an empty string when the locale is
     * null or has no region.
     */
    private static String GetPhoneCountryShortName()
    {
        Locale locPhoneUseLocal = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
        {
            locPhoneUseLocal = LocaleList.getDefault().get(0);
        }
        else
        {
            locPhoneUseLocal = Locale.getDefault();
        }

        String strRetRes = "";
        if (locPhoneUseLocal != null)
        {
            strRetRes = strRetRes + locPhoneUseLocal.getCountry();
        }

        return strRetRes;
    } // end private static String GetPhoneCountryShortName()

    /**
     * 获取设备类型
     * 
     * 接口定义
     * UI_MODE_TYPE_NORMAL 					1 
     * UI_MODE_TYPE_DESK 					2 
     * UI_MODE_TYPE_CAR 					3 
     * UI_MODE_TYPE_TELEVISION 		4 
     * UI_MODE_TYPE_APPLIANCE 			5 
     * UI_MODE_TYPE_WATCH 				6 
     * UI_MODE_TYPE_VR_HEADSET  7
     */
	public static int GetCurDeviceType(int iReqType, String strReqType) {
	    // These are the codes this method returns, and they differ from the Configuration
	    // constants listed above: UI_MODE_TYPE_TELEVISION (4) maps to 2 and UI_MODE_TYPE_DESK (2)
	    // maps to 3.
	    int iNormalRes = 1;
	    int iTvRes = 2;
	    int iDeskRes = 3;
	    int iCarRes = 4;
	    int iWatchRes = 5;
	    int iApplianceRes = 6;
	    int iVrHeadsetRes = 7;
	    int iRetTypeRes = iNormalRes;
	    
    	// First pass: the current UI mode type decides the result. Any mode not listed, including
    	// UI_MODE_TYPE_NORMAL, leaves 1.
    	try 
    	{
	    	UiModeManager tUiModeMgr = (UiModeManager) mainActivity.getSystemService(Context.UI_MODE_SERVICE);
	        if (tUiModeMgr != null)
	        {
	            switch(tUiModeMgr.getCurrentModeType() )
	            {
	            	case Configuration.UI_MODE_TYPE_DESK:
	            		iRetTypeRes = iDeskRes;
	            		break;
	            	case Configuration.UI_MODE_TYPE_CAR:
	            		iRetTypeRes = iCarRes;
	            		break;
	            	case Configuration.UI_MODE_TYPE_TELEVISION:
	            		iRetTypeRes = iTvRes;
	            		break;
	            	case Configuration.UI_MODE_TYPE_APPLIANCE:
	            		iRetTypeRes = iApplianceRes;
	            		break;
	            	case Configuration.UI_MODE_TYPE_WATCH:
	            		iRetTypeRes = iWatchRes;
	            		break;
	            	case Configuration.UI_MODE_TYPE_VR_HEADSET:
	            		iRetTypeRes = iVrHeadsetRes;
	            		break;
	            	default:
	            		iRetTypeRes = iNormalRes;
	            		break;
	            }
	        }
    	}
        catch (Throwable t)
        {
            // A failure in the first pass, such as mainActivity being null, returns 1 without
            // trying the feature checks.
            return iRetTypeRes;
        }
        
        // Second pass runs only when the UI mode gave no answer and uses declared system features
        // instead. Errors here are ignored, and whatever was decided so far is returned.
        try {
	        if (iNormalRes == iRetTypeRes)
	        {
	            PackageManager tPackMgr = mainActivity.getPackageManager();
	            // Checks run in order, so a device reporting both FEATURE_PC and a television
	            // feature gets 3 (desk).
	            if (tPackMgr.hasSystemFeature(PackageManager.FEATURE_PC))
	            {
	                iRetTypeRes = iDeskRes;
	            }
	            else if (IsAndroidTvOldApi(tPackMgr))
	            {
	                iRetTypeRes = iTvRes;
	            }
	            else if (tPackMgr.hasSystemFeature(PackageManager.FEATURE_WATCH))
	            {
	                iRetTypeRes = iWatchRes;
	            }
	            else if (tPackMgr.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE))
	            {
	                iRetTypeRes = iCarRes;
	            }
	            else if (tPackMgr.hasSystemFeature(PackageManager.FEATURE_EMBEDDED))
	            {
	                iRetTypeRes = iApplianceRes;
	            }

	            // Last resort: a device with neither a touchscreen nor telephony, and none of the
	            // features above, returns 3 instead of 1.
	            if (iNormalRes == iRetTypeRes)
	            {
	                if ((!tPackMgr.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN))
	                		&& (!tPackMgr.hasSystemFeature(PackageManager.FEATURE_TELEPHONY)))
	                {
	                    // 额外识别是否是电脑
	                    iRetTypeRes = iDeskRes;
	                }
	            }
	        }
        }
        catch (Throwable t)
        {
        }
        
        return iRetTypeRes;
    }
    
    /**
     * Checks FEATURE_TELEVISION and turns any error into false, so a failure lets the chain in
     * GetCurDeviceType fall through to the watch check.
     */
    private static boolean IsAndroidTvOldApi(PackageManager tPackMgr)
    {
        boolean bRetRes = false;

        try
        {
            bRetRes = tPackMgr.hasSystemFeature(PackageManager.FEATURE_TELEVISION);
        }
        catch (Throwable t)
        {
        }

        return bRetRes;
    } // end private static boolean IsAndroidTvOldApi(PackageManager tPackMgr)
    
    /**
     * Milliseconds derived from System.nanoTime, which is monotonic and unaffected by wall-clock
     * changes but has an arbitrary origin. Values are meaningful only as differences, as in the
     * elapsed-time checks of GetPublicNetServerTime and GetAdSystemInitStatus.
     */
    public static long GetSysForTickCount() {
        return System.nanoTime() / 1000 / 1000;
    }

    /**
     * Blocking fetch of a server's time. It connects to the URL, reads the HTTP Date response
     * header and converts getDate's milliseconds to seconds since the epoch. Returns 0 for a null
     * URL, for any exception, and for a response without a Date header, where getDate gives 0.
     * Connect and read timeouts are 3000 ms each, so a call can block its caller for several
     * seconds.
     */
    private static long GetDestNetServerTime(final String strReqGetTimeURL) {
        long lRetTimeRes = 0;

        if (null == strReqGetTimeURL) {
            return lRetTimeRes;
        }

        try {
            URL url = new URL(strReqGetTimeURL);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setConnectTimeout(3000);
            httpURLConnection.setReadTimeout(3000);
            httpURLConnection.connect();
            lRetTimeRes = httpURLConnection.getDate() / 1000;
            httpURLConnection.disconnect();
        } catch (Exception e) {
        }

        return lRetTimeRes;
    }

    /**
     * Works in three modes. Mode 2 fetches synchronously and returns the server seconds, or 0 on
     * failure. Mode 1 resets the shared state, starts a background fetch and returns 0. Any other
     * value polls the last mode-1 fetch: 0 while it runs; -1 if it failed, the tick went
     * backwards, or over 60 seconds have passed; otherwise server time plus elapsed seconds.
     * Example: server 1000000 recorded at tick 500 s, polled at 530 s, gives 1000030; polled at
     * 561 s, gives -1.
     */
    public static int GetPublicNetServerTime(final int iReqModle, final String strReqGetTimeURL) {
        long lRetTimeRes = 0;
        if (2 == iReqModle) {
            lRetTimeRes = GetDestNetServerTime(strReqGetTimeURL);
        } else if (1 == iReqModle) {
            // Clears the previous result before the new fetch starts; with the end flag false,
            // polls return 0 until this worker finishes.
            lStGetNetServerTime = 0;
            lStGetNetServerMobileSysTime = 0;
            bStGetNetServerEnd = false;
            strStGetNetServerURL = strReqGetTimeURL;

            new Thread(new Runnable() {
                @Override
                public void run() {
                    long lGetNetServerTimeRes = 0;

                    lGetNetServerTimeRes = GetDestNetServerTime(strStGetNetServerURL);

                    if (lGetNetServerTimeRes > 0) {
                        lStGetNetServerTime = lGetNetServerTimeRes;
                        // Records the local monotonic time in seconds at the moment the server
                        // time arrived, so polls can add the seconds elapsed since then.
                        lStGetNetServerMobileSysTime = GetSysForTickCount() / 1000;
                    }

                    // Set last, so a poll that sees the fetch ended also sees its time.
                    bStGetNetServerEnd = true;
                }
            }).start();

            // Mode 1 returns no time itself; the caller must poll with a mode other than 1 or 2.
            lRetTimeRes = 0;
        } else {
            if (bStGetNetServerEnd) {
                if (lStGetNetServerMobileSysTime > 0 && lStGetNetServerTime > 0) {
                    long lCurMobileSysTime = GetSysForTickCount() / 1000;

                    if (lCurMobileSysTime >= lStGetNetServerMobileSysTime) {
                        long lStGetNetServerPeriodTime = lCurMobileSysTime - lStGetNetServerMobileSysTime;

                        // A result older than 60 seconds is refused with -1, so the caller must
                        // start a new mode-1 fetch to get a fresh time.
                        if (lStGetNetServerPeriodTime <= 60)
                            lRetTimeRes = lStGetNetServerTime + lStGetNetServerPeriodTime;
                        else
                            lRetTimeRes = -1;
                    } else {
                        lRetTimeRes = -1;
                    }
                } else {
                    lRetTimeRes = -1;
                }
            } else {
                lRetTimeRes = 0;
            }
        }

        // The cast keeps only the low 32 bits, so a seconds value above Integer.MAX_VALUE would
        // wrap to a negative number.
        return (int) lRetTimeRes;
    }

    /**
     * Created by IniAndroidApi and null before that, so every method that posts messages needs
     * initialisation first.
     */
    private static Handler handlerMsg = null;

    /**
     * Runs activity work on the thread whose Looper was current when the handler was built, so
     * native code on any thread can request ad and billing actions by posting messages. It holds
     * the activity through a WeakReference, so queued messages do not keep the activity alive.
     * Each message is dropped when the activity has been collected or is finishing, and unknown
     * what codes are ignored.
     */
    static class MsgHandler extends Handler {
        WeakReference<Mahjong2pActivity> activityRef;
        
        MsgHandler(Mahjong2pActivity activity) {
            super(Looper.myLooper());
            activityRef = new WeakReference<>(activity);
        }
        
        @Override
        public void handleMessage(Message msg) {
            
            Mahjong2pActivity activity = activityRef.get();
            if (null == activity)
                return;
            if (activity.isFinishing())
                return;
            
            switch (msg.what) {
            
            case CALL_INIT_PAY_SDK_SYSTEM_MSG:
                activity.onGPlayPayCreate();
                break;
                
            case CALL_QUERY_PURCHASE_ORDER_MSG:
                activity.CallQueryPurchaseDoThing();
                break;
                
            // msg.obj carries the text posted by TransferOneStringParamToJava for
            // JNI_TRANSFER_TO_JAVA_TIPS.
            case SOME_ERROR_TIPS:
                TipsToast.show(activity, (String) msg.obj);
                break;
                
            // arg1 is 3 or 1, chosen from strExternData in VideoAdDoWorkMethord.
            case CALL_PLAY_JI_LI_AD_MSG:
                activity.CallPlayRewardedVideoAd(msg.arg1);
                break;
                
            case CALL_PLAY_HENG_FU_AD_MSG:
                activity.CallPlayHengFuAd(msg.arg1);
                break;
                
            case CALL_LOAD_AD_DATA_INFO_MSG:
                activity.CallLoadAdDataInfo(msg.arg1);
                break;
                
            case CALL_PLAY_CHA_YE_AD_MSG:
                activity.CallPlayInterstitialAd();
                break;
                
            case CALL_CHECK_AD_READY_STATUS_MSG:
                activity.CallCheckAdReadyStatus();
                break;
                
            default:
                break;
            } // end switch(msg.what)
            
        } // end public void handleMessage(Message msg)
    } // end class MsgHandler extends Handler
    
    /**
     * Must run before the other entry points, on a thread with a Looper, because MsgHandler binds
     * to Looper.myLooper(). It also sets FLAG_KEEP_SCREEN_ON on the activity window, which keeps
     * the screen on while that window is visible.
     */
    static void IniAndroidApi(Mahjong2pActivity activity)
    {
        mainActivity = activity;
        
        handlerMsg = new MsgHandler(mainActivity);
        
        if (mainActivity.getWindow() != null)
        {
            mainActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Asks MsgHandler to run onGPlayPayCreate on the handler's thread instead of the caller's
     * thread.
     */
    public static void SendNeedCallInitPaySdkMsg() {
        Message msg = new Message();
        msg.what = CALL_INIT_PAY_SDK_SYSTEM_MSG;
        
        handlerMsg.sendMessage(msg);
    } // end public static void SendNeedCallInitPaySdkMsg()
    
    /**
     * Reports result code 3 to native code when no activity is registered. Otherwise it passes
     * only the order id to CallMakePurchaseDoing, on the caller's thread.
     */
    public static void MakePaypment(String strOrderOnlyID, String strOrderInfo1, String strOrderInfo2, String strOrderInfo3)
    {
    	if (mainActivity == null)
    	{
    		nativeCallPayResultNotice(3, "GPlay faile", "null");
    		return;
    	}

    	mainActivity.CallMakePurchaseDoing(strOrderOnlyID);
    }

    /**
     * Opens the URL with an ACTION_VIEW intent. Any exception is silently ignored, such as
     * ActivityNotFoundException when no app can handle the URL, or an error from a null URL or
     * activity.
     */
    public static void OpenURL(String strReqURL) {
        try
        {
            Uri uri = Uri.parse(strReqURL);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            mainActivity.startActivity(intent);
        }
        catch (Exception e)
        {
        }
    }
    
    public static String GetSelfVersion() {
        return "3.03";
    }

    /**
     * Classifies the region as 2 for any of 29 country codes (the 27 EU member states, US and GB)
     * and as 1 for any other code. The network country from TelephonyManager is tried first. Only
     * when it is unavailable or empty does the method fall back to the first preferred locale's
     * region, checked against the same list. Example: network "fr" becomes "FR" and gives 2, while
     * network "jp" gives 1 even if the locale region is DE.
     */
    public static int GetPrivacyCountryType(int iReqType, String strReqType) {
        TelephonyManager telManager = (TelephonyManager) mainActivity.getSystemService(Context.TELEPHONY_SERVICE);
        if (telManager != null) {
            String strGetNetCountry = telManager.getNetworkCountryIso();
            if (strGetNetCountry != null && strGetNetCountry.length() > 0) {
                // getNetworkCountryIso returns lowercase codes. Uppercasing with Locale.US keeps
                // the conversion independent of the device's own locale rules.
                String strCurIsoCountryCode = strGetNetCountry.toUpperCase(Locale.US);
                if (strCurIsoCountryCode.length() > 0) {
                    if (strCurIsoCountryCode.equals("US")
                            || strCurIsoCountryCode.equals("SE")) {
                        return 2;
                    }

                    if (strCurIsoCountryCode.equals("SK")) {
                        return 2;
                    }
                    if (strCurIsoCountryCode.equals("SI")) {
                        return 2;
                    }
                    if (strCurIsoCountryCode.equals("RO")) {
                        return 2;
                    }
                    if (strCurIsoCountryCode.equals("PT")) {
                        return 2;
                    }
                    if (strCurIsoCountryCode.equals("PL")) {
                        return 2;
                    }
                    if (strCurIsoCountryCode.equals("NL")) {
                        return 2;
                    }
                    if (strCurIsoCountryCode.equals("MT")) {
                        return 2;
                    }
                    if (strCurIsoCountryCode.equals("LU")) {
                        return 2;
                    }
                    if (strCurIsoCountryCode.equals("LV")) {
                        return 2;
                    }
                    if (strCurIsoCountryCode.equals("LT")) {
                        return 2;
                    }
                    if (strCurIsoCountryCode.equals("IT")) {
                        return 2;
                    }
                    if (strCurIsoCountryCode.equals("IE")) {
                        return 2;
                    }
                    if (strCurIsoCountryCode.equals("HU")) {
                        return 2;
                    }
                    if (strCurIsoCountryCode.equals("HR")) {
                        return 2;
                    }
                    if (strCurIsoCountryCode.equals("GR")) {
                        return 2;
                    }
                    if (strCurIsoCountryCode.equals("FR")) {
                        return 2;
                    }
                    if (strCurIsoCountryCode.equals("FI")) {
                        return 2;
                    }
                    if (strCurIsoCountryCode.equals("ES")) {
                        return 2;
                    }
                    if (strCurIsoCountryCode.equals("EE")) {
                        return 2;
                    }
                    if (strCurIsoCountryCode.equals("DK")) {
                        return 2;
                    }
                    if (strCurIsoCountryCode.equals("DE")) {
                        return 2;
                    }
                    if (strCurIsoCountryCode.equals("CZ")) {
                        return 2;
                    }
                    if (strCurIsoCountryCode.equals("CY")) {
                        return 2;
                    }
                    if (strCurIsoCountryCode.equals("BG")) {
                        return 2;
                    }
                    if (strCurIsoCountryCode.equals("BE")) {
                        return 2;
                    }
                    if (strCurIsoCountryCode.equals("AT")) {
                        return 2;
                    }
                    if (strCurIsoCountryCode.equals("GB")) {
                        return 2;
                    }

                    // A non-empty network code outside the list decides 1 here, and the locale is
                    // never consulted.
                    return 1;
                }
            }
        }
        // end if (telManager != null)

        // 无法获取网络国家码时，使用系统区域的国家码
        Locale locPhoneUseLocal = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
        {
            locPhoneUseLocal = LocaleList.getDefault().get(0);
        }
        else
        {
            locPhoneUseLocal = Locale.getDefault();
        }
        // Locale.getCountry already gives uppercase region codes, so this list is compared without
        // conversion. An empty region matches nothing and gives 1.
        String strReportCoun = "";
        if (locPhoneUseLocal != null)
        {
            strReportCoun = strReportCoun + locPhoneUseLocal.getCountry();
        }
        if (strReportCoun.equals("US")) {
            return 2;
        }
        if (strReportCoun.equals("SE")) {
            return 2;
        }

        if (strReportCoun.equals("SK")) {
            return 2;
        }
        if (strReportCoun.equals("SI")) {
            return 2;
        }
        if (strReportCoun.equals("RO")) {
            return 2;
        }
        if (strReportCoun.equals("PT")) {
            return 2;
        }
        if (strReportCoun.equals("PL")) {
            return 2;
        }
        if (strReportCoun.equals("NL")) {
            return 2;
        }
        if (strReportCoun.equals("MT")) {
            return 2;
        }
        if (strReportCoun.equals("LU")) {
            return 2;
        }
        if (strReportCoun.equals("LV")) {
            return 2;
        }
        if (strReportCoun.equals("LT")) {
            return 2;
        }
        if (strReportCoun.equals("IT")) {
            return 2;
        }
        if (strReportCoun.equals("IE")) {
            return 2;
        }
        if (strReportCoun.equals("HU")) {
            return 2;
        }
        if (strReportCoun.equals("HR")) {
            return 2;
        }
        if (strReportCoun.equals("GR")) {
            return 2;
        }
        if (strReportCoun.equals("FR")) {
            return 2;
        }
        if (strReportCoun.equals("FI")) {
            return 2;
        }
        if (strReportCoun.equals("ES")) {
            return 2;
        }
        if (strReportCoun.equals("EE")) {
            return 2;
        }
        if (strReportCoun.equals("DK")) {
            return 2;
        }
        if (strReportCoun.equals("DE")) {
            return 2;
        }
        if (strReportCoun.equals("CZ")) {
            return 2;
        }
        if (strReportCoun.equals("CY")) {
            return 2;
        }
        if (strReportCoun.equals("BG")) {
            return 2;
        }
        if (strReportCoun.equals("BE")) {
            return 2;
        }
        if (strReportCoun.equals("AT")) {
            return 2;
        }
        if (strReportCoun.equals("GB")) {
            return 2;
        }

        return 1;
    } // end public static int GetPrivacyCountryType(int iReqType, String
    // strReqType)

    public static int GetAdSystemInitStatus(int iReqType, String strReqType) {
        // Returns 1 only when the activity reports ad init done and the advertising-ID lookup has
        // either finished or been running for more than 4000 ms; otherwise it returns 0. A lookup
        // that never finishes therefore holds callers back for at most 4 seconds. Example: lookup
        // started at tick 10000 with no result yet gives 0 at tick 13000 and 1 at tick 14001.
        if (!mainActivity.bAdWhetherInitRes)
            return 0;

        boolean bAdInfoIDGetEnd = false;
        if (m_bIsGetPlAdIDEnd) {
            bAdInfoIDGetEnd = true;
        } else {
            if ((GetSysForTickCount() - m_lGetPlAdIDTime) > (1000 * 4)) {
                bAdInfoIDGetEnd = true;
            }
        }

        if (!bAdInfoIDGetEnd)
            return 0;

        return 1;
    }

    /**
     * Message-type codes for the native callbacks. NOTICE_SELF_USE_CRC is the type GetSelfCrcValue
     * sends through nativeCallUseMsgWillDoWork.
     */
    static final int GET_APP_GPLAY_PUBLIC_KEY = 86;
    private static final int NOTICE_SELF_USE_CRC = 91;

    static final int PLAY_AD_VIDEO_OPEN = 83;
    static final int PLAY_AD_RESULT_SUCCESS = 84;

    static final int NOTICE_SIGN_THIRD_PLATFORM_DATA = 93;

    public static int GetThirdPlatformLoginSdkInitRes(int iReqType, String strReqType) {
        return 1;
    }

    /**
     * Sums the UTF-16 char values of the string, e.g. "AB" gives 65 + 66 = 131. Null or empty
     * input gives 0.
     */
    private static int GetStringToAsciiValue(String strChar)
    {
        if (strChar == null)
            return 0;

        if (strChar.length() < 1)
            return 0;

        char[] tmpCharArray = strChar.toCharArray();
        int iRetCodeValue = 0;
        for (int ix = 0; ix < tmpCharArray.length; ++ix)
            iRetCodeValue += tmpCharArray[ix];

        return iRetCodeValue;
    } // end private static int GetStringToAsciiValue(String strChar)

    /**
     * Returns the stored advertising ID when it is longer than 8 chars; otherwise returns a value
     * derived from 13 Build fields. The derived form is, as decimal text, the last digit of each
     * field's length in a fixed order, then the total of all lengths, then the sum of all their
     * char values; lengths 12 and 5, for example, contribute the digits "2" and "5". Until the ID
     * lookup stores an ID, the fallback is returned, so the result can change later in the same
     * process.
     */
    static public String GetMac()
    {
        String strMac;
        if (m_strPlAdID != null && m_strPlAdID.length() > 8)
        {
            strMac = m_strPlAdID;
        }
        else
        {
            int iBoardLength = Build.BOARD.length() % 10;
            int iBrandLength = Build.BRAND.length() % 10;
            int iDeviceLength = Build.DEVICE.length() % 10;
            int iDisplayLength = Build.DISPLAY.length() % 10;
            int iHostLength = Build.HOST.length() % 10;
            int iIdLength = Build.ID.length() % 10;
            int iManufacturerLength = Build.MANUFACTURER.length() % 10;
            int iModelLength = Build.MODEL.length() % 10;
            int iProductLength = Build.PRODUCT.length() % 10;
            int iTagsLength = Build.TAGS.length() % 10;
            int iTypeLength = Build.TYPE.length() % 10;
            int iUserLength = Build.USER.length() % 10;
            int iHardwareLength = Build.HARDWARE.length() % 10;

            // 每个字段长度的个位数依次拼接
            strMac = "" + iBoardLength + iBrandLength + iDeviceLength + iDisplayLength + iHostLength + iIdLength + iManufacturerLength + iModelLength + iProductLength
                    + iTagsLength + iTypeLength + iUserLength + iHardwareLength;
            
            int iTotalLength = Build.BOARD.length() + Build.BRAND.length() + Build.DEVICE.length() + Build.DISPLAY.length() + Build.HOST.length() + Build.ID.length()
                    + Build.MANUFACTURER.length() + Build.MODEL.length() + Build.PRODUCT.length() + Build.TAGS.length() + Build.TYPE.length() + Build.USER.length()
                    + Build.HARDWARE.length();
            
            strMac = strMac + iTotalLength;
            
            strMac = strMac + (GetStringToAsciiValue(Build.BOARD) + GetStringToAsciiValue(Build.BRAND) + GetStringToAsciiValue(Build.DEVICE)
                    + GetStringToAsciiValue(Build.DISPLAY) + GetStringToAsciiValue(Build.HOST) + GetStringToAsciiValue(Build.ID) + GetStringToAsciiValue(Build.MANUFACTURER)
                    + GetStringToAsciiValue(Build.MODEL) + GetStringToAsciiValue(Build.PRODUCT) + GetStringToAsciiValue(Build.TAGS) + GetStringToAsciiValue(Build.TYPE)
                    + GetStringToAsciiValue(Build.USER) + GetStringToAsciiValue(Build.HARDWARE));
        }

        // Space removal and the 50-char cap apply to both forms, the advertising ID and the
        // derived value.
        strMac = strMac.replace(" ", "");
        if (strMac.length() > 50)
            strMac = strMac.substring(0, 50);
        
        return strMac;
    } // end static public String GetMac()

    /**
     * Advertising ID written by the GetAdInfoID worker. The initial "0" is shorter than 9 chars,
     * so each length > 8 check treats it as absent until a real ID is stored.
     */
    static private String m_strPlAdID = "0";
    /**
     * Set once a lookup has started, so GetAdInfoID starts at most one lookup per process, even
     * when that lookup fails.
     */
    static private boolean m_bAlReqPlAdID = false;
    /**
     * Set by the worker after success or failure; GetAdSystemInitStatus waits on it.
     */
    static private boolean m_bIsGetPlAdIDEnd = false;
    /**
     * Tick in milliseconds when the lookup started; the base of the 4000 ms timeout in
     * GetAdSystemInitStatus.
     */
    static private long m_lGetPlAdIDTime = 0;
    
    /**
     * iAdType code for VideoAdDoWorkMethord that asks the activity to load ad data of the kind
     * selected by strFlag.
     */
    private static final int CALL_LAOD_ALL_AD_DATA_TYPE = 666;
    
    /**
     * Starts one background lookup of the advertising ID. Returns at once when the activity is
     * null, a lookup was already started, or an ID is already stored. getAdvertisingIdInfo blocks,
     * and the library refuses calls made on the main thread, so the call runs on a new thread.
     */
    static void GetAdInfoID(final Cocos2dxActivity activity)
    {
        if (activity == null)
            return;
        
        if (m_bAlReqPlAdID)
            return;

        if (m_strPlAdID != null && m_strPlAdID.length() > 8)
            return;

        // Marked before the thread starts, so a second call arriving while the lookup runs returns
        // early.
        m_bAlReqPlAdID = true;

        m_lGetPlAdIDTime = GetSysForTickCount();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.AdvertisingIdInfo adInfo = AdvertisingIdClient.getAdvertisingIdInfo(activity);

                    String tmpStrPlAdID = adInfo.getId();

                    // The ID is kept only when it is longer than 8 chars and contains at least one
                    // char other than '0' and '-'. Otherwise m_strPlAdID is left unchanged and
                    // GetMac keeps using its Build-derived value.
                    if (tmpStrPlAdID != null && tmpStrPlAdID.length() > 8) {
                        int iAdNonZeroChars = 0;
                        for (int ix = 0; ix < tmpStrPlAdID.length(); ++ix) {
                            if (tmpStrPlAdID.charAt(ix) == '0'
                                    || tmpStrPlAdID.charAt(ix) == '-') {
                                continue;
                            }

                            ++iAdNonZeroChars;
                        }

                        if (iAdNonZeroChars > 0)
                        {
                            if (!tmpStrPlAdID.equals("00000000-0000-0000-0000-000000000000"))
                            {
                                m_strPlAdID = tmpStrPlAdID;
                            }
                        }
                    }

                    // Marked as ended whether or not an ID was kept, and again in the catch below,
                    // so GetAdSystemInitStatus stops waiting in either case.
                    m_bIsGetPlAdIDEnd = true;
                }
                catch (Exception e)
                {
                	m_bIsGetPlAdIDEnd = true;
                }
            }
        }).start();
    }

    /**
     * Reports which source an identifier came from. Returns 0 for null or fewer than 4 chars, 1 if
     * it equals the stored advertising ID, 2 if it equals the current GetMac value, and 3 if it
     * matches neither. When an ID is stored, GetMac returns that same ID after space removal and
     * the 50-char cap, so the second check compares against it again.
     */
    public static int GetCatchMacSourceType(int iReqType, String strReqMac)
    {
        if (strReqMac == null)
            return 0;

        if (strReqMac.length() < 4)
            return 0;

        int iMacSourceType = 0;

        if (m_strPlAdID != null && m_strPlAdID.length() > 8)
        {
            if (m_strPlAdID.equals(strReqMac))
                iMacSourceType = 1;
        }

        if (iMacSourceType == 0)
        {
            String strGetMac = GetMac();
            if (strGetMac.equals(strReqMac))
                iMacSourceType = 2;
        }

        if (iMacSourceType == 0)
            iMacSourceType = 3; // 本地 Mac 信息无效

        return iMacSourceType;
    } // end public static int GetCatchMacSourceType(int iReqType, String strReqMac)
    
    public static String GetPasteContentStr() {
        return "empty";
    }
    
    /**
     * Maps the first preferred locale to a language code. English in any region gives 0. 'zh' or
     * 'yue' gives 1 in CN and 2 in any other region. Any other language gives 1 in CN, 2 in TW,
     * HK, MO and eleven more listed regions (ID to TL), and -1 elsewhere. Examples: en-CN gives 0
     * because English is tested first, zh-SG gives 2, fr-VN gives 2 and de-DE gives -1.
     */
    public static int GetPhoneUseLanguage(int iReqType, String strReqType)
	{
        int iRetLagType = -1;

        Locale locPhoneUseLocal = null;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N)
        {
        	locPhoneUseLocal = LocaleList.getDefault().get(0);
        }
        else
        {
        	locPhoneUseLocal = Locale.getDefault();
        }

        // getLanguage yields a lowercase language code and getCountry an uppercase region code, so
        // the exact-case comparisons below match the usual forms.
        String strLanguage = "" + locPhoneUseLocal.getLanguage();
        
        String strLocalPhoneCont = "" + locPhoneUseLocal.getCountry();

        if (strLanguage.equals("en"))
        {
            iRetLagType = 0;
        }
        else if (strLanguage.equals("zh") || strLanguage.equals("yue"))
        {
            if (strLocalPhoneCont.equals("TW") || strLocalPhoneCont.equals("HK") || strLocalPhoneCont.equals("MO"))
            {
                iRetLagType = 2;
            }
            else if (strLocalPhoneCont.equals("CN"))
            {
                iRetLagType = 1;
            }
            else
            {
                iRetLagType = 2;
            }
        }
        else
        {
            if (strLocalPhoneCont.equals("CN"))
            {
                iRetLagType = 1;
            }
            else if (strLocalPhoneCont.equals("TW") || strLocalPhoneCont.equals("HK"))
            {
                iRetLagType = 2;
            }
            else if (strLocalPhoneCont.equals("MO"))
            {
                iRetLagType = 2;
            }
            else if (strLocalPhoneCont.equals("ID"))
            {
                iRetLagType = 2;
            }
            else if (strLocalPhoneCont.equals("TH"))
            {
                iRetLagType = 2;
            }
            else if (strLocalPhoneCont.equals("VN"))
            {
                iRetLagType = 2;
            }
            else if (strLocalPhoneCont.equals("KH"))
            {
                iRetLagType = 2;
            }
            else if (strLocalPhoneCont.equals("MY"))
            {
                iRetLagType = 2;
            }
            else if (strLocalPhoneCont.equals("SG"))
            {
                iRetLagType = 2;
            }
            else if (strLocalPhoneCont.equals("PH"))
            {
                iRetLagType = 2;
            }
            else if (strLocalPhoneCont.equals("MM"))
            {
                iRetLagType = 2;
            }
            else if (strLocalPhoneCont.equals("LA"))
            {
                iRetLagType = 2;
            }
            else if (strLocalPhoneCont.equals("BN"))
            {
                iRetLagType = 2;
            }
            else if (strLocalPhoneCont.equals("TL"))
            {
                iRetLagType = 2;
            }
            else
            {
                iRetLagType = -1;
            }
        }

		return iRetLagType;
	}

    //0 广告资源尚未准备好  1 广告准备OK
    public static int GetPlayVideoAdStatus(int iAdType, String strFlag)
    {
        // strFlag '1' reads the load-complete flag kept on the activity, and '2' calls the
        // activity's readiness method. Any other flag, or an ad type other than the two tested,
        // returns 0.
        if (JI_LI_SHI_PING_AD_TYPE == iAdType)
        {
            if ("1".equals(strFlag))
                return !mainActivity.bRewardVideoIsLoadOk ? 0 : 1;

            if ("2".equals(strFlag))
                return !mainActivity.GetRewardAdIsReady() ? 0 : 1;
        }
        else if (CHA_YE_AD_TYPE == iAdType)
        {
            if ("1".equals(strFlag))
                return !mainActivity.bInterstitialIsLoadOk ? 0 : 1;
            
            if ("2".equals(strFlag))
                return !mainActivity.GetInterstitialAdIsReady() ? 0 : 1;
        }
        
        return 0;
    } // end public static int GetPlayVideoAdStatus(int iAdType, String strFlag)

    /**
     * Turns a native ad request into a MsgHandler message, so the activity does the work on the
     * handler's thread. Nothing is returned, and an unrecognised iAdType does nothing.
     */
    public static void VideoAdDoWorkMethord(int iAdType, String strFlag, String strExternData)
    {
        if (JI_LI_SHI_PING_AD_TYPE == iAdType)
        {
            // 激励视频广告
            Message msg = new Message();
            msg.what = CALL_PLAY_JI_LI_AD_MSG;
            msg.obj = "call play ji li shi ping ad";
            // strExternData "3" is passed through as arg1 3. Anything else, including null,
            // becomes 1.
            if ("3".equals(strExternData))
                msg.arg1 = 3;
            else
                msg.arg1 = 1;
            
            handlerMsg.sendMessage(msg);
        }
        else if (HENG_FU_AD_TYPE == iAdType)
        {
            // 横幅广告
            Message msg = new Message();
            msg.what = CALL_PLAY_HENG_FU_AD_MSG;
            msg.obj = "call play heng fu ad";
            
            // For HENG_FU_AD_TYPE, strFlag is ignored and strExternData '1' or '2' becomes arg1;
            // any other value becomes 0.
            if ("1".equals(strExternData))
            {
                msg.arg1 = 1;
            }
            else if ("2".equals(strExternData))
            {
                msg.arg1 = 2;
            }
            else
            {
                msg.arg1 = 0;
            }
            
            handlerMsg.sendMessage(msg);
        }
        else if (CHA_YE_AD_TYPE == iAdType)
        {
            // 插页广告
            Message msg = new Message();
            msg.what = CALL_PLAY_CHA_YE_AD_MSG;
            msg.obj = "call play cha ye ad";
            msg.arg1 = 1;
            
            handlerMsg.sendMessage(msg);
        }
        else if (CALL_READY_STATUS_AD_TYPE == iAdType)
        {
            // 检查广告 Ready 状态
            if (!mainActivity.GetRewardAdIsReady() || !mainActivity.GetInterstitialAdIsReady())
            {
                Message msg = new Message();
                msg.what = CALL_CHECK_AD_READY_STATUS_MSG;
                msg.obj = "call check ad ready status";
                msg.arg1 = 1;
                
                handlerMsg.sendMessage(msg);
            }
        }
        else if (CALL_LAOD_ALL_AD_DATA_TYPE == iAdType)
        {
            Message msg = new Message();
            msg.what = CALL_LOAD_AD_DATA_INFO_MSG;
            msg.obj = "call laod ad data info";
            
            // strFlag '1', '2' or '3' selects the ad type with the same number, e.g. '2' gives
            // HENG_FU_AD_TYPE (2). Any other value sends 0.
            if ("1".equals(strFlag))
            {
                // 激励广告
                msg.arg1 = JI_LI_SHI_PING_AD_TYPE;
            }
            else if ("2".equals(strFlag))
            {
                // 横幅广告
                msg.arg1 = HENG_FU_AD_TYPE;
            }
            else if ("3".equals(strFlag))
            {
                // 插页广告
                msg.arg1 = CHA_YE_AD_TYPE;
            }
            else
            {
                msg.arg1 = 0;
            }
            
            handlerMsg.sendMessage(msg);
        }
        
    } // end public static void VideoAdDoWorkMethord(int iAdType, String strFlag, String strExternData)

    static final int JI_LI_SHI_PING_AD_TYPE = 1;
    private static final int YUAN_SHENG_AD_TYPE = 4;
    
    /**
     * 161 is an iAdType value tested in VideoAdDoWorkMethord. The values from 162 to 171 are
     * Message.what codes that MsgHandler switches on, so new message codes must stay distinct from
     * one another.
     */
    private static final int CALL_READY_STATUS_AD_TYPE = 161;
    private static final int SOME_ERROR_TIPS = 162;
    private static final int CALL_PLAY_JI_LI_AD_MSG = 163;
    private static final int CALL_PLAY_HENG_FU_AD_MSG = 164;
    private static final int CALL_LOAD_AD_DATA_INFO_MSG = 165;
    private static final int CALL_PLAY_CHA_YE_AD_MSG = 167;
    private static final int CALL_CHECK_AD_READY_STATUS_MSG = 168;
    private static final int CALL_QUERY_PURCHASE_ORDER_MSG = 169;
    private static final int CALL_INIT_PAY_SDK_SYSTEM_MSG = 171;

    private static final int CALL_INIT_FB_LOGIN_SDK_MSG = 172;
    
    public static void RecordGameEventInfo(int iRvtType, final String strEvtName, final String strEvtParams, final String strEvtType) {
    } // end public static void RecordGameEventInfo(int iRvtType, final String strEvtName, final
    // String strEvtParams, final String strEvtType)

    /**
     * Each call's thread downloads and saves its own URL and name, so calls made in quick
     * succession do not overwrite each other.
     */
    public static void GetWebImgAndSaveIt(final String strWebImgUrlReq, final String strWebImgSaveNameReq) {
        // Each call starts its own thread and nothing reports completion. A failed download leaves
        // no file, and a later call with the same save name replaces the earlier file.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = getBitMBitmap(strWebImgUrlReq);
                if (bitmap == null) {
                    return;
                }
                
                saveBitmap(bitmap, strWebImgSaveNameReq);
            }
        }).start();
    } // end public static void GetWebImgAndSaveIt(final String strWebImgUrlReq, final String strWebImgSaveNameReq)
    
    /**
     * Downloads and decodes an image. Returns null when the URL is malformed, when connecting or
     * reading fails, or when the bytes cannot be decoded as an image; HttpURLConnection throws for
     * error status codes when the stream is opened. Each kind of failure is logged under TAG.
     * Connect and read timeouts are 3000 ms each.
     */
    private static Bitmap getBitMBitmap(String strImgUrl) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(strImgUrl);
            HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
            httpURLConnection.setConnectTimeout(3000);
            httpURLConnection.setReadTimeout(3000);
            httpURLConnection.setDoInput(true); // Set it can get response
            httpURLConnection.setUseCaches(false); // Sure it can get real response , need set false
            httpURLConnection.connect();
            InputStream is = httpURLConnection.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
            httpURLConnection.disconnect();
        } catch (MalformedURLException e) {
            Log.e(TAG, "getBitMBitmap Error MalformedURLException");
            
        } catch (IOException e) {
            Log.e(TAG, "getBitMBitmap Error IOException");
        } catch (Exception e) {
            Log.e(TAG, "getBitMBitmap Error Exception");
        }
        
        return bitmap;
    }
    
    /**
     * Writes the bitmap as PNG into the cocos2d-x writable directory under bitName, replacing any
     * existing file. PNG is lossless, so the quality argument of 100 has no effect. Returns
     * silently when the directory path is empty. try-with-resources closes the stream even when
     * compress or flush throws.
     */
    private static void saveBitmap(Bitmap bitmap, String bitName) {
        if (bitmap == null) {
            return;
        }
        
        String strStorDir = Cocos2dxHelper.getCocos2dxWritablePath();
        if (strStorDir.length() < 1) {
            return;
        }
        
        File file = new File(strStorDir, bitName);
        try (FileOutputStream FOut = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, FOut);
            FOut.flush();
        } catch (IOException e) {
            Log.e(TAG, "saveBitmap Error: IOException 2return");
        } catch (Exception e) {
            Log.e(TAG, "saveBitmap Error: Exception");
        }
        
    }
    
    public static native String nativeCallGetSomeSpecialDataInfo(int iType, String strInfo, String strDataInfo, String strData2Info, String strData3Info, String strReqFriendID);

    /**
     * Generic callback into native code: a message type such as NOTICE_SELF_USE_CRC plus ten
     * string slots. GetSelfCrcValue fills its unused slots with the text "null".
     */
    public static native void nativeCallUseMsgWillDoWork(int iMsgType, String strMsg1, String strMsg2, String strMsg3, String strMsg4, String strMsg5, String strMsg6, String strMsg7, String strMsg8, String strMsg9, String strMsg10);
    
    /**
     * Reports a payment result to native code. MakePaypment sends code 3 through it when no
     * activity is registered.
     */
    public static native void nativeCallPayResultNotice(int iPayResult, String strPayMsg, String strNoticflag);

    /**
     * Request codes that native code passes as iReqType to TransferOneStringParamToJava. Only the
     * codes tested there have an effect; any other value is ignored.
     */
    private static final int JNI_TRANSFER_TO_JAVA_GAME_ID = 33;
    private static final int JNI_TRANSFER_TO_JAVA_MAC = 34;
    private static final int JNI_TRANSFER_TO_JAVA_USER_ID = 35;
    private static final int JNI_TRANSFER_TO_JAVA_ORIENTATION = 36;
    private static final int JNI_TRANSFER_TO_JAVA_HIDE_STATU_BAR = 37;
    private static final int JNI_TRANSFER_TO_JAVA_CRC = 38;
    private static final int JNI_TRANSFER_TO_JAVA_TIPS = 39;
    private static final int JNI_TRANSFER_TO_JAVA_THIRD_PT_SIGN = 40;
    private static final int JNI_TRANSFER_TO_JAVA_GET_THIRD_PT_R = 41;
    private static final int JNI_TRANSFER_TO_JAVA_THIRD_PT_SOUT = 42;
    private static final int JNI_TRANSFER_TO_JAVA_CONSUME_OPEN = 43;
    private static final int JNI_TRANSFER_TO_JAVA_QUERY_PURCH_DT = 44;
    private static final int JNI_TRANSFER_TO_JAVA_INIT_AD_SYSTEM = 45;
    private static final int JNI_TRANSFER_TO_JAVA_INIT_REVIEW_DT = 46;
    private static final int JNI_TRANSFER_TO_JAVA_SHOW_REVIEW_UI = 47;

    private static final int JNI_TRANSFER_TO_JAVA_INIT_FCM_PUSH = 32;
    private static final int JNI_TRANSFER_TO_JAVA_OPEN_FIRE_ANAL = 49;
    private static final int JNI_TRANSFER_TO_JAVA_INIT_PAY_SDK_S = 50;
    private static final int JNI_TRANSFER_TO_JAVA_INIT_FB_LG_SDK = 51;
    private static final int JNI_TRANSFER_TO_JAVA_GET_AD_INFO_ID = 52;

    /**
     * Dispatches a one-string request from native code by iReqType. Tips and purchase queries are
     * posted to MsgHandler. The other handled codes call the activity or local helpers directly on
     * the calling thread, and unmatched codes do nothing.
     */
    public static void TransferOneStringParamToJava(int iReqType, String strP1)
    {
		if (JNI_TRANSFER_TO_JAVA_HIDE_STATU_BAR == iReqType)
		{
			mainActivity.ImmediatelyHideStatusBar();
		}
		else if (JNI_TRANSFER_TO_JAVA_TIPS == iReqType)
		{
			Message msg = new Message();
			msg.what = SOME_ERROR_TIPS;
			msg.obj = strP1;
			handlerMsg.sendMessage(msg);
		}
		else if (JNI_TRANSFER_TO_JAVA_ORIENTATION == iReqType)
		{
			// Only the exact text "1" selects SetOrientation(true); null or any other text selects
			// false.
			if ("1".equals(strP1))
				mainActivity.SetOrientation(true);
			else
				mainActivity.SetOrientation(false);
		}
		else if (JNI_TRANSFER_TO_JAVA_QUERY_PURCH_DT == iReqType)
		{
			Message msg = new Message();
			msg.what = CALL_QUERY_PURCHASE_ORDER_MSG;
			msg.obj = strP1;
			handlerMsg.sendMessage(msg);
		}
		else if (JNI_TRANSFER_TO_JAVA_CRC == iReqType)
		{
            GetSelfCrcValue();
		}
		else if (JNI_TRANSFER_TO_JAVA_CONSUME_OPEN == iReqType)
		{
            // strP1 packs two numbers as flag * 10000 + child game id. '20037' gives flag 2
            // (consume on) with id 37, and '10037' gives flag 1 (consume off) with id 37. A parse
            // failure leaves 0, so the flag is 0, neither branch runs, and both billing fields
            // keep their values.
            int iP1Code = 0;
            try
            {
                iP1Code = Integer.parseInt(strP1);
            }
            catch (NumberFormatException e)
            {
                Log.e(TAG, "Error: CONSUME_OPEN strP1 parseInt error: " + strP1);
            }

            int iNeedQueryOrder = iP1Code / 10000;
            int iChildGameID = iP1Code % 10000;

            if (1 == iNeedQueryOrder)
            {
            	mainActivity.mBillingIfOpenConsume = false;
            	mainActivity.mBillingChildGameID = iChildGameID;
            }
            else if (2 == iNeedQueryOrder)
            {
            	mainActivity.mBillingIfOpenConsume = true;
            	mainActivity.mBillingChildGameID = iChildGameID;
            }

		}
		else if (JNI_TRANSFER_TO_JAVA_INIT_FCM_PUSH == iReqType)
		{
			mainActivity.ImmediatelyInitFcmPushModule();
		}
		else if (JNI_TRANSFER_TO_JAVA_OPEN_FIRE_ANAL == iReqType)
		{
			mainActivity.ImmOpenFireAnalyticsEvent();
		}
		else if (JNI_TRANSFER_TO_JAVA_GET_AD_INFO_ID == iReqType)
		{
			// Starts the one-time advertising-ID lookup; repeated requests return early inside
			// GetAdInfoID.
			GetAdInfoID(mainActivity);
		}
    } // end public static void TransferOneStringParamToJava(int iReqType, String strP1)

}
