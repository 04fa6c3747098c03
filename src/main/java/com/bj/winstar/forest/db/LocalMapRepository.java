/*
 * Wraps the Local_Map DAO from DaoManager with insert-or-replace, update, list-all, lookup by url
 * and delete-all, each giving 0 or null, or doing nothing, when no DAO was supplied.
 */
package com.bj.winstar.forest.db;

import com.bj.winstar.forest.db.bean.Local_Map;
import com.bj.winstar.forest.db.dao.Local_MapDao;
import com.bj.winstar.forest.manager.DaoManager;

import org.greenrobot.greendao.query.WhereCondition;

import java.util.List;

public class LocalMapRepository {
    private Local_MapDao mapDao;
    private static volatile LocalMapRepository instance;

    public static LocalMapRepository getInstance(){
        if(instance == null){
            synchronized (LocalMapRepository.class){
                if(instance == null){
                    instance = new LocalMapRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Public, so instances beside the one from getInstance can be made; each fetches the DAO from
     * DaoManager.
     */
    public LocalMapRepository() {
        mapDao = DaoManager.getInstance().getLocalMapDao();
    }

    public long insert(Local_Map localMap) {
        if(null != mapDao) {
            // Returns the row id; a row with the same key is overwritten.
            return mapDao.insertOrReplace(localMap);
        }
        return 0;
    }

    public void update(Local_Map localMap) {
        if(null != mapDao) {
            mapDao.update(localMap);
        }
    }

    public List<Local_Map> listAll(){
        if(null != mapDao) {
            // Null, not an empty list, when there is no DAO.
            return mapDao.queryBuilder().list();
        }
        return null;
    }

    /**
     * Looks up a map by its url (the file path) and returns null when there is no DAO.
     */
    public Local_Map getByName(String mapName){
        if(null != mapDao) {
            // The url column is matched against mapName; unique() expects at most one row with
            // that url.
            return mapDao.queryBuilder().where(Local_MapDao.Properties.url.eq(mapName), new WhereCondition[0]).unique();
        }
        return null;
    }

    public void clear(){
        if(null != mapDao) {
            // Removes every Local_Map row.
            mapDao.deleteAll();
        }
    }

}
