/*
 * Pairs the item presenter with its view, which receives a table's item list, the outcome of a
 * save and the picture being edited.
 */
package com.bj.winstar.forest.ui.picture.contract;

import com.bj.winstar.forest.base.PresenterContract;
import com.bj.winstar.forest.db.bean.Picture;
import com.bj.winstar.forest.db.bean.Yun_T_Item;

import java.util.List;

public class ItemContract {
    public interface Presenter extends PresenterContract.Presenter<View2> {
    }

    public interface View2 extends PresenterContract.ContractView {

        void showItems(List<Yun_T_Item> list);

        void showSaveResult(boolean b);

        void showPicture(Picture item);
    }
}
