// Bridge for androidx.room.util.DBUtil: hands each call on to it.
package h.u.q;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;

import h.u.j_2;

public final class b_2 {
    public static Cursor c(RoomDatabase db, j_2 statement, boolean maybeCopy, CancellationSignal signal) { return DBUtil.query(db, statement.query, maybeCopy, signal); }
}
