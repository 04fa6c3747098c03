/*
 * Pairs the login presenter with its view, whose single callback receives the logged-in user, or
 * null when login did not succeed.
 */
package com.bj.winstar.forest.ui.login;

import com.bj.winstar.forest.base.PresenterContract;
import com.bj.winstar.forest.db.bean.User;

public class LoginContract {
    interface Presenter extends PresenterContract.Presenter<View2> {

    }

    interface View2 extends PresenterContract.ContractView {

        void showLoginResult(User user);

    }

}
