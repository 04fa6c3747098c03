/*
 * Stores photo records through PictureDao and removes them together with their item rows and media
 * files. Deleting runs in a set order: the picture's items in one transaction, then each media
 * file named in its JSON path list, then the picture row itself.
 */
package com.bj.winstar.forest.db;

import com.bj.winstar.forest.db.bean.Picture;
import com.bj.winstar.forest.db.bean.PictureItem;
import com.bj.winstar.forest.db.dao.PictureDao;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.manager.JsonUtils;

import java.io.File;
import java.util.List;

public class PictureRepository {
    private PictureDao pictureDao;
    private static volatile PictureRepository instance;

    /**
     * 拍照记录
     */
    public static PictureRepository getInstance() {
        if (instance == null) {
            synchronized (PictureRepository.class) {
                if (instance == null) {
                    instance = new PictureRepository();
                }
            }
        }
        return instance;
    }

    public PictureRepository() {
        pictureDao = DaoManager.getInstance().getPictureDao();
    }

    public long insertPicture(Picture picture) {
        // insertOrReplace overwrites a row with the same key; 0 is returned when no DAO exists.
        return pictureDao != null ? pictureDao.insertOrReplace(picture):0;
    }
    public Picture getPicture(long id) {
        if (pictureDao != null) {
            org.greenrobot.greendao.query.QueryBuilder<Picture> queryBuilder = pictureDao.queryBuilder();
            queryBuilder.where(PictureDao.Properties.id.eq(id));
            // unique() returns null when no picture has this id.
            return queryBuilder.unique();
           }
        return null;
    }

    public void updatePicture(Picture picture) {
        if (pictureDao != null)     pictureDao.update(picture);
    }

    public List<Picture> getPictures(boolean submit,long userId) {
        if (pictureDao != null) {
            org.greenrobot.greendao.query.QueryBuilder<Picture> queryBuilder = pictureDao.queryBuilder();
            // Only the user's pictures whose submit flag equals the argument are returned, newest
            // timestamp first.
            queryBuilder.where(queryBuilder.and(PictureDao.Properties.userId.eq(userId),PictureDao.Properties.submit.eq(submit)));
            queryBuilder.orderDesc(PictureDao.Properties.timestamp);
            return queryBuilder.list();
        }
        return null;
    }
    public void deletePictures(List<Picture> pics) {
       for(Picture pic:pics){
           deletePicture(pic);
       }
    }
    public void deletePicture(Picture pic) {
        List<PictureItem> items = pic.getItems();
        DaoManager.getInstance().getPictureItemDao().deleteInTx(items);
        // medias holds a JSON array of file paths; only files that still exist are deleted, and
        // the result of each delete is ignored.
        List<String> mediaList = JsonUtils.parseList(pic.getMedias(), String.class);
        if (mediaList != null && mediaList.size() > 0) {
            for (int i = 0; i < mediaList.size(); i++) {
                File f = new File(mediaList.get(i));
                if (f.exists()) f.delete();
            }
        }
        // The picture row goes last, after its items and files.
        if (pictureDao != null)     pictureDao.delete(pic);

    }

}
