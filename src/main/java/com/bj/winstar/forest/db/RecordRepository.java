/*
 * Deletes record rows with their item rows and media files, fetches a record by id, and turns
 * records into map markers. getMapMarkers and toMapMarkers build the same markers; the first takes
 * the records from a Forest and resets that forest's record list, the second takes a list
 * directly.
 */
package com.bj.winstar.forest.db;

import com.amap.api.maps.model.LatLng;
import com.bj.winstar.forest.db.bean.Forest;
import com.bj.winstar.forest.db.bean.Record;
import com.bj.winstar.forest.db.bean.Record_Item;
import com.bj.winstar.forest.db.dao.RecordDao;
import com.bj.winstar.forest.helpers.DotMarker;
import com.bj.winstar.forest.manager.DaoManager;
import com.bj.winstar.forest.manager.JsonUtils;
import com.bj.winstar.forest.models.TrackPointStatus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RecordRepository {
    private RecordDao recordDao;
    private static volatile RecordRepository instance;

    public static RecordRepository getInstance() {
        if (instance == null) {
            synchronized (RecordRepository.class) {
                if (instance == null) {
                    instance = new RecordRepository();
                }
            }
        }
        return instance;
    }

    public RecordRepository() {
        recordDao = DaoManager.getInstance().getRecordDao();
    }
    public Record getRecord(long id) {
        if (recordDao != null) {
            org.greenrobot.greendao.query.QueryBuilder<Record> queryBuilder = recordDao.queryBuilder();
            queryBuilder.where(RecordDao.Properties.r_id.eq(id));
            // Returns null when no record has this r_id or no DAO exists.
            return queryBuilder.unique();
           }
        return null;
    }
    public void deleteRecords(List<Record> records) {
       for(Record record:records){
           deleteRecord(record);
       }
    }
    public void deleteRecord(Record record) {
        List<Record_Item> items = record.getRcio();
        // Items are deleted in one transaction before the media files and the record row.
        DaoManager.getInstance().getRecordItemDao().deleteInTx(items);
        // medias holds a JSON array of file paths; missing files are skipped and the result of
        // each delete is ignored.
        List<String> mediaList = JsonUtils.parseList(record.getMedias(), String.class);
        if (mediaList != null && mediaList.size() > 0) {
            for (int i = 0; i < mediaList.size(); i++) {
                File f = new File(mediaList.get(i));
                if (f.exists()) f.delete();
            }
        }
        if (recordDao != null)     recordDao.delete(record);

    }
    /**
     * 将作业区的Record列表转化为图形标注
     */

    public List<DotMarker> getMapMarkers(Forest forest ){
        List<Record> recordList = forest.getFrs();
        // The list is taken before resetFrs is called, so markers are built from the list already
        // read.
        forest.resetFrs();
        List<DotMarker> markers = new ArrayList<>();
        if(recordList==null||recordList.isEmpty()) return markers;
        for(Record r:recordList){
            // A latitude or longitude of exactly 0 counts as no position, and such records get no
            // marker.
            if(r.getR_lat()==0||r.getR_lon()==0) continue;
            // Each marker stores its record as the attached object and the record's v_name as the
            // remark.
            DotMarker marker = new DotMarker(new LatLng(r.getR_lat(),r.getR_lon()), TrackPointStatus.record.getValue());
            marker.setObj(r);
            marker.setRemark(r.getV_name());
            markers.add(marker);
        }
        return markers;
    }
    public List<DotMarker> toMapMarkers(List<Record> recordList ){
        List<DotMarker> markers = new ArrayList<>();
        if(recordList==null||recordList.isEmpty()) return markers;
        for(Record r:recordList){
            if(r.getR_lat()==0||r.getR_lon()==0) continue;
            DotMarker marker = new DotMarker(new LatLng(r.getR_lat(),r.getR_lon()), TrackPointStatus.record.getValue());
            marker.setObj(r);
            marker.setRemark(r.getV_name());
            markers.add(marker);
        }
        return markers;
    }



    }
