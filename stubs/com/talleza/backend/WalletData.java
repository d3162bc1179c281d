/*
 * Part of the backend stand-in (see BackendServer): the fixed data of the wallet area (system
 * assets, wallet settings, banks, pay methods, mnemonic words, the study quiz and articles) and the
 * key derivation and keystore format of its own wallets.
 */
package com.talleza.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

final class WalletData {

    static final String NATIVE = "WEC";

    /** code, name, native, external, value in CNY, chain, withdrawal fee, withdrawal minimum. */
    static final String[][] ASSETS = {
            {"WEC", "WEC", "1", "1", "1", "WEC chain", "0.1", "1"},
            {"CNY", "CNY token", "0", "0", "1", "", "0", "0"},
            {"BTC", "Bitcoin", "0", "1", "300000", "Bitcoin", "0.0005", "0.001"},
            {"ETH", "Ether", "0", "1", "20000", "Ethereum", "0.005", "0.01"},
            {"USDT", "Tether USD", "0", "1", "7", "Ethereum (ERC-20)", "1", "10"},
            {"CEC", "CEC", "0", "0", "1", "", "0", "0"},
    };

    /** Assets a new wallet and market account trust from the start (the native coin always). */
    static final String[] DEFAULT_TRUSTS = {"WEC", "CNY"};

    /** Activation: CNY for a paid order, WEC a friend pays; bank cash-out limits and fee in percent. */
    static final double ACTIVE_CNY = 10;
    static final double ACTIVE_WEC = 20;
    static final double WITHDRAW_MIN = 100;
    static final double WITHDRAW_MAX = 50000;
    static final int WITHDRAW_FEE_PERCENT = 1;

    /** The ledger's fee, in the native asset, for each transaction a user sends from the app. */
    static final BigDecimal TRANSACTION_FEE = new BigDecimal("0.01");

    /** key, name (the bank dictionary "banks"; ALIPAY is the Alipay account channel). */
    static final String[][] BANKS = {
            {"ICBC", "Industrial and Commercial Bank of China"},
            {"CMB", "China Merchants Bank"},
            {"CCB", "China Construction Bank"},
            {"BOC", "Bank of China"},
            {"ABC", "Agricultural Bank of China"},
            {"ALIPAY", "Alipay"},
    };

    /** type, name of the top-up channels; both are answered by stand-ins that leave orders unpaid. */
    static final String[][] PAY_METHODS = {{"wx", "WeChat Pay"}, {"alipay", "Alipay"}};

    static final String[] WORDS_EN = ("able acid aged also area army away baby back ball band bank base bath bear beat "
            + "bell belt best bird blow blue boat body bone book boot born boss both bowl cake call calm camp card care "
            + "case cash cast cell chat chip city clay club coal coat code cold cook cool copy corn cost crew crop dark "
            + "data date dawn deal deep deer desk dish door down draw drop drum duck dust duty earn east easy edge face "
            + "fact fair farm fast fern file film fire fish flag flat flow foam fold food foot fork form fort frog fuel "
            + "gate gift girl glad goal gold golf good gray grid grow hair half hall hand harp hawk head heat hill home "
            + "hope horn iron jazz kite lake lamp").split(" ");

    static final String[] WORDS_ZH = ("的一是在不了有和人这中大为上个国我以要他时来用们生到作地于出就分对成会可主发年动同工"
            + "也能下过子说产种面而方后多定行学法所民得经十三之进着等部度家电力里如水化高自二理起小物现实加量都两体制机当使点"
            + "从业本去把性好应开它合还因由其些然前外天政四日那社义事平形相全表间样与关各重新线内数正心反你明看原又么利比或但质"
            + "气第向道命此变条只没结解问意建月公无系军很情者最立代想已通并提直题党程展五果料象员革位入常文总次品式活设及管特件长"
            + "求老头基资边流路级少图山统接知较将组见计别她手角期根论运农指几九区强放决西被干做必战先回则任取据处府研").split("");

    /** The wallet-study quiz (key "mnemonic"): title, options, number of the right option. */
    static final String[][] QUESTIONS = {
            {"What does the mnemonic of a wallet restore?", "The wallet's keys and so its funds|Only the login password|The phone number", "1"},
            {"Who should know your mnemonic?", "Customer service|Only you|Your friends", "2"},
            {"Where is a mnemonic best kept?", "In a photo in a cloud album|In a chat message|Written down offline in a safe place", "3"},
            {"What do you need to import a wallet on a new phone?", "The mnemonic or the keystore file with its password|Only the wallet address|Nothing", "1"},
            {"If the mnemonic is lost and the phone is reset, what happens?", "The server sends a new one|The wallet can't be restored|The address changes by itself", "2"},
    };

