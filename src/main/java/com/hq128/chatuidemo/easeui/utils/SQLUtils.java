/*
 * Lazily opens one greenDAO database file in the app's files directory, with one DaoSession, and
 * keeps both in static fields. Every NotKnowUser helper reaches the table through getdao. init
 * must run first, since getDatabase builds the path from the stored context. Duplicate checks
 * match rows by hxname, while deletion and update work by primary key.
 */
package com.hq128.chatuidemo.easeui.utils;

import android.content.Context;
import android.util.Log;

import com.hq128.chatuidemo.easeui.domain.DaoMaster;
import com.hq128.chatuidemo.easeui.domain.DaoSession;
import com.hq128.chatuidemo.easeui.domain.NotKnowUser;
import com.hq128.chatuidemo.easeui.domain.NotKnowUserDao;

import java.util.List;

import org.greenrobot.greendao.database.Database;

public class SQLUtils {
    /**
     * Shared static handle, created on the first getDatabase call and reused afterwards.
     */
    public static Database sqLiteDatabase;
    private volatile static DaoSession session;
    private static SQLUtils instance;
    private static String TAG = "SQLUtils";
    private static Context appContext;
    /**
     * Synchronized so concurrent first calls create only one helper; the file is the files
     * directory plus "/tjzj.db".
     */
    public static synchronized Database getDatabase() {
        if (sqLiteDatabase == null) {
            String path = appContext.getFilesDir().getAbsolutePath();
            DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(appContext, path + "/tjzj.db", null);
            sqLiteDatabase = helper.getWritableDb();
        }
        return sqLiteDatabase;
    }
    public synchronized static SQLUtils getInstance() {
        if (instance == null)
            instance = new SQLUtils();
        return instance;
    }

    /**
     * Although it is an instance method, it sets a static field, so the context applies to every
     * caller and must be set before any database access.
     */
    public void init( Context appContext) {
        SQLUtils.appContext = appContext;
    }

    /**
     * Builds the session on getDatabase, so the first call to any helper below also opens the
     * database.
     */
    public static synchronized DaoSession getdao() {
        if (session == null) {
            DaoMaster master = new DaoMaster(getDatabase());
            session = master.newSession();
        }
        return session;
    }

    public static void insertNorKnowEntity(NotKnowUser norknowEntity){
        NotKnowUserDao norKnowEntityDao = SQLUtils.getdao().getNotKnowUserDao();
        // Inserts only when no stored row has the same hxname; an existing match is left
        // unchanged, not updated.
        if(!isCotainEntity(norknowEntity)) {//不存在就新增
            norKnowEntityDao.insert(norknowEntity);
        }
    }
    public static boolean isCotainEntity(NotKnowUser notKnowUser){
        // Loads the whole table and compares hxname with equals row by row, so each check costs a
        // full read and matching is exact and case-sensitive.
        List<NotKnowUser> norKnowEntityList = listAllNorKnowEntity();
        for (NotKnowUser knowUser:norKnowEntityList){
            if(knowUser.getHxname().equals(notKnowUser.getHxname()))
            {
                Log.e(TAG,"true-->knowUser.getHxname()="+knowUser.getHxname()+",notKnowUser.getHxname()="+notKnowUser.getHxname());
                return true;
            }
        }
        Log.e(TAG,"false-->knowUser.getHxname()="+",notKnowUser.getHxname()="+notKnowUser.getHxname());
        return false;
    }
    /**
     * 删除全部 NorKnowEntity
     */
    public static void deletAllNorKnowEntity() {
        NotKnowUserDao norKnowEntityDao = SQLUtils.getdao().getNotKnowUserDao();
        norKnowEntityDao.deleteAll();
    }
    /**
     * 删除 NorKnowEntity
     *
     * @param id NorKnowEntity的id
     */
    public static void deletKnowEntityByKey(Long id) {
        NotKnowUserDao norKnowEntityDao = SQLUtils.getdao().getNotKnowUserDao();
        // Deletes by primary key id; hxname plays no part here.
        norKnowEntityDao.deleteByKey(id);
    }
    /**
     * 查找所有 NorKnowEntity
     *
     */
    public static List<NotKnowUser> listAllNorKnowEntity() {
        NotKnowUserDao norKnowEntityDao = SQLUtils.getdao().getNotKnowUserDao();
        return norKnowEntityDao.loadAll();
    }


    /**
     * 批量插入
     */
    public static void insertListData(List<NotKnowUser> list){
        // A null or empty list is ignored; otherwise all rows are written in one transaction with
        // no hxname duplicate check.
        if(list!=null&&list.size()>0) {
            NotKnowUserDao norKnowEntityDao = SQLUtils.getdao().getNotKnowUserDao();
            norKnowEntityDao.insertInTx(list);
        }
    }
    public static void insertOrReplace(NotKnowUser norknowEntity){
        // Replacement is decided by the table's key constraints, not by the hxname scan the other
        // insert helpers use.
        SQLUtils.getdao().getNotKnowUserDao().insertOrReplace(norknowEntity);
    }

    /**
     * 新增或更新一个 NorKnowEntity
     *
     * @param norknowEntity
     */
    public static void modifyEntity(NotKnowUser norknowEntity) {
        NotKnowUserDao norKnowEntityDao = SQLUtils.getdao().getNotKnowUserDao();
        // The hxname match only picks the branch; update targets the row by the entity's own
        // primary key, so the passed entity must carry the key of the row to change.
        if(!isCotainEntity(norknowEntity)) {//不存在就新增
            norKnowEntityDao.insert(norknowEntity);
            Log.e(TAG,"false-isCotainEntity->knowUser.getHxname()="+",notKnowUser.getHxname()="+norknowEntity.getHxname());
        }else {
            Log.e(TAG,"true-isCotainEntity->knowUser.getHxname()="+",notKnowUser.getHxname()="+norknowEntity.getHxname());
            norKnowEntityDao.update(norknowEntity);
        }
    }

    public static NotKnowUser listEntityByKey(String key){
        // key is matched exactly against hxname; unique() gives null on no
        // match and throws when several rows match.
        return SQLUtils.getdao().getNotKnowUserDao().queryBuilder().where(NotKnowUserDao.Properties.Hxname.eq(key)).build().unique();
    }
}
