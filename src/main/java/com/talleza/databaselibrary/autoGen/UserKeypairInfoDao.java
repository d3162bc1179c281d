/*
 * Persists UserKeypairInfo objects in the USER_KEYPAIR_INFO table through greenDAO's AbstractDao,
 * one row per user_id, which is the text primary key. Every field apart from the key is nullable
 * text, so each is bound only when non-null and read back with SQL NULL mapped to null. Property
 * ordinals give the shared column order: ordinal n is bound at index n + 1 and read at cursor
 * position offset + n, and createTable, bindValues and readEntity must agree on it. The base class
 * calls these methods for inserts, updates and loads. The key comes from user_id, never from the
 * row id.
 */
package com.talleza.databaselibrary.autoGen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.talleza.databaselibrary.entity.UserKeypairInfo;

/**
 * DAO for table "USER_KEYPAIR_INFO".
 */
public class UserKeypairInfoDao extends AbstractDao<UserKeypairInfo, String> {

    public static final String TABLENAME = "USER_KEYPAIR_INFO";

    /**
     * Properties of entity UserKeypairInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * user_id is ordinal 0 with the primary key flag, so each user_id has at most one row;
         * saving another object with the same user_id fails on a plain insert and replaces the row
         * on insert-or-replace.
         */
        public final static Property User_id = new Property(0, String.class, "user_id", true, "USER_ID");
        public final static Property Mnemonic = new Property(1, String.class, "mnemonic", false, "MNEMONIC");
        public final static Property WalletAddress = new Property(2, String.class, "walletAddress", false, "WALLET_ADDRESS");
        public final static Property MarketAddress = new Property(3, String.class, "marketAddress", false, "MARKET_ADDRESS");
        /**
         * Keypair has the last ordinal, 4, so it is bound at index 5 and read at offset + 4.
         */
        public final static Property Keypair = new Property(4, String.class, "keypair", false, "KEYPAIR");
    }


    public UserKeypairInfoDao(DaoConfig config) {
        super(config);
    }

    public UserKeypairInfoDao(DaoConfig config, SchemaDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All columns are TEXT and only USER_ID is NOT NULL, so the other four may be stored as
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_KEYPAIR_INFO\" (" + //
                "\"USER_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: user_id
                "\"MNEMONIC\" TEXT ," + // 1: mnemonic
                "\"WALLET_ADDRESS\" TEXT ," + // 2: walletAddress
                "\"MARKET_ADDRESS\" TEXT ," + // 3: marketAddress
                "\"KEYPAIR\" TEXT);"); // 4: keypair
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_KEYPAIR_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserKeypairInfo entity) {
        // Statements are reused, so bindings are cleared first; otherwise a null field would keep
        // the value bound for the previous entity.
        stmt.clearBindings();
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            // Without a user_id, index 1 stays NULL and the NOT NULL key rejects the row.
            stmt.bindString(1, user_id);
        }
 
        String mnemonic = entity.getMnemonic();
        if (mnemonic != null) {
            stmt.bindString(2, mnemonic);
        }
 
        String walletAddress = entity.getWalletAddress();
        if (walletAddress != null) {
            stmt.bindString(3, walletAddress);
        }
 
        String marketAddress = entity.getMarketAddress();
        if (marketAddress != null) {
            stmt.bindString(4, marketAddress);
        }
 
        String keypair = entity.getKeypair();
        if (keypair != null) {
            stmt.bindString(5, keypair);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserKeypairInfo entity) {
        // Same indices as the DatabaseStatement overload, for Android's SQLiteStatement; any edit
        // must be mirrored in both.
        stmt.clearBindings();
 
        String user_id = entity.getUser_id();
        if (user_id != null) {
            stmt.bindString(1, user_id);
        }
 
        String mnemonic = entity.getMnemonic();
        if (mnemonic != null) {
            stmt.bindString(2, mnemonic);
        }
 
        String walletAddress = entity.getWalletAddress();
        if (walletAddress != null) {
            stmt.bindString(3, walletAddress);
        }
 
        String marketAddress = entity.getMarketAddress();
        if (marketAddress != null) {
            stmt.bindString(4, marketAddress);
        }
 
        String keypair = entity.getKeypair();
        if (keypair != null) {
            stmt.bindString(5, keypair);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key at cursor position offset, where this entity's columns start.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public UserKeypairInfo readEntity(Cursor cursor, int offset) {
        // Builds a new object from positions offset through offset + 4 in ordinal order; with
        // offset 2, for instance, walletAddress comes from position 4.
        UserKeypairInfo entity = new UserKeypairInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // user_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mnemonic
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // walletAddress
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // marketAddress
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // keypair
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserKeypairInfo entity, int offset) {
        // Refills an existing object in place from the same five positions.
        entity.setUser_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setMnemonic(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setWalletAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMarketAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setKeypair(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }

    @Override
    protected final String updateKeyAfterInsert(UserKeypairInfo entity, long rowId) {
        // The key is the user_id supplied by the caller; rowId is ignored.
        return entity.getUser_id();
    }

    @Override
    public String getKey(UserKeypairInfo entity) {
        // Returns null for a null entity.
        if(entity != null) {
            return entity.getUser_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserKeypairInfo entity) {
        // Only a null user_id counts as missing; the entity must be non-null.
        return entity.getUser_id() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class's batch inserts hand the key back through updateKeyAfterInsert.
        return true;
    }

}
