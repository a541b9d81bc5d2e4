/*
 * Reads an identifier from a system content provider by querying a fixed URI and returning the
 * "value" column of the first row. A missing provider, a missing column or any exception gives
 * null, and the cursor is always closed.
 */
package oaid;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * OAID reader for VIVO devices.
 */
public class VivoOaidReader implements OaidSource {

    @Override
    public String getOaid(Context context) {
        Uri uri = Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID");
        Cursor cursor = null;

        try {
            cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor == null) {
                return null;
            }

            // The return value is ignored. Reading from an empty cursor throws, which the catch
            // turns into a null result.
            cursor.moveToFirst();
            int index = cursor.getColumnIndex("value");
            // A negative index means the column is absent, and the method falls through to return
            // null.
            if (index >= 0) {
                return cursor.getString(index);
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return null;
    }

}
