/*
 * Models the nested crypto object of a keystore file on three levels. ciphertext and mac sit at
 * the top, the cipher iv sits in Cipherparams, and the key derivation settings sit in Kdfparams.
 */
package com.talleza.wallets.mvp.model.keystore;

/**
 * The "crypto" part of a keystore file: the scrypt parameters that derive the key from the
 * password, the AES iv, the ciphertext and the MAC that checks the password.
 */
public class CryptoBean {

    private String ciphertext;
    /**
     * Null when the parsed data lacks the object, so check it before reading the iv. The same
     * holds for kdfparams and the salt.
     */
    private Cipherparams cipherparams;
    private Kdfparams kdfparams;
    private String mac;

    public String getCiphertext() {
        return ciphertext;
    }

    public Cipherparams getCipherparams() {
        return cipherparams;
    }

    public Kdfparams getKdfparams() {
        return kdfparams;
    }

    public String getMac() {
        return mac;
    }

    public static class Cipherparams {
        /**
         * Hex string.
         */
        private String iv;

        public String getIv() {
            return iv;
        }
    }

    public static class Kdfparams {
        /**
         * dklen is the derived key length in bytes. n, p and r are the scrypt cost, parallelism
         * and block size parameters, all used as parsed with no range check here.
         */
        private int dklen;
        private int n;
        private int p;
        private int r;
        /**
         * Hex string.
         */
        private String salt;

        public int getDklen() {
            return dklen;
        }

        public int getN() {
            return n;
        }

        public int getP() {
            return p;
        }

        public int getR() {
            return r;
        }

        public String getSalt() {
            return salt;
        }
    }
}
