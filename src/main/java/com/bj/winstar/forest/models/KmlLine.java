/*
 * Empty class: no fields or methods, so instances carry no data.
 */
package com.bj.winstar.forest.models;

public class KmlLine {
}
