/*
 * Static helpers that read the app's versionCode as a string, normalise a dialled number into
 * international form, and copy a bundled asset to a file path. normalizePhone takes the default
 * country code from the Mtc profile.
 */
package com.fenmenix.mycall.app.module.call;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;

import com.zenrimex.lemon.Mtc;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 获取版本信息，移动号码，拷贝等
 */
public class CommonUtils {

    /**
     * 获取版本号
     *
     * @return 当前应用的versionCode
     */
    public static String getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        String version = null;

        try {
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
            // If the lookup fails, version stays null and the method returns an empty string.
            version = Integer.toString(packageInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version == null ? "" : version;
    }

    public static String normalizePhone(String phoneNumber) {
        // Numbers of four characters or fewer are returned untouched, including any non-dial
        // characters.
        if (phoneNumber.length() > 4) {
            StringBuilder normalNumber = new StringBuilder();
            int pos = 0;

            // A leading "00" becomes "+" and is skipped. A leading "+" is kept by the copy loop.
            // Otherwise the profile country code is prefixed when present. Examples: "0044
            // 138-0000" gives "+441380000", and "138 0000" with country code "44" gives
            // "+441380000".
            if (phoneNumber.startsWith("00")) {
                normalNumber.append("+");
                pos += 2;
            } else if (phoneNumber.startsWith("+")) {
            } else {
                String countryCode = Mtc.Mtc_ProfDbGetCountryCode();
                if (countryCode.length() > 0) {
                    normalNumber.append("+" + countryCode);
                }
            }

            for (int i = pos; i < phoneNumber.length(); i++) {
                char c = phoneNumber.charAt(i);
                // Spaces, dashes, brackets and every other character outside 0-9, +, * and # are
                // dropped.
                if (isDialChar(c)) {
                    normalNumber.append(c);
                }
            }
            phoneNumber = normalNumber.toString();
        }
        return phoneNumber;
    }

    private static boolean isDialChar(char c) {
        if (c == '+' || c == '*' || c == '#' || (c >= '0' && c <= '9')) {
            return true;
        } else {
            return false;
        }
    }

	public static void copyAsset(Context context, String assetFrom, String assetTo) {
		AssetManager assetManager = context.getAssets();
		InputStream in = null;
		OutputStream out = null;
		try {
			in = assetManager.open(assetFrom);
			out = new FileOutputStream(assetTo);
			// Copies in 1 KB chunks until read returns -1 at the end of the stream.
			byte[] buffer = new byte[1024];
			int read;
			while ((read = in.read(buffer)) != -1) {
				out.write(buffer, 0, read);
			}
			in.close();
			in = null;
			out.flush();
			out.close();
			out = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
