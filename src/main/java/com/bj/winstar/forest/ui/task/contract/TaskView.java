/*
 * Marker view interface that adds no methods to the base ContractView.
 */
package com.bj.winstar.forest.ui.task.contract;

import com.bj.winstar.forest.base.PresenterContract;

public interface TaskView extends PresenterContract.ContractView {


}
