package oaid;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Persists each value in its own file under the app's files folder (before API 29).
 */
public class LegacyKeyValueStore extends AbstractKeyValueCache {

    public LegacyKeyValueStore(Context context) {
        super(context);
    }

    public File file(String keyName) {
        return new File(new File(mContext.getFilesDir(), Constants.STORE_NAME), keyName);
    }

    @Override
    public String readValue(String keyName) {
        File file = file(keyName);
        if (!file.isFile()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] bytes = new byte[(int) file.length()];
            int read = in.read(bytes);
            return new String(bytes, 0, Math.max(read, 0), Constants.CHARSET);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public boolean writeValue(String keyName, String value) {
        File file = file(keyName);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(value.getBytes(Constants.CHARSET));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
