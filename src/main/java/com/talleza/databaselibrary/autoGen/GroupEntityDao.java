/*
 * Maps GroupEntity objects to rows of GROUP_ENTITY for the greenDAO base class, which prepares
 * statements and cursors and calls back here to bind values and build objects. The twelve columns
 * keep one order everywhere: property ordinal N, SQL column N, cursor offset + N and bind index N
 * + 1. Adding or moving a column therefore means editing Properties, createTable, both bindValues
 * and both readEntity together. Rows are keyed by the text GROUP_CODE, while the integer id is an
 * ordinary column.
 */
package com.talleza.databaselibrary.autoGen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.talleza.databaselibrary.entity.GroupEntity;

/**
 * DAO for table "GROUP_ENTITY".
 */
public class GroupEntityDao extends AbstractDao<GroupEntity, String> {

    public static final String TABLENAME = "GROUP_ENTITY";

    /**
     * Properties of entity GroupEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Group_code carries the primary-key flag, so load, delete and update all locate rows
         * by this string.
         */
        public final static Property Group_code = new Property(0, String.class, "group_code", true, "GROUP_CODE");
        /**
         * A plain INTEGER column: it is not the key and no uniqueness is declared for it, so two
         * rows may share an id.
         */
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property Group_name = new Property(2, String.class, "group_name", false, "GROUP_NAME");
        public final static Property Created = new Property(3, String.class, "created", false, "CREATED");
        public final static Property Updated = new Property(4, String.class, "updated", false, "UPDATED");
        public final static Property User_id = new Property(5, int.class, "user_id", false, "USER_ID");
        public final static Property Group_desc = new Property(6, String.class, "group_desc", false, "GROUP_DESC");
        /**
         * IsPublic, Members_only, Max_users and Affiliations_count are primitive ints, always
         * stored and never NULL.
         */
        public final static Property IsPublic = new Property(7, int.class, "isPublic", false, "IS_PUBLIC");
        public final static Property Members_only = new Property(8, int.class, "members_only", false, "MEMBERS_ONLY");
        /**
         * Allow_invites is text, unlike the neighbouring integer flags, and may be NULL.
         */
        public final static Property Allow_invites = new Property(9, String.class, "allow_invites", false, "ALLOW_INVITES");
        public final static Property Max_users = new Property(10, int.class, "max_users", false, "MAX_USERS");
        public final static Property Affiliations_count = new Property(11, int.class, "affiliations_count", false, "AFFILIATIONS_COUNT");
    }


    public GroupEntityDao(DaoConfig config) {
        super(config);
    }

    public GroupEntityDao(DaoConfig config, SchemaDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NOT NULL appears exactly on the key and the six int columns; the five text columns other
        // than the key accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"GROUP_ENTITY\" (" + //
                "\"GROUP_CODE\" TEXT PRIMARY KEY NOT NULL ," + // 0: group_code
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"GROUP_NAME\" TEXT ," + // 2: group_name
                "\"CREATED\" TEXT ," + // 3: created
                "\"UPDATED\" TEXT ," + // 4: updated
                "\"USER_ID\" INTEGER NOT NULL ," + // 5: user_id
                "\"GROUP_DESC\" TEXT ," + // 6: group_desc
                "\"IS_PUBLIC\" INTEGER NOT NULL ," + // 7: isPublic
                "\"MEMBERS_ONLY\" INTEGER NOT NULL ," + // 8: members_only
                "\"ALLOW_INVITES\" TEXT ," + // 9: allow_invites
                "\"MAX_USERS\" INTEGER NOT NULL ," + // 10: max_users
                "\"AFFILIATIONS_COUNT\" INTEGER NOT NULL);"); // 11: affiliations_count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"GROUP_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, GroupEntity entity) {
        // Clearing first matters because the statement is reused; a null string is skipped and so
        // written as SQL NULL, never as a value left over from the previous entity.
        stmt.clearBindings();
 
        String group_code = entity.getGroup_code();
        // Without a group code the key slot stays NULL, and an insert fails on the NOT NULL
        // primary key.
        if (group_code != null) {
            stmt.bindString(1, group_code);
        }
        // Int properties are always bound; Java's default 0 is written for any that was never set.
        stmt.bindLong(2, entity.getId());
 
        String group_name = entity.getGroup_name();
        if (group_name != null) {
            stmt.bindString(3, group_name);
        }
 
        String created = entity.getCreated();
        if (created != null) {
            stmt.bindString(4, created);
        }
 
        String updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindString(5, updated);
        }
        stmt.bindLong(6, entity.getUser_id());
 
        String group_desc = entity.getGroup_desc();
        if (group_desc != null) {
            stmt.bindString(7, group_desc);
        }
        stmt.bindLong(8, entity.getIsPublic());
        stmt.bindLong(9, entity.getMembers_only());
 
        String allow_invites = entity.getAllow_invites();
        if (allow_invites != null) {
            stmt.bindString(10, allow_invites);
        }
        stmt.bindLong(11, entity.getMax_users());
        // Bind indexes run from 1 to 12 with no gaps, one per column in table order.
        stmt.bindLong(12, entity.getAffiliations_count());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, GroupEntity entity) {
        // Identical binding for the platform statement type; any change to the overload above must
        // be repeated here.
        stmt.clearBindings();
 
        String group_code = entity.getGroup_code();
        if (group_code != null) {
            stmt.bindString(1, group_code);
        }
        stmt.bindLong(2, entity.getId());
 
        String group_name = entity.getGroup_name();
        if (group_name != null) {
            stmt.bindString(3, group_name);
        }
 
        String created = entity.getCreated();
        if (created != null) {
            stmt.bindString(4, created);
        }
 
        String updated = entity.getUpdated();
        if (updated != null) {
            stmt.bindString(5, updated);
        }
        stmt.bindLong(6, entity.getUser_id());
 
        String group_desc = entity.getGroup_desc();
        if (group_desc != null) {
            stmt.bindString(7, group_desc);
        }
        stmt.bindLong(8, entity.getIsPublic());
        stmt.bindLong(9, entity.getMembers_only());
 
        String allow_invites = entity.getAllow_invites();
        if (allow_invites != null) {
            stmt.bindString(10, allow_invites);
        }
        stmt.bindLong(11, entity.getMax_users());
        stmt.bindLong(12, entity.getAffiliations_count());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is column 0 of this entity's block, read as null if the row has none.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public GroupEntity readEntity(Cursor cursor, int offset) {
        // Arguments follow column order; text columns are isNull-checked, while int columns are
        // read directly because their columns are NOT NULL.
        GroupEntity entity = new GroupEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // group_code
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // group_name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // created
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // updated
            cursor.getInt(offset + 5), // user_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // group_desc
            cursor.getInt(offset + 7), // isPublic
            cursor.getInt(offset + 8), // members_only
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // allow_invites
            cursor.getInt(offset + 10), // max_users
            cursor.getInt(offset + 11) // affiliations_count
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GroupEntity entity, int offset) {
        // Setter-based refill of an existing object, mirroring the constructor call above column
        // for column.
        entity.setGroup_code(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.getInt(offset + 1));
        entity.setGroup_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCreated(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUpdated(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUser_id(cursor.getInt(offset + 5));
        entity.setGroup_desc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsPublic(cursor.getInt(offset + 7));
        entity.setMembers_only(cursor.getInt(offset + 8));
        entity.setAllow_invites(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setMax_users(cursor.getInt(offset + 10));
        entity.setAffiliations_count(cursor.getInt(offset + 11));
     }

    @Override
    protected final String updateKeyAfterInsert(GroupEntity entity, long rowId) {
        // GROUP_CODE is a caller-supplied text key, so the row id from SQLite plays no part and
        // the current code is returned.
        return entity.getGroup_code();
    }

    @Override
    public String getKey(GroupEntity entity) {
        if(entity != null) {
            // Null-tolerant: a null entity simply has no key.
            return entity.getGroup_code();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GroupEntity entity) {
        // Unlike getKey, this dereferences the entity, so it must not be null; a null group code
        // means not yet keyed.
        return entity.getGroup_code() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Groups can be changed in place, which the setter-based readEntity depends on.
        return true;
    }

}
