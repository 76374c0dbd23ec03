// Bridge for androidx.room.paging.LimitOffsetDataSource: hands each call on to it.
package h.u.p;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.paging.LimitOffsetDataSource;

import h.u.j_2;

import java.util.List;

public abstract class a<T> extends LimitOffsetDataSource<T> {
    protected a(RoomDatabase db, j_2 query, boolean inTransaction, String... tables) { super(db, query.query, inTransaction, tables); }

    public abstract List<T> c(Cursor cursor);

    @Override
    protected List<T> convertRows(Cursor cursor) { return c(cursor); }
}
