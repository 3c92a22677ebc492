/*
 * Reads device identifiers and turns failures into fallback values instead of exceptions. getGuid
 * keeps a generated id in SharedPreferencesUtil, and the telephony getters return an empty string
 * on any error. Both network methods start from getLocalIpAddress: one packs the address into a
 * number, and the other finds the MAC of the interface that owns the address.
 */
package com.game.sdk.reconstract.utils;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.game.sdk.Platform;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * 设备信息：本机 guid、IMEI、IP、MAC、手机号
 */
public class DeviceUtil {
    private static final String TAG = DeviceUtil.class.getName();

    /**
     * 本机唯一标识，首次调用时生成并保存
     */
    public static String getGuid() {
        String guid = SharedPreferencesUtil.getString("gm_device_guid", "");
        if (TextUtils.isEmpty(guid)) {
            // A random UUID with its four dashes removed leaves 32 hex characters. Once saved, the
            // same value is returned until the preferences are cleared.
            guid = UUID.randomUUID().toString().replace("-", "");
            SharedPreferencesUtil.saveString("gm_device_guid", guid);
        }
        return guid;
    }

    /**
     * IMEI；没有读取权限或取不到时返回 ""
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            ULogUtil.d(TAG, "[getIMEI] " + e.getMessage());
            return "";
        }
    }

    /**
     * 本机手机号；没有读取权限或取不到时返回 ""
     */
    public static String getPhoneNumber() {
        try {
            // Uses the Platform context rather than a parameter, so Platform must already hold a
            // context.
            TelephonyManager tm = (TelephonyManager) Platform.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm.getLine1Number();
            return number == null ? "" : number;
        } catch (Exception e) {
            ULogUtil.d(TAG, "[getPhoneNumber] " + e.getMessage());
            return "";
        }
    }

    /**
     * 本机第一个非回环的 IPv4 地址，没有时为 null
     */
    private static InetAddress getLocalIpAddress() {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // The first non-loopback IPv4 address in interface enumeration order wins;
                    // IPv6 addresses are skipped.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address;
                    }
                }
            }
        } catch (Exception e) {
            ULogUtil.d(TAG, "[getLocalIpAddress] " + e.getMessage());
        }
        return null;
    }

    /**
     * 本机 IPv4 地址按无符号整数写成的十进制文字，例如 192.168.1.1 为 "3232235777"；没有时为 "0"
     */
    public static String getIpLongString() {
        InetAddress address = getLocalIpAddress();
        if (address == null) {
            return "0";
        }
        long ip = 0;
        for (byte b : address.getAddress()) {
            // Masking with 0xFF stops sign extension: the byte for 192 is -64, and without the
            // mask the OR would fill the high bits with ones. A long holds the result, so values
            // above 2^31 stay positive.
            ip = (ip << 8) | (b & 0xFF);
        }
        return String.valueOf(ip);
    }

    /**
     * 本机 IP 所在网卡的 MAC 地址，例如 "aa:bb:cc:dd:ee:ff"；取不到时返回 ""
     */
    public static String getLocalMacAddressFromIp() {
        try {
            InetAddress address = getLocalIpAddress();
            if (address == null) {
                return "";
            }
            NetworkInterface ni = NetworkInterface.getByInetAddress(address);
            // getByInetAddress may find no interface, and an interface may report no hardware
            // address; either case ends in the empty string.
            byte[] mac = ni == null ? null : ni.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                if (sb.length() > 0) {
                    sb.append(":");
                }
                // Each byte becomes two lowercase hex digits (byte 10 gives "0a"), and the pairs
                // are joined by colons.
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            ULogUtil.d(TAG, "[getLocalMacAddressFromIp] " + e.getMessage());
            return "";
        }
    }
}
