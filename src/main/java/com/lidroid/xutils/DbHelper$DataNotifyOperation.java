package com.lidroid.xutils;

/**
 * Kind of change passed to DataObserver.onDataChanged with the affected rows.
 */
public enum DbHelper$DataNotifyOperation {
    FLAG_ADD,
    FLAG_ADD_LIST,
    FLAG_UPDATE,
    FLAG_UPDATE_LIST,
    FLAG_SAVE_OR_UPDATE,
    FLAG_SAVE_OR_UPDATE_LIST,
    FLAG_DELETE,
    FLAG_DELETE_BY_ID,
    FLAG_DELETE_LIST,
    FLAG_DELETE_CONDITION,
    FLAG_DELETE_ALL,
    FLAG_DROP_TABLE
}
