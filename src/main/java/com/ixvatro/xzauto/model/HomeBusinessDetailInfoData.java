/*
 * Declares an empty class; unlike most classes here, it is not Serializable.
 */
package com.ixvatro.xzauto.model;

public class HomeBusinessDetailInfoData {
}
