/*
 * Encrypts text to an uppercase hex string and back with one fixed AES key and transformation.
 * decrypt reverses encrypt exactly, so both ends must share that key and transformation.
 */
package com.fenmenix.mycall.common.tools;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 协议字段（authKey、手机号、密码、sessionid、二维码中的uid）的加密和解密。
 * AES/ECB/PKCS5Padding，UTF-8 明文，密文为大写十六进制串。
 */
public class CipherHelper {

	private static final byte[] KEY = "MyCall@Fenmenix!".getBytes();

	private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";

	public static String encrypt(String text) {
		try {
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY, "AES"));
			byte[] bytes = cipher.doFinal(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// Two hex digits per byte: a 5-byte text pads to one 16-byte block and yields 32
				// characters.
				sb.append(String.format("%02X", b & 0xff));
			}
			return sb.toString();
		} catch (Exception e) {
			// Any failure, including a null text, surfaces as an unchecked exception.
			throw new RuntimeException(e);
		}
	}

	/**
	 * 解密，不是有效密文时返回null
	 */
	public static String decrypt(String hex) {
		try {
			// Halving the length drops an odd trailing digit; non-hex digits or bad padding throw
			// and end in the null return.
			byte[] bytes = new byte[hex.length() / 2];
			for (int i = 0; i < bytes.length; i++) {
				bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
			}
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY, "AES"));
			return new String(cipher.doFinal(bytes), "UTF-8");
		} catch (Exception e) {
			return null;
		}
	}
}
