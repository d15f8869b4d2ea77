package app.util;

import android.util.Base64;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Holds no state, so any instance encrypts the same way.
 */
public class RsaUtils {  
 /** 
  * 从 Base64 编码的 X.509 字符串解码一个 RSA 公钥
  * 
  * @param certificateFile Base64 编码的公钥 
  * @return 公钥 
  * @throws GeneralSecurityException 
  * @throws IOException 
  */  
 public static PublicKey decodePublicKey(String certificateFile) throws GeneralSecurityException, IOException {  
  // DEFAULT accepts line breaks in the input. Malformed Base64 throws IllegalArgumentException,
  // not a GeneralSecurityException.
  byte[] encodedKey = android.util.Base64.decode(certificateFile, android.util.Base64.DEFAULT);  
  // 获取公钥规范
  X509EncodedKeySpec keySpec = new X509EncodedKeySpec(encodedKey);  
  //创建公钥对象  
  PublicKey key = KeyFactory.getInstance("RSA").generatePublic(keySpec);  
  return key;  
 }  
 
 /** 
  * 用公钥对 UTF-8 字符串进行 RSA 加密
  * 
  * @param passwd 明文 
  * @param publicKey 公钥 
  * @return 密文 
  */  
 public byte[] encryptRsa(String passwd, PublicKey publicKey) throws NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, IllegalBlockSizeException, BadPaddingException, UnsupportedEncodingException {  
  //加密算法
  String algorithm = "RSA/ECB/PKCS1PADDING";
  // Init a Cipher object with public key  
  Cipher cipher = Cipher.getInstance(algorithm);  
  // PKCS#1 v1.5 padding caps plaintext at the key size in bytes minus 11. A 2048-bit key allows
  // 256 - 11 = 245 UTF-8 bytes, and longer input throws IllegalBlockSizeException.
  cipher.init(Cipher.ENCRYPT_MODE, publicKey);  
  //encrypt with the public key  
  byte[] result = cipher.doFinal(passwd.getBytes("UTF-8"));  
  return result;  
 }  
 
}
