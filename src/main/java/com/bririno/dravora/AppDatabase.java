package com.bririno.dravora;

import app.data.local.cart.CartDao;
import app.cart.CustomItemDao;
import app.dravora.task.TaskDao;
import app.data.store.CartStoreDao;

import g.y.g_2;

/**
 * Declares one accessor per DAO type. AppDatabase_Impl creates each one lazily and returns the
 * same instance on every later call.
 */
public abstract class AppDatabase extends g_2 {
    public abstract TaskDao foodCartDao();
    public abstract CustomItemDao itemSelectionDao();
    public abstract CartDao itemsCartDao();
    public abstract CartStoreDao taskDao();

}
