/*
 * Exposes the two network repositories; ActivityComponentImpl and TaskComponentImpl wrap these
 * getters as providers, and AppComponentImpl implements them.
 */
package com.bj.winstar.forest.component;

import com.bj.winstar.forest.net.requests.FileRepository;
import com.bj.winstar.forest.net.requests.ForestRepository;

/**
 * @Described：项目中涉及的组件管理类，可以将Module看成一个工厂，负责生产对象，Component将对象注入其他地方（Activity，View，application，Fragment中）
 *              因为此处需要包括的对象都是公共对象，所以逐一创建生产对象的公共方法即可
 */

public interface AppComponent {
    ForestRepository getApiService();

    FileRepository getAuthService();
}
