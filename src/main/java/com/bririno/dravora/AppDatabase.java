/*
 * Declares a Room database with four abstract DAO accessors, which AppDatabase_Impl implements as
 * lazily created, cached instances.
 */
package com.bririno.dravora;

import androidx.room.RoomDatabase;

import app.cart.CustomItemDao;
import app.dravora.task.TaskDao;

public abstract class AppDatabase extends RoomDatabase {
    public abstract TaskDao taskDao();
    public abstract CustomItemDao customItemDao();
    public abstract app.cart.CartDao cartItemDao();
    public abstract app.cart.data.CartDao cartDao();

}
