// Bridge for androidx.sqlite.db.framework.FrameworkSQLiteStatement: holds the statement in f and hands on to it.
package h.w.a.f;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class f_2 {
    public final SupportSQLiteStatement f;

    public f_2(SupportSQLiteStatement f) { this.f = f; }

    public int a() { return f.executeUpdateDelete(); }
}
