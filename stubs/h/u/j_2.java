// Bridge for androidx.room.RoomSQLiteQuery: holds the query and hands each call on to it.
package h.u;

import androidx.room.RoomSQLiteQuery;

public final class j_2 {
    public final RoomSQLiteQuery query;

    private j_2(RoomSQLiteQuery query) { this.query = query; }

    public static j_2 g(String sql, int argumentCount) { return new j_2(RoomSQLiteQuery.acquire(sql, argumentCount)); }

    public void r(int index, String value) { query.bindString(index, value); }

    public void w() { query.release(); }
}
