/*
 * Encrypts text with AES in a PKCS7-padded BouncyCastle block cipher and returns the result as
 * Base64 text. One key, decoded from Base64 when the class loads, is shared by all calls. encrypt
 * sizes a buffer, feeds in the input, finishes the padding and copies out only the bytes actually
 * written.
 */
package Evmevel.Aadhaar.AUAKUA;

import java.io.UnsupportedEncodingException;

import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.paddings.PKCS7Padding;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.util.encoders.Base64;

public class AESCrypto {

	private static byte[] SK= Base64.decode(AUAKUAParameters.decodeString(""));

	public static String encrypt(String data) 
			throws org.bouncycastle.crypto.InvalidCipherTextException, UnsupportedEncodingException{

		byte[] clearText = data.getBytes();

			/**
			 *  Create Crypto object with 
			 * PKCS7Padding padding scheme and AESEngine
			 */
			PaddedBufferedBlockCipher encryptCipher = new PaddedBufferedBlockCipher(
					new AESEngine(), new PKCS7Padding());

			/**
			 * Initialize cipher object for encryption
			 */
			encryptCipher.init(true, new KeyParameter(SK));

			byte[] cipherText = new byte[encryptCipher.getOutputSize(clearText.length)];

			int encryptionlength = encryptCipher.processBytes(clearText, 0,
					clearText.length, cipherText, 0);
			
			// doFinal pads and writes the last block. For 20 input bytes, processBytes writes 16
			// and doFinal writes 16, so 32 bytes are kept.
			int outputlenghth = encryptCipher.doFinal(cipherText,encryptionlength);
			
			byte[] encrypted = new byte[outputlenghth+encryptionlength];
			
			System.arraycopy(cipherText, 0, encrypted, 0, outputlenghth+encryptionlength);
			
	        return new String(Base64.encode(encrypted),AUAKUAParameters.decodeString(""));
	}

}
