/*
 * Maps FriendEntity objects to rows of FRIEND_ENTITY for the greenDAO base class, which prepares
 * statements and cursors and calls back here to fill them and to build objects. One column order
 * ties everything together: property ordinal N is SQL column N, cursor offset + N and bind index N
 * + 1. A column change must therefore be made in Properties, createTable, both bindValues and both
 * readEntity at once. The key is the caller-supplied text RELATION_ID.
 */
package com.talleza.databaselibrary.autoGen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.talleza.databaselibrary.entity.FriendEntity;

/**
 * DAO for table "FRIEND_ENTITY".
 */
public class FriendEntityDao extends AbstractDao<FriendEntity, String> {

    public static final String TABLENAME = "FRIEND_ENTITY";

    /**
     * Properties of entity FriendEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks RelationId as the primary key; the last argument is the SQL column
         * name that query builders use.
         */
        public final static Property RelationId = new Property(0, String.class, "relationId", true, "RELATION_ID");
        public final static Property OwnerId = new Property(1, String.class, "ownerId", false, "OWNER_ID");
        public final static Property User_Id = new Property(2, String.class, "user_Id", false, "USER_ID");
        public final static Property Remind = new Property(3, int.class, "remind", false, "REMIND");
        public final static Property Remark = new Property(4, String.class, "remark", false, "REMARK");
        public final static Property Is_friend = new Property(5, boolean.class, "is_friend", false, "IS_FRIEND");
    }


    public FriendEntityDao(DaoConfig config) {
        super(config);
    }

    public FriendEntityDao(DaoConfig config, SchemaDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement does nothing on an existing table, leaving its rows in
        // place.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"FRIEND_ENTITY\" (" + //
                "\"RELATION_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: relationId
                "\"OWNER_ID\" TEXT ," + // 1: ownerId
                "\"USER_ID\" TEXT ," + // 2: user_Id
                "\"REMIND\" INTEGER NOT NULL ," + // 3: remind
                "\"REMARK\" TEXT ," + // 4: remark
                "\"IS_FRIEND\" INTEGER NOT NULL);"); // 5: is_friend
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FRIEND_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, FriendEntity entity) {
        // Statements are reused across entities, so old values must be cleared; a skipped null
        // string then binds as SQL NULL.
        stmt.clearBindings();
 
        String relationId = entity.getRelationId();
        if (relationId != null) {
            // A null relationId leaves the key slot NULL, which the NOT NULL primary key rejects
            // on insert.
            stmt.bindString(1, relationId);
        }
 
        String ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindString(2, ownerId);
        }
 
        String user_Id = entity.getUser_Id();
        if (user_Id != null) {
            stmt.bindString(3, user_Id);
        }
        // remind and is_friend are primitives, so they are always bound and never NULL, matching
        // their NOT NULL columns.
        stmt.bindLong(4, entity.getRemind());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }
        // Booleans are stored as 1 or 0 in the INTEGER column.
        stmt.bindLong(6, entity.getIs_friend() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, FriendEntity entity) {
        // Same binding for the platform statement type; the two overloads must stay identical.
        stmt.clearBindings();
 
        String relationId = entity.getRelationId();
        if (relationId != null) {
            stmt.bindString(1, relationId);
        }
 
        String ownerId = entity.getOwnerId();
        if (ownerId != null) {
            stmt.bindString(2, ownerId);
        }
 
        String user_Id = entity.getUser_Id();
        if (user_Id != null) {
            stmt.bindString(3, user_Id);
        }
        stmt.bindLong(4, entity.getRemind());
 
        String remark = entity.getRemark();
        if (remark != null) {
            stmt.bindString(5, remark);
        }
        stmt.bindLong(6, entity.getIs_friend() ? 1L: 0L);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Offset is where this entity's columns start in the row, so the same reader works when
        // other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public FriendEntity readEntity(Cursor cursor, int offset) {
        // Nullable text columns are checked with isNull first; remind is read directly because its
        // column is NOT NULL, and is_friend is true for any nonzero value.
        FriendEntity entity = new FriendEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // relationId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // ownerId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // user_Id
            cursor.getInt(offset + 3), // remind
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // remark
            cursor.getShort(offset + 5) != 0 // is_friend
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, FriendEntity entity, int offset) {
        // Refills an existing object with the same column mapping, so it must mirror the
        // constructor call above.
        entity.setRelationId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setOwnerId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUser_Id(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRemind(cursor.getInt(offset + 3));
        entity.setRemark(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setIs_friend(cursor.getShort(offset + 5) != 0);
     }

    @Override
    protected final String updateKeyAfterInsert(FriendEntity entity, long rowId) {
        // The key is the text RELATION_ID itself, so the SQLite row id of the insert is ignored
        // and the entity needs no change.
        return entity.getRelationId();
    }

    @Override
    public String getKey(FriendEntity entity) {
        if(entity != null) {
            return entity.getRelationId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(FriendEntity entity) {
        // An entity counts as keyed only once relationId is set; unlike getKey, this expects a
        // non-null entity.
        return entity.getRelationId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities have setters, so instances may be changed in place, as the three-argument
        // readEntity does.
        return true;
    }

}
