/*
 * Koin definition that supplies the DownloadDao: it resolves the Context from the scope, builds
 * the Room database the first time and keeps the DAO in a static field of DataDb.Companion, which
 * every later call returns without rebuilding.
 */
package app.di;

import android.content.Context;

import app.database.DownloadDao;

import com.example.facebookvideodownloader.database.DataDb;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import org.koin.core.parameter.DefinitionParameters;
import org.koin.core.scope.Scope;

public final class DatabaseDefinition extends Lambda<DownloadDao> implements Function2<Scope, DefinitionParameters, DownloadDao> {
  public static final DatabaseDefinition INSTANCE = new DatabaseDefinition();
  public DatabaseDefinition() {
    super(2);
  }

  @Override
  public DownloadDao invoke(Scope receiver, DefinitionParameters it) {
    Intrinsics.checkParameterIsNotNull(receiver, "$receiver");
    Intrinsics.checkParameterIsNotNull(it, "it");
    Context context = (Context) receiver.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    Intrinsics.checkParameterIsNotNull(context, "context");
    // Build the database once and cache its DAO
    if (DataDb.Companion.downloadDao == null) {
      Intrinsics.checkParameterIsNotNull(context, "context");
      RoomDatabase.Builder<DataDb> builder = Room.databaseBuilder(context, DataDb.class, "facebookdownloader.db");
      // Without this Room throws when a query runs on the main thread; with it, DAO calls may come
      // from the UI thread.
      builder.allowMainThreadQueries();
      // When the schema version changes and no migration exists, Room drops and recreates the
      // tables, so stored downloads are lost instead of the open failing.
      builder.fallbackToDestructiveMigration();
      DataDb database = builder.build();
      Intrinsics.checkExpressionValueIsNotNull(database, "Room.databaseBuilder(\n  \u2026\n                .build()");
      DataDb.Companion.downloadDao = database.getDownloadDao();
    }
    DownloadDao downloadDao = DataDb.Companion.downloadDao;
    // Reached only if the DAO is still null after the build step; it throws NullPointerException.
    if (downloadDao == null) {
      Intrinsics.throwNpe();
      throw null;
    }
    return downloadDao;
  }

}
