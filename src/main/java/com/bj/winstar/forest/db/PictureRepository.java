package com.bj.winstar.forest.db;

import com.bj.winstar.forest.db.bean.Picture;
import com.bj.winstar.forest.db.bean.PictureItem;
import com.bj.winstar.forest.db.dao.PictureDao;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.manager.JsonUtils;

import java.io.File;
import java.util.List;

/**
 * Picture records together with their items and the media files on disk.
 */
public class PictureRepository {
    private PictureDao pictureDao;
    private static volatile PictureRepository instance;

    /**
     * 拍照记录
     */
    public static PictureRepository getInstance() {
        if (instance == null) {
            synchronized (PictureRepository.class) {
                instance = new PictureRepository();
            }
        }
        return instance;
    }

    public PictureRepository() {
        pictureDao = DaoManager.getInstance().getPictureDao();
    }

    public long insertPicture(Picture picture) {
        // 0 is returned when no DAO is available.
        return pictureDao != null ? pictureDao.e(picture):0;
    }
    public Picture getPicture(long id) {
        if (pictureDao != null) {
            org.greenrobot.greendao.c.g<Picture> queryBuilder = pictureDao.f();
            queryBuilder.a(PictureDao.Properties.id.a(id));
            return queryBuilder.d();
           }
        return null;
    }

    public void updatePicture(Picture picture) {
        if (pictureDao != null)     pictureDao.i(picture);
    }

    public List<Picture> getPictures(boolean submit,long fid) {
        if (pictureDao != null) {
            org.greenrobot.greendao.c.g<Picture> queryBuilder = pictureDao.f();
            // Both the user id and the submit flag must match.
            queryBuilder.a(queryBuilder.b(PictureDao.Properties.userId.a(fid),PictureDao.Properties.submit.a(submit)));
            queryBuilder.b(PictureDao.Properties.timestamp);
            List<Picture> list = queryBuilder.c();
            return list;
        }
        return null;
    }
    public void deletePictures(List<Picture> pics) {
       // Each picture is deleted individually, together with its items and files.
       for(Picture pic:pics){
           deletePicture(pic);
       }
    }
    public void deletePicture(Picture pic) {
        List<PictureItem> items = pic.getItems();
        DaoManager.getInstance().getPictureItemDao().b(items);
        // Media paths are kept as a JSON list. Missing files are skipped and the result of delete
        // is not checked.
        List<String> mediaList = JsonUtils.parseList(pic.getMedias(), String.class);
        if (mediaList != null && mediaList.size() > 0) {
            for (int i = 0; i < mediaList.size(); i++) {
                File f = new File(mediaList.get(i));
                if (f.exists()) f.delete();
            }
        }
        // The files above are removed even when no DAO is available.
        if (pictureDao != null)     pictureDao.f(pic);

    }

}
