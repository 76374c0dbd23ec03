// Bridge for androidx.room.EntityInsertionAdapter: hands each call on to it.
package h.u;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import h.w.a.f.f_2;

public abstract class c<T> extends EntityInsertionAdapter<T> {
    public c(RoomDatabase database) { super(database); }

    public abstract String b();

    public abstract void d(f_2 stmt, Object item);

    @Override
    protected String createQuery() { return b(); }

    @Override
    protected void bind(SupportSQLiteStatement stmt, T item) { d(new f_2(stmt), item); }

    public final void f(T[] entities) { insert(entities); }
}
