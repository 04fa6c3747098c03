/*
 * Empty interface; it declares no endpoints and no methods.
 */
package com.bj.winstar.forest.net.services;

public interface BaseService2 {
}
