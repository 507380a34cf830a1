// Stand-in for the game's native library, which implements InterfaceMjApi's three native methods and
// is not rebuilt. Under Robolectric this shadow receives those calls (registered by shadows= in
// robolectric.properties). Each notice is printed on one line with all its arguments and kept in
// order for tests; nothing resets it between tests, so tests call clear(). Request 86 (the store's
// public key) answers with no key unless a test's own call set one.
package com.cyrerel.game.mahjong2p;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(InterfaceMjApi.class)
public class ShadowInterfaceMjApi {
    /** Arguments of each nativeCallUseMsgWillDoWork, the message type first. */
    public static final List<List<String>> MSG_NOTICES = new ArrayList<>();
    /** Arguments of each nativeCallPayResultNotice, the pay result first. */
    public static final List<List<String>> PAY_NOTICES = new ArrayList<>();

    private static String sPublicKey = "";

    /** Test only: the key that request 86 answers with. */
    public static void setPublicKey(String base64PublicKey) {
        sPublicKey = base64PublicKey;
    }

    public static void clear() {
        MSG_NOTICES.clear();
        PAY_NOTICES.clear();
        sPublicKey = "";
    }

    @Implementation
    protected static String nativeCallGetSomeSpecialDataInfo(int iType, String strInfo, String strDataInfo, String strData2Info, String strData3Info, String strReqFriendID) {
        return (InterfaceMjApi.GET_APP_GPLAY_PUBLIC_KEY == iType) ? sPublicKey : "";
    }

    @Implementation
    protected static void nativeCallUseMsgWillDoWork(int iMsgType, String strMsg1, String strMsg2, String strMsg3, String strMsg4, String strMsg5, String strMsg6, String strMsg7, String strMsg8, String strMsg9, String strMsg10) {
        keep("nativeCallUseMsgWillDoWork", MSG_NOTICES, "" + iMsgType, strMsg1, strMsg2, strMsg3, strMsg4, strMsg5, strMsg6, strMsg7, strMsg8, strMsg9, strMsg10);
    }

    @Implementation
    protected static void nativeCallPayResultNotice(int iPayResult, String strPayMsg, String strNoticflag) {
        keep("nativeCallPayResultNotice", PAY_NOTICES, "" + iPayResult, strPayMsg, strNoticflag);
    }

    private static synchronized void keep(String name, List<List<String>> notices, String... args) {
        notices.add(Arrays.asList(args));
        StringBuilder line = new StringBuilder("native ").append(name).append('(').append(args[0]);
        for (int i = 1; i < args.length; i++) {
            line.append(", \"").append(args[i]).append('"');
        }
        System.out.println(line.append(')'));
    }
}
