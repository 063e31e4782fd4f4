/*
 * Declares the Room database for the support screen's FAQ data access object.
 */
package com.green.planto.ui.support;

import androidx.room.RoomDatabase;

import app.support.data.FaqDao;

public abstract class SupportDatabase extends RoomDatabase {
    public abstract FaqDao supportDao();
}