    /** The wallet-study articles by key. */
    static final String[][] ARTICLES = {
            {"mnemonic", "Mnemonic", "A mnemonic is a list of twelve words from which the wallet's keys are derived. "
                    + "Anyone who has it controls the wallet; keep it offline and never share it."},
            {"blockchain", "Blockchain", "A blockchain is a shared ledger: every payment is an operation in a ledger, "
                    + "and every closed ledger is kept for good."},
            {"keystore", "Keystore", "A keystore is a file that holds the mnemonic encrypted with your pay password. "
                    + "With the file and the password the wallet can be imported again."},
            {"wallet", "Wallet", "A wallet holds a wallet account and a market account. Each has an address others pay to "
                    + "and a secret key that signs payments."},
            {"privatekey", "Private key", "The private key (seed) of an account signs its payments. It is derived from the "
                    + "mnemonic and must never leave your phone."},
            {"useragent", "User agreement", "By using the wallet you agree to keep your passwords and mnemonic safe and to "
                    + "use the service only for lawful payments."},
            {"privatepolicy", "Privacy policy", "We keep your phone number, profile, identity details and transactions to "
                    + "run the service, and share them with no one unless the law requires it."},
    };

    private static final String BASE32 = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";
    private static final SecureRandom RANDOM = new SecureRandom();

    private WalletData() {
    }

    static BigDecimal decimal(String s) {
        return new BigDecimal(s);
    }

    static String newMnemonic(String language) {
        String[] words = "zh".equals(language) ? WORDS_ZH : WORDS_EN;
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 12; i++) {
            b.append(i == 0 ? "" : " ").append(words[RANDOM.nextInt(words.length)]);
        }
        return b.toString();
    }

    /** The seed of a wallet (kind 1) or market (kind 2) account; the same mnemonic gives the same keys. */
    static String seed(String mnemonic, int kind) {
        return "S" + base32(sha256(("seed:" + kind + ":" + mnemonic).getBytes(StandardCharsets.UTF_8))).substring(0, 55);
    }

    static String address(String seed) {
        return "G" + base32(sha256(("address:" + seed).getBytes(StandardCharsets.UTF_8))).substring(0, 55);
    }

    static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder b = new StringBuilder();
        for (byte x : bytes) {
            b.append(String.format("%02x", x));
        }
        return b.toString();
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        return hex(b);
    }

    static String digits(int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) {
            b.append(RANDOM.nextInt(10));
        }
        return b.toString();
    }

    private static byte[] unhex(String s) {
        byte[] out = new byte[s.length() / 2];
        for (int i = 0; i < out.length; i++) {
            out[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        }
        return out;
    }

    private static String base32(byte[] data) {
        StringBuilder b = new StringBuilder();
        int buffer = 0;
        int bits = 0;
        for (int i = 0; i < data.length * 2; i++) {
            buffer = (buffer << 8) | (data[i % data.length] & 0xff);
            bits += 8;
            while (bits >= 5) {
                b.append(BASE32.charAt((buffer >> (bits - 5)) & 31));
                bits -= 5;
            }
        }
        return b.toString();
    }

    private static byte[] derive(String password, byte[] salt) throws Exception {
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 10000, 256);
        return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
    }

    private static byte[] mac(byte[] key, byte[] cipherText) {
        byte[] in = new byte[16 + cipherText.length];
        System.arraycopy(key, 16, in, 0, 16);
        System.arraycopy(cipherText, 0, in, 16, cipherText.length);
        return sha256(in);
    }

    /** A version 3.0 keystore: the mnemonic encrypted (AES-CTR) under a PBKDF2 key of the password. */
    static String keystore(String mnemonic, String password, String address) {
        try {
            byte[] salt = new byte[32];
            byte[] iv = new byte[16];
            RANDOM.nextBytes(salt);
            RANDOM.nextBytes(iv);
            byte[] key = derive(password, salt);
            Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"), new IvParameterSpec(iv));
            byte[] cipherText = cipher.doFinal(mnemonic.getBytes(StandardCharsets.UTF_8));
            JsonObject kdf = new JsonObject();
            kdf.addProperty("c", 10000);
            kdf.addProperty("dklen", 32);
            kdf.addProperty("prf", "hmac-sha256");
            kdf.addProperty("salt", hex(salt));
            JsonObject params = new JsonObject();
            params.addProperty("iv", hex(iv));
            JsonObject crypto = new JsonObject();
            crypto.addProperty("cipher", "aes-128-ctr");
            crypto.addProperty("ciphertext", hex(cipherText));
            crypto.add("cipherparams", params);
            crypto.addProperty("kdf", "pbkdf2");
            crypto.add("kdfparams", kdf);
            crypto.addProperty("mac", hex(mac(key, cipherText)));
            JsonObject ks = new JsonObject();
            ks.addProperty("address", address);
            ks.add("crypto", crypto);
            ks.addProperty("id", UUID.randomUUID().toString());
            ks.addProperty("version", "3.0");
            return ks.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The mnemonic in a keystore, or null when the password is wrong; throws when it isn't a keystore. */
    static String openKeystore(String json, String password) throws Exception {
        JsonObject crypto = new JsonParser().parse(json).getAsJsonObject().getAsJsonObject("crypto");
        byte[] salt = unhex(crypto.getAsJsonObject("kdfparams").get("salt").getAsString());
        byte[] iv = unhex(crypto.getAsJsonObject("cipherparams").get("iv").getAsString());
        byte[] cipherText = unhex(crypto.get("ciphertext").getAsString());
        byte[] key = derive(password, salt);
        if (!hex(mac(key, cipherText)).equals(crypto.get("mac").getAsString())) {
            return null;
        }
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, 0, 16, "AES"), new IvParameterSpec(iv));
        return new String(cipher.doFinal(cipherText), StandardCharsets.UTF_8);
    }
}
