/*
 * Static helpers for an Android device's network state: connection checks and type labels from
 * ConnectivityManager, local IPv4 addresses from NetworkInterface and WifiManager, short hex
 * connection codes built from an IP, socket-based port probes, and a public IP lookup. Address
 * lookups build on each other. getAllIpAddress collects eth0/wlan0 addresses, and getIpAddress,
 * getP2PIpAddress and getApIpAddress choose from that map. getPublicIpAddress falls back to
 * getIPAddress. Nothing holds state between calls, and nearly every method catches its own
 * exceptions and returns a default ("", null, false, -1 or "noNetWork") instead of throwing.
 */
package com.pelnemex.common.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.pelnemex.common.Thread.ThreadManager;
import com.pelnemex.common.business.cache.CommonTestConfig;
import com.pelnemex.common.logger.Logger;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.Socket;
import java.net.SocketException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

public class NetWorkUtil {
    private static final String TAG = "NetWorkUtil";

    /**
     * Label strings returned by getNetWorkState and getMobileNetType; "noNetWork" also covers
     * failures and active network types other than Wi-Fi or mobile.
     */
    private static final String NETWORK_NONE = "noNetWork";
    private static final String NETWORK_WIFI = "WiFi";

    private static final String NETWORK_MOBILE = "Mobile";

    /**
     * Generation labels that getMobileNetType picks from the active network's subtype.
     */
    public static final String NETWORK_2G = "2G";

    public static final String NETWORK_3G = "3G";

    public static final String NETWORK_4G = "4G";

    public static final String NETWORK_5G = "5G";

    public static final String NETWORK_UNKNOWN = "unKnown";

    public static ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * 获取当前联网类型
     *
     * @return -1：没有网络  1：WIFI网络  0：mobile网络
     */
    public static int getCurrentNetType(Context context) {
        // -1 is returned when there is no active network, it is not connected, or any step throws.
        int type = -1;
        try {
            ConnectivityManager connectMgr = getConnectivityManager(context);
            NetworkInfo info = connectMgr.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return type;
            }
            // This is the raw ConnectivityManager type constant (TYPE_MOBILE is 0, TYPE_WIFI is
            // 1), so other active types such as ethernet come through as their own values, not as
            // 0 or 1.
            type = info.getType();
        } catch (Exception e) {
        }

