// Bridge for androidx.room.SharedSQLiteStatement: hands each call on to it.
package h.u;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import h.w.a.f.f_2;

public abstract class m_2 extends SharedSQLiteStatement {
    public m_2(RoomDatabase database) { super(database); }

    public abstract String b();

    @Override
    protected String createQuery() { return b(); }

    public f_2 a() { return new f_2(acquire()); }

    public void c(f_2 stmt) { release(stmt.f); }
}
