/*
 * Maps GroupUserRelation objects to rows of the GROUP_USER_RELATION table through greenDAO's
 * AbstractDao, keyed by the text groupRelationId. The Properties ordinals fix one column order
 * that createTable, both bindValues overloads and both readEntity overloads must share: a field
 * with ordinal n is bound at statement index n + 1 and read at cursor position offset + n. The
 * base class drives the calls. It binds values on insert and update, reads rows back through
 * readKey and readEntity, and asks getKey, hasKey and updateKeyAfterInsert for the key, which is
 * never the SQLite row id.
 */
package com.talleza.databaselibrary.autoGen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.talleza.databaselibrary.entity.GroupUserRelation;

/**
 * DAO for table "GROUP_USER_RELATION".
 */
public class GroupUserRelationDao extends AbstractDao<GroupUserRelation, String> {

    public static final String TABLENAME = "GROUP_USER_RELATION";

    /**
     * Properties of entity GroupUserRelation.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the true flag make groupRelationId the primary key; the ordinals here must
         * match the column order in createTable.
         */
        public final static Property GroupRelationId = new Property(0, String.class, "groupRelationId", true, "GROUP_RELATION_ID");
        public final static Property GroupCode = new Property(1, String.class, "groupCode", false, "GROUP_CODE");
        public final static Property Tel = new Property(2, String.class, "tel", false, "TEL");
        public final static Property GroupNick = new Property(3, String.class, "groupNick", false, "GROUP_NICK");
        /**
         * updateAt is a primitive long, so its column is INTEGER NOT NULL and it is always bound,
         * never skipped as null.
         */
        public final static Property UpdateAt = new Property(4, long.class, "updateAt", false, "UPDATE_AT");
    }


    public GroupUserRelationDao(DaoConfig config) {
        super(config);
    }

    public GroupUserRelationDao(DaoConfig config, SchemaDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "GROUP_USER_RELATION" (...), so running it on a database that already has the table does
        // nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_USER_RELATION\" (" + //
                "\"GROUP_RELATION_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: groupRelationId
                "\"GROUP_CODE\" TEXT ," + // 1: groupCode
                "\"TEL\" TEXT ," + // 2: tel
                "\"GROUP_NICK\" TEXT ," + // 3: groupNick
                "\"UPDATE_AT\" INTEGER NOT NULL);"); // 4: updateAt
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_USER_RELATION\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupUserRelation entity) {
        // The same compiled statement can be reused for many entities, so old bindings are cleared
        // first; a null field then stays NULL rather than keeping the previous entity's value at
        // that index.
        stmt.clearBindings();
 
        String groupRelationId = entity.getGroupRelationId();
        // A null key leaves parameter 1 NULL, which the PRIMARY KEY NOT NULL column rejects, so
        // the key must be set before the entity is stored.
        if (groupRelationId != null) {
            stmt.bindString(1, groupRelationId);
        }
 
        String groupCode = entity.getGroupCode();
        if (groupCode != null) {
            stmt.bindString(2, groupCode);
        }
 
        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(3, tel);
        }
 
        String groupNick = entity.getGroupNick();
        if (groupNick != null) {
            stmt.bindString(4, groupNick);
        }
        // Bind index 5 is ordinal 4 plus one, the UPDATE_AT column.
        stmt.bindLong(5, entity.getUpdateAt());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupUserRelation entity) {
        // Same binding as the DatabaseStatement overload, for Android's own SQLiteStatement; both
        // must keep the same indices when a column changes.
        stmt.clearBindings();
 
        String groupRelationId = entity.getGroupRelationId();
        if (groupRelationId != null) {
            stmt.bindString(1, groupRelationId);
        }
 
        String groupCode = entity.getGroupCode();
        if (groupCode != null) {
            stmt.bindString(2, groupCode);
        }
 
        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(3, tel);
        }
 
        String groupNick = entity.getGroupNick();
        if (groupNick != null) {
            stmt.bindString(4, groupNick);
        }
        stmt.bindLong(5, entity.getUpdateAt());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key column; offset is where this entity's columns begin in the cursor, so
        // with offset 3 the key comes from position 3.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public GroupUserRelation readEntity(Cursor cursor, int offset) {
        // Cursor positions offset + 0 to offset + 4 follow the property ordinals; text columns
        // turn SQL NULL into null, while UPDATE_AT is NOT NULL and read directly as a long.
        GroupUserRelation entity = new GroupUserRelation( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // groupRelationId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // groupCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // tel
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // groupNick
            cursor.getLong(offset + 4) // updateAt
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupUserRelation entity, int offset) {
        // Fills an existing object from the row instead of building a new one, using the same
        // positions as the constructor call above.
        entity.setGroupRelationId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGroupCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTel(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGroupNick(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdateAt(cursor.getLong(offset + 4));
     }

    @Override
    protected final String updateKeyAfterInsert(GroupUserRelation entity, long rowId) {
        // The key is the entity's own text id, so the SQLite rowId returned by the insert is
        // ignored.
        return entity.getGroupRelationId();
    }

    @Override
    public String getKey(GroupUserRelation entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getGroupRelationId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupUserRelation entity) {
        // Unlike getKey, this expects a non-null entity; only a null groupRelationId counts as
        // having no key.
        return entity.getGroupRelationId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True makes the base class's batch inserts pass each entity through updateKeyAfterInsert
        // by default.
        return true;
    }

}