        return type;
    }

    /**
     * 通过ip与width合成ConnCode
     * 宽高相同时只使用ip（192.168开头的去掉前缀及前导0），否则在末尾追加width的十六进制值
     *
     * @return 返回ConnCode的值，ip非法时返回null
     */
    public static String encode2ConnCode(String ip, int width, int height) {
        // ipToHex returns null for anything isIp rejects, and that null is passed straight back.
        String connCode = ipToHex(ip);
        if (TextUtils.isEmpty(connCode)) {
            return null;
        }
        if (width == height) {
            if (ip.startsWith("192.168")) {
                connCode = connCode.substring(4);
                if (connCode.startsWith("00000")) {
                    // 保持不变
                } else if (connCode.startsWith("000")) {
                    connCode = connCode.substring(3);
                } else if (connCode.startsWith("00")) {
                    connCode = connCode.substring(2);
                } else if (connCode.startsWith("0")) {
                    connCode = connCode.substring(1);
                }
            }
        } else {
            String key = tenToHex(width % 100, 2);
            if (ip.startsWith("192.168")) {
                // The string test on "192.168" guarantees that ipToHex produced a "c0a8" prefix,
                // so substring(4) removes exactly those two octets.
                connCode = connCode.substring(4) + key;
            } else {
                connCode = connCode + key;
            }

        }
        return connCode;
    }

    // 获取所有ip地址
    public static Map<String, String> getAllIpAddress() {
        // Keys are interface display names and values are dotted IPv4 strings. A second IPv4 on
        // the same interface overwrites the first, and HashMap order is what callers see when they
        // take the first value.
        Map<String, String> map = new HashMap<String, String>();
        try {
            Enumeration<NetworkInterface> faceEnumeration = NetworkInterface.getNetworkInterfaces();
            if (faceEnumeration == null) {
                return map;
            }
            while (faceEnumeration.hasMoreElements()) {
                NetworkInterface face = faceEnumeration.nextElement();
                String name1 = face.getDisplayName();
                Log.i("tag", "网络名字：" + name1);
                // Only interfaces named exactly eth0 or wlan0 are read. Other interfaces are
                // logged and then skipped.
                if (name1.equals("eth0")) {
                    Enumeration<InetAddress> addressEnumeration = face.getInetAddresses();
                    while (addressEnumeration.hasMoreElements()) {
                        InetAddress address = addressEnumeration.nextElement();
                        if (address != null && !address.isLoopbackAddress() && address instanceof Inet4Address) {
                            String hostAddress = address.getHostAddress();
                            if (!TextUtils.isEmpty(hostAddress)) {
                                String nName = face.getDisplayName();
                                if (TextUtils.isEmpty(nName)) nName = face.getName();

                                if (TextUtils.isEmpty(nName)) {
                                    // Fallback key from the current map size, so an address still
                                    // gets an entry if both interface names are empty.
                                    nName = "" + map.size();
                                }
                                map.put(nName, hostAddress);
                            }
                        }
                    }
                } else if (name1.equals("wlan0")) {
                    Enumeration<InetAddress> intfAddresses = face.getInetAddresses();
                    while (intfAddresses.hasMoreElements()) {
                        InetAddress address = intfAddresses.nextElement();
                        if (address != null && !address.isLoopbackAddress() && address instanceof Inet4Address) {
                            String hostAddress = address.getHostAddress();
                            if (!TextUtils.isEmpty(hostAddress)) {
                                String nName = face.getDisplayName();
                                if (TextUtils.isEmpty(nName)) nName = face.getName();

                                if (TextUtils.isEmpty(nName)) {
                                    nName = "" + map.size();
                                }
                                map.put(nName, hostAddress);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // An exception anywhere stops the scan. Addresses already collected are still
            // returned.
            Logger.e(e, "getLocalIpAddress() ex");
        }

        Logger.d("NetWorkUtil getAllIpAddress : " + map);
        return map;
    }

    /**
     * Returns the address of the connected ethernet or Wi-Fi network, with ethernet taking
     * precedence. It returns "" when neither is connected or when anything throws.
     */
    public static String getIpAddress(Context context) {
        String ethernetIp = "";
        String wifiIp = "";
        try {
            ConnectivityManager connectivityManager = getConnectivityManager(context);
            if (connectivityManager == null) return "";

            NetworkInfo networkinfo1;
            NetworkInfo networkinfo2;

            networkinfo1 = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            networkinfo2 = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if ((networkinfo1 != null && networkinfo1.isConnected()) || (networkinfo2 != null && networkinfo2.isConnected())) {
                if (networkinfo1 != null && networkinfo1.isConnected()) {
                    // Ethernet wins outright, even if Wi-Fi is also connected. getLocalIp returns
                    // "" when eth0 has no IPv4 address.
                    ethernetIp = getLocalIp();
                    return ethernetIp;
                }
                wifiIp = getWifiIpAddress(context);
                if (TextUtils.isEmpty(wifiIp)) {
                    Map<String, String> allIp = getAllIpAddress();
                    if (!allIp.isEmpty()) {

                        String[] ips = allIp.values().toArray(new String[allIp.size()]);
                        // Takes whichever value the HashMap iterates first, which may be either
                        // eth0 or wlan0.
                        wifiIp = ips[0];
                    }
                }
            }
        } catch (Exception e) {
        }

        return wifiIp;
    }

    /**
     * 获取本地IP函数
     */
    public static String getLocalIp() {
        // Returns the first non-loopback IPv4 address on the interface named eth0, or "" if there
        // is none. Only SocketException is caught here.
        String ip = "";
        try {
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();  // 获取网络接口
            NetworkInterface ni;  // 存储网络接口信息
            while (en_netInterface.hasMoreElements()) { // 判断是否还有元素
                ni = en_netInterface.nextElement(); // 得到下一个元素
                if (ni.getDisplayName().equals("eth0")) {
                    Enumeration<InetAddress> en_ip = ni.getInetAddresses();  //得到一个ip地址的列举

                    while (en_ip.hasMoreElements()) {
                        InetAddress inetAddress = en_ip.nextElement();
                        if (!inetAddress.isLoopbackAddress()) {
                            if (inetAddress instanceof Inet4Address) {
                                Log.i("tag", inetAddress.getHostAddress() + "   ");
                                ip = inetAddress.getHostAddress();
                                return ip;
                            }
                        }
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }


    /**
     * 使用Wifi获取本机ip
     *
     * @return ip
     */
    private static String getWifiIpAddress(Context context) {
        String ip = "";
        try {
            WifiManager wifiManager = getWifiManager(context);
            if (wifiManager != null && wifiManager.isWifiEnabled()) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    int ipAddress = wifiInfo.getIpAddress();
                    // WifiInfo reports the address as an int with the first octet in the lowest
                    // byte, which intToIp unpacks.
                    ip = intToIp(ipAddress);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ip;
    }

    /**
     * 获取无线局域网的ssid
     *
     * @return ssid name
     */
    private static String getWifiSSID(Context context) {
        String ssid = "";
        try {
            WifiManager wifiManager = getWifiManager(context);
            if (wifiManager != null && wifiManager.isWifiEnabled()) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                if (wifiInfo != null) {
                    // WifiInfo wraps a readable SSID in double quotes, and they are stripped here.
                    ssid = wifiInfo.getSSID().replace("\"", "");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ssid;
    }

    public static String intToIp(int i) {
        // The lowest byte is the first octet. Example: 0x0501A8C0 gives 192.168.1.5. The & 0xFF
        // masks keep each octet in 0..255 even when the sign bit is set and >> sign-extends.
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
    }

    public static String ipToHex(String ip) {
        if (!isIp(ip)) return null;

        StringBuilder sb = new StringBuilder();
        String[] ips = ip.split("\\.");
        for (String s : ips) {
            // isIp has already limited each octet to 0..255, so tenToHex always yields exactly two
            // characters here.
            String hex = tenToHex(Integer.parseInt(s), 2);
            sb.append(hex);
        }
        return sb.toString();
    }

    /**
     * Checks the system's active network of any type, unlike isNetConnect, which looks only at the
     * Wi-Fi and mobile types.
     */
    public static boolean isConnectNet(Context context) {
        boolean connect;
        try {
            ConnectivityManager manager = getConnectivityManager(context);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            connect = networkInfo != null && networkInfo.isConnected();
        } catch (Exception e) {
            connect = false;
        }
        return connect;
    }

    public static boolean isNetConnect(Context context) {
        // A connected ethernet link alone makes this false.
        return isWifiConnect(context) || isMobileConnect(context);
    }

    public static boolean isWifiConnect(Context context) {
        try {
            ConnectivityManager connectivityManager = getConnectivityManager(context);
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            return networkInfo != null && networkInfo.isConnected();
        } catch (Exception e) {
        }

        return false;
    }

    public static boolean isMobileConnect(Context context) {
        try {
            ConnectivityManager connectivityManager = getConnectivityManager(context);
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            return networkInfo != null && networkInfo.isConnected();
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * 检查是否连接了以太网或WiFi。
     *
     * @return 当前设备是否是连网状态
     */
    public static boolean isTvNetworkAvailable(Context context) {
        try {
            ConnectivityManager connectivityManager = getConnectivityManager(context);
            NetworkInfo ethernetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (ethernetInfo != null && ethernetInfo.isConnected()) {
                return true;
            }

            if (wifiInfo != null && wifiInfo.isConnected()) {
                return true;
            }
        } catch (Exception e) {
        }

        return false;
    }

    /**
     * 是否有网络处于已连接状态。
     */
    public static boolean isConnectingToInternet(Context context) {
        try {
            ConnectivityManager connect = getConnectivityManager(context);
            NetworkInfo[] networkInfo = connect.getAllNetworkInfo();
            // True as soon as any network reported by getAllNetworkInfo is in CONNECTED state. A
            // CONNECTING network does not count.
            for (NetworkInfo anInfo : networkInfo) {
                if (anInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }

            return false;
        } catch (Exception e) {
        }

        return false;
    }

    public static WifiManager getWifiManager(Context context) {
        // Going through the application context means the WifiManager is not tied to the caller's
        // Activity or Service context.
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * ap是否已打开
     */
    public static boolean isApOn(Context context) {
        try {
            WifiManager wifiManager = getWifiManager(context);
            // isWifiApEnabled is looked up by reflection and made accessible before invoking. Any
            // failure along the way, including a missing method, is printed and reported as false.
            Method method = wifiManager.getClass().getDeclaredMethod("isWifiApEnabled");
            method.setAccessible(true);
            return (Boolean) method.invoke(wifiManager);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        return false;
    }

    /**
     * 将10进制转为16进制，并保留为length位,不足在前面补0
     */
    public static String tenToHex(int num, int Length) {
        // Pads on the left with zeros but never truncates: 5 with length 2 gives "05", while 300
        // gives "12c" and a negative number gives eight hex digits.
        StringBuilder result = new StringBuilder(Integer.toHexString(num));
        while (result.length() < Length) {
            // insert(0, 0) inserts the int 0, which is the character "0".
            result.insert(0, 0);
        }
        return result.toString();
    }

    public static boolean isIp(String ip) {
        if (ip == null || "".equals(ip.trim())) {
            return false;
        }
        // The pattern must match the whole string, so surrounding spaces fail. Octets with leading
        // zeros such as "01" pass.
        String regex = "\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}";
        if (ip.matches(regex)) {
            String[] ips = ip.split("\\.");
            for (String s : ips) {
                // At most three digits per octet, so parseInt cannot overflow. The range check
                // rejects values such as 256 or 999.
                int i = Integer.parseInt(s);
                if (i < 0 || i > 255) {
                    return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }


    // 获取当前机器准备连接上去时的NetMask Ip
    public static String getNetMaskIp(Context context) {
        try {
            WifiManager wifiManager = getWifiManager(context);
            // The DHCP netmask comes as an int in the same byte order that intToIp expects. It
            // returns null if the WifiManager call throws.
            int address = wifiManager.getDhcpInfo().netmask;
            return intToIp(address);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getGatewayIp(Context context) {
        try {
            WifiManager wifiManager = getWifiManager(context);
            int gateway = wifiManager.getDhcpInfo().gateway;
            return intToIp(gateway);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 检查指定ip或主机名的端口是否正在使用
     */
    public static boolean isPortUsing(String ipOrHost, int port) {
        try {
            InetAddress theAddress = InetAddress.getByName(ipOrHost);
            Socket theSocket = new Socket(theAddress, port);
            try { theSocket.close(); } catch (IOException ignored) { }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 检查本地指定端口是否正在使用
     *
     */
    public static boolean isLoclePortUsing(int port) {
        try {
            // Probes the IPv4 loopback literal rather than the host name that isLocalPortUsing
            // resolves.
            return isPortUsing("127.0.0.1", port);
        } catch (Exception e) {
            return true;
        }
    }

    public static boolean isLocalPortUsing(int port) {
        // Starts as true and becomes false only when the connect throws, so success leaves it
        // true.
        boolean flag = true;
        try {
            InetAddress theAddress = InetAddress.getLocalHost();
            Socket theSocket = new Socket(theAddress, port);
            try { theSocket.close(); } catch (IOException ignored) { }
        } catch (Exception e) {
            flag = false;
        }
        return flag;
    }

    public static String getNetWorkState(Context context) {

        try {
            ConnectivityManager connectMgr = getConnectivityManager(context);
            NetworkInfo info = connectMgr.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return NETWORK_NONE;
            }
            // Wi-Fi maps to "WiFi" and mobile is refined by getMobileNetType. Any other connected
            // type, such as ethernet, falls through to "noNetWork".
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {//WIFI
                return NETWORK_WIFI;
            } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                return getMobileNetType(context);
            }
        } catch (Exception e) {
        }

        return NETWORK_NONE;
    }

    public static String getMobileNetType(Context context) {
        try {
            ConnectivityManager connectivityManager = getConnectivityManager(context);
            if (connectivityManager == null) {
                return NetWorkUtil.NETWORK_NONE;
            }
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            // Uses isAvailable here, so an available but not yet connected network passes this
            // check.
            if (activeNetInfo == null || !activeNetInfo.isAvailable()) {
                return NetWorkUtil.NETWORK_NONE;
            }
            // Wifi
            NetworkInfo wifiInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiInfo != null) {
                final NetworkInfo.State state = wifiInfo.getState();
                if (state != null) {
                    // A Wi-Fi network that is connected or connecting is reported as "WiFi" before
                    // any mobile subtype is examined.
                    if (state == NetworkInfo.State.CONNECTED
                            || state == NetworkInfo.State.CONNECTING) {
                        return NetWorkUtil.NETWORK_WIFI;
                    }
                }
            }

            // 移动网络
            NetworkInfo sscNetInfo = connectivityManager
                    .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            if (sscNetInfo != null) {
                final NetworkInfo.State state = sscNetInfo.getState();
                String subString = sscNetInfo.getSubtypeName();

                if (state != null) {
                    if (state == NetworkInfo.State.CONNECTED
                            || state == NetworkInfo.State.CONNECTING) {
                        // The subtype comes from the active network, not from sscNetInfo, while
                        // the state test above comes from the mobile network.
                        switch (activeNetInfo.getSubtype()) {
                            case TelephonyManager.NETWORK_TYPE_GPRS:
                            case TelephonyManager.NETWORK_TYPE_EDGE:
                            case TelephonyManager.NETWORK_TYPE_CDMA:
                            case TelephonyManager.NETWORK_TYPE_1xRTT:
                            case TelephonyManager.NETWORK_TYPE_IDEN:
                            case 16:
                                return NetWorkUtil.NETWORK_2G;
                            case TelephonyManager.NETWORK_TYPE_UMTS:
                            case TelephonyManager.NETWORK_TYPE_EVDO_0:
                            case TelephonyManager.NETWORK_TYPE_EVDO_A:
                            case TelephonyManager.NETWORK_TYPE_HSDPA:
                            case TelephonyManager.NETWORK_TYPE_HSUPA:
                            case TelephonyManager.NETWORK_TYPE_HSPA:
                            case TelephonyManager.NETWORK_TYPE_EVDO_B:
                            case 14:
                            case 15:
                            case 18:
                                return NetWorkUtil.NETWORK_3G;
                            case 13://lte 4g -> TelephonyManager.NETWORK_TYPE_LTE
                                return NetWorkUtil.NETWORK_4G;
                            case 20://nr 5g -> TelephonyManager.NETWORK_TYPE_NR
                                return NetWorkUtil.NETWORK_5G;
                            default:
                                // For subtypes not listed, three carrier subtype names are treated
                                // as 3G. Everything else falls back to the generic "Mobile" label.
                                if (subString.equalsIgnoreCase("TD-SCDMA")
                                        || subString.equalsIgnoreCase("WCDMA")
                                        || subString.equalsIgnoreCase("CDMA2000")) {
                                    return NetWorkUtil.NETWORK_3G;
                                } else {
                                    return NETWORK_MOBILE;
                                }
                        }
                    }
                }
            }
            // Reached when the mobile network is missing or neither connected nor connecting.
            return NetWorkUtil.NETWORK_NONE;

        } catch (Exception e) {
        }
        return NetWorkUtil.NETWORK_NONE;
    }

    /**
     * 获取p2p地址
     */
    public static String getP2PIpAddress() {
        // Choice order: the first map entry whose key contains "p2p" or whose address starts with
        // "192.168.49.", then any address starting with "192.", then the first value. Returns null
        // when no eth0/wlan0 IPv4 address was found.
        Map<String, String> allIp = getAllIpAddress();
        if (!allIp.isEmpty()) {
            // keys and ips come from the same unmodified HashMap, so both follow its iteration
            // order, and ips[0] is the first value that order yields.
            String[] keys = allIp.keySet().toArray(new String[allIp.size()]);
            String[] ips = allIp.values().toArray(new String[allIp.size()]);
            for (String key : keys) {
                if (key.toLowerCase().contains("p2p")) {
                    return allIp.get(key);
                }
                String ip = allIp.get(key);
                if (ip.startsWith("192.168.49.")) {
                    return ip;
                }
            }

            for (String ip : ips) {
                if (ip.startsWith("192.")) {
                    return ip;
                }
            }

            return ips[0];
        }


        return null;
    }


    /**
     * 获取热点的地址（或者192.168开头的可能为热点地址）
     */
    public static String getApIpAddress() {
        // Same selection scheme as getP2PIpAddress. It matches a key containing "ap" or an address
        // starting with "192.168.43." first, then any "192." address, then the first value.
        // Returns null when the map is empty.
        Map<String, String> allIp = getAllIpAddress();
        if (!allIp.isEmpty()) {
            String[] keys = allIp.keySet().toArray(new String[allIp.size()]);
            String[] ips = allIp.values().toArray(new String[allIp.size()]);
            for (String key : keys) {
                // This is a case-insensitive substring test, so any display name containing "ap"
                // anywhere matches.
                if (key.toLowerCase().contains("ap")) {
                    return allIp.get(key);
                }
                String ip = allIp.get(key);
                if (ip.startsWith("192.168.43.")) {
                    return ip;
                }
            }
            for (String ip : ips) {
                if (ip.startsWith("192.")) {
                    return ip;
                }
            }
            return ips[0];
        }


        return null;
    }

    /**
     * Receives the address from getPublicIpAddress. On the Wi-Fi path it is called on a
     * ThreadManager pool thread; otherwise it is called on the caller's thread before
     * getPublicIpAddress returns.
     */
    public interface IpGetListener {
        void onIpGet(String ip);
    }

    /**
     * 获取公网ip
     */
    public static void getPublicIpAddress(Context context, @NonNull final IpGetListener listener) {
        // Only when the active network is Wi-Fi is an external lookup attempted. Mobile, ethernet
        // or no network go straight to the first local IPv4 address, which is not necessarily
        // public.
        int type = NetWorkUtil.getCurrentNetType(context);
        if (type == ConnectivityManager.TYPE_WIFI) {
            ThreadManager.getSinglePool().execute(new Runnable() {
                @Override
                public void run() {
                    // The endpoint comes from CommonTestConfig, with api.ipify.org used when that
                    // value is empty.
                    String api = CommonTestConfig.urlPrefix().getPublicIpUrl();
                    if (TextUtils.isEmpty(api)) {
                        api = "https://api.ipify.org";
                    }
                    String ip = "";
                    try {
                        // The "\A" delimiter makes next() return the whole response body as one
                        // token, which is expected to be the bare address text.
                        ip = new Scanner(new URL(api).openStream(), "UTF-8").useDelimiter("\\A").next();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    // When the request fails with an IOException or returns an empty body, the
                    // first local IPv4 address is used instead, which may itself be "".
                    if (TextUtils.isEmpty(ip)) {
                        ip = getIPAddress(true);
                    }

                    listener.onIpGet(ip);
                }
            });
        } else {
            listener.onIpGet(getIPAddress(true));
        }
    }

    /**
     * Returns the first non-loopback address of the requested family across all interfaces, in the
     * order the system lists them. Returns "" when none is found or anything throws.
     */
    public static String getIPAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        String sAddr = addr.getHostAddress();

                        // A colon marks IPv6 text, so any address string without one is treated as
                        // IPv4.
                        boolean isIPv4 = sAddr.indexOf(':') < 0;

                        if (useIPv4) {
                            if (isIPv4)
                                return sAddr;
                        } else {
                            if (!isIPv4) {
                                int dexIndex = sAddr.indexOf('%');
                                // Drops the zone suffix and uppercases the rest: "fe80::1%wlan0"
                                // becomes "FE80::1".
                                return dexIndex < 0 ? sAddr.toUpperCase() : sAddr.substring(0, dexIndex).toUpperCase();
                            }
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return "";
    }
}
