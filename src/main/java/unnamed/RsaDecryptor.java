/*
 * Decrypts RSA ciphertext with a PKCS#8-encoded private key and PKCS#1 v1.5 padding, either as one
 * block or as a run of fixed-size blocks whose plaintexts are joined in order. The chunked path
 * calls the single-block path once per block, so the key is parsed again for every block.
 */
package unnamed;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public abstract class RsaDecryptor {
    public static final byte[] partMarker = "#PART#".getBytes();

    public static byte[] decrypt(byte[] data, byte[] privateKeyData) throws InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(privateKeyData);
        KeyFactory kf = KeyFactory.getInstance("RSA");
        PrivateKey privateKey = kf.generatePrivate(keySpec);
        // With RSA, each doFinal call handles a single ciphertext block no longer than the key's
        // modulus.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        return cipher.doFinal(data);
    }
    public static byte[] decryptChunked(byte[] data, byte[] privateKeyData, int maxEncryptedSize) throws InvalidKeyException,
            NoSuchAlgorithmException,
            InvalidKeySpecException,
            BadPaddingException,
            IllegalBlockSizeException,
            NoSuchPaddingException {
        List<Byte> finalDataList = new ArrayList<>(2048);
        int inputLength = data.length, offset = 0;
        while(offset < inputLength) {
            // Each chunk must be a whole ciphertext block, so the data length should be a multiple
            // of maxEncryptedSize; for example, 512 bytes with a size of 256 gives two chunks.
            // maxEncryptedSize must be positive, because zero would leave offset unchanged.
            byte[] encryptedData = new byte[Math.min(inputLength - offset, maxEncryptedSize)];
            System.arraycopy(data, offset, encryptedData, 0, encryptedData.length);
            byte[] decryptedData = decrypt(encryptedData, privateKeyData);
            for(byte b : decryptedData)
                finalDataList.add(b);

            offset += encryptedData.length;
        }
        // Unboxes the collected bytes into a plain array sized to the total plaintext length.
        byte[] finalData = new byte[finalDataList.size()];
        int i = 0;
        for(byte b : finalDataList)
            finalData[i++] = b;
        return finalData;
    }
}
