/*
 * Maps PersonEntity objects to the PERSON_ENTITY table through greenDAO's AbstractDao, with tel as
 * the text primary key and id, nick and head_img as nullable text columns. The property ordinals
 * set the order shared by createTable, bindValues and readEntity: ordinal n is bound at index n +
 * 1 and read at cursor position offset + n. The base class calls these methods while inserting,
 * updating and loading rows. The key always comes from tel, never from the SQLite row id.
 */
package com.talleza.databaselibrary.autoGen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;

import com.talleza.databaselibrary.entity.PersonEntity;

/**
 * DAO for table "PERSON_ENTITY".
 */
public class PersonEntityDao extends AbstractDao<PersonEntity, String> {

    public static final String TABLENAME = "PERSON_ENTITY";

    /**
     * Properties of entity PersonEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Tel has ordinal 0 and the primary key flag, so two persons with the same tel share one
         * row: a plain insert of the second fails, and an insert-or-replace overwrites the first.
         */
        public final static Property Tel = new Property(0, String.class, "tel", true, "TEL");
        /**
         * Id is an ordinary nullable column here, not the key; nothing in this table keeps its
         * values unique.
         */
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Nick = new Property(2, String.class, "nick", false, "NICK");
        public final static Property Head_img = new Property(3, String.class, "head_img", false, "HEAD_IMG");
    }


    public PersonEntityDao(DaoConfig config) {
        super(config);
    }

    public PersonEntityDao(DaoConfig config, SchemaDaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column is TEXT and only TEL is NOT NULL, so a person must have a tel before it is
        // stored, while the other three may be NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"PERSON_ENTITY\" (" + //
                "\"TEL\" TEXT PRIMARY KEY NOT NULL ," + // 0: tel
                "\"ID\" TEXT ," + // 1: id
                "\"NICK\" TEXT ," + // 2: nick
                "\"HEAD_IMG\" TEXT);"); // 3: head_img
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PERSON_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PersonEntity entity) {
        // Clearing first matters because statements are reused: a field that is null on this
        // entity must not carry over the value bound for the previous one.
        stmt.clearBindings();
 
        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(1, tel);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String nick = entity.getNick();
        if (nick != null) {
            stmt.bindString(3, nick);
        }
 
        String head_img = entity.getHead_img();
        if (head_img != null) {
            // Index 4 is head_img, ordinal 3 plus one.
            stmt.bindString(4, head_img);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, PersonEntity entity) {
        // Mirror of the overload above for Android's SQLiteStatement; a column change must be made
        // in both.
        stmt.clearBindings();
 
        String tel = entity.getTel();
        if (tel != null) {
            stmt.bindString(1, tel);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String nick = entity.getNick();
        if (nick != null) {
            stmt.bindString(3, nick);
        }
 
        String head_img = entity.getHead_img();
        if (head_img != null) {
            stmt.bindString(4, head_img);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key sits at cursor position offset, the first of this entity's four columns; a NULL
        // there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public PersonEntity readEntity(Cursor cursor, int offset) {
        // Each of the four text columns is read at offset plus its ordinal, with SQL NULL becoming
        // null; with offset 0, nick comes from position 2.
        PersonEntity entity = new PersonEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // tel
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nick
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // head_img
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, PersonEntity entity, int offset) {
        // Overwrites all four fields of the given object in place, from the same positions the
        // constructor call uses.
        entity.setTel(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNick(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setHead_img(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }

    @Override
    protected final String updateKeyAfterInsert(PersonEntity entity, long rowId) {
        // The tel already on the entity is returned as the key; rowId is not used.
        return entity.getTel();
    }

    @Override
    public String getKey(PersonEntity entity) {
        // A null entity gives a null key.
        if(entity != null) {
            return entity.getTel();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(PersonEntity entity) {
        // A person without tel counts as having no key; the entity itself must not be null.
        return entity.getTel() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // True lets the base class's batch inserts hand the key back through updateKeyAfterInsert.
        return true;
    }

}
