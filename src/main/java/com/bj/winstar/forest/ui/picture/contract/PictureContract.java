package com.bj.winstar.forest.ui.picture.contract;

import com.bj.winstar.forest.base.PresenterContract;
import com.bj.winstar.forest.db.bean.Picture;
import com.bj.winstar.forest.db.bean.Yun_Table;
import com.bj.winstar.forest.models.BaseResponse;
import com.bj.winstar.forest.models.UploadPictureBean;

import java.util.List;

public class PictureContract {
    public interface Presenter extends PresenterContract.Presenter<View2> {
    }

    /**
     * View for the picture list screen. showTables and showDeletedPictures are passed null when
     * loading or deleting fails.
     */
    public interface View2 extends PresenterContract.ContractView {

        void showTables(List<Yun_Table> list);

        void showPictures(List<Picture> list);

        void showDeletedPictures(List<Picture> list);

        void showUploadResult(BaseResponse response);

        void showUploadBean(UploadPictureBean uploadBean);

    }

}
