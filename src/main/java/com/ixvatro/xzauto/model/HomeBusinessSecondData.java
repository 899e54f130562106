package com.ixvatro.xzauto.model;

import java.io.Serializable;

/**
 * 类描述：首页二级列表
 */
public class HomeBusinessSecondData implements Serializable {
}
