/*
 * Small helpers: the client clock in milliseconds, and the mapping from an order key name to a
 * contact table column.
 */
package com.kwai.middleware.artorias.util;

import com.kwai.middleware.artorias.db.dao.KMAContactDao;

import org.greenrobot.greendao.Property;

public class KmaUtils {

  /**
   * 获取客户端时间
   */
  public static long getClinetTime() {
    return System.currentTimeMillis();
  }

  public static Property orderKey2Properties(String key) {
    // Only createTime and updateTime are recognized; any other key sorts by update time, and a
    // null key throws.
    if (key.equals("createTime")) {
      return KMAContactDao.Properties.CreateTime;
    } else if (key.equals("updateTime")) {
      return KMAContactDao.Properties.UpdateTime;
    } else {
      // default
      return KMAContactDao.Properties.UpdateTime;
    }
  }

}
