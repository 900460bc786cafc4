package com.lidroid.xutils;

/**
 * Called synchronously from notifyDataChanged. DbHelper holds it only through a weak reference.
 */
public interface DataObserver {

    /**
     * @param clazz 实体类
     * @param dbName 数据库名
     * @param entity 修改的单个数据 或 列表
     */
    void onDataChanged(DbHelper.DataNotifyOperation flag, Class<?> clazz, String dbName, Object entity, int rows);
}
