/*
 * Maps NotKnowUser objects to rows of the NOT_KNOW_USER table for greenDAO. It writes the create
 * and drop SQL, binds an entity's fields to insert and update statements, and reads them back from
 * cursors. Properties lists the columns in table order, id then hxname, name and avatar, and bind
 * and readEntity rely on that order. The row id doubles as the entity key.
 */
package com.hq128.chatuidemo.easeui.domain;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO's DAO for NotKnowUser, in the form greenDAO's generator gives.
 */
public class NotKnowUserDao extends AbstractDao<NotKnowUser, Long> {

    public static final String TABLENAME = "NOT_KNOW_USER";

    /** The columns, for queries. */
    public static class Properties {
        /**
         * _id is INTEGER PRIMARY KEY, so SQLite uses it as the row id and assigns one when it is
         * left unbound.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Hxname = new Property(1, String.class, "hxname", false, "HXNAME");
        public static final Property Name = new Property(2, String.class, "name", false, "NAME");
        public static final Property Avatar = new Property(3, String.class, "avatar", false, "AVATAR");
    }

    public NotKnowUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        db.execSQL("CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + "\"NOT_KNOW_USER\" ("
                + "\"_id\" INTEGER PRIMARY KEY ,\"HXNAME\" TEXT,\"NAME\" TEXT,\"AVATAR\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOT_KNOW_USER\"");
    }

    private static void bind(Binder stmt, NotKnowUser entity) {
        // Clearing first matters when a statement is reused: a null field then binds as NULL
        // instead of keeping the previous entity's value.
        stmt.clear();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        // Statement indexes start at 1, so these texts go to 2, 3 and 4. With hxname null and name
        // set, index 2 stays NULL and index 3 gets the name.
        String[] texts = {entity.getHxname(), entity.getName(), entity.getAvatar()};
        for (int i = 0; i < texts.length; i++) {
            if (texts[i] != null) {
                stmt.bindString(i + 2, texts[i]);
            }
        }
    }

    /** What both kinds of statement offer for binding. */
    private interface Binder {
        void clear();

        void bindLong(int index, long value);

        void bindString(int index, String value);
    }

    @Override
    protected void bindValues(final DatabaseStatement stmt, NotKnowUser entity) {
        // Wraps each statement type in Binder so both overloads share one binding routine.
        bind(new Binder() {
            public void clear() { stmt.clearBindings(); }
            public void bindLong(int index, long value) { stmt.bindLong(index, value); }
            public void bindString(int index, String value) { stmt.bindString(index, value); }
        }, entity);
    }

    @Override
    protected void bindValues(final SQLiteStatement stmt, NotKnowUser entity) {
        bind(new Binder() {
            public void clear() { stmt.clearBindings(); }
            public void bindLong(int index, long value) { stmt.bindLong(index, value); }
            public void bindString(int index, String value) { stmt.bindString(index, value); }
        }, entity);
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // A NULL key column gives a null id, the same as for an entity not yet stored.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected NotKnowUser readEntity(Cursor cursor, int offset) {
        NotKnowUser entity = new NotKnowUser();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, NotKnowUser entity, int offset) {
        entity.setId(readKey(cursor, offset));
        // Columns are read at offset plus their property position, so this entity's columns may
        // start anywhere in a wider cursor.
        entity.setHxname(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAvatar(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    protected Long updateKeyAfterInsert(NotKnowUser entity, long rowId) {
        // The row id SQLite gave the new row is written back into the entity as its id.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(NotKnowUser entity) {
        return entity == null ? null : entity.getId();
    }

    @Override
    protected boolean hasKey(NotKnowUser entity) {
        // An entity without an id counts as having no key, that is, not yet stored.
        return entity.getId() != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
