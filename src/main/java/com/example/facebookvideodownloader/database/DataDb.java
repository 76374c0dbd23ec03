/*
 * Room database base that exposes the download DAO, plus a static holder slot for one DAO.
 */
package com.example.facebookvideodownloader.database;

import androidx.room.RoomDatabase;

import app.database.DownloadDao;

public abstract class DataDb extends RoomDatabase {

  public abstract DownloadDao getDownloadDao();

  public static final class Companion {
    public static DownloadDao downloadDao;
  }
}
