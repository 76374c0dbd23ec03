// Bridge for androidx.room.RoomDatabase: hands each call on to it.
package h.u;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.List;
import java.util.Map;

public abstract class h_2 extends RoomDatabase {
    public abstract InvalidationTracker e();

    public abstract SupportSQLiteOpenHelper f(DatabaseConfiguration config);

    public abstract Map<Class<?>, List<Class<?>>> h();

    @Override
    protected InvalidationTracker createInvalidationTracker() { return e(); }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) { return f(config); }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() { return h(); }

    public void b() { assertNotMainThread(); }

    public void c() { beginTransaction(); }

    public void g() { endTransaction(); }

    public void m() { setTransactionSuccessful(); }

    public void j(SupportSQLiteDatabase db) { internalInitInvalidationTracker(db); }
}
