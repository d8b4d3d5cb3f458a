/*
 * Encrypts a string into Base64 text with a password-based key. encrypt gets a cipher from
 * createCipher, which derives the key in deriveKey from the static password and salt and pairs it
 * with the static IV. The input is turned into bytes, run through the cipher in a single doFinal
 * call, and the Base64 output is turned back into a String. The key is derived again on every
 * call.
 */
package com.Evmevel.Gateway.Crypto;

import Evmevel.Aadhaar.AUAKUA.AUAKUAResponse;

import java.io.UnsupportedEncodingException;
import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class AESCrypto
{

	private static String password = AUAKUAResponse.decodeString("");
	private static String salt = AUAKUAResponse.decodeString("");

	private static String iv = AUAKUAResponse.decodeString("");


	private String decodeBytes(byte[] result) throws UnsupportedEncodingException {
		return new String(result, AUAKUAResponse.decodeString(""));
	}

	private Key deriveKey() throws Exception {
		SecretKeyFactory factory = SecretKeyFactory.getInstance(AUAKUAResponse.decodeString(""));
		char[] cPass = password.toCharArray();
		byte[] btSalt = toBytes(salt);
		// The derivation runs 65536 iterations and asks for a 128-bit key, which is 16 bytes.
		// Changing either number yields a different key and so a different ciphertext for the same
		// input.
		PBEKeySpec spec = new PBEKeySpec(cPass, btSalt, 65536, 128);
		SecretKey tmp = factory.generateSecret(spec);
		byte[] encoded = tmp.getEncoded();
		return new SecretKeySpec(encoded, AUAKUAResponse.decodeString(""));
	}

	private Cipher createCipher(int cipherMode) throws Exception {
		Cipher cipher = Cipher.getInstance(AUAKUAResponse.decodeString(""));
		byte[] btIv = toBytes(iv);
		cipher.init(cipherMode, deriveKey(), new IvParameterSpec(btIv));
		return cipher;
	}

	/**
	 * The input text, the salt and the IV all go through this one charset, so each must be
	 * encodable in it.
	 */
	private byte[] toBytes(String string) throws UnsupportedEncodingException {
		return string.getBytes(AUAKUAResponse.decodeString(""));
	}
	public String encrypt(String value) {
		try {
			Cipher cipher = createCipher(Cipher.ENCRYPT_MODE);
			byte[] btValue = toBytes(value);
			byte[] result = cipher.doFinal(btValue);
			return decodeBytes(Base64.encodeBase64(result));
		} catch (Throwable e) {
			throw new RuntimeException(e);
		}
	}
}
