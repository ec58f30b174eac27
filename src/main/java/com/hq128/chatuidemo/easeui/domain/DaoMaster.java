/*
 * Builds greenDAO sessions over one database for the single NotKnowUser entity, and supplies open
 * helpers that create its table on first open. The constructor registers the DAO class, and each
 * session clones that registration.
 */
package com.hq128.chatuidemo.easeui.domain;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO's master: the schema and its open helpers.
 */
public class DaoMaster extends AbstractDaoMaster {

    /**
     * Passed to the helpers as the database version; raising it makes DevOpenHelper drop and
     * rebuild the table on the next open.
     */
    public static final int SCHEMA_VERSION = 1;

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(NotKnowUserDao.class);
    }

    @Override
    public DaoSession newSession() {
        // With session scope, loading the same row twice within one session returns the same
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the tables on first use. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is false, so this runs only on a database that does not yet have the
            // table.
            NotKnowUserDao.createTable(db, false);
        }
    }

    /** Drops and re-creates the tables on an upgrade. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every stored row is lost on upgrade, since the table is dropped before it is created
            // again.
            NotKnowUserDao.dropTable(db, true);
            onCreate(db);
        }
    }
}
