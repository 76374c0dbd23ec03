// Bridge for R8's merged static class h.t.a: j hands on to androidx.room.util.CursorUtil.getColumnIndexOrThrow.
package h.t;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

public final class a {
    public static int j(Cursor c, String name) { return CursorUtil.getColumnIndexOrThrow(c, name); }
}
