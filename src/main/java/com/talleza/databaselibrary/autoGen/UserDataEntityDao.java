/*
 * Stores UserDataEntity objects in the USER_DATA_ENTITY table through greenDAO's AbstractDao, one
 * row per text id, which is the primary key. Nineteen properties fix the column order that
 * createTable, both bindValues overloads and both readEntity overloads share: ordinal n is bound
 * at index n + 1 and read at cursor position offset + n. Text fields may be null and are then left
 * as SQL NULL. The four int fields and the boolean are primitives stored in INTEGER NOT NULL
 * columns, so they are always written. The base class calls these methods for inserts, updates and
 * loads, and takes the key from id rather than the row id.
 */
package com.talleza.databaselibrary.autoGen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.talleza.databaselibrary.entity.UserDataEntity;

/**
 * DAO for table "USER_DATA_ENTITY".
 */
public class UserDataEntityDao extends AbstractDao<UserDataEntity, String> {

    public static final String TABLENAME = "USER_DATA_ENTITY";

    /**
     * Properties of entity UserDataEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is ordinal 0 and the primary key; Tel at ordinal 3 is a plain column, so several rows
         * may share a tel.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Created = new Property(1, String.class, "created", false, "CREATED");
        public final static Property Nick = new Property(2, String.class, "nick", false, "NICK");
        public final static Property Tel = new Property(3, String.class, "tel", false, "TEL");
        public final static Property Pwd = new Property(4, String.class, "pwd", false, "PWD");
        public final static Property Chat_pwd = new Property(5, String.class, "chat_pwd", false, "CHAT_PWD");
        public final static Property Head_img = new Property(6, String.class, "head_img", false, "HEAD_IMG");
        public final static Property Email = new Property(7, String.class, "email", false, "EMAIL");
        public final static Property Gender = new Property(8, String.class, "gender", false, "GENDER");
        /**
         * Authorized, Recommend_id, Is_set_pwd and Wallet_status are Java ints and Has_pay_pwd is
         * a boolean, so none of them can be null; their columns are declared NOT NULL to match.
         */
        public final static Property Authorized = new Property(9, int.class, "authorized", false, "AUTHORIZED");
        public final static Property Device_sn = new Property(10, String.class, "device_sn", false, "DEVICE_SN");
        public final static Property Device_type = new Property(11, String.class, "device_type", false, "DEVICE_TYPE");
        /**
         * Has_pay_pwd is stored as an INTEGER, written as 1 for true and 0 for false.
         */
        public final static Property Has_pay_pwd = new Property(12, boolean.class, "has_pay_pwd", false, "HAS_PAY_PWD");
        public final static Property Openid = new Property(13, String.class, "openid", false, "OPENID");
        public final static Property Recommend_id = new Property(14, int.class, "recommend_id", false, "RECOMMEND_ID");
        public final static Property Auth_user_id = new Property(15, String.class, "auth_user_id", false, "AUTH_USER_ID");
        public final static Property Token = new Property(16, String.class, "token", false, "TOKEN");
        public final static Property Is_set_pwd = new Property(17, int.class, "is_set_pwd", false, "IS_SET_PWD");
        /**
         * Wallet_status has the last ordinal, 18, so it is bound at index 19 and read at offset +
         * 18; a new property must take ordinal 19 and appear at the same place in createTable,
         * bindValues and readEntity.
         */
        public final static Property Wallet_status = new Property(18, int.class, "wallet_status", false, "WALLET_STATUS");
    }


    /**
     * The config carries the table name, columns and statements that the base class uses for all
     * database work.
     */
    public UserDataEntityDao(DaoConfig config) {
        super(config);
    }

    /**
     * The second constructor also passes the session this DAO belongs to.
     */
    public UserDataEntityDao(DaoConfig config, SchemaDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column list runs in ordinal order; the quoted names must equal the Property column
        // names, because queries built from Properties refer to those names.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_DATA_ENTITY\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"CREATED\" TEXT ," + // 1: created
                "\"NICK\" TEXT ," + // 2: nick
                "\"TEL\" TEXT ," + // 3: tel
                "\"PWD\" TEXT ," + // 4: pwd
                "\"CHAT_PWD\" TEXT ," + // 5: chat_pwd
                "\"HEAD_IMG\" TEXT ," + // 6: head_img
                "\"EMAIL\" TEXT ," + // 7: email
                "\"GENDER\" TEXT ," + // 8: gender
                "\"AUTHORIZED\" INTEGER NOT NULL ," + // 9: authorized
                "\"DEVICE_SN\" TEXT ," + // 10: device_sn
                "\"DEVICE_TYPE\" TEXT ," + // 11: device_type
                "\"HAS_PAY_PWD\" INTEGER NOT NULL ," + // 12: has_pay_pwd
                "\"OPENID\" TEXT ," + // 13: openid
                "\"RECOMMEND_ID\" INTEGER NOT NULL ," + // 14: recommend_id
                "\"AUTH_USER_ID\" TEXT ," + // 15: auth_user_id
                "\"TOKEN\" TEXT ," + // 16: token
                "\"IS_SET_PWD\" INTEGER NOT NULL ," + // 17: is_set_pwd
                "\"WALLET_STATUS\" INTEGER NOT NULL);"); // 18: wallet_status
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes SQLite report an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_DATA_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserDataEntity entity) {
        // Clearing the reused statement first keeps a null text field from inheriting the previous
        // entity's value at the same index.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // A null id leaves index 1 NULL, and the NOT NULL primary key then rejects the row, so
            // id must be set before saving.
            stmt.bindString(1, id);
        }
 
        String created = entity.getCreated();
        if (created != null) {
            stmt.bindString(2, created);
        }
 
        String nick = entity.getNick();
        if (nick != null) {
            stmt.bindString(3, nick);
        }
 
        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(4, tel);
        }
 
        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(5, pwd);
        }
 
        String chat_pwd = entity.getChat_pwd();
        if (chat_pwd != null) {
            stmt.bindString(6, chat_pwd);
        }
 
        String head_img = entity.getHead_img();
        if (head_img != null) {
            stmt.bindString(7, head_img);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(8, email);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(9, gender);
        }
        // Primitive ints are bound without a null check because they always have a value;
        // getAuthorized goes to index 10, which is ordinal 9 plus one.
        stmt.bindLong(10, entity.getAuthorized());
 
        String device_sn = entity.getDevice_sn();
        if (device_sn != null) {
            stmt.bindString(11, device_sn);
        }
 
        String device_type = entity.getDevice_type();
        if (device_type != null) {
            stmt.bindString(12, device_type);
        }
        // The boolean becomes 1L or 0L; readEntity turns any non-zero value back into true.
        stmt.bindLong(13, entity.getHas_pay_pwd() ? 1L: 0L);
 
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(14, openid);
        }
        // recommend_id, ordinal 14, is bound as a long at index 15.
        stmt.bindLong(15, entity.getRecommend_id());
 
        String auth_user_id = entity.getAuth_user_id();
        if (auth_user_id != null) {
            stmt.bindString(16, auth_user_id);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(17, token);
        }
        // The last two ints fill indices 18 and 19, matching ordinals 17 and 18.
        stmt.bindLong(18, entity.getIs_set_pwd());
        stmt.bindLong(19, entity.getWallet_status());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserDataEntity entity) {
        // Same values and indices as the DatabaseStatement overload, for Android's
        // SQLiteStatement; the two must change together.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String created = entity.getCreated();
        if (created != null) {
            stmt.bindString(2, created);
        }
 
        String nick = entity.getNick();
        if (nick != null) {
            stmt.bindString(3, nick);
        }
 
        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(4, tel);
        }
 
        String pwd = entity.getPwd();
        if (pwd != null) {
            stmt.bindString(5, pwd);
        }
 
        String chat_pwd = entity.getChat_pwd();
        if (chat_pwd != null) {
            stmt.bindString(6, chat_pwd);
        }
 
        String head_img = entity.getHead_img();
        if (head_img != null) {
            stmt.bindString(7, head_img);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(8, email);
        }
 
        String gender = entity.getGender();
        if (gender != null) {
            stmt.bindString(9, gender);
        }
        stmt.bindLong(10, entity.getAuthorized());
 
        String device_sn = entity.getDevice_sn();
        if (device_sn != null) {
            stmt.bindString(11, device_sn);
        }
 
        String device_type = entity.getDevice_type();
        if (device_type != null) {
            stmt.bindString(12, device_type);
        }
        // Here too the boolean is written as 1 or 0, so this method stores no other value in
        // HAS_PAY_PWD.
        stmt.bindLong(13, entity.getHas_pay_pwd() ? 1L: 0L);
 
        String openid = entity.getOpenid();
        if (openid != null) {
            stmt.bindString(14, openid);
        }
        stmt.bindLong(15, entity.getRecommend_id());
 
        String auth_user_id = entity.getAuth_user_id();
        if (auth_user_id != null) {
            stmt.bindString(16, auth_user_id);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(17, token);
        }
        stmt.bindLong(18, entity.getIs_set_pwd());
        stmt.bindLong(19, entity.getWallet_status());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is read from cursor position offset, the first of the entity's 19 columns; a
        // NULL there yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public UserDataEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow the ordinals from offset + 0 to offset + 18, so the constructor's
        // parameter order must match the property order exactly; with offset 0, for example, TOKEN
        // is read from position 16 and WALLET_STATUS from 18.
        UserDataEntity entity = new UserDataEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // created
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nick
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // tel
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // pwd
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // chat_pwd
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // head_img
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // email
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // gender
            cursor.getInt(offset + 9), // authorized
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // device_sn
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // device_type
            cursor.getShort(offset + 12) != 0, // has_pay_pwd
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // openid
            cursor.getInt(offset + 14), // recommend_id
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // auth_user_id
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // token
            cursor.getInt(offset + 17), // is_set_pwd
            cursor.getInt(offset + 18) // wallet_status
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, UserDataEntity entity, int offset) {
        // Updates an existing object in place, field by field, from the same positions the
        // constructor call above uses.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreated(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNick(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTel(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPwd(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChat_pwd(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHead_img(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setEmail(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setGender(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        // Int columns are read without an isNull check because the table declares them NOT NULL.
        entity.setAuthorized(cursor.getInt(offset + 9));
        entity.setDevice_sn(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDevice_type(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        // HAS_PAY_PWD is read as a short and compared with zero: a stored 1 gives true and a
        // stored 0 gives false.
        entity.setHas_pay_pwd(cursor.getShort(offset + 12) != 0);
        entity.setOpenid(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setRecommend_id(cursor.getInt(offset + 14));
        entity.setAuth_user_id(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setToken(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setIs_set_pwd(cursor.getInt(offset + 17));
        entity.setWallet_status(cursor.getInt(offset + 18));
     }

    @Override
    protected final String updateKeyAfterInsert(UserDataEntity entity, long rowId) {
        // The stored key is the entity's id string; the rowId from SQLite is not used for it.
        return entity.getId();
    }

    @Override
    public String getKey(UserDataEntity entity) {
        if(entity != null) {
            // For a null entity this returns null instead of throwing.
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserDataEntity entity) {
        // Any non-null id counts as a key; the entity itself must not be null here.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True makes the base class's batch inserts, such as insertOrReplaceInTx, pass each entity
        // through updateKeyAfterInsert.
        return true;
    }

}
